import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

public class FutureTaxi_S2 extends MIDlet implements CommandListener {
	public int gamePaint;
	public boolean checkPause;
	public Image tri;
	public Image imgintro;
	public Image blink;
	public Image arrowu;
	public Image arrowd;
	public Image arrowl;
	int i;
	int w;
	int h;
	int gc;
	byte game;
	public int score;
	public int level;
	public Image showarrow;
	public Image stop1f;
	public Image stop2f;
	public Image r1;
	public Image r2;
	public Image rc;
	public Image stop1;
	public Image stop2;
	public Image carb1;
	public Image carb3;
	public Image carg1;
	public Image carg3;
	public Image carr1;
	public Image carr3;
	public Image introcar;
	public Image introname;
	public Image unit1;
	public Image overbar1;
	public Image overbar2;
	public Image oil1;
	public Image oil3;
	public Image o2;
	public Image o3;
	public Image man;
	public Image[] bldg;
	public Image[] arrow;
	public byte rx;
	public byte ry;
	public byte dir;
	public byte storedir;
	public byte redir;
	public byte stop;
	public byte accelerate;
	public byte deaccelerate;
	public byte gayab;
	public byte change;
	public byte dstop;
	public byte stopcounter;
	public byte fillfuel;
	public byte fillcounter;
	public byte showfuel;
	public byte notdown;
	public byte notdown1;
	public byte showcollision;
	public byte showpassenger;
	public byte sccounter;
	public byte collision;
	public byte leveldone;
	public byte gameover;
	public byte startlevel;
	public byte startlevelc;
	public byte initial;
	public byte Soil;
	public byte Eoil;
	public byte Sman;
	public byte Eman;
	public byte turncount;
	public byte rotate;
	public byte rightcounter;
	public byte leftcounter;
	public byte rightcounter1;
	public byte leftcounter1;
	public byte center;
	public byte rightturn;
	public byte storeturncount;
	public byte wx;
	public int arrowdir;
	public int repeaty;
	public int repeatx;
	public int bx1;
	public int gx1;
	public int spx;
	public int spy;
	public int storei;
	public int spxx;
	public int spyy;
	public int speedvary;
	public int speedvarx;
	public int dtxcount;
	public int dtycount;
	public int X;
	public int Y;
	public int by;
	public int gy;
	public int ffcounter;
	public int[] roadvx;
	public int[] roadvy;
	public int[] roadhx;
	public int[] roadhy;
	public int[] roadmx;
	public int[] roadmy;
	public int[] b1x;
	public int[] b1y;
	public int[] b2x;
	public int[] b2y;
	public int[] s1x;
	public int[] s1y;
	public int[] s2x;
	public int[] s2y;
	public int[] s3x;
	public int[] s3y;
	public int[] ob1x;
	public int[] ob1y;
	public int[] ob2x;
	public int[] ob2y;
	public int[][] oilx;
	public int[] oily;
	public int[][] manx;
	public int[] many;

	/**
	 * paint() both renders and advances the game: speed, turns, fuel, stops and end checks all
	 * change here. Each repaint is therefore one game tick.
	 */
	public class GameCanvas extends Canvas { 
	   
	    public void paint(Graphics g) {
	    	g.setColor(0,0,0);
			// Everything from row 128 down is painted black here and again at 1682. The playfield
			// and HUD only use the top 128 rows.
			g.fillRect(0,128,w,180); 
			if(!checkPause){
	    	game=1;
	    	g.setColor(0,0,0);
			g.fillRect(0,0,w,h); 
			// The intro images are released on the first game frame. Nulling imgintro makes this a
			// one-time step.
			if(imgintro!=null){
				introname=null;
				introcar=null;
				tri=null;
				imgintro=null;
				blink=null;
				arrowu=null;
				arrowd=null;
				arrowl=null;
			}
			// r1 is created last. If any of the three loads throws, r1 stays null and the whole
			// block runs again next frame.
			if(r1==null){
	    		try{
	    			r2=Image.createImage("/road2.png");
	    			rc=Image.createImage("/roadcircle.png");
	    			r1=Image.createImage("/road1.png");
	    		}catch(Exception e){}
	    	}
	    	g.setColor(11,42,82);
			g.fillRect(0,0,w,h); 
			// Grid lines are drawn every 5 pixels, but only within the first 128 columns and rows.
			for(int i=0;i<128;i=i+5){
				g.setColor(4,33,67);
				g.drawLine(i,0,i,h);
				g.drawLine(0,i,w,i);
			}
	    	if(bldg[1]==null){
				try{
					bldg[1]=Image.createImage("/b1.png");
					bldg[2]=Image.createImage("/b3.png");
					carb1=Image.createImage("/carB1.png");
					carb3=Image.createImage("/carB3.png");
					carg1=Image.createImage("/carG1.png");
					carg3=Image.createImage("/carG3.png");
				}catch(Exception e){}
			 
			}
			// storedir and storeturncount capture the values after calc() and before the steering
			// code below changes them this frame.
			calc();
			storedir=dir;
			storeturncount=turncount;
			// Vertical travel. X selects which map column copy is drawn: centre, left (+repeatx)
			// or right (-repeatx). The Y tests overlap, so more than one row copy can be drawn in
			// the same frame.
			if(dir==1||dir==2){
	    		// X values between -101 and -40, and from 50 up to 101, match none of these column
	    		// branches and draw no road tiles here.
	    		if(X>=-40&&X<50){
	     			if (Y<=0&&Y>-327) {
					    callverticalroads(g);
					    callbuildingsy(g);
		   		    }
	     			if(Y<=-66&&Y>-322 ){
	     				callverticalroads(g);
	     				//row1
						drawroad(g,roadvx[0]-X,roadvy[0]-Y+repeaty,1);
 	    			    drawroad(g,roadvx[1]-X,roadvy[1]-Y+repeaty,1);
 	    			    drawroad(g,roadmx[0]-X,roadmy[0]-Y+repeaty,3);	
 	    			    drawroad(g,roadhx[0]-X,roadhy[0]-Y+repeaty,2);
 	    			    drawroad(g,roadhx[1]-X,roadhy[1]-Y+repeaty,2);
 	    			    //building
 	    	    	    callbuildingsy(g);
 	    			    g.drawImage(bldg[1],b1x[0]-X,b1y[0]-Y+repeaty,Graphics.TOP|Graphics.LEFT);
 	    			    g.drawImage(bldg[1],b1x[1]-X,b1y[1]-Y+repeaty,Graphics.TOP|Graphics.LEFT);
 	    			    g.drawImage(bldg[2],b2x[0]-X,b2y[0]-Y+repeaty,Graphics.TOP|Graphics.LEFT);
 	                    g.drawImage(bldg[2],b2x[1]-X,b2y[1]-Y+repeaty,Graphics.TOP|Graphics.LEFT);
	     			}
	     			if(Y>0&&Y<326){
	     				callverticalroads(g);
	     			    callbuildingsy(g); 
	     			    drawroad(g,roadvx[0]-X,roadvy[0]-Y-repeaty,1);//left road 1st
	  				    drawroad(g,roadvx[1]-X,roadvy[1]-Y-repeaty,1);//right road 1st
	  	    		    drawroad(g,roadmx[0]-X,roadmy[0]-Y-repeaty,3);//middle road 1st
	  	    			drawroad(g,roadhx[0]-X,roadhy[0]-Y-repeaty,2);//left horizontal 1st
	 	    			drawroad(g,roadhx[1]-X,roadhy[1]-Y-repeaty,2);//right horizontal 1st
	 	    			//building
	 	    	        g.drawImage(bldg[1],b1x[0]-X,b1y[0]-Y-repeaty,Graphics.TOP|Graphics.LEFT);
	 	    			g.drawImage(bldg[1],b1x[1]-X,b1y[1]-Y-repeaty,Graphics.TOP|Graphics.LEFT);
	 	    			g.drawImage(bldg[2],b2x[0]-X,b2y[0]-Y-repeaty,Graphics.TOP|Graphics.LEFT);
	 	                g.drawImage(bldg[2],b2x[1]-X,b2y[1]-Y-repeaty,Graphics.TOP|Graphics.LEFT);
	     			}
	    		}
	     		else if(X<=-101&&X>-379){
	     			if(Y<=0&&Y>-327){
	     				//row2
					    drawroad(g,roadvx[0]-X+repeatx,roadvy[0]-Y,1);
		 	    		drawroad(g,roadvx[1]-X+repeatx,roadvy[1]-Y,1);
		 			    drawroad(g,roadmx[0]-X+repeatx,roadmy[0]-Y,3);
		 			    drawroad(g,roadhx[0]-X+repeatx,roadhy[0]-Y,2);
		 			    drawroad(g,roadhx[1]-X+repeatx,roadhy[1]-Y,2);
		 			    //building
		 			    g.drawImage(bldg[1],b1x[0]-X+repeatx,b1y[0]-Y,Graphics.TOP|Graphics.LEFT);
		         	    g.drawImage(bldg[1],b1x[1]-X+repeatx,b1y[1]-Y,Graphics.TOP|Graphics.LEFT);
		         	    g.drawImage(bldg[2],b2x[0]-X+repeatx,b2y[0]-Y,Graphics.TOP|Graphics.LEFT);
		 			    g.drawImage(bldg[2],b2x[1]-X+repeatx,b2y[1]-Y,Graphics.TOP|Graphics.LEFT);
	     			}
	     			if(Y<=-66&&Y>-322){
	     				//row1
					drawroad(g,roadvx[0]-X+repeatx,roadvy[0]-Y+repeaty,1);
 	    			    drawroad(g,roadvx[1]-X+repeatx,roadvy[1]-Y+repeaty,1);
 	    			    drawroad(g,roadmx[0]-X+repeatx,roadmy[0]-Y+repeaty,3);	
 	    			    drawroad(g,roadhx[0]-X+repeatx,roadhy[0]-Y+repeaty,2);
 	    			    drawroad(g,roadhx[1]-X+repeatx,roadhy[1]-Y+repeaty,2);
 	    			    //buildins
 	    			    g.drawImage(bldg[1],b1x[0]-X+repeatx,b1y[0]-Y+repeaty,Graphics.TOP|Graphics.LEFT);
	         	        g.drawImage(bldg[1],b1x[1]-X+repeatx,b1y[1]-Y+repeaty,Graphics.TOP|Graphics.LEFT);
	         	        g.drawImage(bldg[2],b2x[0]-X+repeatx,b2y[0]-Y+repeaty,Graphics.TOP|Graphics.LEFT);
	 		            g.drawImage(bldg[2],b2x[1]-X+repeatx,b2y[1]-Y+repeaty,Graphics.TOP|Graphics.LEFT);
	     			}
	     			if(Y>0&&Y<326){
	     				//row1
	     			    drawroad(g,roadvx[0]-X+repeatx,roadvy[0]-Y,1);
	     			    drawroad(g,roadvx[1]-X+repeatx,roadvy[1]-Y,1);
	     			    drawroad(g,roadmx[0]-X+repeatx,roadmy[0]-Y,3);
	     			    drawroad(g,roadhx[0]-X+repeatx,roadhy[0]-Y,2);
	     			    drawroad(g,roadhx[1]-X+repeatx,roadhy[1]-Y,2);
	     			    //building
	     			    g.drawImage(bldg[1],b1x[0]-X+repeatx,b1y[0]-Y,Graphics.TOP|Graphics.LEFT);
			            g.drawImage(bldg[1],b1x[1]-X+repeatx,b1y[1]-Y,Graphics.TOP|Graphics.LEFT);
			            g.drawImage(bldg[2],b2x[0]-X+repeatx,b2y[0]-Y,Graphics.TOP|Graphics.LEFT);
			            g.drawImage(bldg[2],b2x[1]-X+repeatx,b2y[1]-Y,Graphics.TOP|Graphics.LEFT);
	     			    //row2
	     				drawroad(g,roadvx[0]-X+repeatx,roadvy[0]-Y-repeaty,1);
	     			    drawroad(g,roadvx[1]-X+repeatx,roadvy[1]-Y-repeaty,1);
	     			    drawroad(g,roadmx[0]-X+repeatx,roadmy[0]-Y-repeaty,3);
	     			    drawroad(g,roadhx[0]-X+repeatx,roadhy[0]-Y-repeaty,2);
	     			    drawroad(g,roadhx[1]-X+repeatx,roadhy[1]-Y-repeaty,2);
	     			    //building
	     			    g.drawImage(bldg[1],b1x[0]-X+repeatx,b1y[0]-Y-repeaty,Graphics.TOP|Graphics.LEFT);
			            g.drawImage(bldg[1],b1x[1]-X+repeatx,b1y[1]-Y-repeaty,Graphics.TOP|Graphics.LEFT);
			            g.drawImage(bldg[2],b2x[0]-X+repeatx,b2y[0]-Y-repeaty,Graphics.TOP|Graphics.LEFT);
			            g.drawImage(bldg[2],b2x[1]-X+repeatx,b2y[1]-Y-repeaty,Graphics.TOP|Graphics.LEFT);
	     			}
	     		}
	     		else if(X>=101&&X<=379){
	     			if(Y<=0&&Y>-327){
	     				//row2
	     				g.drawImage(r1,roadvx[0]-X-repeatx,roadvy[0]-Y,Graphics.TOP|Graphics.LEFT);
	     	    		g.drawImage(r1,roadvx[1]-X-repeatx,roadvy[1]-Y,Graphics.TOP|Graphics.LEFT);
	     			    g.drawImage(rc,roadmx[0]-X-repeatx,roadmy[0]-Y,Graphics.TOP|Graphics.LEFT);
	     			    g.drawImage(r2,roadhx[0]-X-repeatx,roadhy[0]-Y,Graphics.TOP|Graphics.LEFT);
	     			    g.drawImage(r2,roadhx[1]-X-repeatx,roadhy[1]-Y,Graphics.TOP|Graphics.LEFT);
	     			    //bldg
	     			    g.drawImage(bldg[1],b1x[0]-X-repeatx,b1y[0]-Y,Graphics.TOP|Graphics.LEFT);
	   	    			g.drawImage(bldg[1],b1x[1]-X-repeatx,b1y[1]-Y,Graphics.TOP|Graphics.LEFT);
	   	                g.drawImage(bldg[2],b2x[0]-X-repeatx,b2y[0]-Y,Graphics.TOP|Graphics.LEFT);
	   	    			g.drawImage(bldg[2],b2x[1]-X-repeatx,b2y[1]-Y,Graphics.TOP|Graphics.LEFT);
	     			}
	     			if(Y<=-66&&Y>-322){
	     				//row1
	    				drawroad(g,roadvx[0]-X-repeatx,roadvy[0]-Y+repeaty,1);
	    			    drawroad(g,roadvx[1]-X-repeatx,roadvy[1]-Y+repeaty,1);
	    			    drawroad(g,roadmx[0]-X-repeatx,roadmy[0]-Y+repeaty,3);
	    			    drawroad(g,roadhx[0]-X-repeatx,roadhy[0]-Y+repeaty,2);
	    			    drawroad(g,roadhx[1]-X-repeatx,roadhy[1]-Y+repeaty,2);
	    			    //building
	    			    g.drawImage(bldg[1],b1x[0]-X-repeatx,b1y[0]-Y+repeaty,Graphics.TOP|Graphics.LEFT);
	   	                g.drawImage(bldg[1],b1x[1]-X-repeatx,b1y[1]-Y+repeaty,Graphics.TOP|Graphics.LEFT);
		                g.drawImage(bldg[2],b2x[0]-X-repeatx,b2y[0]-Y+repeaty,Graphics.TOP|Graphics.LEFT);
		                g.drawImage(bldg[2],b2x[1]-X-repeatx,b2y[1]-Y+repeaty,Graphics.TOP|Graphics.LEFT);
	     			}
	     			if(Y>0&&Y<326){
	     				//row1
	     			    drawroad(g,roadvx[0]-X-repeatx,roadvy[0]-Y,1);
	     			    drawroad(g,roadvx[1]-X-repeatx,roadvy[1]-Y,1);
	     			    drawroad(g,roadmx[0]-X-repeatx,roadmy[0]-Y,3);
	     			    drawroad(g,roadhx[0]-X-repeatx,roadhy[0]-Y,2);
	     			    drawroad(g,roadhx[1]-X-repeatx,roadhy[1]-Y,2);
	     			    //bldg
	     			    g.drawImage(bldg[1],b1x[0]-X-repeatx,b1y[0]-Y,Graphics.TOP|Graphics.LEFT);
		                g.drawImage(bldg[1],b1x[1]-X-repeatx,b1y[1]-Y,Graphics.TOP|Graphics.LEFT);
		                g.drawImage(bldg[2],b2x[0]-X-repeatx,b2y[0]-Y,Graphics.TOP|Graphics.LEFT);
		                g.drawImage(bldg[2],b2x[1]-X-repeatx,b2y[1]-Y,Graphics.TOP|Graphics.LEFT);
	     			    //row2
	     				drawroad(g,roadvx[0]-X-repeatx,roadvy[0]-Y-repeaty,1);
	     			    drawroad(g,roadvx[1]-X-repeatx,roadvy[1]-Y-repeaty,1);
	     			    drawroad(g,roadmx[0]-X-repeatx,roadmy[0]-Y-repeaty,3);
	     			    drawroad(g,roadhx[0]-X-repeatx,roadhy[0]-Y-repeaty,2);
	     			    drawroad(g,roadhx[1]-X-repeatx,roadhy[1]-Y-repeaty,2);
	     			    //bldg
	     			    g.drawImage(bldg[1],b1x[0]-X-repeatx,b1y[0]-Y-repeaty,Graphics.TOP|Graphics.LEFT);
		                g.drawImage(bldg[1],b1x[1]-X-repeatx,b1y[1]-Y-repeaty,Graphics.TOP|Graphics.LEFT);
		                g.drawImage(bldg[2],b2x[0]-X-repeatx,b2y[0]-Y-repeaty,Graphics.TOP|Graphics.LEFT);
		                g.drawImage(bldg[2],b2x[1]-X-repeatx,b2y[1]-Y-repeaty,Graphics.TOP|Graphics.LEFT);
	     			}
	     		}
	    		// The stop1 and stop2 image sets are never held together: loading one set nulls
	    		// the other. Changing between the vertical and horizontal axes reloads from
	    		// resources.
	    		if(stop1==null){
	    			stop2=null;
	    			stop2f=null;
		    		try{
		    			stop1=Image.createImage("/stop1.png");
		    			stop1f=Image.createImage("/stop1f.png");
		    		}catch(Exception e){}
		    	}
	    		// Each level draws only the stop indices that face this axis, and the rest are
	    		// drawn in the dir 3/4 branch. Level 1 uses 0, 1 and 4 here and 2 and 3 there.
	    		// Each index belongs to exactly one branch.
	    		if(level==1){
	    			g.drawImage(stop1,s1x[0]-dtxcount,s1y[0]-dtycount,Graphics.TOP|Graphics.LEFT);
				    g.drawImage(stop1,s1x[1]-dtxcount,s1y[1]-dtycount,Graphics.TOP|Graphics.LEFT);
				    g.drawImage(stop1,s1x[4]-dtxcount,s1y[4]-dtycount,Graphics.TOP|Graphics.LEFT);
	 			}
	    		else if(level==2){
	    			g.drawImage(stop1f,s2x[0]-dtxcount,s2y[0]-dtycount,Graphics.TOP|Graphics.LEFT);
	    			g.drawImage(stop1,s2x[2]-dtxcount,s2y[2]-dtycount,Graphics.TOP|Graphics.LEFT);
	    			g.drawImage(stop1,s2x[3]-dtxcount,s2y[3]-dtycount,Graphics.TOP|Graphics.LEFT);
	    			g.drawImage(stop1,s2x[6]-dtxcount,s2y[6]-dtycount,Graphics.TOP|Graphics.LEFT);
	 			}
	    		else if(level==3){
	    			 g.drawImage(stop1,s3x[0]-dtxcount,s3y[0]-dtycount,Graphics.TOP|Graphics.LEFT);
	    	    	 g.drawImage(stop1f,s3x[1]-dtxcount,s3y[1]-dtycount,Graphics.TOP|Graphics.LEFT);
	                g.drawImage(stop1,s3x[3]-dtxcount,s3y[3]-dtycount,Graphics.TOP|Graphics.LEFT);
	                g.drawImage(stop1f,s3x[5]-dtxcount,s3y[5]-dtycount,Graphics.TOP|Graphics.LEFT);
	                g.drawImage(stop1f,s3x[6]-dtxcount,s3y[6]-dtycount,Graphics.TOP|Graphics.LEFT);
	                g.drawImage(stop1f,s3x[8]-dtxcount,s3y[8]-dtycount,Graphics.TOP|Graphics.LEFT);
	                g.drawImage(stop1,s3x[10]-dtxcount,s3y[10]-dtycount,Graphics.TOP|Graphics.LEFT);
	    		}
	    		// Opponents and collisions run only after the intro, in the order move, draw,
	    		// detect, collide.
	    		if(startlevel==0){
	    			moveopponent();
	    			opponentcar12(g);
	    			opponentcar34(g);
	    			detection(g);
	    			collision(g);
	    		}
	    	}
	    	else if(dir==3||dir==4){
	    		// At X equal to 0 both this range and the one at 366 match, so the horizontal
	    		// roads are drawn twice.
	    		if(X<=0&&X>-256){
	    			callhorzroads(g);
	    	        callbuildingsx(g);		
	    		}
	    		if(X<=-91&&X>-379){
	    			xnegative(g);
	    	   }
	    	   if(X>=0&&X<=379){
	    		   callhorzroads(g);
	    	       callbuildingsx(g);	
	    	   }
	    	   if(X>=91&&X<=379){
	    		   xpositive(g);  
	    	   }
	    	   //for stop
	    	   if(stop2==null){
	    			stop1=null;
	    			stop1f=null;
		    		try{
		    			stop2=Image.createImage("/stop2.png");
		    			stop2f=Image.createImage("/stop2f.png");
		    		}catch(Exception e){}
		    	}
	    	   if(level==1){
	    		   	g.drawImage(stop2,s1x[2]-dtxcount,s1y[2]-dtycount,Graphics.TOP|Graphics.LEFT); 
	    			g.drawImage(stop2,s1x[3]-dtxcount,s1y[3]-dtycount,Graphics.TOP|Graphics.LEFT); 
	 		   }
	   		    else if(level==2){
		        	g.drawImage(stop2f,s2x[1]-dtxcount,s2y[1]-dtycount,Graphics.TOP|Graphics.LEFT); 
		           	g.drawImage(stop2,s2x[4]-dtxcount,s2y[4]-dtycount,Graphics.TOP|Graphics.LEFT); 
		            g.drawImage(stop2,s2x[5]-dtxcount,s2y[5]-dtycount,Graphics.TOP|Graphics.LEFT); 
		            }
	            else if(level==3){
	     		    g.drawImage(stop2,s3x[2]-dtxcount,s3y[2]-dtycount,Graphics.TOP|Graphics.LEFT); 
	                g.drawImage(stop2,s3x[4]-dtxcount,s3y[4]-dtycount,Graphics.TOP|Graphics.LEFT); 
	                g.drawImage(stop2f,s3x[7]-dtxcount,s3y[7]-dtycount,Graphics.TOP|Graphics.LEFT); 
	                g.drawImage(stop2,s3x[9]-dtxcount,s3y[9]-dtycount,Graphics.TOP|Graphics.LEFT); 
	            }
	    		if(startlevel==0){
	    			moveopponent();
	    			opponentcar12(g);
	    			opponentcar34(g);
	    			detection(g);
	    			collision(g);
	    		}
	    	}
	    	// The steering state machine is keyed on redir. 0 clears speed and all turn counters.
	    	// 1 to 4 change speed only when the accelerate or deaccelerate flag is set, while 5 to
	    	// 8 only redraw. 9 to 16 are turns, guarded first by road-edge hits and then by
	    	// roundabout hits.
	    	if(startlevel==0){
	    	if(redir==0){
	    		spx=0;
	            spy=0;
	            rightcounter=0;
	            leftcounter=0;
	            rightcounter1=0;
	            leftcounter1=0;
	            center=0;
	            if(dir==1||dir==2){
	    			drawrightturn(g);
	    		}
	    	    else if(dir==3||dir==4){
	    			drawrightturn1(g);
	    		}
	    	}
	    	else if(redir==1||redir==5){
	    		drawrightturn(g);
	    		spx=0;
	            // Speed ramps by one per frame up to a magnitude of 6: positive for dir 1 and
	            // negative for dir 2. It takes six frames from rest to full speed.
	            if(redir==1&&accelerate==1){
	                if(dir==1){
	    				    spy++;
	    				    if(spy>=6){
	    					    spy=6;
	    				    }
	    			    }
	    			    else if(dir==2){
	    			    	spy--;
	    			    	if(spy<=-6){
	    				    spy=-6;
	    			    	}
	    			    }
	            }
	    	}
	    	else if(redir==2||redir==6){
	    		drawrightturn(g);
	    		spx=0;
	            // Deceleration moves spy one step per frame toward 0 and clamps at 0, so braking
	            // never reverses the car.
	            if(redir==2&&deaccelerate==1){
	                if(dir==1){
	    				    spy--;
	    				    if(spy<=0){
	    					    spy=0;
	    				    }
	    			    }
	    			    else if(dir==2){
	    			    	spy++;
	    			    	if(spy>=0){
	    				    spy=0;
	    			    	}
	    			    }
	            }
	    	}
	    	else if(redir==3||redir==7){
	    		drawrightturn1(g);
	    		spy=0;
	            // On this axis the flag roles are the reverse of the vertical ones. redir 3 with
	            // deaccelerate grows |spx| up to 6, with dir 3 going negative and dir 4 positive.
	            // redir 4 with accelerate (below) brings spx back toward 0.
	            if(redir==3&&deaccelerate==1){
	                if(dir==3){
	    				    spx--;
	    				    if(spx<=-6){
	    					    spx=-6;
	    				    }
	    			    }
	    			    else if(dir==4){
	    			    	spx++;
	    			    	if(spx>=6){
	    				    spx=6;
	    			    	}
	    			    }
	            }
	    	}
	    	else if(redir==4||redir==8){
	    		drawrightturn1(g);
	    		spy=0;
	            // spx moves one step toward 0 and is clamped there, so it never changes sign. For
	            // example, spx -3 in dir 3 reaches 0 after three frames.
	            if(redir==4&&accelerate==1){
	                if(dir==3){
	    				    spx++;
	    				    if(spx>=0){
	    					    spx=0;
	    				    }
	    			    }
	    			    else if(dir==4){
	    			    	spx--;
	    			    	if(spx<=0){
	    				    spx=0;
	    			    	}
	    			    }
	            }
	    	}
	    	else if(redir==9||redir==14){
	    		if(!hit(g,roadvx[0]-X-10+r1.getWidth(),roadvy[0]-Y,rx,ry,15,r1.getHeight(),carr1.getWidth(),carr1.getHeight())
	    		&&!hit(g,roadvx[1]-X-10+r1.getWidth(),roadvy[1]-Y,rx,ry,15,r1.getHeight()+20,carr1.getWidth(),carr1.getHeight())
	    		&&!hit(g,roadvx[0]-X-10+r1.getWidth(),roadvy[0]-Y+repeaty,rx,ry,15,r1.getHeight(),carr1.getWidth(),carr1.getHeight())
	    		&&!hit(g,roadvx[0]-X-10+r1.getWidth(),roadvy[0]-Y-repeaty,rx,ry,15,r1.getHeight(),carr1.getWidth(),carr1.getHeight())
	        	&&!hit(g,roadvx[1]-X-10+r1.getWidth(),roadvy[1]-Y+repeaty,rx,ry,15,r1.getHeight(),carr1.getWidth(),carr1.getHeight())
	    		&&!hit(g,roadvx[1]-X-10+r1.getWidth(),roadvy[1]-Y-repeaty,rx,ry,15,r1.getHeight(),carr1.getWidth(),carr1.getHeight())
	    		&&!hit(g,roadvx[0]-X-10+r1.getWidth()+repeatx,roadvy[0]-Y,rx,ry,15,r1.getHeight(),carr1.getWidth(),carr1.getHeight())
	    		&&!hit(g,roadvx[1]-X-10+r1.getWidth()+repeatx,roadvy[1]-Y,rx,ry,15,r1.getHeight()+10,carr1.getWidth(),carr1.getHeight())
	        	&&!hit(g,roadvx[0]-X-10+r1.getWidth()+repeatx,roadvy[0]-Y+repeaty,rx,ry,15,r1.getHeight(),carr1.getWidth(),carr1.getHeight())
	    		&&!hit(g,roadvx[0]-X-10+r1.getWidth()+repeatx,roadvy[0]-Y-repeaty,rx,ry,15,r1.getHeight(),carr1.getWidth(),carr1.getHeight())
	    		&&!hit(g,roadvx[1]-X-10+r1.getWidth()+repeatx,roadvy[1]-Y+repeaty,rx,ry,15,r1.getHeight(),carr1.getWidth(),carr1.getHeight())
	    		&&!hit(g,roadvx[1]-X-10+r1.getWidth()+repeatx,roadvy[1]-Y-repeaty,rx,ry,15,r1.getHeight(),carr1.getWidth(),carr1.getHeight())
	        	&&!hit(g,roadvx[0]-X-10+r1.getWidth()-repeatx,roadvy[0]-Y,rx,ry,15,r1.getHeight(),carr1.getWidth(),carr1.getHeight())
	    		&&!hit(g,roadvx[1]-X-10+r1.getWidth()-repeatx,roadvy[1]-Y,rx,ry,15,r1.getHeight()+10,carr1.getWidth(),carr1.getHeight())
	        	&&!hit(g,roadvx[0]-X-10+r1.getWidth()-repeatx,roadvy[0]-Y+repeaty,rx,ry,15,r1.getHeight(),carr1.getWidth(),carr1.getHeight())
	    		&&!hit(g,roadvx[0]-X-10+r1.getWidth()-repeatx,roadvy[0]-Y-repeaty,rx,ry,15,r1.getHeight(),carr1.getWidth(),carr1.getHeight())
	    		&&!hit(g,roadvx[1]-X-10+r1.getWidth()-repeatx,roadvy[1]-Y+repeaty,rx,ry,15,r1.getHeight(),carr1.getWidth(),carr1.getHeight())
	    		&&!hit(g,roadvx[1]-X-10+r1.getWidth()-repeatx,roadvy[1]-Y-repeaty,rx,ry,15,r1.getHeight(),carr1.getWidth(),carr1.getHeight())){
	    			// With the edges clear, the roundabout is tested next, against its lower half
	    			// in the same nine tile copies. A hit here forces the axis change at 595
	    			// instead of the animated turn.
	    			if(!hit(g,roadmx[0]-X,roadmy[0]-Y+18,rx,ry,65,rc.getHeight()/2-12,carr1.getWidth(),carr1.getHeight()/2)
	                &&!hit(g,roadmx[0]-X,roadmy[0]-Y+18-repeaty,rx,ry,65,rc.getHeight()/2-12,carr1.getWidth(),carr1.getHeight()/2)
	                &&!hit(g,roadmx[0]-X,roadmy[0]-Y+18+repeaty,rx,ry,65,rc.getHeight()/2-12,carr1.getWidth(),carr1.getHeight()/2)
	                &&!hit(g,roadmx[0]-X+repeatx,roadmy[0]-Y+18,rx,ry,65,rc.getHeight()/2-12,carr1.getWidth(),carr1.getHeight()/2)
	                &&!hit(g,roadmx[0]-X+repeatx,roadmy[0]-Y+18-repeaty,rx,ry,65,rc.getHeight()/2-12,carr1.getWidth(),carr1.getHeight()/2)
	                &&!hit(g,roadmx[0]-X+repeatx,roadmy[0]-Y+18+repeaty,rx,ry,65,rc.getHeight()/2-12,carr1.getWidth(),carr1.getHeight()/2)
	                &&!hit(g,roadmx[0]-X-repeatx,roadmy[0]-Y+18,rx,ry,65,rc.getHeight()/2-12,carr1.getWidth(),carr1.getHeight()/2)
	                &&!hit(g,roadmx[0]-X-repeatx,roadmy[0]-Y+18-repeaty,rx,ry,65,rc.getHeight()/2-12,carr1.getWidth(),carr1.getHeight()/2)
	                &&!hit(g,roadmx[0]-X-repeatx,roadmy[0]-Y+18+repeaty,rx,ry,65,rc.getHeight()/2-12,carr1.getWidth(),carr1.getHeight()/2)){
	        			if(redir==9){
			    		if(dir==1){
			    				    spx=-2;
			    			    }
			    			    else if(dir==2){
			    				    spx=2;
			    			    }
			    		// The sideways push doubles from 2 to 4 only once rightcounter has passed
			    		// 4 with center at 0. From then on the turn runs exactly three frames,
			    		// with turncount 1, 2, 3.
			    		if(rightcounter>4&&center==0){//right pasts left
			    				    if(dir==1){
			    					    spx=-4;
			    				    }
			    				    else if(dir==2){
			    					    spx=4;
			    				    }
			    		turncount++;
			    					if(turncount==1){
			    						drawimage(2,g);
			    					}
			    					else if(turncount==2){
			    						drawimage(3,g);
			    					}
			    					else if(turncount==3){
			    			    	    drawimage(4,g);
			    					    // Negating spy keeps the speed magnitude while the heading
			    					    // flips. For example, spy 4 while in dir 1 becomes -4 in
			    					    // dir 2, which matches the sign rule of the speed ramps.
			    					    spy=-spy;
			    					    rotate=1;
			    					    redir=1;
			    					    dir=2;
			    					    turncount=0;
			    					    rightturn=1;
			    					    rightcounter=0;
			    					}
			    				}
			    		else{
			    					drawimage(7,g);
			    				}
	    			}
			    	else if(redir==14){
	    				if(dir==1){
				    				    spx=2;
				    				    }
				    			    else if(dir==2){
				    				    spx=-2;
				    			    }
	    				if(leftcounter>4&&center==0){//left past right
				    				    if(dir==1){
				    					    spx=4;
				    				    }
				    				    else if(dir==2){
				    					    spx=-4;
				    				    }
				    		turncount++;
				    					if(turncount==1){
				    						drawimage(4,g);
				    					}
				    					else if(turncount==2){
				    						drawimage(6,g);
				    					}
				    					else if(turncount==3){
				    			    	    drawimage(2,g);
				    					    spy=-spy;
				    					    rotate=1;
				    					    redir=1;
				    					    dir=1;
				    					    turncount=0;
				    					    rightturn=0;
				    					    leftcounter=0;
				    					}
				    				}
				    		else{
				    					drawimage(4,g);
				    				}
	    			}			    				
	        		}
	        		else{
	        			// The car hit the roundabout while on a vertical road, so its speed moves
	        			// onto the horizontal axis as spx = -|spy|. For example, spy 5 or -5 both
	        			// give spx -5, and spy 0 gives 0. dir 3 with redir 3 then takes over with
	        			// both speed flags cleared.
	        			center=1;
		           		if(spy>0){
	      			    spx=-spy;
	      		   }else if(spy<0){
	      			    spx=spy;
	      		   }else if(spy==0){
	      			    spx=0;
	      		   }
	        			if(spy<0){
	          				drawimage(4,g);
	          			}else{
	          				drawimage(2,g);
	          			}
	          			rightturn=0;
	        			dir=3;
	        			center=0;
	        			redir=3;
	        			accelerate=0;
	        			deaccelerate=0;
    		       }
	        		}
	    			else{
	    				// On an edge hit the car gets a fixed small push and redir goes to 0. The
	    				// next frame's redir-0 branch then zeroes spx and spy and resets every
	    				// turn counter.
	    				stop=1;
	    				spx=2;
	    				spy=0;
	    				redir=0;
	    				roadcollision();
	    			}
	    	}
	    	else if(redir==10||redir==13){
	    		// This is the left-edge version of the test at 494: offset -10 with a 17-pixel
	    		// strip. The roundabout test that follows is the same as the one at 512.
	    		if(!hit(g,roadvx[0]-X-10,roadvy[0]-Y-10,rx,ry,17,r1.getHeight(),carr1.getWidth(),carr1.getHeight())
	    		&&!hit(g,roadvx[1]-X-10,roadvy[1]-Y,rx,ry,17,r1.getHeight()+20,carr1.getWidth(),carr1.getHeight())
	    		&&!hit(g,roadvx[0]-X-10,roadvy[0]-Y+repeaty-10,rx,ry,17,r1.getHeight(),carr1.getWidth(),carr1.getHeight())
	    		&&!hit(g,roadvx[0]-X-10,roadvy[0]-Y-repeaty-10,rx,ry,17,r1.getHeight(),carr1.getWidth(),carr1.getHeight())
	        	&&!hit(g,roadvx[0]-X-10-repeatx,roadvy[0]-Y-10,rx,ry,17,r1.getHeight(),carr1.getWidth(),carr1.getHeight())
	        	&&!hit(g,roadvx[1]-X-10-repeatx,roadvy[1]-Y,rx,ry,17,r1.getHeight()+20,carr1.getWidth(),carr1.getHeight())
	    		&&!hit(g,roadvx[0]-X-10-repeatx,roadvy[0]-Y+repeaty-10,rx,ry,17,r1.getHeight(),carr1.getWidth(),carr1.getHeight())
	    		&&!hit(g,roadvx[0]-X-10-repeatx,roadvy[0]-Y-repeaty-10,rx,ry,17,r1.getHeight(),carr1.getWidth(),carr1.getHeight())
	    		&&!hit(g,roadvx[1]-X-10-repeatx,roadvy[1]-Y+repeaty-10,rx,ry,17,r1.getHeight(),carr1.getWidth(),carr1.getHeight())
	        	&&!hit(g,roadvx[0]-X-10+repeatx,roadvy[0]-Y-10,rx,ry,17,r1.getHeight(),carr1.getWidth(),carr1.getHeight())
	    		&&!hit(g,roadvx[0]-X-10+repeatx,roadvy[0]-Y-repeaty-10,rx,ry,17,r1.getHeight(),carr1.getWidth(),carr1.getHeight())
	    		&&!hit(g,roadvx[1]-X-10+repeatx,roadvy[1]-Y-repeaty-10,rx,ry,17,r1.getHeight(),carr1.getWidth(),carr1.getHeight())
	        	&&!hit(g,roadvx[0]-X-10+repeatx,roadvy[1]-Y,rx,ry,17,r1.getHeight()+20,carr1.getWidth(),carr1.getHeight())
	    		&&!hit(g,roadvx[0]-X-10+repeatx,roadvy[0]-Y+repeaty-10,rx,ry,15,r1.getHeight(),carr1.getWidth(),carr1.getHeight())
	    		&&!hit(g,roadvx[1]-X-10+repeatx,roadvy[1]-Y+repeaty-10,rx,ry,17,r1.getHeight(),carr1.getWidth(),carr1.getHeight())
	        	&&!hit(g,roadvx[1]-X-10+repeatx,roadvy[1]-Y-repeaty-10,rx,ry,17,r1.getHeight(),carr1.getWidth(),carr1.getHeight())
	    		&&!hit(g,roadvx[1]-X-10-repeatx,roadvy[1]-Y+repeaty-10,rx,ry,17,r1.getHeight(),carr1.getWidth(),carr1.getHeight())
	        	&&!hit(g,roadvx[1]-X-10-repeatx,roadvy[1]-Y-10,rx,ry,17,r1.getHeight(),carr1.getWidth(),carr1.getHeight())
	    		&&!hit(g,roadvx[1]-X-10,roadvy[1]-Y-repeaty-10,rx,ry,17,r1.getHeight(),carr1.getWidth(),carr1.getHeight())){
	    			if(!hit(g,roadmx[0]-X,roadmy[0]-Y+18,rx,ry,65,rc.getHeight()/2-12,carr1.getWidth(),carr1.getHeight()/2)
	                &&!hit(g,roadmx[0]-X,roadmy[0]-Y+18-repeaty,rx,ry,65,rc.getHeight()/2-12,carr1.getWidth(),carr1.getHeight()/2)
	                &&!hit(g,roadmx[0]-X,roadmy[0]-Y+18+repeaty,rx,ry,65,rc.getHeight()/2-12,carr1.getWidth(),carr1.getHeight()/2)
	                &&!hit(g,roadmx[0]-X+repeatx,roadmy[0]-Y+18,rx,ry,65,rc.getHeight()/2-12,carr1.getWidth(),carr1.getHeight()/2)
	                &&!hit(g,roadmx[0]-X+repeatx,roadmy[0]-Y+18-repeaty,rx,ry,65,rc.getHeight()/2-12,carr1.getWidth(),carr1.getHeight()/2)
	                &&!hit(g,roadmx[0]-X+repeatx,roadmy[0]-Y+18+repeaty,rx,ry,65,rc.getHeight()/2-12,carr1.getWidth(),carr1.getHeight()/2)
	                &&!hit(g,roadmx[0]-X-repeatx,roadmy[0]-Y+18,rx,ry,65,rc.getHeight()/2-12,carr1.getWidth(),carr1.getHeight()/2)
	                &&!hit(g,roadmx[0]-X-repeatx,roadmy[0]-Y+18-repeaty,rx,ry,65,rc.getHeight()/2-12,carr1.getWidth(),carr1.getHeight()/2)
	                &&!hit(g,roadmx[0]-X-repeatx,roadmy[0]-Y+18+repeaty,rx,ry,65,rc.getHeight()/2-12,carr1.getWidth(),carr1.getHeight()/2)){
	            		if(redir==13){
			    		if(dir==1){
			    				    spx=-2;
			    			    }
			    			    else if(dir==2){
			    				    spx=2;
			    			    }
			    		if(rightcounter>4&&center==0){//right pasts left
			    				    if(dir==1){
			    					    spx=-4;
			    				    }
			    				    else if(dir==2){
			    					    spx=4;
			    				    }
			    		turncount++;
			    					if(turncount==1){
			    						drawimage(2,g);
			    					}
			    					else if(turncount==2){
			    						drawimage(6,g);
			    					}
			    					else if(turncount==3){
			    			    	    drawimage(4,g);
			    					    spy=-spy;
			    					    rotate=1;
			    					    redir=1;
			    					    dir=1;
			    					    turncount=0;
			    					    rightturn=0;
			    					    rightcounter=0;
			    					}
			    				}
			    		else{
			    					drawimage(2,g);
			    				}
	    			}
			    	else if(redir==10){
	    				if(dir==1){
				    				    spx=2;
				    				    }
				    			    else if(dir==2){
				    				    spx=-2;
				    			    }
	    				if(leftcounter>4&&center==0){//left past right
				    				    if(dir==1){
				    					    spx=4;
				    				    }
				    				    else if(dir==2){
				    					    spx=-4;
				    				    }
				    		turncount++;
				    					if(turncount==1){
				    						drawimage(8,g);
				    					}
				    					else if(turncount==2){
				    						drawimage(6,g);
				    					}
				    					else if(turncount==3){
				    			    	    drawimage(2,g);	
				    					    spy=-spy;
				    					    rotate=1;
				    					    redir=1;
				    					    dir=2;
				    					    turncount=0;
				    					    rightturn=1;
				    					    leftcounter=0;
				    					}
				    				}
				    		else{
				    					drawimage(8,g);
				    				}
	    			}
	        		}
	        		else{
	        			// This mirrors the roundabout case above but gives spx = +|spy| and dir 4.
	        			// For example, spy -3 gives spx 3.
	        			center=1;
	        			if(spy>0){
	        				spx=spy;
	        			}else if(spy<0){
	        				spx=-spy;
	        			}else if(spy==0){
	        				spx=0;
	        			}
	        			if(spy<0){
	          				drawimage(2,g);
	          			}else{
	          				drawimage(4,g);
	          			}
	        			rightturn=1;
	        			center=0;
	        			dir=4;
	        			redir=4;
	        			accelerate=0;
	        			deaccelerate=0;
	        		}
	    		}
	        	else{
	        		stop=1;
	        		spx=-2;
	        		spy=0;
	        		redir=0;
	        		roadcollision();
	        	}
	    	}
	    	else if(redir==11||redir==15){
	    		if(!hit(g,roadhx[0]-X-72+r2.getHeight(),roadhy[0]-Y+r2.getHeight()-7,rx,ry,r2.getWidth()+20,17,carr1.getWidth(),carr1.getHeight())
	    		&&!hit(g,roadhx[1]-X-110+r2.getHeight(),roadhy[1]-Y-7+r2.getHeight(),rx,ry,r2.getWidth()+20,10,carr1.getWidth(),carr1.getHeight())
	    		&&!hit(g,roadhx[0]-X-72-repeatx+r2.getHeight(),roadhy[0]-Y-7+r2.getHeight(),rx,ry,r2.getWidth()+20,10,carr1.getWidth(),carr1.getHeight())
	        	&&!hit(g,roadhx[1]-X-110+repeatx+r2.getHeight(),roadhy[1]-Y-7+r2.getHeight(),rx,ry,r2.getWidth()+20,10,carr1.getWidth(),carr1.getHeight())
	        	&&!hit(g,roadhx[0]-X-72+r2.getHeight(),roadhy[0]-Y+r2.getHeight()-7-repeaty,rx,ry,r2.getWidth()+20,10,carr1.getWidth(),carr1.getHeight())
	    		&&!hit(g,roadhx[1]-X-110+r2.getHeight(),roadhy[1]-Y-7+r2.getHeight()-repeaty,rx,ry,r2.getWidth()+20,10,carr1.getWidth(),carr1.getHeight())
	    		&&!hit(g,roadhx[0]-X-72-repeatx+r2.getHeight(),roadhy[0]-Y-7-repeaty+r2.getHeight(),rx,ry,r2.getWidth()+20,10,carr1.getWidth(),carr1.getHeight())
	        	&&!hit(g,roadhx[1]-X-110+repeatx+r2.getHeight(),roadhy[1]-Y-repeaty-7+r2.getHeight(),rx,ry,r2.getWidth()+20,10,carr1.getWidth(),carr1.getHeight())){
	        		if(!hit(g,roadmx[0]-X+18,roadmy[0]-Y+6,rx,ry,32,rc.getHeight()-6,carr3.getWidth()/2,carr3.getHeight())
	        		&&!hit(g,roadmx[0]-X+18,roadmy[0]-Y+6-repeaty,rx,ry,32,rc.getHeight()-6,carr3.getWidth()/2,carr3.getHeight())
	        		&&!hit(g,roadmx[0]-X+18,roadmy[0]-Y+6+repeaty,rx,ry,32,rc.getHeight()-6,carr3.getWidth()/2,carr3.getHeight())
	        		&&!hit(g,roadmx[0]-X+18+repeatx,roadmy[0]-Y+6,rx,ry,32,rc.getHeight()-6,carr3.getWidth()/2,carr3.getHeight())
	        		&&!hit(g,roadmx[0]-X+18+repeatx,roadmy[0]-Y+6-repeaty,rx,ry,32,rc.getHeight()-6,carr3.getWidth()/2,carr3.getHeight())
	        		&&!hit(g,roadmx[0]-X+18+repeatx,roadmy[0]-Y+6+repeaty,rx,ry,32,rc.getHeight()-6,carr3.getWidth()/2,carr3.getHeight())
	        		&&!hit(g,roadmx[0]-X+18-repeatx,roadmy[0]-Y+6,rx,ry,32,rc.getHeight()-6,carr3.getWidth()/2,carr3.getHeight())
	        		&&!hit(g,roadmx[0]-X+18-repeatx,roadmy[0]-Y+6-repeaty,rx,ry,32,rc.getHeight()-6,carr3.getWidth()/2,carr3.getHeight())
	        		&&!hit(g,roadmx[0]-X+18-repeatx,roadmy[0]-Y+6+repeaty,rx,ry,32,rc.getHeight()-6,carr3.getWidth()/2,carr3.getHeight())){
	    			// The sideways push starts at ±2 and rises to ±4 after rightcounter1 passes 4.
	    			// Every horizontal-to-vertical turn ends with spx negated and redir 4.
	    			if(redir==11){
			    		if(dir==3){
			    			spy=-2;
			    		}else if(dir==4){
			    			spy=2;
			    		}
			    		if(rightcounter1>4&&center==0){//right pasts left
			    			if(dir==3){
					    	    spy=-4;
						    }
						    else if(dir==4){
						        spy=4;
						    }
			    			turncount++;
			    			if(turncount==1){
			    				drawimage(4,g);
			    			}
			    			else if(turncount==2){
			    				drawimage(5,g);
			    			}
				       		else if(turncount==3){
				       			drawimage(2,g);
				    			spx=-spx;
				    			rotate=1;
				    			redir=4;
				    			dir=4;
				    			turncount=0;
				    			rightturn=1;
				    			rightcounter1=0;
			    			}
						       }
			    		else{
			    			drawimage(4,g);
						       }
				       	}
					    else if(redir==15){
				    		if(dir==3){
							    spy=2;
						    }
						    else if(dir==4){
							    spy=-2;
						    }
				       		if(leftcounter1>4&&center==0){//left past right
								    if(dir==3){
									    spy=4;
								    }
								    else if(dir==4){
									    spy=-4;
								    }
						    		turncount++;
						    		if(turncount==1){
							       		drawimage(2,g);
							       	}
							       	else if(turncount==2){
								    	drawimage(1,g);
								    }
						        	else if(turncount==3){
							    		drawimage(4,g);
							    		spx=-spx;
								    	rotate=1;
								    	redir=4;
								    	dir=3;
								    	turncount=0;
								    	rightturn=0;
								    	leftcounter1=0;
								       }
								       }
						    else{
					    		drawimage(2,g);
					       	}
					       	}  
	        		}
	           	else{
	           		// On the horizontal axis the roundabout gives spy = -|spx| with dir 2. For
	           		// example, spx 4 or -4 both give spy -4. dir 2 is the direction in which the
	           		// vertical code drives spy negative.
	           		center=1;
	           		if(spx<0){
				    	spy=spx;
				    }
				    else if(spx>0){
					    spy=-spx;
				    }
				    else if(spx==0){
					    spy=0;
				    }
	           		if(spx<0){
	          			drawimage(4,g);
	          		}else{
	          			drawimage(2,g);
	          		}
	        			rightturn=1;
	        			center=0;
	        			redir=2;
	        			dir=2;
	        			accelerate=0;
	        			deaccelerate=0;
	           	}
	          }
	    	 	else{
	    	 	     stop=1;
	    			 spy=2;
	    			 spx=0;
	    			 redir=0;
	    			 roadcollision();
	         	}
	    	}
	    	else if(redir==16||redir==12){
	    		if(!hit(g,roadhx[0]-X,roadhy[0]-Y,rx,ry,r2.getWidth()+10,7,carr1.getWidth(),carr1.getHeight())
	    		&&!hit(g,roadhx[1]-X-10,roadhy[1]-Y,rx,ry,r2.getWidth()+10,7,carr1.getWidth(),carr1.getHeight())
	    		&&!hit(g,roadhx[0]-X-repeatx,roadhy[0]-Y,rx,ry,r2.getWidth()+10,7,carr1.getWidth(),carr1.getHeight())
	    		&&!hit(g,roadhx[1]-X-repeatx-10,roadhy[1]-Y,rx,ry,r2.getWidth()+10,7,carr1.getWidth(),carr1.getHeight())
	    		&&!hit(g,roadhx[0]-X-repeatx,roadhy[0]-Y,rx,ry,r2.getWidth()+10,7,carr1.getWidth(),carr1.getHeight())
	    		&&!hit(g,roadhx[1]-X+repeatx-10,roadhy[1]-Y,rx,ry,r2.getWidth()+10,7,carr1.getWidth(),carr1.getHeight())
	    		&&!hit(g,roadhx[0]-X,roadhy[0]-Y-repeaty,rx,ry,r2.getWidth()+10,7,carr1.getWidth(),carr1.getHeight())
	    		&&!hit(g,roadhx[1]-X-10,roadhy[1]-Y-repeaty,rx,ry,r2.getWidth()+10,7,carr1.getWidth(),carr1.getHeight())
	    		&&!hit(g,roadhx[0]-X-repeatx,roadhy[0]-Y-repeaty,rx,ry,r2.getWidth()+10,7,carr1.getWidth(),carr1.getHeight())
	    		&&!hit(g,roadhx[1]-X-repeatx-10,roadhy[1]-Y,rx,ry,r2.getWidth()+10,7,carr1.getWidth(),carr1.getHeight())
	    		&&!hit(g,roadhx[0]-X-repeatx,roadhy[0]-Y-repeaty,rx,ry,r2.getWidth()+10,7,carr1.getWidth(),carr1.getHeight())
	    		&&!hit(g,roadhx[1]-X+repeatx-10,roadhy[1]-Y-repeaty,rx,ry,r2.getWidth()+10,7,carr1.getWidth(),carr1.getHeight())){
	        		if(!hit(g,roadmx[0]-X+18,roadmy[0]-Y+6,rx,ry,32,rc.getHeight()-6,carr3.getWidth()/2,carr3.getHeight())
	        		&&!hit(g,roadmx[0]-X+18,roadmy[0]-Y+6-repeaty,rx,ry,32,rc.getHeight()-6,carr3.getWidth()/2,carr3.getHeight())
	        		&&!hit(g,roadmx[0]-X+18,roadmy[0]-Y+6+repeaty,rx,ry,32,rc.getHeight()-6,carr3.getWidth()/2,carr3.getHeight())
	        		&&!hit(g,roadmx[0]-X+18+repeatx,roadmy[0]-Y+6,rx,ry,32,rc.getHeight()-6,carr3.getWidth()/2,carr3.getHeight())
	        		&&!hit(g,roadmx[0]-X+18+repeatx,roadmy[0]-Y+6-repeaty,rx,ry,32,rc.getHeight()-6,carr3.getWidth()/2,carr3.getHeight())
	        		&&!hit(g,roadmx[0]-X+18+repeatx,roadmy[0]-Y+6+repeaty,rx,ry,32,rc.getHeight()-6,carr3.getWidth()/2,carr3.getHeight())
	        		&&!hit(g,roadmx[0]-X+18-repeatx,roadmy[0]-Y+6,rx,ry,32,rc.getHeight()-6,carr3.getWidth()/2,carr3.getHeight())
	        		&&!hit(g,roadmx[0]-X+18-repeatx,roadmy[0]-Y+6-repeaty,rx,ry,32,rc.getHeight()-6,carr3.getWidth()/2,carr3.getHeight())
	        		&&!hit(g,roadmx[0]-X+18-repeatx,roadmy[0]-Y+6+repeaty,rx,ry,32,rc.getHeight()-6,carr3.getWidth()/2,carr3.getHeight())){
	    			// Unlike redir 11 and 15, these two turns start at ±4 and drop to ±2 once the
	    			// counter has passed 4.
	    			if(redir==16){
			    		if(dir==3){
			    			spy=-4;
			    		}else if(dir==4){
			    			spy=4;
			    		}
			    		if(rightcounter1>4&&center==0){
			    			if(dir==3){
					    	    spy=-2;
						    }
						    else if(dir==4){
						        spy=2;
						    }
			    			turncount++;
			    			if(turncount==1){
			    				drawimage(8,g);
			    			}
			    			else if(turncount==2){
			    				drawimage(1,g);
			    			}
				       		else if(turncount==3){
				       			drawimage(2,g);
				    			spx=-spx;
				    			rotate=1;
				    			redir=4;
				    			dir=3;
				    			turncount=0;
				    			rightturn=0;
				    			rightcounter1=0;
			    			}
						       }
			    		else{
			    			drawimage(8,g);
						       }
				       	}
					    else if(redir==12){
				    		if(dir==3){
							    spy=4;
						    }
						    else if(dir==4){
							    spy=-4;
						    }
				       		if(leftcounter1>4&&center==0){
								    if(dir==3){
									    spy=2;
								    }
								    else if(dir==4){
									    spy=-2;
								    }
						    		turncount++;
						    		if(turncount==1){
							       		drawimage(7,g);
							       	}
							       	else if(turncount==2){
								    	drawimage(5,g);
								    }
						        	else if(turncount==3){
							    		drawimage(4,g);
							    		spx=-spx;
								    	rotate=1;
								    	redir=4;
								    	dir=4;
								    	turncount=0;
								    	rightturn=1;
								    	leftcounter1=0;
								       }
								       }
						    else{
					    		drawimage(7,g);
					       	}
					       	}  
	        		}
	           	else{
	           		// Mirror of the case above: spy = +|spx| with dir 1. For example, spx -6 gives
	           		// spy 6.
	           		center=1;
	           		if(spx<0){
				    	spy=-spx;
				    }
				    else if(spx>0){
					    spy=spx;
				    }
				    else if(spx==0){
					    spy=0;
				    }
	           		if(spx>0){
	          			drawimage(4,g);
	          		}else{
	          			drawimage(2,g);
	          		}
	        			center=0;
	        			rightturn=0;
	        			redir=1;
	        			dir=1;
	        			accelerate=0;
	        			deaccelerate=0;
	           	}
	          }
	    	 	else{
	    	 	     // The push after an edge hit here is spy -5, larger than the ±2 used by the
	    	 	     // other three turn kinds.
	    	 	     stop=1;
	    			 spy=-5;
	    			 spx=0;
	    			 redir=0;
	    			 roadcollision();
	         	}
	    	}
	    	}
	         if(level==1){
	    		 if(showpassenger==1){
	    			 	g.drawImage(man,358-dtxcount,-117-dtycount,Graphics.TOP|Graphics.LEFT);
	    		}
	    		if(showpassenger==2){
	    			 g.drawImage(man,229-dtxcount,-380-dtycount,Graphics.TOP|Graphics.LEFT);
	    		}
	    		if(showpassenger==3){
	    			 g.drawImage(man,-165-dtxcount,-64-dtycount,Graphics.TOP|Graphics.LEFT);
	    		}
	    		if(showpassenger==4){
	    			 g.drawImage(man,-279-dtxcount,-420-dtycount,Graphics.TOP|Graphics.LEFT);
	    		}
	    	 }
		     if(level==2){
	    		 	if(showpassenger==1){
	    			 	g.drawImage(man,-396-dtxcount,-9-dtycount,Graphics.TOP|Graphics.LEFT);
	    		}
	    		if(showpassenger==2){
	    			 g.drawImage(man,-280-dtxcount,-421-dtycount,Graphics.TOP|Graphics.LEFT);
	    		}
	    		if(showpassenger==3){
	    			 g.drawImage(man,39-dtxcount,-186-dtycount,Graphics.TOP|Graphics.LEFT);
	    		}
	    		if(showpassenger==4){
	    			 g.drawImage(man,198-dtxcount,-60-dtycount,Graphics.TOP|Graphics.LEFT);
	    		}
	    		if(showpassenger==5){
	    			 g.drawImage(man,540-dtxcount,-381-dtycount,Graphics.TOP|Graphics.LEFT);
	    		}
	    		if(showpassenger==6){
	    			 g.drawImage(man,36-dtxcount,-421-dtycount,Graphics.TOP|Graphics.LEFT);
	    		}
		     }
	          if(level==3){
	    		 	if(showpassenger==1){
	    			 	g.drawImage(man,93-dtxcount,-430-dtycount,Graphics.TOP|Graphics.LEFT);
	    		}
	    		if(showpassenger==2){
	    			 g.drawImage(man,-425-dtxcount,-380-dtycount,Graphics.TOP|Graphics.LEFT);
	    		}
	    		if(showpassenger==3){
	    			 g.drawImage(man,-280-dtxcount,174-dtycount,Graphics.TOP|Graphics.LEFT);
	    		}
	    		if(showpassenger==4){
	    			 g.drawImage(man,-165-dtxcount,-65-dtycount,Graphics.TOP|Graphics.LEFT);
	    		}
	    		if(showpassenger==5){
	    			 g.drawImage(man,90-dtxcount,177-dtycount,Graphics.TOP|Graphics.LEFT);
	    		}
	    		if(showpassenger==6){
	    			 g.drawImage(man,409-dtxcount,186-dtycount,Graphics.TOP|Graphics.LEFT);
	    		}
	    		if(showpassenger==7){
	    			 g.drawImage(man,658-dtxcount,-8-dtycount,Graphics.TOP|Graphics.LEFT);
	    		}
	    		if(showpassenger==8){
	    			 g.drawImage(man,409-dtxcount,-182-dtycount,Graphics.TOP|Graphics.LEFT);
	    		}
	    		if(showpassenger==9){
	    			 g.drawImage(man,231-dtxcount,-378-dtycount,Graphics.TOP|Graphics.LEFT);
	    		}
	    		if(showpassenger==10){
	    			 g.drawImage(man,-340-dtxcount,-224-dtycount,Graphics.TOP|Graphics.LEFT);
	    		}
	    	 }
	        	// Oil slots run from Soil to Eoil inclusive. oilx[1][i] non-zero means the can is
	        	// still present. Clearing it on pickup makes the penalty apply once per can, even
	        	// though hit() keeps being tested every frame.
	        	for(int i=Soil; i<=Eoil; i++){
	 	    		if(oilx[1][i]!=0){
	 	    		g.drawImage(oil1,oilx[0][i]-dtxcount,oily[i]-dtycount,Graphics.TOP|Graphics.LEFT);
    		    	}
	               if(hit(g,oilx[0][i]-dtxcount,oily[i]-dtycount,rx,ry,oil1.getWidth(),oil1.getHeight(),carr1.getWidth(),carr1.getHeight())){
	    	    	if(oilx[1][i]!=0){
	    	    	   oilx[1][i] = 0;
	    	           fillfuel=1;
	    	           storei=i;
	                   // The penalty depends on how much fuel is used: 1–16 costs 5, 17–32 costs
	                   // 10, 33–48 costs 15, and 49–70 costs 20. Values above 70 cost nothing.
	                   if(ffcounter<=16){
	    	    		score=score-5;
	                    }
	                   else if(ffcounter>16&&ffcounter<=32){
	                 	score=score-10;
	                   }
	                   else if(ffcounter>32&&ffcounter<=48){
	                	score=score-15;	
	                   }
	                   else if(ffcounter>48&&ffcounter<=70){
	                 	score=score-20;	
	                   }
	    	       }
	    	    }
	         }
	         // Refuelling holds ffcounter at 0, a full tank, for 25 frames. Frames 1–10 draw oil3,
	         // 11–20 draw o2, and 21–25 draw o3. At frame 25 both counters clear.
	         if(fillfuel==1){
	        	 ffcounter=0;
	        	 fillcounter++;
	        	 if(fillcounter<=25){
	    	 if(fillcounter<=5){
	        	 g.drawImage(oil3,rx,ry,Graphics.TOP|Graphics.LEFT);
	    	 }
	         else if(fillcounter>5&&fillcounter<=10){
	    		 g.drawImage(oil3,rx,ry,Graphics.TOP|Graphics.LEFT);
	    	 }
	         else if(fillcounter>10&&fillcounter<=15){
	    		 g.drawImage(o2,rx,ry,Graphics.TOP|Graphics.LEFT);
	    	 }
	         else if(fillcounter>15&&fillcounter<=20){
	    		 g.drawImage(o2,rx,ry,Graphics.TOP|Graphics.LEFT);
	    	 }
	         else if(fillcounter>20&&fillcounter<=25){
	    		 g.drawImage(o3,rx,ry,Graphics.TOP|Graphics.LEFT);
	    			 if(fillcounter==25){
	    				 fillcounter=0;
	    				 fillfuel=0;
	    			 }
	    		 }
	    	  }
	          }
	    	 	for(int i=Sman;i<=Eman;i++){
	    		if(manx[1][i]!=0){
	    		g.drawImage(man,manx[0][i]-dtxcount,many[i]-dtycount,Graphics.TOP|Graphics.LEFT);
		    	}
	    	   }
	    	   if(dir==1||dir==2){
		    		// The overbar images follow the same rule as the stops: loading one axis's
		    		// image releases the other's.
		    		if(overbar1==null){
		    			overbar2=null;
		    			try{
		    				overbar1=Image.createImage("/overbar1.png");
		    			}catch(Exception e){}
		    		}
		    		drawoverbar(g,ob1x[0]-X,ob1y[0]-Y,1);
		    		drawoverbar(g,ob1x[0]-X,ob1y[0]-Y+repeaty,1);
		    		drawoverbar(g,ob1x[0]-X,ob1y[0]-Y-repeaty,1);
		    		// The extra tile copies at ±repeatx are drawn only when X is in the outer
		    		// ranges: 166 to 521, or -521 to -166.
		    		if(X>=166&&X<=521){
		    			drawoverbar(g,ob1x[0]-X-repeatx,ob1y[0]-Y,1);
		    			drawoverbar(g,ob1x[0]-X-repeatx,ob1y[0]-Y+repeaty,1);
		    			drawoverbar(g,ob1x[0]-X-repeatx,ob1y[0]-Y-repeaty,1);
		    		}
		    		if(X<=-166&&X>-521){
		    			drawoverbar(g,ob1x[0]-X+repeatx,ob1y[0]-Y,1);
		    			drawoverbar(g,ob1x[0]-X+repeatx,ob1y[0]-Y+repeaty,1);
		    			drawoverbar(g,ob1x[0]-X+repeatx,ob1y[0]-Y-repeaty,1);
		    		}
	    		  }
	    	      if(dir==3||dir==4){
	    		    if(overbar2==null){
		   			overbar1=null;
		    			try{
		    				overbar2=Image.createImage("/overbar2.png");
		    			}catch(Exception e){}
	    		    }
	    		    drawoverbar(g,ob2x[0]-X,ob2y[0]-Y,2);
	    		    drawoverbar(g,ob2x[0]-X-repeatx,ob2y[0]-Y,2);
	    		    drawoverbar(g,ob2x[0]-X-repeatx,ob2y[0]-Y+repeaty,2);
	    		    drawoverbar(g,ob2x[0]-X-repeatx,ob2y[0]-Y-repeaty,2);
	    		    drawoverbar(g,ob2x[0]-X+repeatx,ob2y[0]-Y,2);
	    		    drawoverbar(g,ob2x[0]-X+repeatx,ob2y[0]-Y+repeaty,2);
	    		    drawoverbar(g,ob2x[0]-X+repeatx,ob2y[0]-Y-repeaty,2);
	    		  }
	    		  // The speedometer arc spans |speed| × 30 degrees, starting at 180 and using a
	    		  // negative angle. For example, spy -4 gives 120 degrees, and the cap of 6 gives
	    		  // 180.
	    		  if(dir==1||dir==2){
		    		if(spy<0){
		    	        spyy=-spy;
		    		}
		    		else{
		    		    spyy=spy;
		    		  }
		    			speedvary=spyy*30;
		    	        if(spy!=0){
		    			ellipse(g,17,90,32,27,180,-speedvary);	
		    	        } 
		    	    }
		    		else if(dir==3||dir==4){
		    			if(spx<0){
		    	            spxx=-spx;
		    	        }
		    			else if(spx>=0){
		    			   spxx=spx;
		    			}
		    		speedvarx=spxx*30;
		    	    if(spx!=0){
		    			ellipse(g,17,90,32,27,180,-speedvarx);	
		    	    }
		    		}
	    	          g.drawImage(unit1,2,72,Graphics.TOP|Graphics.LEFT);
	                  g.setColor(219,155,62);
	                  g.fillRect(2,100,67,12);
	                  g.drawRect(4,102,63,12);
	                  g.setColor(177, 160, 227);
	                  g.fillRect(4,102,63,8);
	                  // Fuel is used only while showfuel is 1, the car is not stopped and some
	                  // speed is non-zero. It is used on every 8th, 7th or 6th value of gc for
	                  // levels 1, 2 and 3, so higher levels drain faster.
	                  if(showfuel==1&&stop==0&&(spx!=0||spy!=0)){
	                  if(gc%8==0&&ffcounter>=0&&level==1){
	                	  ffcounter++;
	                   }
	                  else if(gc%7==0&&ffcounter>=0&&level==2){
	                	  ffcounter++;
	        		   }
	                  else if(gc%6==0&&ffcounter>=0&&level==3){
	                	  ffcounter++;
	        		   }
	                  } 
	                  g.setColor(255,0,0);
	                  // The red bar is 65-ffcounter pixels wide. At ffcounter 65 it is empty and
	                  // the check at 1623 ends the game.
	                  g.fillRect(4,102,65-ffcounter,5);
	    	 // Stops must be reached in order: each check requires dstop to equal that stop's
	    	 // stage. A stop completes only when stopcounter reaches 5. Until then, repeat() and
	    	 // dropsound() run every frame while the car overlaps the stop.
	    	 if(startlevel==0){
	    	 if(level==1){
	    		 // This is a plain if, not part of the else-if chain below. In the frame where the
	    		 // first pickup completes and dstop becomes 1, the stop-1 check below is also
	    		 // evaluated in that same frame.
	    		 if(hit(g,s1x[0]-dtxcount,s1y[0]-dtycount+21,rx,ry,r1.getWidth()/2,12,carr1.getWidth(),carr1.getHeight())&&dstop==0){
	    			 repeat();
	    			 dropsound();
	    		 if(stopcounter==5){
		 	    	   // Each stop clears one manx slot. Slots step by 4 per stop: 0–16 on level
		 	    	   // 1, 20–44 on level 2, and 48–90 on level 3, where the step from 56 to 62
		 	    	   // is 6.
		 	    	   manx[1][0]=0;
		 	    	   gayab=0;
		 	    	   dstop=1;
		    		   stopcounter=0; 
	    		 }
	    		    }
	    	 	if(hit(g,s1x[1]-dtxcount,s1y[1]-dtycount+21,rx,ry,r1.getWidth()/2,12,carr1.getWidth(),carr1.getHeight())&&dstop==1){
	    	 		repeat();
	    	 		dropsound();
	    	 		showpassenger=1;
	    	 		   if(stopcounter==5){
	    	 			   manx[1][4]=0;
	    	 			   repeatpassenger();
	    				   dstop=2;
	    				   // Level 1 assigns 30 here rather than adding it. Any oil penalties
	    				   // taken before this drop are discarded, so score is exactly 30 after
	    				   // the first delivery.
	    				   score=30;
	    			   }
	    			 }
	    			 else if(hit(g,s1x[2]-dtxcount+16,s1y[2]-dtycount,rx,ry,r1.getWidth()/3,30,carr1.getWidth(),carr1.getHeight())&&dstop==2){
	    				repeat();
	    				dropsound();
	    				showpassenger=2;
	    				   if(stopcounter==5){
	    					  manx[1][8]=0;
	    					  repeatpassenger();
	    					  dstop=3;
	    					  score=score+20;
	    				   }
	    			  }
	    			 else if(hit(g,s1x[3]-dtxcount+16,s1y[3]-dtycount,rx,ry,r1.getWidth()/3,30,carr1.getWidth(),carr1.getHeight())&&dstop==3){
	    				repeat();
	    				dropsound();
	    				showpassenger=3;
	    				   if(stopcounter==5){
	    					  manx[1][12]=0;
	    					  repeatpassenger();
	    					  dstop=4;
	    					  score=score+30;
	    				   }
	    			  }
	    			 else if(hit(g,s1x[4]-dtxcount,s1y[4]-dtycount+25,rx,ry,r1.getWidth()/2,12,carr1.getWidth(),carr1.getHeight())&&dstop==4&&leveldone==0){
		    	 		repeat();
		    	 		dropsound();
		    	 		showpassenger=4;
		    	 		   if(stopcounter==5){
		    	 			  score=score+20;
		    	 			  manx[1][16]=0;
		    	 			  gayab=0;
				 	    	   leveldone=1;
				    		   stopcounter=0; 
		    			   }
		    	  }	
	    	 }
	    	  else if(level==2){
	     		 if(hit(g,s2x[0]-dtxcount-16,s2y[0]-dtycount+13,rx,ry,r1.getWidth()/3,12,carr1.getWidth(),carr1.getHeight())&&dstop==0){
	    			 repeat();
	    			 dropsound();
	    			 if(stopcounter==5){
		 	    	   manx[1][20]=0;
		 	    	   gayab=0;
		 	    	   dstop=1;
		    		   stopcounter=0; 
		    		     }
	    			  }
	     	 	if(hit(g,s2x[1]-dtxcount+16,s2y[1]-dtycount-15,rx,ry,r1.getWidth()/3,18,carr1.getWidth(),carr1.getHeight())&&dstop==1){
	    	 		repeat();
	    	 		dropsound();
	    	 		showpassenger=1;
	    	 		   if(stopcounter==5){
	    	 			   manx[1][24]=0;
	    	 			   repeatpassenger();
	    				   dstop=2;
	    				   score=score+30;
	    			   }
	    			 }
	    			 else if(hit(g,s2x[2]-dtxcount+11,s2y[2]-dtycount+4,rx,ry,r1.getWidth()/3,25,carr1.getWidth(),carr1.getHeight())&&dstop==2){
	    				repeat();
	    				dropsound();
	    				showpassenger=2;
	    				   if(stopcounter==5){
	    					  manx[1][28]=0;
	    					  repeatpassenger();
	    					  dstop=3;
	    					  score=score+30;
	    				   }
	    			  }
	    			 else if(hit(g,s2x[3]-dtxcount+11,s2y[3]-dtycount+11,rx,ry,r1.getWidth()/3,15,carr1.getWidth(),carr1.getHeight())&&dstop==3){
	    				repeat();
	    				dropsound();
	    				showpassenger=3;
	    				   if(stopcounter==5){
	    					  manx[1][32]=0;
	    					  repeatpassenger();
	    					  dstop=4;
	    					  score=score+40;
	    				   }
	    			  }
	    			 else if(hit(g,s2x[4]-dtxcount+10,s2y[4]-dtycount+7,rx,ry,r1.getWidth()/2,25,carr1.getWidth(),carr1.getHeight())&&dstop==4){
		    	 		repeat();
		    	 		dropsound();
		    	 		showpassenger=4;
		    	 		   if(stopcounter==5){
		    	 			  manx[1][36]=0;
		    	 			  repeatpassenger();
		    	 			  dstop=5;
		    	 			  score=score+20;
		    			   }
		    	  }	
	    			 else if(hit(g,s2x[5]-dtxcount+8,s2y[5]-dtycount+3,rx,ry,r1.getWidth()/3,28,carr1.getWidth(),carr1.getHeight())&&dstop==5){
	    				repeat();
	    				dropsound();
	    				showpassenger=5;
	    				   if(stopcounter==5){
	    					  manx[1][40]=0;
	    					  repeatpassenger();
	    					  dstop=6;
	    					  score=score+30;
	    				   }
	    			  }
	    			 else if(hit(g,s2x[6]-dtxcount+8,s2y[6]-dtycount+11,rx,ry,r1.getWidth()/3,12,carr1.getWidth(),carr1.getHeight())&&dstop==6&&leveldone==0){
			    	 		repeat();
			    	 		dropsound();
			    	 		showpassenger=6;
			    	 		   if(stopcounter==5){
			    	 			  leveldone=1;
			    	 			  manx[1][44]=0;
			    	 			  gayab=0;
			    	 			  score=score+50;
					    		   stopcounter=0; 
					    		     }
			    	  }	
	    	   }
	     	  else if(level==3){
	     		  if(hit(g,s3x[0]-dtxcount,s3y[0]-dtycount+11,rx,ry,r1.getWidth()/2,20,carr1.getWidth(),carr1.getHeight())&&dstop==0){
	    			 repeat();
	    			 dropsound();
	    			 if(stopcounter==5){
		 	    	   manx[1][48]=0;
		 	    	   gayab=0;
		 	    	   dstop=1;
		    		   stopcounter=0; 
		    		     }
	    			  }
	     	 	if(hit(g,s3x[1]-dtxcount-18,s3y[1]-dtycount+11,rx,ry,r1.getWidth()/3,18,carr1.getWidth(),carr1.getHeight())&&dstop==1){
	    	 		repeat();
	    	 		dropsound();
	    	 		showpassenger=1;
	    	 		   if(stopcounter==5){
	    	 			   manx[1][52]=0;
	    	 			   repeatpassenger();
	    				   dstop=2;
	    				   score=score+50;
	    			   }
	    			 }
	    			 else if(hit(g,s3x[2]-dtxcount+16,s3y[2]-dtycount,rx,ry,r1.getWidth()/3,30,carr1.getWidth(),carr1.getHeight())&&dstop==2){
	    				repeat();
	    				dropsound();
	    				showpassenger=2;
	    				   if(stopcounter==5){
	    					  manx[1][56]=0;
	    					  repeatpassenger();
	    					  dstop=3;
	    					  score=score+50;
	    				   }
	    			  }
	    			 else if(hit(g,s3x[3]-dtxcount,s3y[3]-dtycount+14,rx,ry,r1.getWidth()/2,25,carr1.getWidth(),carr1.getHeight())&&dstop==3){
	    				repeat();
	    				dropsound();
	    				showpassenger=3;
	    				   if(stopcounter==5){
	    					  manx[1][62]=0;
	    					  repeatpassenger();
	    					  dstop=4;
	    					  score=score+50;
	    				   }
	    			  }
	    			 else if(hit(g,s3x[4]-dtxcount+11,s3y[4]-dtycount,rx,ry,r1.getWidth()/2,30,carr1.getWidth(),carr1.getHeight())&&dstop==4){
		    	 		repeat();
		    	 		dropsound();
		    	 		showpassenger=4;
		    	 		   if(stopcounter==5){
		    	 			  manx[1][66]=0;
		    	 			  repeatpassenger();
		    	 			  dstop=5;
		    	 			  score=score+30;
		    			   }
		    	  }	
	    			 else if(hit(g,s3x[5]-dtxcount-21,s3y[5]-dtycount+11,rx,ry,r1.getWidth()/2,22,carr1.getWidth(),carr1.getHeight())&&dstop==5){
	    				repeat();
	    				dropsound();
	    				showpassenger=5;
	    				   if(stopcounter==5){
	    					  manx[1][70]=0;
	    					  repeatpassenger();
	    					  dstop=6;
	    					  score=score+40;
	    				   }
	    			  }
	    			 else if(hit(g,s3x[6]-dtxcount-12,s3y[6]-dtycount+11,rx,ry,r1.getWidth()/2,22,carr1.getWidth(),carr1.getHeight())&&dstop==6){
			    	 		repeat();
			    	 		dropsound();
			    	 		showpassenger=6;
			    	 		   if(stopcounter==5){
			    	 			  manx[1][74]=0;
			    	 			  repeatpassenger();
			    	 			  dstop=7;
			    	 			  score=score+50;
					    		   }
			    	  }	
	     		  else if(hit(g,s3x[7]-dtxcount+11,s3y[7]-dtycount-11,rx,ry,r1.getWidth()/3,25,carr1.getWidth(),carr1.getHeight())&&dstop==7){
	    				repeat();
	    				dropsound();
	    				showpassenger=7;
	    				   if(stopcounter==5){
	    					  manx[1][78]=0;
	    					  repeatpassenger();
	    					  dstop=8;
	    					  score=score+30;
	    				   }
	    			  }
	    			 else if(hit(g,s3x[8]-dtxcount-12,s3y[8]-dtycount+14,rx,ry,r1.getWidth()/2,17,carr1.getWidth(),carr1.getHeight())&&dstop==8){
	    				repeat();
	    				dropsound();
	    				showpassenger=8;
	    				   if(stopcounter==5){
	    					  manx[1][82]=0;
	    					  repeatpassenger();
	    					  dstop=9;
	    					  score=score+20;
	    				   }
	    			  }
	    			 else if(hit(g,s3x[9]-dtxcount+11,s3y[9]-dtycount,rx,ry,r1.getWidth()/2,25,carr1.getWidth(),carr1.getHeight())&&dstop==9){
	    				repeat();
	    				dropsound();
	    				showpassenger=9;
	    				   if(stopcounter==5){
	    					  manx[1][86]=0;
	    					  repeatpassenger();
	    					  dstop=10;
	    					  score=score+20;
	    				   }
	    			  }
	    			 else if(hit(g,s3x[10]-dtxcount,s3y[10]-dtycount+11,rx,ry,r1.getWidth()/2,22,carr1.getWidth(),carr1.getHeight())&&dstop==10&&leveldone==0){
			    	 		repeat();
			    	 		dropsound();
			    	 		showpassenger=10;
			    	 		   if(stopcounter==5){
			    	 			  leveldone=1;
			    	 			  manx[1][90]=0;
			    	 			  gayab=0;
			    	 			  score=score+60;
			    	 			 // Only level 3 sets gameover 4 on its last drop, and the
			    	 			 // end-of-game check at 1631 picks that up.
			    	 			 gameover=4;
			    	 			  stopcounter=0;
					    		   }
			    	  }	
	    	}
	     	   // While a collision is shown, sccounter advances once per frame and stopall() runs
	     	   // every frame. Collision types 1 and 2 compare gy or by with ry, and types 3 and 4
	     	   // compare gx1 or bx1 with rx.
	     	   if(showcollision==1){
	     		  sccounter++;	
	     		  if(dir==1){
	     			if(gy-dtycount>=ry){
	    	         notdown1(g,sccounter);
	    	    	}
	     			else{
	      	         notdown(g,sccounter);	
	     			}
	    		   }
	    		  else if(dir==2){
	    			  if(gy-dtycount<=ry){
		    	         notdown1(g,sccounter);
		    	    	}
	     			   else{
	        	         notdown(g,sccounter);	
	         			}
	    			}
	    		  else if(dir==3){
	    			   collision1dir3(g,sccounter);		
	    			}
	    		  else if(dir==4){
	    			   collision1dir4(g,sccounter);			 
	    			}
	    		  stopall(); 
	    		}
	    		else if(showcollision==2){
	    		  sccounter++;	
	    		  if(dir==1){
	     			if(by-dtycount>=ry){
	    	         notdown1(g,sccounter);
	    	    	}
	     			else{
	      	         notdown(g,sccounter);	
	     			}
		    		}
		    		else if(dir==2){
		    			  if(by-dtycount<=ry){
			    	         notdown(g,sccounter);
			    	    	}
		     			   else{
		        	         notdown1(g,sccounter);	
		         			}	
	    			}
	    		  else if(dir==3){
	    			   collision1dir3(g,sccounter);		
	    			}
	    		  else if(dir==4){
	    			   collision1dir4(g,sccounter);			 
	    			}
	    		  stopall(); 
	    		}
	    	    else if(showcollision==4){
	    		  sccounter++;	
	    		   if(dir==3){
	     			if(bx1-dtxcount>=rx){
	    	         notdown2(g,sccounter);
	    	    	}
	     			else{
	      	         notdown3(g,sccounter);	
	     			}
		    	   }
		    	   else if(dir==4){
		    			  if(bx1-dtxcount<=rx){
			    	         notdown3(g,sccounter);
			    	    	}
		     			   else{
		        	         notdown2(g,sccounter);	
		         			}
		    		}
		    	   else if(dir==1){
	    			   collision1dir1(g,sccounter);		
	    			}
		    	  else if(dir==2){
	    			   collision1dir2(g,sccounter);			 
	    			}
		    	   stopall();
	    		 }
	    		 else if(showcollision==3){
	     		  sccounter++;	
	     		   if(dir==3){
		     			if(gx1-dtxcount>=rx){
		    	         notdown2(g,sccounter);
		    	    	}
		     			else{
		      	         notdown3(g,sccounter);	
		     			}
		    		   }
			    		  else if(dir==4){
			    			  if(gx1-dtxcount<=rx){
				    	         notdown3(g,sccounter);
				    	    	}
			     			   else{
			        	         notdown2(g,sccounter);	
		         			}
			    		}
	    		     else if(dir==1){
		    			   collision1dir1(g,sccounter);		
		    			}
			    	  else if(dir==2){
		    			   collision1dir2(g,sccounter);			 
		    			}
	    		  stopall();
	    		  }	
	     	   // change+1 indexes the target stop, so change must stay below the stop array's last
	     	   // index.
	     	   if(level==1){
	    	 arrowdir=me(s1x[change+1], s1y[change+1], -s1x[0]+dtxcount+51, -s1y[0]+dtycount+49);
	     	   }
	        else if(level==2){
	            arrowdir=me(s2x[change+1], s2y[change+1], -s1x[0]+dtxcount+51, -s1y[0]+dtycount+49);
	             }
	        else if(level==3){
	           arrowdir=me(s3x[change+1], s3y[change+1], -s1x[0]+dtxcount+51, -s1y[0]+dtycount+49);
	       }
	        // The eight arrow images load from /arrow/1.png to /arrow/8.png into indices 0–7. An
	        // arrowdir outside 0–7 draws only the frame.
	        if(gayab==0){
	           if(showarrow==null){
	        	   try{
	        		 showarrow=Image.createImage("/showarrow.png");
	        		 for(int i=0;i<=7;i++){
	        			 arrow[i]=Image.createImage("/arrow/"+(i+1)+".png");
	        		 }
	        	   }catch(Exception e){}
	           }
	               g.drawImage(showarrow,101,2,Graphics.TOP|Graphics.LEFT);	
	               if(arrowdir==0){
	            	   g.drawImage(arrow[0],107,7,Graphics.TOP|Graphics.LEFT);
	            	   }
	             else if(arrowdir==1){
	           	   g.drawImage(arrow[1],107,7,Graphics.TOP|Graphics.LEFT);
	           	   }
	            else if(arrowdir==2){
	          	   g.drawImage(arrow[2],107,7,Graphics.TOP|Graphics.LEFT);
	           	   }
	            else if(arrowdir==3){
		            g.drawImage(arrow[3],107,7,Graphics.TOP|Graphics.LEFT);
		           }
	            else if(arrowdir==4){
		            g.drawImage(arrow[4],107,7,Graphics.TOP|Graphics.LEFT);
		           }
	            else if(arrowdir==5){
		             g.drawImage(arrow[5],107,7,Graphics.TOP|Graphics.LEFT);
		           }
	            else if(arrowdir==6){
		             g.drawImage(arrow[6],107,7,Graphics.TOP|Graphics.LEFT);
		           }
	            else if(arrowdir==7){
		             g.drawImage(arrow[7],107,7,Graphics.TOP|Graphics.LEFT);
		         }
	            }
	            // Earnings are drawn only while score is non-negative. A negative score ends the
	            // game in this same frame at 1627.
	            if(score>=0){
	            g.setColor(0,0,0);
	            g.fillRect(5,5,85,17);
	    	    g.setColor(255,255,255);
				g.setFont(Font.getFont(0,1,0));
				g.drawString("Earnings: $"+score,7,4,Graphics.TOP | Graphics.LEFT);
	           }
	    			// Only one End() call is made per frame, in this priority: gameover 1, then
	    			// empty fuel (sets 2), then negative score (sets 3), then gameover 4.
	    			// changelevel() is still checked afterwards.
	    			if(gameover==1){
			    		End();
				    		}
				    		else if(65-ffcounter<=0){
				    				gameover=2;	
				    				End();
				    		}
				    		else if(score<0){
				    			gameover=3;
				    			End();	
				    		}
				    		else if(gameover==4){
				    			End();
				    		}
				        if(leveldone==1){
				        	//changelevel	
				 	        changelevel(g);
				        }
	
	    		 }
	     	   // This is the level intro. startlevelc counts frames and wx slides the "DAY n" text
	     	   // by +10 per frame. From frame 7 to 16 it also moves -7, a net +3. For example,
	     	   // after 6 frames wx has risen by 60.
	     	   if(startlevel==1){
	     		   wx+=10;
	     		   startlevelc++;
	                g.setColor(255,255,0);
				    g.setFont(Font.getFont(0,1,16));
				    g.drawString("DAY "+level,wx,h/2,Graphics.TOP|Graphics.LEFT);
				    if(startlevelc>=1&&startlevelc<=4){
			    			g.drawString("DAY "+level,wx,h/2,Graphics.TOP|Graphics.LEFT);
			    	}
				    else if(startlevelc>=5&&startlevelc<=8){
	    				spy=4;
	    			    if(startlevelc>6){
					        wx-=7;
								}
	    				}
	    			else if(startlevelc>=9&&startlevelc<=16){
	    				wx-=7;
	    				}
	    			else if(startlevelc>=17&&startlevelc<=24){
	    				spy=4;
	    			}
	    			else if(startlevelc>=25&&startlevelc<=28){
	    				   spy=4;
	    				   // The intro ends at frame 26, so the frame-27 and frame-28 cases are
	    				   // never reached. Speed and the vertical position values reset to 0 for
	    				   // gameplay.
	    				   if(startlevelc==26){
	    				   startlevelc=0;
	    				   spy=0;
	    				   Y=0;
	    				   dtycount=0;
				 		   startlevel=0;
	    				   }
	    			}
	                // The "Fuel" label is drawn only on every third intro frame, so it blinks.
	                if(startlevelc%3==0){
	                	g.setColor(0,0,0);
						g.setFont(Font.getFont(0,1,0));
						g.drawString("Fuel",33,112,Graphics.TOP | Graphics.HCENTER);
	                }
	     	   }
	    	 // This runs after the intro block. If both fire in the same frame, the values of 88
	    	 // set here override the 0 reset.
	    	 if(initial==1){
	    		Y=88; 
	    		dtycount=88;
	    		initial=0;
	    	}
	    	 g.setColor(0,0,0);
				g.fillRect(0,128,w,180); 
	    	 // gamePaint saturates at 2, so it records whether at least two game frames have been
	    	 // painted.
	    	 gamePaint++;
				if(gamePaint>=2){
					gamePaint=2;}
			}
			else{
				g.setFont(Font.getFont(0,1,0));
	    		g.setColor(255, 255, 255);
	    		g.fillRect(0,h/2-10,w,20);
				g.setColor(0, 0, 0);
		        g.drawString("PAUSED(Press #)",w/2,h/2-5,Graphics.TOP | Graphics.HCENTER);
			}
	   }
	}
}
