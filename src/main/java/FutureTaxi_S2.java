import com.samsung.util.AudioClip;
import java.util.Timer;
import java.util.TimerTask;
import java.util.Vector;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.TextField;
import javax.microedition.midlet.MIDlet;

// Taxi game MIDlet: command handling, sound setup, the timer-driven scrolling task,
// and the drawing of roads, buildings, the player's car and the intro animation.
public class FutureTaxi_S2 extends MIDlet implements CommandListener{
	
	Display display;
	Intro intro;
	GameCanvas obj;
	SubmitPoints subPts;
	ShowScore shwScr;
	
	Command cmExit,cmStart,cmMenu;
	// Periodically scrolls whichever screen belongs to the current state.
	static class FieldMover extends TimerTask{
		private final FutureTaxi_S2 prnt;
		FieldMover (FutureTaxi_S2 t) {
			prnt = t;   
		}
		public void run(){
			// Runs on the timer thread, so it reads the state byte a without any locking. State 10
			// scrolls the game, 15 the score submission and 16 the score list. Every other value,
			// including 11 set by End, scrolls the intro.
			if(prnt.a == 10){
				prnt.obj.scroll();
			}else if(prnt.a == 15){
				prnt.subPts.scroll();
			}else if(prnt.a == 16){
				prnt.shwScr.scroll();
			}else{
				prnt.intro.scroll1();
			}
		}
	}
	FieldMover mover;
	Timer timer;
	public int gamePaint = 0;
	public boolean checkPause = false;
	
	public boolean yes;
	String store, temp1, name1;
	String[] str;
	int[] scr;
	public int temp, xch;
	public Entername n1;
	public TextField name;
	private AudioClip[] snd;
	String[] sndnm;
	public Image tri, imgintro, blink, arrowu, arrowd, arrowl;
	int i, selectx, selecty, selectno, up, down, right, left, fire, w, h, introcnt;
	int x, y, start, endp, x1, y1, k, chr, lpp, inc, init, cntri, cntrj, im, tdif;
	int gc, startg, initg, tdifg, x1g, y1g, chrg, lppg, incg, endpg;
	byte sound, a, count, j, game, no, xy, gameend, fs, gmov, prc, nkpr, fsg, nkprg;
	boolean kpr, dpt;
	int[] len;
	public String[] tmp;
	public String[] menu;
	public String[] Exmenu;
	public Vector Game2play, How2play, about, HallOfFame;
	static final String DBNAME = "OOO";
	public boolean highscorecheck, highscoretext;
	public int score, level;
	public Image showarrow, carr1f, carr2ff, carr3f, stop1f, stop2f, r1, r2, rc, stop1, stop2;
	public Image carr2fff, carb1, carb3, carg1, carg3, carr1, carr2, carr2f, carr3;
	public Image introbg, introcar, introname, unit1, overbar1, overbar2;
	public Image oil1, oil3, o2, o3, spark1, spark2, man;
	public boolean started;
	public Image[] bldg;
	public Image[] arrow;
	static int dx, dy, kdir, ang;
	public byte rx, ry, dir, storedir, redir, stop, accelerate, deaccelerate, dtycount1, dtxcount1;
	public byte gayab, change, dstop, stopcounter, fillfuel, fillcounter, showfuel, notdown;
	public byte bx2, gx2, by2, gy2, notdown1, backb2, backg2, stopcar, stopcounter1;
	public byte showcollision, showpassenger, time, sccounter, collision, chlevel, leveldone, gameover;
	public byte notdowng, notdowng1, startlevel, startlevelc, initial, Soil, Eoil, Sman, Eman;
	public byte turncount, rotate, rightcounter, leftcounter, rightcounter1, leftcounter1;
	public byte center, rightturn, storeturncount, wx;
	public int introanim, arrowdir, repeaty, repeatx, bx1, gx1, by1, gy1, spx, spy, storei;
	public int spxx, spyy, speedvary, speedvarx, dtxcount, dtycount, X, Y, bx, by, gx, gy;
	public int backb1, backg1, ffcounter;
	public int[] roadvx, roadvy, roadhx, roadhy, roadmx, roadmy;
	public int[] b1x, b1y, b2x, b2y;
	public int[] s1x, s1y, s2x, s2y, s3x, s3y;
	public int[] ob1x, ob1y, ob2x, ob2y;
	public int[][] tempoilx;
	public int[][] oilx;
	public int[] oily;
	public int[][] tempmanx;
	public int[][] manx;
	public int[] many;

	public void callbuildingsy(Graphics g){
		// Anchor 20 is Graphics.TOP|Graphics.LEFT (16+4). All world positions become screen
		// positions by subtracting the scroll offsets X and Y.
		g.drawImage(bldg[1],b1x[0]-X, b1y[0]-Y, 20);
		g.drawImage(bldg[1],b1x[1]-X, b1y[1]-Y, 20);
		g.drawImage(bldg[2],b2x[0]-X, b2y[0]-Y, 20);
		g.drawImage(bldg[2],b2x[1]-X, b2y[1]-Y, 20);
	}
	public void roadcollision(){
	}
	public void dropsound(){
	}
	public void goversound(){
	}
	public void intsnd(int i){
		// The argument i is overwritten as the loop counter, so the value passed in is ignored.
		// snd must already hold at least sndnm.length slots.
		for(i=0;i<=sndnm.length-1;i++){
			try{
				snd[i] = new AudioClip(1, sndnm[i]);
			}catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	public void playsnd(int i){
		// Sound plays only while the sound byte is 0.
		if(sound == 0){
			snd[i].play(1, 5);
		}
	}
	public void fillscreen(Graphics g) {
		g.setColor(0,0,0);
		g.fillRect(0,0,w,h);
		// Leaves the colour set to white for whatever is drawn next.
		g.setColor(255,255,255);
	}
	public void drawrightturn(Graphics g) {
		if(rightturn==0){
			drawimage(1,g);
		}
		else if(rightturn==1){
			drawimage(5,g);
		}
	}
	public void drawrightturn1(Graphics g) {
		if(rightturn==0){
			drawimage(3,g);
		}
		else if(rightturn==1){
			drawimage(6,g);
		}
	}
	public  void drawimage(int n, Graphics g) {
		switch(n){
			case 1:
				g.drawImage(carr1f,rx,ry,20);
				break;
			case 2:
				g.drawImage(carr2,rx,ry,20);
				break;
			case 3:
				g.drawImage(carr3f,rx,ry,20);
				break;
			case 4:
				g.drawImage(carr2f,rx,ry,20);
				break;
			case 5:
				g.drawImage(carr1,rx,ry,20);
				break;
			case 6:
				g.drawImage(carr3,rx,ry,20);
				break;
			case 7:
				g.drawImage(carr2fff,rx,ry,20);
				break;
			case 8:
				g.drawImage(carr2ff,rx,ry,20);
				break;
		}
	}
	/**
	 * Frames 1 to 5 move the car along a fixed path. From 6 on, the modulo tests repeat every 4
	 * frames. For example, frame 13 gives (13-9)%4 == 0 and draws at (28,40), and frame 14 gives
	 * (14-6)%4 == 0 and draws at (27,41).
	 */
	public void introanimation(Graphics g) {
		if(introanim==1){
			drawintro(g,105,7,2);
		}
		else if(introanim==2){
			drawintro(g,77,19,2);
		}
		else if(introanim==3){
			drawintro(g,65,25,2);
		}
		else if(introanim==4){
			drawintro(g,52,30,2);
		}
		else if(introanim==5){
			drawintro(g,40,36,2);
		}
		else if(introanim==6||(introanim-6)%4==0){
			drawintro(g,27,41,2);
		}
		else if(introanim==7||(introanim-7)%4==0){
			drawintro(g,27,41,2);
		}
		else if(introanim==8||(introanim-8)%4==0){
			drawintro(g,28,40,2);
		}
		else if(introanim==9||(introanim-9)%4==0){	
			drawintro(g,28,40,2);
		}
		// The first matching branch wins. Frame 12 gets the 21-pixel bar, so only frame 13 reaches
		// the 40-pixel one. From frame 14 the name image replaces the bars.
		if(introanim==9||introanim==10){
			g.setColor(255,255,255);
			g.drawRect(-1,18,138,3);
			g.fillRect(-1,18,138,3);
		}
		else if(introanim==11||introanim==12){
			g.setColor(255,255,255);
			g.drawRect(-3,9,138,21);
			g.fillRect(-3,9,138,21);
		}
		else if(introanim==12||introanim==13){
			g.setColor(255,255,255);
			g.drawRect(-6,3,138,40);
			g.fillRect(-6,3,138,40);
		}
		else if(introanim>=14){
			g.drawImage(introname, 5, 4, g.TOP|g.LEFT);		
		}
	}
	public void drawoverbar(Graphics g, int x, int y, int n) {
		switch(n){
			case 1:
				g.drawImage(overbar1, x, y,g.TOP|g.LEFT);
				break;
			case 2:
				g.drawImage(overbar2, x, y,g.TOP|g.LEFT);
				break;
		}
	}
	/**
	 * Only one spark image is kept loaded at a time. Asking for the other frame drops the current
	 * one and loads the new one on demand. A failed load leaves that image null.
	 */
	public void drawspark(Graphics g,int x,int y, int a) {
		if(a==1){
			if(spark1==null){
				spark2=null;
				try{
					spark1 = Image.createImage("/spark1.png");
				}catch (Exception e) {}
			}
		}else if(a==2 || a==3) {
			if(spark2==null){
				spark1=null;
				try{
					spark2 = Image.createImage("/spark2.png");
				}catch (Exception e) {}
			}
		}
		switch (a){
			case 1:
				g.drawImage(spark1, x, y,g.TOP|g.HCENTER);
				break;
			case 2:
				g.drawImage(spark2, x, y,g.TOP|g.HCENTER);
				break;
			case 3:
				g.drawImage(spark2, x, y,g.TOP|g.HCENTER);
				break;
		}
	}
	public void drawroad(Graphics g, int x, int y, int n) {
		switch(n){
			case 1:
				g.drawImage(r1, x, y,g.TOP|g.LEFT);
				break;
			case 2:
				g.drawImage(r2, x, y,g.TOP|g.LEFT);
				break;
			case 3:
				g.drawImage(rc, x, y,g.TOP|g.LEFT);
				break;
		}
	}
	public void drawintro(Graphics g, int x, int y,int n){
		switch(n){
			case 2:
				g.drawImage(introcar,x, y, g.TOP|g.LEFT);
				break;
		}
	}
	public void callbuildingsx(Graphics g){
		// Below Y = 0 the buildings sit at their own positions. Above it they are drawn shifted up
		// by repeaty to give the wrapped copy.
		if (Y<=0){
			g.drawImage(bldg[1],b1x[2]-X, b1y[2]-Y, 20);
			g.drawImage(bldg[1],b1x[3]-X, b1y[3]-Y, 20);
			g.drawImage(bldg[2],b2x[2]-X, b2y[2]-Y, 20);
			g.drawImage(bldg[2],b2x[3]-X, b2y[3]-Y, 20);
		}
		else {
			g.drawImage(bldg[1],b1x[2]-X, b1y[2]-Y-repeaty, 20);
			g.drawImage(bldg[1],b1x[3]-X, b1y[3]-Y-repeaty, 20);
			g.drawImage(bldg[2],b2x[2]-X, b2y[2]-Y-repeaty, 20);
			g.drawImage(bldg[2],b2x[3]-X, b2y[3]-Y-repeaty, 20);
		}
	}
	public void callverticalroads(Graphics g) {
		drawroad(g, roadvx[0]-X, roadvy[0]-Y,1);
		drawroad(g, roadvx[1]-X, roadvy[1]-Y,1);

		drawroad(g,roadmx[0]-X, roadmy[0]-Y,3);

		drawroad(g,roadhx[0]-X, roadhy[0]-Y,2);
		drawroad(g,roadhx[1]-X, roadhy[1]-Y,2);
	}
	public void callhorzroads(Graphics g) {
			if (Y<=0){
				drawroad(g, roadvx[0]-X, roadvy[0]-Y,1);
				drawroad(g, roadvx[1]-X, roadvy[1]-Y,1);
				drawroad(g,roadmx[0]-X, roadmy[0]-Y,3);
				drawroad(g,roadhx[0]-X, roadhy[0]-Y,2);
				drawroad(g,roadhx[1]-X, roadhy[1]-Y,2);
			}
			else {
				drawroad(g, roadvx[0]-X, roadvy[0]-Y-repeaty,1);
				drawroad(g, roadvx[1]-X, roadvy[1]-Y-repeaty,1);
				drawroad(g,roadmx[0]-X, roadmy[0]-Y-repeaty,3);
				drawroad(g,roadhx[0]-X, roadhy[0]-Y-repeaty,2);
				drawroad(g,roadhx[1]-X, roadhy[1]-Y-repeaty,2);
			}

	}		
	/**
	 * Draws a second copy of roads and buildings shifted right by repeatx. When Y is exactly 0,
	 * both the Y<=0 block and the Y>=0 block run.
	 */
	public void xnegative(Graphics g) {
		callhorzroads(g);
		if (Y<=0){
			drawroad(g, roadvx[0]-X+repeatx, roadvy[0]-Y,1);
			drawroad(g, roadvx[1]-X+repeatx, roadvy[1]-Y,1);
			drawroad(g,roadmx[0]-X+repeatx, roadmy[0]-Y,3);
			drawroad(g,roadhx[0]-X+repeatx, roadhy[0]-Y,2);
			drawroad(g,roadhx[1]-X+repeatx, roadhy[1]-Y,2);
		}
		if (Y>=0){
			drawroad(g, roadvx[0]-X+repeatx, roadvy[0]-Y-repeaty,1);
			drawroad(g, roadvx[1]-X+repeatx, roadvy[1]-Y-repeaty,1);
			drawroad(g,roadmx[0]-X+repeatx, roadmy[0]-Y-repeaty,3);
			drawroad(g,roadhx[0]-X+repeatx, roadhy[0]-Y-repeaty,2);
			drawroad(g,roadhx[1]-X+repeatx, roadhy[1]-Y-repeaty,2);
		}
		else {
			drawroad(g, roadvx[0]-X+repeatx, roadvy[0]-Y+repeaty,1);
			drawroad(g, roadvx[1]-X+repeatx, roadvy[1]-Y+repeaty,1);
			drawroad(g,roadmx[0]-X+repeatx, roadmy[0]-Y+repeaty,3);
			drawroad(g,roadhx[0]-X+repeatx, roadhy[0]-Y+repeaty,2);
			drawroad(g,roadhx[1]-X+repeatx, roadhy[1]-Y+repeaty,2);
		}
		if (Y<=0){
			g.drawImage(bldg[1],b1x[2]-X+repeatx, b1y[2]-Y, 20);
			g.drawImage(bldg[1],b1x[3]-X+repeatx, b1y[3]-Y, 20);
			g.drawImage(bldg[2],b2x[2]-X+repeatx, b2y[2]-Y, 20);
			g.drawImage(bldg[2],b2x[3]-X+repeatx, b2y[3]-Y, 20);
		}
		else {
			g.drawImage(bldg[1],b1x[2]-X+repeatx, b1y[2]-Y-repeaty, 20);
			g.drawImage(bldg[1],b1x[3]-X+repeatx, b1y[3]-Y-repeaty, 20);
			g.drawImage(bldg[2],b2x[2]-X+repeatx, b2y[2]-Y-repeaty, 20);
			g.drawImage(bldg[2],b2x[3]-X+repeatx, b2y[3]-Y-repeaty, 20);
		}
		callbuildingsx(g);
	}

	public void xpositive(Graphics g) {
		callhorzroads(g);
		if (Y<=0){
			g.drawImage(r1,roadvx[0]-X-repeatx, roadvy[0]-Y, 20);
			g.drawImage(r1,roadvx[1]-X-repeatx, roadvy[1]-Y, 20);
			g.drawImage(rc,roadmx[0]-X-repeatx, roadmy[0]-Y, 20);
			g.drawImage(r2,roadhx[0]-X-repeatx, roadhy[0]-Y, 20);
			g.drawImage(r2,roadhx[1]-X-repeatx, roadhy[1]-Y, 20);
			g.drawImage(bldg[1],b1x[2]-X-repeatx, b1y[2]-Y, 20);
			g.drawImage(bldg[1],b1x[3]-X-repeatx, b1y[3]-Y, 20);
			g.drawImage(bldg[2],b2x[2]-X-repeatx, b2y[2]-Y, 20);
			g.drawImage(bldg[2],b2x[3]-X-repeatx, b2y[3]-Y, 20);
		}
		else {
			g.drawImage(r1,roadvx[0]-X-repeatx, roadvy[0]-Y-repeaty, 20);
			g.drawImage(r1,roadvx[1]-X-repeatx, roadvy[1]-Y-repeaty, 20);
			g.drawImage(rc,roadmx[0]-X-repeatx, roadmy[0]-Y-repeaty, 20);
			g.drawImage(r2,roadhx[0]-X-repeatx, roadhy[0]-Y-repeaty, 20);
			g.drawImage(r2,roadhx[1]-X-repeatx, roadhy[1]-Y-repeaty, 20);
			g.drawImage(bldg[1],b1x[2]-X-repeatx, b1y[2]-Y-repeaty, 20);
			g.drawImage(bldg[1],b1x[3]-X-repeatx, b1y[3]-Y-repeaty, 20);
			g.drawImage(bldg[2],b2x[2]-X-repeatx, b2y[2]-Y-repeaty, 20);
			g.drawImage(bldg[2],b2x[3]-X-repeatx, b2y[3]-Y-repeaty, 20);
		}
		callbuildingsx(g);
		callbuildingsy(g);
	}
	
	public void End(){
		// gameend = 1 makes the next start command call PlayAgain before the game canvas is shown.
		// State 11 sends timer ticks to the intro.
		gameend=1;
		a=11;
		display.setCurrent(intro);
	}
	public void PlayAgain(){
		initial =1;
		rightturn =0;
		startlevel=1;
		chlevel=0;
		gameover=0;
		// Evaluates to repeaty = -316 and repeatx = -318.
		repeaty=-640+324;
		repeatx=-640+322;
		rx=45;
		ry=88-22;
		bx=44;
		by=42;
		gx=69;
		gy=23;
		bx1=440;
		by1=-24;
		gx1=420;
		gy1=-47;
		startlevel=1;
		initial=1;
		gayab=1;
		// Drops intro, road, car and effect images so their memory can be reclaimed. Code that
		// draws them later must not rely on them being non-null.
		imgintro=null;
		introname=null;
		introcar=null;
		tri=null;
		bldg[1]=null;
		stop1f=null;
		stop2f=null;
		showarrow=null;
		r1 = null;
		r2 = null;
		rc = null;
		stop1 = null;
		stop2 = null;
		carb1 = null;
		carb3 = null;
		carg1 = null;
		carg3 = null;
		introbg = null;
		introcar = null;
		introname = null;
		overbar1 = null;
		overbar2 = null;
		spark1 = null;
		spark2 = null;
		level=1;
		dir=1;
		gayab=1;
		score = 0;
		arrowdir =0;
		bx2=0;
		gx2=0;
		by2=0;
		gy2=0;
		leveldone=0;
		refreshvar();
		Soil = 0;
        Eoil = 0;
        Sman = 0;
        Eman = 0;
		// Restores oil and man positions from their template copies. oilx and tempoilx rows need
		// at least 23 entries, and manx and tempmanx rows at least 92.
		for(int i=0;i<=22;i++){
			oilx[0][i] = tempoilx[0][i];
			oilx[1][i] = tempoilx[1][i];
		}
		for(int i=0;i<=91;i++){
			manx[0][i] = tempmanx[0][i];
			manx[1][i] = tempmanx[1][i];
		}
		}
	public void commandAction(Command c, Displayable d) {
		if(c==cmExit){
			destroyApp(false);
			VSERV_BCI_CLASS_000 obj_bci = new VSERV_BCI_CLASS_000(this);
			obj_bci.showAtEnd();
		}
		else if(c==cmStart){
			// In menu states below 10, start only raises the fire flag, and only once until
			// something clears it.
			if(a<10){
				if(fire==0){
					fire=1;
				}
			}
			if(a == 10){
				// gamePaint is reset before the canvas is shown so that painting starts over.
				gamePaint = 0;
				if(gameend==1){
					gameend=0;
					PlayAgain();
				}
				display.setCurrent(obj);
			}
		}
		else if( c == cmMenu ) {
			// The menu command is ignored while the game is paused.
			if( checkPause == false ) {
				a = 2;
				gamePaint = 0;
				display.setCurrent(intro);
			}
		}
	}
	}
