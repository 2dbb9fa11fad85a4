/*
 * Runs a scrolling taxi game on a 128 by 128 view, with its menus, help pages and a high-score
 * table. A java.util.Timer fires FieldMover on a fixed period; it reads the shared state byte and
 * calls scroll on the game canvas, one of the score forms or the intro canvas, and each of those
 * advances counters and repaints. Intro.paint draws every non-game screen from state, while
 * GameCanvas.paint runs a whole game frame: calc applies speed and scroll, then roads, stops,
 * opponents, turns, fuel, passengers, collisions and end checks all work on fields of the MIDlet.
 * VSERV_BCI_orgApp_Start_000 must build the data and screens before VSERV_BCI_orgApp_Start_001
 * loads images and starts the timer. Scores are kept as one delimited string through SaveGame, and
 * can be sent to or fetched from the server named by the Score-Server application property.
 */
import com.samsung.util.AudioClip;
import java.io.DataInputStream;
import java.io.InputStream;
import java.util.Timer;
import java.util.TimerTask;
import java.util.Vector;
import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;
import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.TextField;
import javax.microedition.midlet.MIDlet;

// Taxi game MIDlet: command handling, sound setup, the timer-driven scrolling task,
// and the drawing of roads, buildings, the player's car and the intro animation.
public class FutureTaxi_S2 extends MIDlet implements CommandListener{
	
	/**
	 * Set once at the end of VSERV_BCI_orgApp_Start_000; every screen change in this MIDlet,
	 * including those made from the nested forms and canvases, goes through it.
	 */
	Display display;
	/**
	 * The four screens FieldMover scrolls. Each is created in VSERV_BCI_orgApp_Start_000, and the
	 * timer must not be scheduled before that, because run dereferences the one that matches
	 * state.
	 */
	Intro intro;
	GameCanvas gameCanvas;
	SubmitPoints subPts;
	ShowScore shwScr;
	
	/**
	 * cmStart has an empty label and is added to the intro canvas only: below state 10 it stands
	 * in for FIRE by raising fire, and at state 10 it returns to the game. cmMenu is added to the
	 * game canvas.
	 */
	Command cmExit,cmStart,cmMenu;
	// Periodically scrolls whichever screen belongs to the current state.
	static class FieldMover extends TimerTask{
		private final FutureTaxi_S2 prnt;
		/**
		 * Keeps only the MIDlet; run reads the state field afresh on each tick, so a state change
		 * made on any thread takes effect at the next tick.
		 */
		FieldMover (FutureTaxi_S2 t) {
			prnt = t;   
		}
		public void run(){
			// Runs on the timer thread, so it reads the state byte without any locking. State 10
			// scrolls the game, 15 the score submission and 16 the score list. Every other value,
			// including 11 set by End, scrolls the intro.
			if(prnt.state == 10){
				prnt.gameCanvas.scroll();
			}else if(prnt.state == 15){
				prnt.subPts.scroll();
			}else if(prnt.state == 16){
				prnt.shwScr.scroll();
			}else{
				prnt.intro.scroll1();
			}
		}
	}
	/**
	 * Scheduled once in VSERV_BCI_orgApp_Start_001, which the started flag keeps from running
	 * twice, and cancelled by pauseApp and destroyApp.
	 */
	FieldMover mover;
	Timer timer;
	/**
	 * Counts game frames painted since the canvas was last switched to, capped at 2.
	 * GameCanvas.scroll pauses the game only once this is 2 and the canvas is hidden, so every
	 * switch back to the canvas resets it to 0 first.
	 */
	public int gamePaint = 0;
	/**
	 * While true the game canvas paints only the PAUSED banner and ignores the driving keys. The
	 * pound key flips it, GameCanvas.scroll sets it when the canvas is hidden, and cmMenu does
	 * nothing while it is set.
	 */
	public boolean checkPause = false;
	
	/**
	 * Set true when FIRE or the star key opens the name form on the game-over screen, and false
	 * when the pound key does.
	 */
	public boolean yes;
	/**
	 * store holds the encoded score table that SaveGame reads and writes; temp1 is the swap slot
	 * for names in Sorting, and name1 the last name accepted by Entername.
	 */
	String store, temp1, name1;
	/**
	 * str and scr are parallel: slot i holds a name and its score. Slots 0 to 4 are the table
	 * drawn in state 5, and slot 5 takes the new score before Sorting runs.
	 */
	String[] str;
	int[] scr;
	/**
	 * temp and xch are scratch for Sorting: the score being swapped and the number of swaps made
	 * in the current pass.
	 */
	public int temp, xch;
	/**
	 * Replaced by a fresh Entername on every game-over key press, and each construction also
	 * replaces the name field below with an empty one.
	 */
	public Entername n1;
	/**
	 * Created by the Entername constructor with a limit of seven characters; its text becomes
	 * name1 on OK.
	 */
	public TextField name;
	/**
	 * One clip per entry of sndnm, loaded by intsnd. A clip that fails to load stays null.
	 */
	private AudioClip[] snd;
	String[] sndnm;
	public Image tri, imgintro, blink, arrowu, arrowd, arrowl;
	/**
	 * w and h are fixed at 128 by the GameCanvas constructor. no is the 1-based menu selection,
	 * and fire is a pending FIRE press that Intro.scroll1 consumes on its next tick.
	 */
	int i, selectx, selecty, selectno, up, down, right, left, fire, w, h, introcnt;
	/**
	 * Text-page layout set by inittext: y1 is the current top of the scrolling text, chr the
	 * characters per line, lpp the lines per page, and endp the page height in pixels.
	 */
	int x, y, start, endp, x1, y1, k, chr, lpp, inc, init, cntri, cntrj, im, tdif;
	/**
	 * gc counts timer ticks for blinking and fuel timing and wraps to 0 once it passes 1000; tdifg
	 * and nkprg are reset when a paused game is continued from the menu.
	 */
	int gc, startg, initg, tdifg, x1g, y1g, chrg, lppg, incg, endpg;
	/**
	 * state picks the screen that Intro paints and FieldMover scrolls, with the values labelled in
	 * Intro.paint plus 15 and 16 for the submit and online-score forms. sound 0 means on. gameend
	 * is 1 once a game has ended, so the next Start begins a new game; game is set to 1 when the
	 * game canvas paints.
	 */
	byte sound, state, count, j, game, no, xy, gameend, fs, gmov, prc, nkpr, fsg, nkprg;
	/**
	 * kpr is flipped by key 0 on the text pages, and while it is true the auto-scroll case of
	 * movetext leaves y1 alone.
	 */
	boolean kpr, dpt;
	/**
	 * One entry per text page, all 1 here; movetext divides them by chr when testing the wrap
	 * point.
	 */
	int[] len;
	/**
	 * The four page texts; inittext first splits them into the Vectors at '#' markers, then
	 * replaces every '#' with a space for drawing.
	 */
	public String[] tmp;
	/**
	 * menu[0] and menu[3] are rewritten on every Intro.scroll1 tick to reflect game and sound
	 * state; the item order matches the no values 1 to 7 that scroll1 acts on.
	 */
	public String[] menu;
	public String[] Exmenu;
	/**
	 * Each Vector holds the cumulative line-end offsets that frmarr computes for one page text.
	 */
	public Vector Game2play, How2play, about, HallOfFame;
	static final String DBNAME = "OOO";
	/**
	 * highscorecheck starts true and is cleared the first time the game-over screen is painted.
	 */
	public boolean highscorecheck, highscoretext;
	/**
	 * level runs from 1 to 3 and selects stops, oil cells, passengers and fuel drain speed. score
	 * is the earnings shown in the HUD; when it falls below zero the game ends.
	 */
	public int score, level;
	/**
	 * Game images are loaded lazily and set back to null to free memory: paint loads most of them
	 * when it finds them null, and PlayAgain nulls many so the next game reloads them.
	 */
	public Image showarrow, carr1f, carr2ff, carr3f, stop1f, stop2f, r1, r2, rc, stop1, stop2;
	public Image carr2fff, carb1, carb3, carg1, carg3, carr1, carr2, carr2f, carr3;
	public Image introbg, introcar, introname, unit1, overbar1, overbar2;
	public Image oil1, oil3, o2, o3, spark1, spark2, man;
	/**
	 * Guards VSERV_BCI_orgApp_Start_001 so its loading and timer scheduling run once.
	 */
	public boolean started;
	/**
	 * Three slots, of which paint loads and draws only indices 1 and 2.
	 */
	public Image[] bldg;
	/**
	 * Eight direction arrows loaded the first time the guide arrow is shown; direction returns the
	 * index 0 to 7 that picks one.
	 */
	public Image[] arrow;
	/**
	 * Scratch values for the static direction method; being static they are shared, and ang keeps
	 * its last value between calls.
	 */
	static int dx, dy, kdir, ang;
	/**
	 * rx, ry is the taxi's fixed screen position, since the city scrolls under it. dir 1 and 2 are
	 * the vertical headings and 3 and 4 the horizontal ones. redir is the control mode set by the
	 * keys: 1 and 5 for UP pressed and released on a vertical heading, 2 and 6 for DOWN, 3 and 7
	 * and 4 and 8 for those keys on a horizontal heading, and 9 to 16 for turns.
	 */
	public byte rx, ry, dir, storedir, redir, stop, accelerate, deaccelerate, dtycount1, dtxcount1;
	/**
	 * gayab 0 shows the guide arrow and 1 hides it. change counts drops made, so change+1 indexes
	 * the next target stop. dstop counts stops served this level, stopcounter the frames spent
	 * over the current stop, and notdown and notdowng mark vertical opponents on their return leg.
	 */
	public byte gayab, change, dstop, stopcounter, fillfuel, fillcounter, showfuel, notdown;
	/**
	 * notdown1 and notdowng1 mark horizontal opponents on their return leg and backb2, backg2 hold
	 * their last step. stopcar records which opponent pair is held at a crossing, and stopcounter1
	 * counts the frames of that hold.
	 */
	public byte bx2, gx2, by2, gy2, notdown1, backb2, backg2, stopcar, stopcounter1;
	/**
	 * showcollision names the opponent hit: 1 the gx car, 2 the bx car, 3 the gx1 car, 4 the bx1
	 * car. sccounter counts spark frames. collision is set by stopall and freezes moveopponent.
	 * gameover gives the end reason shown in state 11: 1 crash, 2 fuel empty, 3 negative earnings,
	 * 4 last level finished.
	 */
	public byte showcollision, showpassenger, time, sccounter, collision, chlevel, leveldone, gameover;
	/**
	 * startlevel is 1 while the DAY banner plays and blocks driving; Soil to Eoil and Sman to Eman
	 * are the inclusive index ranges of oil cells and passengers for the level, set in calc.
	 */
	public byte notdowng, notdowng1, startlevel, startlevelc, initial, Soil, Eoil, Sman, Eman;
	/**
	 * turncount counts the three sprite frames of a turn. The four turn counters are set to 1 by a
	 * turn key and then raised each frame by calc, so a turn animates only once they pass 4.
	 */
	public byte turncount, rotate, rightcounter, leftcounter, rightcounter1, leftcounter1;
	/**
	 * center is set while the roundabout switch runs; rightturn picks which sprite of a heading
	 * pair is drawn; wx is the x of the DAY banner.
	 */
	public byte center, rightturn, storeturncount, wx;
	/**
	 * repeaty and repeatx are the tile periods, -316 and -318: each road, building and opponent is
	 * also drawn shifted by one period so the city repeats. introanim counts intro frames and
	 * arrowdir holds the guide arrow index.
	 */
	public int introanim, arrowdir, repeaty, repeatx, bx1, gx1, by1, gy1, spx, spy, storei;
	/**
	 * spx and spy are the speed in pixels per frame, kept between -6 and 6. X and Y are the scroll
	 * inside the current tile and dtxcount, dtycount the total scroll, which calc keeps in step.
	 */
	public int spxx, spyy, speedvary, speedvarx, dtxcount, dtycount, X, Y, bx, by, gx, gy;
	/**
	 * ffcounter is the fuel used, from 0 for a full tank up to 65 when empty.
	 */
	public int backb1, backg1, ffcounter;
	/**
	 * Road tile origins inside one tile period; each is drawn at its origin minus X or Y, and
	 * again shifted by repeatx or repeaty when the view spans two tiles.
	 */
	public int[] roadvx, roadvy, roadhx, roadhy, roadmx, roadmy;
	/**
	 * Building origins; indices 0 and 1 are drawn by callbuildingsy, indices 2 and 3 by
	 * callbuildingsx.
	 */
	public int[] b1x, b1y, b2x, b2y;
	/**
	 * Taxi-stop positions for levels 1, 2 and 3 in world pixels, drawn and tested minus dtxcount
	 * and dtycount; their order is the order in which the stops must be served.
	 */
	public int[] s1x, s1y, s2x, s2y, s3x, s3y;
	/**
	 * Overbar origins: ob1 for vertical headings, ob2 for horizontal; only index 0 is drawn.
	 */
	public int[] ob1x, ob1y, ob2x, ob2y;
	/**
	 * Row 0 holds x and row 1 a live flag per oil cell. tempoilx is the untouched copy that
	 * PlayAgain copies back, so both need the same 23 columns and oily the same length.
	 */
	public int[][] tempoilx;
	public int[][] oilx;
	public int[] oily;
	/**
	 * The same layout for the 92 passenger figures: row 1 of manx is cleared as each passenger is
	 * served, and tempmanx restores it for a new game.
	 */
	public int[][] tempmanx;
	public int[][] manx;
	public int[] many;

	/**
	 * Draws copies 0 and 1 of each building type at the current tile scroll with no period shift;
	 * anchor 20 is Graphics.TOP|Graphics.LEFT.
	 */
	public void callbuildingsy(Graphics g){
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
	/**
	 * The loop reuses the parameter i as its index, so the value passed in does not change what is
	 * loaded. Each clip is loaded on its own; a failure is printed and leaves that slot null.
	 */
	public void intsnd(int i){
		for(i=0;i<=sndnm.length-1;i++){
			try{
				snd[i] = new AudioClip(1, sndnm[i]);
			}catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	/**
	 * Plays clip i only when sound is 0, the value the menu shows as Sound (on); i must be a slot
	 * that intsnd filled, and here only slot 0 exists.
	 */
	public void playsnd(int i){
		if(sound == 0){
			snd[i].play(1, 5);
		}
	}
	/**
	 * Blacks out the w by h playfield and leaves the colour white, so text drawn next is white on
	 * black.
	 */
	public void fillscreen(Graphics g) {
		g.setColor(0,0,0);
		g.fillRect(0,0,w,h);
		g.setColor(255,255,255);
	}
	/**
	 * Picks the vertical-heading sprite: rightturn 0 draws frame 1, 1 draws frame 5, and any other
	 * value draws nothing.
	 */
	public void drawrightturn(Graphics g) {
		if(rightturn==0){
			drawimage(1,g);
		}
		else if(rightturn==1){
			drawimage(5,g);
		}
	}
	/**
	 * The horizontal-heading version: rightturn 0 draws frame 3 and 1 draws frame 6.
	 */
	public void drawrightturn1(Graphics g) {
		if(rightturn==0){
			drawimage(3,g);
		}
		else if(rightturn==1){
			drawimage(6,g);
		}
	}
	/**
	 * Maps a frame number 1 to 8 to one of the taxi sprites and draws it at rx, ry; any other n
	 * draws nothing. The turn code in paint picks these numbers frame by frame.
	 */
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
	 * Frames 1 to 5 move the intro car along a fixed path; frame 3, for example, draws it at (65,
	 * 25). From frame 6 on one of the four modulo tests always matches, so the car alternates
	 * every two frames between (27, 41) and (28, 40): 6 and 7 give the first, 8 and 9 the second,
	 * 10 the first again.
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
		// Frames 9 to 13 draw white bars of growing height over the title area, and from frame 14
		// on the title image is drawn instead.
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
	/**
	 * n 1 draws overbar1 and n 2 draws overbar2; other values draw nothing.
	 */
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
	 * Loads only the image the frame needs and drops the other, so at most one spark image is
	 * held. Frames 2 and 3 share spark2. A load failure is swallowed and leaves the image null.
	 */
	public void drawspark(Graphics g,int x,int y, int frame) {
		if(frame==1){
			if(spark1==null){
				spark2=null;
				try{
					spark1 = Image.createImage("/spark1.png");
				}catch (Exception e) {}
			}
		}else if(frame==2 || frame==3) {
			if(spark2==null){
				spark1=null;
				try{
					spark2 = Image.createImage("/spark2.png");
				}catch (Exception e) {}
			}
		}
		switch (frame){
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
	/**
	 * n 1 draws r1, used for the roadv tiles, 2 draws r2 for roadh and 3 draws rc for the roadm
	 * piece.
	 */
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
	/**
	 * Only n 2 draws anything: the intro car at x, y.
	 */
	public void drawintro(Graphics g, int x, int y,int n){
		switch(n){
			case 2:
				g.drawImage(introcar,x, y, g.TOP|g.LEFT);
				break;
		}
	}
	/**
	 * Draws building copies 2 and 3. When Y is positive the view has scrolled into the next tile,
	 * so each copy is shifted by one period, 316 pixels, through -repeaty.
	 */
	public void callbuildingsx(Graphics g){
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
	/**
	 * Draws the five road pieces of the current tile with no period shift.
	 */
	public void callverticalroads(Graphics g) {
		drawroad(g, roadvx[0]-X, roadvy[0]-Y,1);
		drawroad(g, roadvx[1]-X, roadvy[1]-Y,1);

		drawroad(g,roadmx[0]-X, roadmy[0]-Y,3);

		drawroad(g,roadhx[0]-X, roadhy[0]-Y,2);
		drawroad(g,roadhx[1]-X, roadhy[1]-Y,2);
	}
	/**
	 * The same pieces as callverticalroads, but shifted one tile period by -repeaty when Y is
	 * positive.
	 */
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
	 * Used for horizontal headings with X between -379 and -91: draws the neighbouring tile
	 * column, shifted by +repeatx, 318 pixels further left. Because Y zero meets both the Y<=0 and
	 * the Y>=0 tests, that column can be drawn twice at Y zero.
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
		// The second copy of that column: one period lower when Y is at least 0, one period higher
		// otherwise.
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

	/**
	 * Mirror of xnegative for X between 91 and 379: the neighbouring column is shifted by
	 * -repeatx, 318 pixels to the right, and drawn with the images directly at anchor 20 rather
	 * than through drawroad.
	 */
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
	
	/**
	 * Ends the game: gameend makes the next Start begin a new game, and state 11 makes the intro
	 * canvas show the game-over screen for the reason in gameover.
	 */
	public void End(){
		gameend=1;
		state=11;
		display.setCurrent(intro);
	}
	/**
	 * Resets everything for a new game at level 1: the taxi and opponents return to their start
	 * positions, many images are nulled so paint reloads them, and the oil and passenger flags are
	 * copied back from the pristine tables.
	 */
	public void PlayAgain(){
		initial =1;
		rightturn =0;
		startlevel=1;
		chlevel=0;
		gameover=0;
		// -640+324 and -640+322 give the tile periods -316 and -318, the same values the
		// GameCanvas constructor sets.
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
		imgintro=null;
		introname=null;
		introcar=null;
		tri=null;
		// Nulling bldg[1] makes the next game paint reload the buildings and all four opponent
		// cars, since they share one null check.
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
		// refreshvar clears the scroll and counters and sets initial, so the first game paint
		// places the map at Y 88.
		refreshvar();
		Soil = 0;
        Eoil = 0;
        Sman = 0;
        Eman = 0;
		// The bounds 22 and 91 are the last indices of the 23 oil columns and the 92 passenger
		// columns.
		for(int i=0;i<=22;i++){
			oilx[0][i] = tempoilx[0][i];
			oilx[1][i] = tempoilx[1][i];
		}
		for(int i=0;i<=91;i++){
			manx[0][i] = tempmanx[0][i];
			manx[1][i] = tempmanx[1][i];
		}
		}
	/**
	 * Handles the commands of the intro and game canvases. Exit cancels the timer through
	 * destroyApp before handing over to VSERV_BCI_CLASS_000.
	 */
	public void commandAction(Command c, Displayable d) {
		if(c==cmExit){
			destroyApp(false);
			new VSERV_BCI_CLASS_000(this).showAtEnd();
		}
		else if(c==cmStart){
			// Below state 10 the empty-label command acts as FIRE; Intro.scroll1 consumes fire on
			// its next tick.
			if(state<10){
				if(fire==0){
					fire=1;
				}
			}
			// gamePaint is cleared before the switch so GameCanvas.scroll does not pause the game
			// while the canvas is not yet shown.
			if(state == 10){
				gamePaint = 0;
				if(gameend==1){
					gameend=0;
					PlayAgain();
				}
				display.setCurrent(gameCanvas);
			}
		}
		else if( c == cmMenu ) {
			// Ignored while paused, so the pause banner stays until the pound key is pressed.
			if( checkPause == false ) {
				state = 2;
				gamePaint = 0;
				display.setCurrent(intro);
			}
		}
	}

    /**
     * Draws the two vertically moving opponents. Their x follows the tile scroll X and their y the
     * total scroll dtycount; the copies at plus and minus repeatx keep them visible across the
     * horizontal tile wrap.
     */
    public void opponentcar12(Graphics g) {
        g.drawImage(carg1, gx - X, gy - dtycount, g.TOP | g.LEFT);
        g.drawImage(carg1, gx - X + repeatx, gy - dtycount, g.TOP | g.LEFT);
        g.drawImage(carg1, gx - X - repeatx, gy - dtycount, g.TOP | g.LEFT);
        g.drawImage(carb1, bx - X, by - dtycount, g.TOP | g.LEFT);
        g.drawImage(carb1, bx - X + repeatx, by - dtycount, g.TOP | g.LEFT);
        g.drawImage(carb1, bx - X - repeatx, by - dtycount, g.TOP | g.LEFT);
    }

    /**
     * Draws the horizontally moving opponents with x from the total scroll dtxcount and y from the
     * tile scroll Y, plus copies one period above and below. The gx1 car appears only on levels 2
     * and 3.
     */
    public void opponentcar34(Graphics g) {
        g.drawImage(carb3, bx1 - dtxcount, by1 - Y, g.TOP | g.LEFT);
        g.drawImage(carb3, bx1 - dtxcount, by1 - Y - repeaty, g.TOP | g.LEFT);
        g.drawImage(carb3, bx1 - dtxcount, by1 - Y + repeaty, g.TOP | g.LEFT);
        if (level == 2 || level == 3) {
            g.drawImage(carg3, gx1 - dtxcount, gy1 - Y, g.TOP | g.LEFT);
            g.drawImage(carg3, gx1 - dtxcount, gy1 - Y - repeaty, g.TOP | g.LEFT);
            g.drawImage(carg3, gx1 - dtxcount, gy1 - Y + repeaty, g.TOP | g.LEFT);
        }
    }

    //halt the taxi and restore its stored direction and turn
    public void stopall() {
        // storedir and storeturncount are saved near the start of each frame in paint, so this
        // undoes any heading change made later in the same frame; collision 1 keeps moveopponent
        // from moving the other cars.
        spx = 0;
        spy = 0;
        turncount = storeturncount;
        collision = 1;
        dir = storedir;
    }

    /**
     * hit takes the opponent box first and the taxi box second. The first opponent found wins and
     * sets showcollision; boxes are nudged a few pixels per heading, and the gx1 car counts only
     * outside level 1. Each opponent is tested at its own position and its two period copies.
     */
    public void collision(Graphics g) {  //CHECK FOR COLLISIONS
        if (dir == 1 || dir == 2) {
            if (hit(g, gx - X + 4, gy - dtycount - 4, rx, ry, carb1.getWidth() - 4, carb1.getHeight() + 4, carr1.getWidth(), carr1.getHeight()) ||
                    hit(g, gx - X - repeatx + 4, gy - dtycount - 4, rx, ry, carb1.getWidth() - 4, carb1.getHeight() + 4, carr1.getWidth(), carr1.getHeight()) ||
                    hit(g, gx - X + repeatx + 4, gy - dtycount - 4, rx, ry, carb1.getWidth() - 4, carb1.getHeight() + 4, carr1.getWidth(), carr1.getHeight())) {
                showcollision = 1;
            } else if (hit(g, bx - X - 5, by - dtycount, rx, ry, carb1.getWidth(), carb1.getHeight() - 4, carr1.getWidth(), carr1.getHeight()) ||
                    hit(g, bx - X - repeatx - 5, by - dtycount, rx, ry, carb1.getWidth(), carb1.getHeight() - 4, carr1.getWidth(), carr1.getHeight()) ||
                    hit(g, bx - X + repeatx - 5, by - dtycount, rx, ry, carb1.getWidth(), carb1.getHeight() - 4, carr1.getWidth(), carr1.getHeight())) {
                showcollision = 2;
            } else if (hit(g, bx1 - dtxcount, by1 - Y, rx, ry, carr1.getHeight(), carr1.getWidth(), carr1.getWidth(), carr1.getHeight()) ||
                    hit(g, bx1 - dtxcount, by1 - Y - repeaty, rx, ry, carr1.getHeight(), carr1.getWidth(), carr1.getWidth(), carr1.getHeight()) ||
                    hit(g, bx1 - dtxcount, by1 - Y + repeaty, rx, ry, carr1.getHeight(), carr1.getWidth(), carr1.getWidth(), carr1.getHeight())) {
                showcollision = 4;
            } else if ((hit(g, gx1 - dtxcount, gy1 - Y, rx, ry, carg3.getWidth(), carg3.getHeight(), carr1.getWidth(), carr1.getHeight()) ||
                    hit(g, gx1 - dtxcount, gy1 - Y - repeaty, rx, ry, carg3.getWidth(), carg3.getHeight(), carr1.getWidth(), carr1.getHeight()) ||
                    hit(g, gx1 - dtxcount, gy1 - Y + repeaty, rx, ry, carg3.getWidth(), carg3.getHeight(), carr1.getWidth(), carr1.getHeight())) && level != 1) {
                showcollision = 3;
            }
        } else if (dir == 3 || dir == 4) {
            if ((hit(g, gx1 - dtxcount, gy1 - Y - 4, rx, ry, carg3.getWidth() + 4, carg3.getHeight(), carr3.getWidth(), carr3.getHeight()) ||
                    hit(g, gx1 - dtxcount, gy1 - Y - repeaty - 4, rx, ry, carg3.getWidth() + 4, carg3.getHeight(), carr3.getWidth(), carr3.getHeight()) ||
                    hit(g, gx1 - dtxcount, gy1 - Y + repeaty - 4, rx, ry, carg3.getWidth() + 4, carg3.getHeight(), carr3.getWidth(), carr3.getHeight())) && level != 1) {
                showcollision = 3;
            } else if (hit(g, bx1 - dtxcount, by1 - Y + 4, rx, ry, carr1.getHeight(), carr1.getWidth(), carr1.getHeight(), carr1.getWidth()) ||
                    hit(g, bx1 - dtxcount, by1 - Y - repeaty + 4, rx, ry, carr1.getHeight(), carr1.getWidth(), carr1.getHeight(), carr1.getWidth()) ||
                    hit(g, bx1 - dtxcount, by1 - Y + repeaty + 4, rx, ry, carr1.getHeight(), carr1.getWidth(), carr1.getHeight(), carr1.getWidth())) {
                showcollision = 4;
            } else if (hit(g, gx - X, gy - dtycount, rx, ry, carb1.getWidth(), carb1.getHeight(), carr3.getWidth(), carr3.getHeight()) ||
                    hit(g, gx - X - repeatx, gy - dtycount, rx, ry, carb1.getWidth(), carb1.getHeight(), carr3.getWidth(), carr3.getHeight()) ||
                    hit(g, gx - X + repeatx, gy - dtycount, rx, ry, carb1.getWidth(), carb1.getHeight(), carr3.getWidth(), carr3.getHeight())) {
                showcollision = 1;
            } else if (hit(g, bx - X, by - dtycount, rx, ry, carb1.getWidth(), carb1.getHeight(), carr3.getWidth(), carr3.getHeight()) ||
                    hit(g, bx - X - repeatx, by - dtycount, rx, ry, carb1.getWidth(), carb1.getHeight(), carr3.getWidth(), carr3.getHeight()) ||
                    hit(g, bx - X + repeatx, by - dtycount, rx, ry, carb1.getWidth(), carb1.getHeight(), carr3.getWidth(), carr3.getHeight())) {
                showcollision = 2;
            }
        }
    }

    /**
     * Plays the three-frame spark over 12 calls: counter 1 to 4 shows frame 1, 5 to 8 frame 2, 9
     * to 12 frame 3, so counter 6 draws frame 2. On counter 12 makezero ends the game. This
     * variant places the spark at rx+7, ry.
     */
    public void notdown(Graphics g, int counter) {
        if (counter > 0 && counter <= 4) {
            drawspark(g, rx + 7, ry, 1);
        } else if (counter > 4 && counter <= 8) {
            drawspark(g, rx + 7, ry, 2);
        } else if (counter > 8 && counter <= 12) {
            drawspark(g, rx + 7, ry, 3);  //Last frame
            if (counter == 12) {
                makezero();
            }
        }
    }

    /**
     * Same timing as notdown, with the spark 15 pixels lower, at rx+7, ry+15.
     */
    public void notdown1(Graphics g, int counter) {
        if (counter > 0 && counter <= 4) {
            drawspark(g, rx + 7, ry + 15, 1);
        } else if (counter > 4 && counter <= 8) {
            drawspark(g, rx + 7, ry + 15, 2);
        } else if (counter > 8 && counter <= 12) {
            drawspark(g, rx + 7, ry + 15, 3);  //Last frame
            if (counter == 12) {
                makezero();
            }
        }
    }

    /**
     * Same timing as notdown, with the spark at rx+18, ry.
     */
    public void notdown2(Graphics g, int counter) {
        if (counter > 0 && counter <= 4) {
            drawspark(g, rx + 18, ry, 1);
        } else if (counter > 4 && counter <= 8) {
            drawspark(g, rx + 18, ry, 2);
        } else if (counter > 8 && counter <= 12) {
            drawspark(g, rx + 18, ry, 3);  //Last frame
            if (counter == 12) {
                makezero();
            }
        }
    }

    /**
     * Same timing as notdown, with the spark at rx, ry+6.
     */
    public void notdown3(Graphics g, int counter) {
        if (counter > 0 && counter <= 4) {
            drawspark(g, rx, ry + 6, 1);
        } else if (counter > 4 && counter <= 8) {
            drawspark(g, rx, ry + 6, 2);
        } else if (counter > 8 && counter <= 12) {
            drawspark(g, rx, ry + 6, 3);  //Last frame
            if (counter == 12) {
                makezero();
            }
        }
    }

    /**
     * Same 12-call timing, with the spark at the right edge of the horizontal sprite, halfway
     * down.
     */
    public void collision1dir3(Graphics g, int counter) {
        if (counter > 0 && counter <= 4) {
            drawspark(g, rx + carr3.getWidth(), ry + carr3.getHeight() / 2, 1);
        } else if (counter > 4 && counter <= 8) {
            drawspark(g, rx + carr3.getWidth(), ry + carr3.getHeight() / 2, 2);
        } else if (counter > 8 && counter <= 12) {
            drawspark(g, rx + carr3.getWidth(), ry + carr3.getHeight() / 2, 3);  //Last frame
            if (counter == 12) {
                makezero();
            }
        }
    }

    /**
     * Same timing, with the spark at the left edge of the horizontal sprite, halfway down.
     */
    public void collision1dir4(Graphics g, int counter) {
        if (counter > 0 && counter <= 4) {
            drawspark(g, rx, ry + carr3.getHeight() / 2, 1);
        } else if (counter > 4 && counter <= 8) {
            drawspark(g, rx, ry + carr3.getHeight() / 2, 2);
        } else if (counter > 8 && counter <= 12) {
            drawspark(g, rx, ry + carr3.getHeight() / 2, 3);  //Last frame
            if (counter == 12) {
                makezero();
            }
        }
    }

    /**
     * Same timing, with the spark at the top centre of the vertical sprite.
     */
    public void collision1dir1(Graphics g, int counter) {
        if (counter > 0 && counter <= 4) {
            drawspark(g, rx + carr1.getWidth() / 2, ry, 1);
        } else if (counter > 4 && counter <= 8) {
            drawspark(g, rx + carr1.getWidth() / 2, ry, 2);
        } else if (counter > 8 && counter <= 12) {
            drawspark(g, rx + carr1.getWidth() / 2, ry, 3);  //Last frame
            if (counter == 12) {
                makezero();
            }
        }
    }

    /**
     * Same timing, with the spark at the centre of the vertical sprite.
     */
    public void collision1dir2(Graphics g, int counter) {
        if (counter > 0 && counter <= 4) {
            drawspark(g, rx + carr1.getWidth() / 2, ry + carr1.getHeight() / 2, 1);
        } else if (counter > 4 && counter <= 8) {
            drawspark(g, rx + carr1.getWidth() / 2, ry + carr1.getHeight() / 2, 2);
        } else if (counter > 8 && counter <= 12) {
            drawspark(g, rx + carr1.getWidth() / 2, ry + carr1.getHeight() / 2, 3);  //Last frame
            if (counter == 12) {
                makezero();
            }
        }
    }

    /**
     * Moves each opponent one step per frame back and forth along its lane. Nothing moves during
     * the DAY banner, after a crash or while detection holds a crossing.
     */
    public void moveopponent() {
        if (startlevel == 0 && collision == 0 && stopcar == 0) {
            // The by car climbs 3 pixels per frame until it reaches -851, then notdown flips it to
            // descend 3 per frame until by exceeds 246. From its start of 42 the climb takes 298
            // frames, since 893 / 3 rounds up to 298.
            if (by > -846 - 5 && notdown == 0) {
                backb1 = 3;
                by -= backb1;
            } else {
                notdown = 1;
                backb1 = -3;
                by -= backb1;
                if (by > 246) {
                    notdown = 0;
                }
            }
            // The gx car runs 5 pixels per frame between -482 and 62 on level 1, and between -505
            // and 123 on levels 2 and 3.
            if (level == 1) {
                if (gy > -482 && notdowng == 0) {
                    backg1 = 5;
                    gy -= backg1;
                } else {
                    notdowng = 1;
                    backg1 = -5;
                    gy -= backg1;
                    if (gy > 62) {
                        notdowng = 0;
                    }
                }
            } else if (level == 2||level==3) {
                if (gy > -500 - 5 && notdowng == 0) {
                    backg1 = 5;
                    gy -= backg1;
                } else {
                    notdowng = 1;
                    backg1 = -5;
                    gy -= backg1;
                    if (gy > 123) {
                        notdowng = 0;
                    }
                }
            }
            // On level 1 the bx1 car goes left 3 pixels per frame and returns at 1 per frame;
            // notdown1 3 only needs to be non-zero to mark the return leg. On level 2 both legs
            // use 3.
            if (level == 1) {
                if (bx1 > -446 - 5 && notdown1 == 0) {
                    backb2 = 3;
                    bx1 -= backb2;
                } else {
                    notdown1 = 3;
                    backb2 = -1;
                    bx1 -= backb2;
                    if (bx1 > 73) {
                        notdown1 = 0;
                    }
                }
            } else if (level == 2) {
                if (bx1 > -591 - 5 && notdown1 == 0) {
                    backb2 = 3;
                    bx1 -= backb2;
                } else {
                    notdown1 = 1;
                    backb2 = -3;
                    bx1 -= backb2;
                    if (bx1 > 145) {
                        notdown1 = 0;
                    }
                }
            }
            // The gx1 car shuttles at 5 pixels per frame on every level, turning at -887 and 291.
            if (gx1 > -882 - 5 && notdowng1 == 0) {
                backg2 = 5;
                gx1 -= backg2;
            } else {
                notdowng1 = 1;
                backg2 = -5;
                gx1 -= backg2;
                if (gx1 > 291) {
                    notdowng1 = 0;
                }
            }

        }
    }

    /**
     * Called every frame while leveldone is 1. It keeps the taxi stopped and the arrow hidden,
     * resets counters and sets chlevel so FIRE on the game canvas advances the level; the frame
     * then shows the day summary.
     */
    public void changelevel(Graphics g) {
        stopcounter = 0;
        spx = 0;
        spy = 0;
        gayab = 1;
        showpassenger = 0;
        change = 0;
        dir = 1;
        redir = 0;
        refreshvar();
        chlevel = 1;
        fillscreen(g);
        g.drawString("DAY " + level + " OVER", w / 2, h / 2, g.TOP | g.HCENTER);
        g.drawString("Earnings: $" + score, w / 2, h / 2 + 12, g.TOP | g.HCENTER);
        g.drawString("Press 5", w / 2, h - 15, g.TOP | g.HCENTER);
    }

    /**
     * Leaves level, score, dstop, leveldone, gameover and the oil and passenger flags alone; those
     * are reset by PlayAgain or by the FIRE handler of the game canvas.
     */
    public void refreshvar() { //initiallize all counters
        X = 0;
        Y = 0;
        spx = 0;
        spy = 0;
        redir = 0;
        stop = 0;
        accelerate = 0;
        deaccelerate = 0;
        dtycount = 0;
        dtxcount = 0;
        dtycount1 = 0;
        dtxcount1 = 0;
        arrowdir = 0;
        change =0;
        dstop = 0;
        stopcounter = 0;
        backb1 = 0;
        backg1 = 0;
        storei = 0;
        fillfuel = 0;
        fillcounter = 0;
        showfuel = 0;
        ffcounter = 0;
        spyy = 0;
        speedvary = 0;
        notdown = 0;
        notdown1 = 0;
        backb2 = 0;
        backg2 = 0;
        stopcar = 0;
        stopcounter1 = 0;
        showcollision = 0;
        showpassenger = 0;
        time = 0;
        speedvarx = 0;
        spxx = 0;
        sccounter = 0;
        collision = 0;
        // initial 1 makes the next paint set Y and dtycount to 88, the start position of each
        // level.
        initial = 1;
        wx = 0;

        bx = 44;
        by = 42;
        gx = 69;
        gy = 23;

        bx1 = 440;
        by1 = -24;
        gx1 = 420;
        gy1 = -47;

        notdowng = 0;
        notdowng1 = 0;
    }

    /**
     * Each vertical opponent's box reaches one car height ahead of it and is three heights tall;
     * each horizontal opponent's box starts one width to its left and is three widths wide. Later
     * matches overwrite stopcar, so it names the last pair found.
     */
    public void detection(Graphics g) { //HOLD OPPONENT CARS THAT ARE ABOUT TO CROSS EACH OTHER
        if (hit(g, bx - X, by - dtycount - carb1.getHeight(), bx1 - dtxcount - carb3.getWidth(), by1 - Y, carb1.getWidth(), 3 * carb1.getHeight(), 3 * carr3.getWidth(), carr3.getHeight())) {
            stopcar = 1;
        }
        if (level != 1 && hit(g, bx - X, by - dtycount - carb1.getHeight(), gx1 - dtxcount - carg3.getWidth(), gy1 - Y, carb1.getWidth(), 3 * carb1.getHeight(), 3 * carr3.getWidth(), carr3.getHeight())) {
            stopcar = 2;
        }
        if (hit(g, gx - X, gy - dtycount - carb1.getHeight(), bx1 - dtxcount - carb3.getWidth(), by1 - Y, carb1.getWidth(), 3 * carb1.getHeight(), 3 * carr3.getWidth(), carr3.getHeight())) {
            stopcar = 3;
        }
        if (level != 1 && hit(g, gx - X, gy - dtycount - carb1.getHeight(), gx1 - dtxcount - carg3.getWidth(), gy1 - Y, carb1.getWidth(), 3 * carb1.getHeight(), 3 * carr3.getWidth(), carr3.getHeight())) {
            stopcar = 4;
        }

        // While a pair is held moveopponent skips every opponent; the horizontal car is redrawn on
        // top, and the hold ends when stopcounter1 reaches 31, after 30 held frames.
        if (stopcar == 1 || stopcar == 3) {
            stopcounter1++;
            if (stopcounter1 <= 30) {
                g.drawImage(carb3, bx1 - dtxcount, by1 - Y, g.TOP | g.LEFT);
            } else {
                stopcar = 0;
                stopcounter1 = 0;
            }
        }

        if (stopcar == 2 || stopcar == 4) {
            stopcounter1++;
            if (stopcounter1 <= 30) {
                g.drawImage(carg3, gx1 - dtxcount, gy1 - Y, g.TOP | g.LEFT);
            } else {
                stopcar = 0;
                stopcounter1 = 0;
            }
        }
    }

    /**
     * Returns true when a corner or the centre of the second box, at (x, y) sized w2 by h2, lies
     * strictly inside the first box at (x1, y1) sized w1 by h1. Edges do not count: with the first
     * box at (0, 0, 10, 10), a 20 by 20 second box at (5, 5) hits, but one at (10, 5) does not.
     */
    public boolean hit(Graphics g, int x1, int y1, int x, int y, int w1, int h1, int w2, int h2) {
        boolean returnval = false;
        if (x > x1 && x < x1 + w1 && y > y1 && y < y1 + h1) {
            returnval = true;
        } else if (x + w2 > x1 && x + w2 < x1 + w1 && y > y1 && y < y1 + h1) {
            returnval = true;
        } else if (x + w2 > x1 && x + w2 < x1 + w1 && y + h2 > y1 && y + h2 < y1 + h1) {
            returnval = true;
        } else if (x > x1 && x < x1 + w1 && y + h2 > y1 && y + h2 < y1 + h1) {
            returnval = true;
        } else if (x + w2 / 2 > x1 && x + w2 / 2 < x1 + w1 && y + h2 / 2 > y1 && y + h2 / 2 < y1 + h1) {
            returnval = true;
        }
        return returnval;
    }

    //determine the direction from one sprite to another
    public static int direction(int x1, int y1, int x2, int y2) {
        // Returns an index 0 to 7 for the arrow image from the offset between the two points. A
        // zero dx becomes 1 so the division never divides by zero. Tracing: dx 10, dy 2 gives kdir
        // 20 and index 4; dx -10, dy 0 gives kdir 0 and index 0. When a nested test reaches no
        // assignment, ang keeps the previous call's value.
        dx = x2 - x1;
        if (dx == 0) {
            dx = 1;
        }
        dy = y2 - y1;
        // kdir is the slope dy / dx scaled by 100 and rounded toward zero; for example dx 4, dy 9
        // gives 225, and dx 5, dy 3 gives 60.
        kdir = 100 * dy / dx;
        if (kdir >= -47 && kdir < 37 && dx >= 0) {
            ang = 4;

        } else if (kdir >= 37 && kdir < 218 && dx >= 0) {
            ang = 5;

        } else if ((kdir < 218 && kdir >= -275) || dy < 0) {
            if (kdir >= -275 && kdir < -45 && dy >= 0) {
                ang = 7;

            } else if (kdir >= -45 && kdir < 36 && dx < 0) {
                ang = 0;

            } else if (kdir >= 36 && kdir < 212 && dy < 0) {
                ang = 1;

            } else if ((kdir < 212 && kdir >= -277) || dy >= 0) {
                if (kdir >= -277 && kdir < -47 && dx >= 0) {
                    ang = 3;
                }
            } else {
                ang = 2;
            }
          } else {
            ang = 6;

        }
        return ang;
    }

    /**
     * Called every frame the taxi overlaps the current stop: zeroing the speed holds it there, and
     * paint completes the stop when stopcounter reaches 5.
     */
    public void repeat() {  //counts frames while the taxi is held still
        stopcounter++;
        spx = 0;
        spy = 0;
        gayab = 1;
    }

    /**
     * Called when a stop completes: shows the guide arrow, clears the hold count and advances
     * change so the arrow aims at the next stop.
     */
    public void repeatpassenger() {  //counter dealing with getting passengers
        gayab = 0;
        stopcounter = 0;
        change ++;
    }

    /**
     * Called on the twelfth spark frame. gameover 1 makes paint call End later in the same frame,
     * because the spark code runs before the end checks.
     */
    public void makezero() {
        sccounter = 0;
        showcollision = 0;
        gameover = 1;
        spark1 = null;
        spark2 = null;
    }

    /**
     * Keeps X and Y within one tile period and counts whole tiles in dtxcount1 and dtycount1.
     * Example: Y at -317 becomes 0 while dtycount1 goes from 0 to 1, and dtycount is rebuilt as
     * -316, dropping the excess pixel. The speed is then applied to both the tile and the total
     * scroll.
     */
    public void calc() { //CONTROLS OFFSETS AND COUNTERS
        if (rightcounter >= 1) {
            rightcounter++;
        }
        if (rightcounter1 >= 1) {
            rightcounter1++;
        }
        if (leftcounter >= 1) {
            leftcounter++;
        }
        if (leftcounter1 >= 1) {
            leftcounter1++;
        }
        if (Y <= -316) {
            dtycount1++;
            Y = 0;
        } else if (Y >= 316) {
            dtycount1--;
            Y = 0;
        }
        if (X >= 318) {
            X = 0;
            dtxcount1--;
        } else if (X <= -318) {
            X = 0;
            dtxcount1++;
        }

        // dtycount is rebuilt only within 14 tiles either way, and dtxcount within 16.
        if (dtycount1 > -15 && dtycount1 < 15 && Y == 0) {
            dtycount = -316 * dtycount1;
        }

        if (dtxcount1 > -17 && dtxcount1 < 17 && X == 0) {
            dtxcount = -318 * dtxcount1;
        }
        Y = Y - spy;
        X = X - spx;
        dtycount = dtycount - spy;
        dtxcount = dtxcount - spx;
        // time rises once every four values of gc.
        if (gc % 4 == 0) {
            time++;
        }
        // Level ranges into the oil and passenger tables: level 1 uses oil cells 0 to 4 and
        // passengers 0 to 19.
        if (level == 1) {
            Soil = 0;
            Eoil = 4;
            Sman = 0;
            Eman = 19;
        } else if (level == 2) {
            Soil = 5;
            Eoil = 9;
            Sman = 20;
            Eman = 47;
        } else if (level == 3) {
            Soil = 10;
            Eoil = 22;
            Sman = 48;
            Eman = 91;
        }
    }

// Converts a string of hex digit pairs into bytes
public static byte[] a(String hexString) {
        // Upper-casing first lets a to f work too. Each pair gives the high nibble times 16 plus
        // the low nibble, so "1F" yields 31 and "FF" yields 255, stored as byte -1. An odd final
        // character is ignored, and characters outside 0-9 and A-F are not rejected.
        hexString = hexString.toUpperCase();
        byte[] ValueAt = new byte[hexString.length() / 2];
        int c1 = 0;int i = 0;
        for (int j=hexString.length() / 2; j > 0; j--) {
            int msNibble = hexString.charAt(c1) >= '0' && hexString.charAt(c1) <= '9' ? hexString.charAt(c1) - '0' : hexString.charAt(c1) - 'A' + 10;
            int val = msNibble * 16;
            val += hexString.charAt(c1 + 1) >= '0' && hexString.charAt(c1 + 1) <= '9' ? hexString.charAt(c1 + 1) - '0' : hexString.charAt(c1 + 1) - 'A' + 10;
            ValueAt[i] = (byte)val;
            c1 += 2;
            i++;
        }                                                                                                   

        return ValueAt;
    }

   /**
    * Runs once, guarded by started: loads the taxi, fuel and passenger images and the sound,
    * resets menu state, reads the saved score table and starts the timer. It needs
    * VSERV_BCI_orgApp_Start_000 to have built timer, mover, str, scr and the screens.
    */
   public void VSERV_BCI_orgApp_Start_001() {
        if (!started) {
            try {
                carr1 = Image.createImage("/carR1.png");
                carr1f = Image.createImage("/carR1f.png");
                carr2 = Image.createImage("/carR2.png");
                carr2f = Image.createImage("/carR2f.png");
                carr2f = Image.createImage("/carR2f.png");
                carr2ff = Image.createImage("/carR2ff.png");
                carr2fff = Image.createImage("/carR2fff.png");
                carr3 = Image.createImage("/carR3.png");
                carr3f = Image.createImage("/carR3f.png");
                unit1 = Image.createImage("/unit1.png");
                man = Image.createImage("/man.png");
                oil1 = Image.createImage("/oil1.png");
                oil3 = Image.createImage("/oil3.png");
                o2 = Image.createImage("/o2.png");
                o3 = Image.createImage("/o3.png");
                intsnd(0);
            } catch (Exception e) {
                // Any failed image skips the remaining loads and intsnd, but the setup that
                // follows still runs.
                e.printStackTrace();
                System.out.println("Unable to create loading");
            }
            state = 0;
            count = 0;
            up = 0;
            down = 0;
            fire = 0;
            sound = 0;
            selectx = 0;
            selecty = 30;
            selectno = 1;
            no = 1;
            prc = 11;
            // The saved string is split into the six name and score slots by restartGame.
            store = SaveGame.getGameData();
            restartGame(store);
            // mover and timer also come from VSERV_BCI_orgApp_Start_000. Ticks every 80 ms, about
            // 12.5 scroll updates per second.
            timer.schedule(mover, 0, 80);

            display.setCurrent(intro);
            started = true;

        }
    }

   /**
    * Cancels the timer, which stops every scroll and repaint driven by FieldMover.
    */
   public void pauseApp() {
        timer.cancel();
    }

   /**
    * Cancels the timer whatever the value of unconditional.
    */
   public void destroyApp(boolean unconditional) {
        timer.cancel();
    }

   /**
    * Draws the arc outline in the current colour and then fills it in green, leaving the colour
    * green. The arc's box is rx by ry centred on (xc, yc); paint passes (17, 90, 32, 27), a box
    * from (1, 77), with a negative angle of 30 degrees per pixel of speed, which MIDP sweeps
    * clockwise.
    */
   public void ellipse(Graphics g, int xc, int yc, int rx, int ry, int start, int angle) {
        g.drawArc(xc - rx / 2, yc - ry / 2, rx, ry, start, angle);
        g.setColor(0, 255, 0);
        g.fillArc(xc - rx / 2, yc - ry / 2, rx, ry, start, angle);
    }

   // Splits text into lines of at most chr characters, breaking at '#' markers or spaces,
   // and stores the running end offset of each line in v
   public void frmarr(String str, Vector v, int chr) {
        // Each call must start with first set to 1 so a '#' marker is looked for before a space.
        int i = 0, aa = 0, first = 1, firstend = 0;

        String sub;
        // Clears v so a repeated call rebuilds the table rather than appending to it.
        v.removeAllElements();

        while (aa == 0) {
            int ay = 0;
            // Text longer than chr is cut one line at a time; the remainder, once short enough,
            // becomes the last line in the else branch.
            if (str.trim().length() > chr) {
                sub = str.substring(0, chr + 1);

                ay = chr;
                if (i != 0) {
                    firstend = ((Integer) v.elementAt(i - 1)).intValue();
                }
                // Looks back from index chr for a '#' marker. Reaching index 0 means there is none
                // in range, so first drops to 0 and the space search restarts at chr.
                while (sub.charAt(ay) != '#' && first != 0) {

                    if (--ay <= 0) {
                        ay = chr;
                        first = 0;

                    }
                }

                // Falls back to the last space within chr+1 characters; with no space at all the
                // line is cut hard at chr.
                while (sub.charAt(ay) != ' ' && first == 0) {
                    if (--ay <= 0) {
                        ay = chr;

                        break;
                    }
                }

                str = str.substring(ay + 1, str.length());
                // Further spaces before the next word belong to this line, so that the trim below
                // does not shift the later line ends (a '#' break already counts one).
                while (str.startsWith(first != 0 ? "  " : " ")) {
                    str = str.substring(1);
                    ay++;
                }

                if (i == 0) {
                    if (first != 0) {
                        v.addElement(new Integer(ay + 2));

                    } else
                        v.addElement(new Integer(ay + 1));

                } else {
                    if (first != 0) {
                        v.addElement(new Integer(firstend + ay + 2));

                    } else
                        v.addElement(new Integer(firstend + ay + 1));

                }

            } else {
                firstend = ((Integer) v.elementAt(i - 1)).intValue();
                if (first != 0) {

                    v.addElement(new Integer(firstend + str.length() - 1));
                } else {
                    v.addElement(new Integer(firstend + str.length() - 1));
                }

                aa = 1;
                v.trimToSize();
            }
            // The trailing space gives the next cut a space to find after the last word.
            str = str.trim().concat(" ");
            i++;
            // Each new line tries a '#' marker first again.
            first = 1;

        }

    }

    /**
     * Parses the saved format name@score/name*score~name^score(name)score!name#score%name&score,
     * the one Entername writes. Each field is found by the first occurrence of its delimiter, so
     * names must not contain these characters. On any error the slots already filled keep their
     * new values and the rest keep their current ones; a null string also lands in the catch.
     */
    void restartGame(String str) {
        try {
            this.str[0] = str.substring(0, str.indexOf('@'));
            scr[0] = Integer.parseInt(str.substring(str.indexOf('@') + 1, str.indexOf('/')));
            this.str[1] = str.substring(str.indexOf('/') + 1, str.indexOf('*'));
            scr[1] = Integer.parseInt(str.substring(str.indexOf('*') + 1, str.indexOf('~')));
            this.str[2] = str.substring(str.indexOf('~') + 1, str.indexOf('^'));
            scr[2] = Integer.parseInt(str.substring(str.indexOf('^') + 1, str.indexOf('(')));
            this.str[3] = str.substring(str.indexOf('(') + 1, str.indexOf(')'));
            scr[3] = Integer.parseInt(str.substring(str.indexOf(')') + 1, str.indexOf('!')));
            this.str[4] = str.substring(str.indexOf('!') + 1, str.indexOf('#'));
            scr[4] = Integer.parseInt(str.substring(str.indexOf('#') + 1, str.indexOf('%')));
            this.str[5] = str.substring(str.indexOf('%') + 1, str.indexOf('&'));
            scr[5] = Integer.parseInt(str.substring(str.indexOf('&') + 1, str.length()));

        }

        catch (Exception ex) {
            System.out.println("Here is an exception in reading Game settings" + ex);
        }
    }

        /**
         * Bubble sort into descending score order, moving each name with its score. Equal scores
         * are not swapped, and a pass without swaps ends the sort. A new top score in slot 5 rises
         * one slot per pass: [5,0,0,0,0,9] becomes [9,5,0,0,0,0] after five passes.
         */
        public void Sorting()
        {
             int k, j;
         for(k=0;k<scr.length;k++)
           {
  			xch=0;
          for(j=0;j<scr.length-k-1;j++)
  	     {
           if(scr[j]<scr[j+1])
           {
  		temp=scr[j];
  		temp1=str[j];
  	        scr[j]=scr[j+1];	      
  	        str[j]=str[j+1];
  	        scr[j+1]=temp;
  	        str[j+1]=temp1;
  	        xch++;
           }
  	     }
          if(xch==0) break;
          }
        }

   /**
    * Lays out the text pages: 12-pixel lines, 7 per page, 18 characters per line, text starting at
    * y 26 and a page 84 pixels tall. Called when loading ends, it also resets score to 0. The four
    * texts are split while their '#' markers are still present, and only then are the markers
    * blanked.
    */
   public void inittext() {
        x = 22;
        y = 18;

        start = 4;
        fs = 12;
        init = start + 22;
        tdif = 0;
        nkpr = 0;
        x1 = 7;
        y1 = init;
        chr = 18;
        lpp = 7;
        inc = 1;
        endp = fs * lpp;
        score = 0;
        frmarr(tmp[0], Game2play, chr);
        frmarr(tmp[1], How2play, chr);
        frmarr(tmp[2], HallOfFame, chr);
        frmarr(tmp[3], about, chr);
        for (int i = 0; i < tmp.length; i++)
            tmp[i] = tmp[i].replace('#', ' ');
    }

   /**
    * Case 1 moves y1 by y unless kpr holds it. Case 2, used by the UP and DOWN keys with -lpp and
    * lpp, shifts tdif, copies it into Menu.lnno and Menu.txend and raises Menu.mv.
    */
   public void movetext(int d, int y) {

        switch (d) {
            case 1:
                if (!kpr) {
                    y1 = y1 + y;
                    if (state != 6) {
                        // The wrap to h-30 fires only when this sum equals start+fs+5 exactly (21
                        // with start 4 and fs 12). A step y that jumps past that value never
                        // wraps. State 6 uses the length at index 2 instead of state-3.
                        if (y1 + len[state - 3] / chr * fs + 10 == start + fs + 5)
                        {
                                y1 = h - 30;
                           
                        }
                    } else {
                        if (y1 + len[2] / chr * fs + 10 == start + fs + 5) 
                        {
                                y1 = h - 30;
                           
                             
                        }
                    }
                }
                break;
            case 2:

                tdif = tdif + y;
                Menu.lnno = tdif;
                Menu.txend = tdif;
                Menu.mv = true;
                
                break;
                }
    
    }

   /**
    * dir 0 draws arrowu centred on x by wd/2; 90 draws arrowl and 270 draws tri, both wd/2 lower;
    * 180 draws arrowd at x, y. Other values draw nothing.
    */
   public void drtrng(Graphics g, int x, int y, int wd, int dir)
   {       
    switch(dir)
    {
      case 0:
       g.drawImage(arrowu,x-wd/2,y,20);            
      break;
      case 90:
         g.drawImage(arrowl,x,y + wd / 2,20);
      break;
      case 180:
         g.drawImage(arrowd,x,y,20);
      break;
      case 270:
         g.drawImage(tri,x,y + wd / 2,20);
      break;
    }     
    
   }

   /**
    * Builds all data and screens and must run before VSERV_BCI_orgApp_Start_001. The Entername,
    * GameCanvas and Intro constructors read or write fields of this MIDlet, and the GameCanvas
    * constructor is what sets w and h to 128.
    */
   public void VSERV_BCI_orgApp_Start_000() {

        mover = new FieldMover(this);
        timer = new Timer();
        // Default names with zero scores, used until restartGame overwrites them from saved data.
        str = new String[]{"Allen", "Weaver", "Sachs", "Rickman ", "Enrico", "Fern"};
        scr = new int[]{0, 0, 0, 0, 0, 0};
        n1 = new Entername(this);
        subPts = new SubmitPoints(this);
        shwScr = new ShowScore(this);

        // One sound slot per name in sndnm.
        snd = new AudioClip[1];
        sndnm = new String[]{"/intro.mmf"};
        sound = 0;
        len = new int[]{1, 1, 1, 1, 1, 1};
        // The '#' markers in these texts force line breaks in frmarr and are blanked afterwards by
        // inittext.
        tmp = new String[]{
        "Its 2035 A.D. ! Lots has changed but people still use cabs. New space age ones! Earn a living speeding round the city in your cab, delivering your passengers to their destinations quickly and safely. You\u2019ve got to be rough and tough to survive the street competition! Do you have it in you?  ",
                "Tap 2 or UP to accelerate. # Tap 8 or DOWN to slow down. # Use 4 or LEFT to turn left. # Use 6 or RIGHT to turn right. # Fuel Cells cost money. Drive over them to refuel. # Pull up to the taxi stand to pick up passengers. Follow the arrow and drop them to their destination! ",
                "List of top 10 players and their score.Downloading data may take some time.This functionality is available  only with compatible handsets & operator networks.",
                "Copyright \u00a9 Samplesoft Ltd. For any enquiries,send an email to games# @samplesoft.example  Visit us at www.samplesoft.example         ",

             };

        // Entry i is selected when no is i+1; menu[0] and menu[3] are relabelled every tick.
        menu = new String[]{"Start2play", "Game2play", "How2play", "Sound (on)", "Top Score", "About", "Exit"};
        Exmenu = new String[]{"Continue2play", "New Game", "Main Menu"};

        Game2play = new Vector();
        How2play = new Vector();
        about = new Vector();
        HallOfFame = new Vector();
        highscorecheck = true;
        highscoretext = false;

        started = false;

        bldg = new Image[3];

        arrow = new Image[8];
  // Tile-space origins of roads, buildings, stops and overbars, laid out for the 128-pixel view
  // with periods of 318 by 316.
  roadvx=new int[]{35,35};
roadvy=new int[]{0,-198};
roadhx=new int[]{-96,104};
roadhy=new int[]{-68,-68};
roadmx=new int[]{32};
roadmy=new int[]{-70};
b1x=new int[]{101,-4,-57,156};
b1y=new int[]{35,-158,-5,-116};
b2x=new int[]{-14,98,-57,156};
b2y=new int[]{29,-161,-116,-7};

s1x=new int[]{28,348,218,-175,-290};
s1y=new int[]{3,-156,-390,-74,-523};
s2x=new int[]{92,-406,-290,28,188,529,28};
s2y=new int[]{28,-10,-460,-224,-73,-390,-459};
s3x=new int[]{29,92,-435,-290,-175,92,410,612,410,223,-289}; 
s3y=new int[]{30,-470,-390,130,-74,172,146,-10,-222,-389,-230};
ob1x=new int[]{23,22};
ob1y=new int[]{67,-140};
ob2x=new int[]{167,-29};
ob2y=new int[]{-83,-83};
// tempoilx must equal oilx at start: PlayAgain copies all 23 columns back to restore collected
// cells.
tempoilx=new int[][]{{376,147,76,-53,-247,-75,-215,325,402,159,-28,71,-332,-415,-329,-135,76,159,395,416,514,447,508},
             {1,1,1,1,1,1,1,1,1,1,1,1,1,1,1,1,1,1,1,1,1,1,1}};            
oilx=new int[][]{{376,147,76,-53,-247,-75,-215,325,402,159,-28,71,-332,-415,-329,-135,76,159,395,416,514,447,508},
             {1,1,1,1,1,1,1,1,1,1,1,1,1,1,1,1,1,1,1,1,1,1,1}}; 
// y for each oil cell, indexed like the columns of oilx.
oily=new int[]{-241,-375,-246,-51,-227,-47,-362,-46,-270,-360,-48,136,57,-50,-279,-362,-242,-360,-270,-436,-359,42,-46};
// Pristine copy of the 92 passenger positions and live flags, copied back into manx by PlayAgain.
tempmanx=new int[][]{{38,38,38,38,358,358,358,358,
                      260,252,244,236,-135,-143,-151,-159,
                      -279,-279,-279,-279,89,89,89,89,
                      -396,-388,-380,-372,-280,-280,-280,-280,
                      39,39,39,39,208,216,224,232,
                      546,554,562,570,36,36,36,36,
                      38,38,38,38,93,93,93,93,
                      -392,-400,-408,-416,-280,-280,-280,-280,
                      -158,-150,-142,-134,90,90,90,90,
                      409,409,409,409,625,633,641,649,
                      409,409,409,409,263,255,247,239,
                      -280,-280,-280,-280},
             {1,1,1,1,1,1,1,1,
             1,1,1,1,1,1,1,1,
             1,1,1,1,1,1,1,1,
             1,1,1,1,1,1,1,1,
             1,1,1,1,1,1,1,1,
             1,1,1,1,1,1,1,1,
             1,1,1,1,1,1,1,1,
             1,1,1,1,1,1,1,1,
             1,1,1,1,1,1,1,1,
             1,1,1,1,1,1,1,1,
             1,1,1,1,1,1,1,1,
             1,1,1,1}};        
manx=new int[][]{{38,38,38,38,358,358,358,358,
                      260,252,244,236,-135,-143,-151,-159,
                      -279,-279,-279,-279,89,89,89,89,
                      -396,-388,-380,-372,-280,-280,-280,-280,
                      39,39,39,39,208,216,224,232,
                      546,554,562,570,36,36,36,36,
                      38,38,38,38,93,93,93,93,
                      -392,-400,-408,-416,-280,-280,-280,-280,
                      -158,-150,-142,-134,90,90,90,90,
                      409,409,409,409,625,633,641,649,
                      409,409,409,409,263,255,247,239,
                      -280,-280,-280,-280},
             {1,1,1,1,1,1,1,1,
             1,1,1,1,1,1,1,1,
             1,1,1,1,1,1,1,1,
             1,1,1,1,1,1,1,1,
             1,1,1,1,1,1,1,1,
             1,1,1,1,1,1,1,1,
             1,1,1,1,1,1,1,1,
             1,1,1,1,1,1,1,1,
             1,1,1,1,1,1,1,1,
             1,1,1,1,1,1,1,1,
             1,1,1,1,1,1,1,1,
             1,1,1,1}};
// y for each of the 92 passengers, indexed like the columns of manx.
many=new int[]{37,30,23,16,-123,-130,-137,-144,
                     -380,-380,-380,-380,-64, -64, -64, -64,
                     -513,-503,-493, -483,60, 53,46,39,
                     -9,-9,-9,-9,-426,-433,-440,-447,
                     -192,-199,-206,-213,-60,-60,-60,-60,
                     -381,-381,-381,-381,-426,-433,-440,-447,
                     64,57,50,43,
                     -438,-444,-451,-458,
                     -380,-380,-380,-380,
                     146,153,160,167,-65,-65,-65,-65,
                     184,191,198,205,159,166,173,180,
                     -8,-8,-8,-8,
                     -189,-196,-203,-210,
                     -378,-378,-378,-378,
                     -217,-210,-203,-196};        
        // The GameCanvas constructor resets taxi and opponent positions and nulls the intro
        // images, which Intro loads again when it finds them null.
        intro = new Intro(this);
        gameCanvas = new GameCanvas(this);
        cmExit = new Command("Exit", Command.EXIT, 1);
        cmStart = new Command("", Command.SCREEN, 1);
        cmMenu = new Command("Main Menu", Command.SCREEN, 1);

        // Both canvases report their commands to this MIDlet's commandAction.
        intro.addCommand(cmStart);
        intro.addCommand(cmExit);
        gameCanvas.addCommand(cmMenu);

        intro.setCommandListener(this);
        gameCanvas.setCommandListener(this);

        display = Display.getDisplay(this);
        }

   /**
    * Start-up goes through VSERV_BCI_CLASS_000.showAtStart; this MIDlet's own setup lives in the
    * two VSERV_BCI_orgApp_Start methods.
    */
   protected void startApp()
    {
		new VSERV_BCI_CLASS_000(this).showAtStart();
	 }

    /**
     * Form that sends the player's score to the score server. setData fills it and adds OK; OK
     * starts cnt, the timer ticks scroll while state is 15, and on count 10 subPoints makes the
     * request on the timer thread, after the wait message has had ticks to show.
     */
    static class SubmitPoints extends Form implements CommandListener {
        private Command
                cmCancel, cmOK, cmTry;
        private TextField txtName;
        private String strName;
        private int points;
        /**
         * Counts OK or Try Again presses since the last reset; only the first is acted on.
         */
        private int checkSub;
        /**
         * 0 means idle; 1 to 10 counts ticks toward the request, and after it cnt keeps rising so
         * the request is not repeated.
         */
        public int cnt;
        private FutureTaxi_S2 n_Parser;

        SubmitPoints(FutureTaxi_S2 parser) {
            super("Submit Points");
            n_Parser = parser;
            cmOK = new Command("OK", Command.SCREEN, 1);
            cmTry = new Command("Try Again", Command.SCREEN, 1);
            cmCancel = new Command("Cancel", Command.CANCEL, 1);

// Add the Cancel command
            addCommand(cmCancel);
            setCommandListener(this);

        }

        /**
         * Counts one per tick once cnt is set; at 10, nine ticks or about 720 ms after OK, the
         * request is made.
         */
        public void scroll() {
            if (cnt > 0) {
                cnt++;

            }
            if (cnt == 10) {
                subPoints();
                return;
            }

        }

        // Percent-encodes characters that would break the query string
        private static String encodeParam(String s) {
            // Letters, digits, '_', '-', '.' and all characters from 128 up pass unchanged; other
            // characters become % and two upper-case hex digits, so '@' becomes %40. Spaces are
            // already turned into '_' by the caller.
            StringBuffer sb = new StringBuffer();
            for (int k = 0; k < s.length(); k++) {
                char ch = s.charAt(k);
                if (ch < 128 && !((ch >= 'a' && ch <= 'z') || (ch >= 'A' && ch <= 'Z') || (ch >= '0' && ch <= '9')
                        || ch == '_' || ch == '-' || ch == '.')) {
                    sb.append('%').append("0123456789ABCDEF".charAt(ch >> 4)).append("0123456789ABCDEF".charAt(ch & 0xF));
                } else {
                    sb.append(ch);
                }
            }
            return sb.toString();
        }

        /**
         * Sends the score as a GET with game, name, score and series parameters to the address in
         * the Score-Server application property. It blocks the timer thread until the server
         * answers or fails.
         */
        public void subPoints() {
            HttpConnection c = null;
            try {

                c = (HttpConnection) Connector.open(n_Parser.getAppProperty("Score-Server") + "SubmitScore.asp?game=FutureTaxi_S2&name=" + encodeParam(strName.replace(' ', '_')) + "&score=" + points + "&series=60");

                // Reading the response code sends the request. Any connection or I/O failure, or
                // a status other than 200, is handled by the catch below.
                int rc = c.getResponseCode();
                if (rc != HttpConnection.HTTP_OK)
                    throw new Exception("Server answered " + rc);
                while (size() > 0)
                    delete(size() - 1);
                removeCommand(cmOK);
                removeCommand(cmTry);

                // On success the form is emptied and both commands are removed before control
                // returns to the intro screen with state set to 2.
                n_Parser.state = 2;
                n_Parser.display.setCurrent(n_Parser.intro);

            } catch (Exception pIOE) {
                // On failure the form is cleared to a single message, OK is swapped for Try Again
                // and checkSub reset so one retry is accepted.
                pIOE.printStackTrace();
                removeCommand(cmOK);
                addCommand(cmTry);
                while (size() >= 1)
                    delete(size() - 1);
                checkSub = 0;
                append("Connection Failed\n");

            } finally {
                // If Connector.open failed, c is null and close throws, which the empty catch
                // absorbs.
                try {
                    c.close();
                } catch (Exception e) {
                }
            }
        }


        /**
         * Cancel clears the form and returns to the main menu; OK and Try Again start the
         * countdown only on their first press.
         */
        public void commandAction(Command parCommand, Displayable parDisplayable) {

            if (parCommand == cmCancel) {

                while (size() > 0)
                    delete(size() - 1);
                removeCommand(cmOK);
                removeCommand(cmTry);
                n_Parser.state = 2;
                n_Parser.display.setCurrent(n_Parser.intro);
                checkSub = 0;

            }
            if (parCommand == cmOK) {
                //The user will be able to press the OK button only once

                checkSub++;

                if (checkSub == 1) {
                    cnt = 1;
                    append("Submiting your score please wait...");
                }

            } else if (parCommand == cmTry) {
                //The user will be able to press the Try Again button only once

                checkSub++;

                if (checkSub == 1) {
                    cnt = 1;
                    // Keeps the first item, the failure message, and clears anything after it.
                    while (size() > 1)
                        delete(size() - 1);

                    append("Submiting your score please wait...");
                }
            }

        }

        /**
         * Appends the name and score without clearing the form and adds OK; resetting cnt and
         * checkSub allows a new submission.
         */
        public void setData(int newPoints, String playerName) {
            points = newPoints;
            cnt = 0;
            checkSub = 0;
            strName = playerName;
            append("Name " + playerName + "\nScore " + newPoints + "\n");
            addCommand(cmOK);

        }

        public int getData() {
            return points;
        }


    }


    /**
     * Form listing the online top scores. Intro.scroll1 sets cnt to 1 and switches here with state
     * 16; scroll shows a wait message at count 1 and fetches at count 10, and Back returns to the
     * menu.
     */
    static class ShowScore extends Form implements CommandListener {
        private String[][] score;
        private String raw;
        private Command
                cmBack;
        private FutureTaxi_S2 n_Parser;
        private Alert altErr;
        int cnt;
        /**
         * TOP is both the number of rows requested and the count at which the fetch starts; COL
         * covers name and score.
         */
        public final static int TOP = 10, ROW = 10, COL = 2;

        ShowScore(FutureTaxi_S2 parser) {

            super("Hall of fame");
            n_Parser = parser;

            cmBack = new Command("Back", Command.BACK, 1);

            altErr = new Alert("Connection Error");
            altErr.setString("Couldn't retrieve data from the server.");
            altErr.setType(AlertType.ERROR);
            altErr.setTimeout(3000);

            setCommandListener(this);

            

        }

        /**
         * The check for TOP comes before the increment, so the fetch runs on the tenth tick after
         * cnt was set to 1.
         */
        public void scroll() {
            if (cnt == TOP)
                getScore();
            if (cnt == 1)
                append("Please wait while retrieving online scores...");
            if (cnt > 0)
                cnt++;

        }

        /**
         * Reads the whole reply into raw, one char per byte: exactly the content length when the
         * server gives one, otherwise until end of stream. The timer thread is blocked meanwhile.
         */
        public void getScore() {
            HttpConnection c = null;
            InputStream is = null;
            int length, i;


            try {


                // One spare row lets the parser step past the last listed entry.
                score = new String[TOP + 1][COL];

                raw = new String();

                c = (HttpConnection) Connector.open(n_Parser.getAppProperty("Score-Server") + "ShowScore.asp?game=FutureTaxi_S2&series=60&top=" + TOP);
                is = c.openInputStream();

                length = (int) c.getLength();

                if (length > 0) {
                    byte[] data = new byte[length];

                    new DataInputStream(is).readFully(data);
                    for (i = 0; i < data.length; i++) {
                        raw += (char) data[i];
                    }

                } else {

                    while ((i = is.read()) != -1) {
                       raw += (char) i;
                    }
                }

                formatScore();

                // The finally block still closes the stream and connection after this return.
                return;
            } catch (Exception e) {

                // State 2 stops FieldMover from calling scroll here; the alert shows for 3 seconds
                // before the intro.
                n_Parser.state = 2;
                n_Parser.display.setCurrent(altErr, n_Parser.intro);


                while (this.size() > 0)
                    this.delete(size() - 1);

                e.printStackTrace();
            } finally {
                try {
                    is.close();
                } catch (Exception e) {
                }
                try {
                    c.close();
                } catch (Exception e) {
                }
            }
        }

        /**
         * Splits raw on "~~" into alternating name and score fields, with a new row after each
         * score: "A~~50~~B~~40" gives rows {A, 50} and {B, 40}.
         */
        private void formatScore() {
            try {
                // Removes the wait message appended at count 1.
                this.delete(0);
                int i = 0, j = 0;
                score[i][j] = "";

                for (int k = 0; k < raw.length(); k++) {
                    if (raw.charAt(k) == '~' && raw.charAt(k + 1) == '~') {
                        if (j == 1) {
                            i++;
                            j = 0;
                        } else {
                            j++;
                        }
                        score[i][j] = "";
                        k++;
                    } else {
                        score[i][j] += raw.charAt(k);
                    }
                }

                try {
                    while (this.size() > 0)
                        this.delete(size() - 1);

                    this.append("Top " + TOP + " scores\n");
                    for (int rnk = 0; rnk < TOP; rnk++) {
                        // Rows the parser never reached stay null and are skipped. A reached row
                        // is listed if its name is non-empty or it has a score that is not the text
                        // "null".
                        if (score[rnk][0] != null && ((score[rnk][0].length() != 0) || (score[rnk][1] != null && !"null".equals(score[rnk][1])))) {

                            this.append("" + (rnk + 1) + ". " + score[rnk][0] + " - " + score[rnk][1] + "\n");
                        }


                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Back is added only after a successful parse.
                addCommand(cmBack);


                // cnt 0 stops scroll from counting.
                cnt = 0;
            } catch (Exception e) {
            }
        }

        /**
         * Back returns to the menu with fire cleared, then empties the form and removes Back so
         * the next visit starts clean.
         */
        public void commandAction(Command parCommand, Displayable parDisplayable) {

            if (parCommand == cmBack) {
                {
                    n_Parser.state = 2;
                    n_Parser.fire = 0;
                    n_Parser.display.setCurrent(n_Parser.intro);
                    while (this.size() > 0)
                        this.delete(size() - 1);
                    this.removeCommand(cmBack);
                }

            }
        }
    }

    /**
     * Form that asks for a name after a game. Each construction replaces the MIDlet's name field
     * with an empty seven-character TextField, so a new instance starts blank.
     */
    static class Entername extends Form implements CommandListener {
        private Command cmCancel;
        private Command cmOK;
        private FutureTaxi_S2 n_Parser;

        Entername(FutureTaxi_S2 parser) {
            super("Enter Your Name");
            n_Parser = parser;

            cmOK = new Command("OK", Command.SCREEN, 1);
            cmCancel = new Command("Cancel", Command.CANCEL, 1);

            n_Parser.name = new TextField("Your name:", "", 7, TextField.ANY);

            addCommand(cmOK);
            addCommand(cmCancel);

            append(n_Parser.name);
            setCommandListener(this);
        }

        /**
         * OK with an empty name does nothing. Otherwise the score goes into slot 5, Sorting moves
         * it into rank, the table is saved in the format restartGame reads, and the submit form is
         * shown with state 15. Cancel returns to the menu without saving.
         */
        public void commandAction(Command parCommand, Displayable parDisplayable) {

            if (parCommand == cmOK) {
                if (n_Parser.name.getString().length() != 0) {
                    n_Parser.name1 = n_Parser.name.getString();
                    // Slot 5 is outside the drawn top five, so a score no higher than all five
                    // stays out of view after sorting.
                    n_Parser.scr[5] = n_Parser.score;
                    n_Parser.str[5] = n_Parser.name1;
                    n_Parser.Sorting();

                    n_Parser.store = n_Parser.str[0] + "@" + n_Parser.scr[0] + "/" + n_Parser.str[1] + "*" +
                            n_Parser.scr[1] + "~" + n_Parser.str[2] + "^" + n_Parser.scr[2] + "(" +
                            n_Parser.str[3] + ")" + n_Parser.scr[3] + "!" + n_Parser.str[4] + "#" +
                            n_Parser.scr[4] + "%" + n_Parser.str[5] + "&" + n_Parser.scr[5];


                    SaveGame.saveGame(n_Parser.store);
                    System.out.println("store " + n_Parser.store);

                    n_Parser.gamePaint = 0;
                    n_Parser.fire = 0;
                    // gameend, fire and gamePaint are set before the score goes on to be submitted.
                    n_Parser.gameend = 1;
                    n_Parser.subPts.setData(n_Parser.score, n_Parser.name1);
                    n_Parser.state = 15;
                    n_Parser.display.setCurrent(n_Parser.subPts);
                }
            } else if (parCommand == cmCancel) {
                n_Parser.state = 2;
                n_Parser.display.setCurrent(n_Parser.intro);
            }
        }
    }

	/**
	 * Canvas for every screen except the game: FieldMover calls scroll1 each tick, which acts on
	 * fire and repaints, and paint draws the screen for state.
	 */
	public static class Intro extends Canvas {

		private final FutureTaxi_S2 app;
		public Intro(FutureTaxi_S2 app) {
			this.app = app;

		}

		public void paint(Graphics g) {

			// Rows 128 to 307 are blacked out before and after the switch; w and h are both 128.
			g.setColor(0, 0, 0);
			g.fillRect(0, 128, app.w, 180);
			switch (app.state) {
			case 0: // loading screen
				// Each paint advances the bar 5 pixels; when count reaches 21 the bar is 105 wide,
				// filling its outline, and the intro screen takes over.
				app.count++;
				g.setColor(0xff0000);
				g.fillRect(0, 0, app.w, app.h);
				g.setColor(0x000000);
				g.fillRect(12, 118, app.count * 5, 5);
				g.setColor(0xffb400);
				g.drawRect(12, 118, 105, 5);
				g.setColor(0xffffff);
				g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD,
						Font.SIZE_SMALL));
				g.drawString("Brought to you by", app.w / 2, 30, Graphics.HCENTER | Graphics.TOP);
				g.drawString("Acme Mobile", app.w / 2, 45, Graphics.HCENTER | Graphics.TOP);
				if (app.count > 20) {
					app.inittext();
					app.state = 1;
					app.count = 0;
					// j stays 0 until the intro screen has painted once, and scroll1 ignores fire
					// until j is 5.
					app.j = 0;
					app.playsnd(0);

				}
				break;
			case 1: // intro screen

				// Intro images are loaded only when missing, and the road images are dropped to
				// save memory; GameCanvas.paint drops the intro images again. Load errors leave
				// nulls.
				if (app.imgintro == null) {
					app.rc = null;
					app.r1 = null;
					app.r2 = null;

					try {

						app.blink = Image.createImage("/blink.png");
						app.imgintro = Image.createImage("/introbg.png");
						app.introcar = Image.createImage("/introcar.png");
						app.introname = Image.createImage("/introname.png");
						app.tri = Image.createImage("/tri.png");
						app.arrowu = Image.createImage("/arrowu.png");
						app.arrowd = Image.createImage("/arrowd.png");
						app.arrowl = Image.createImage("/arrowl.png");
					} catch (Exception e) {
					}
				}
				// introcnt rises twice per paint and resets to 2 after 10, so the values tested
				// are 1, then 3, 5, 7, 9 in a loop, and the blink image is skipped once in four
				// paints, when introcnt is 5.
				app.introcnt++;
				app.introanim++;
				app.fillscreen(g);
				g.drawImage(app.imgintro, 0, 0, Graphics.LEFT | Graphics.TOP);
				app.introanimation(g);
				if (app.introcnt % 5 != 0)
					g.drawImage(app.blink, 5, 98, Graphics.LEFT | Graphics.TOP);
				app.introcnt++;
				if (app.introcnt >= 10)
					app.introcnt = 2;
				app.j = 5;
				break;
			case 2: // main menu

				if (app.imgintro == null) {
					app.rc = null;
					app.r1 = null;
					app.r2 = null;
					try {

						app.blink = Image.createImage("/blink.png");
						app.imgintro = Image.createImage("/introbg.png");
						app.introcar = Image.createImage("/introcar.png");
						app.introname = Image.createImage("/introname.png");
						app.tri = Image.createImage("/tri.png");

						app.arrowu = Image.createImage("/arrowu.png");
						app.arrowd = Image.createImage("/arrowd.png");
						app.arrowl = Image.createImage("/arrowl.png");
					} catch (Exception e) {
					}
				}
				app.introanim++;
				app.fillscreen(g);
				g.drawImage(app.imgintro, 0, 0, Graphics.LEFT | Graphics.TOP);
				// The side arrows blink off whenever gc is divisible by 3.
				if (app.gc % 3 != 0) {
					app.drtrng(g, 5, 98, 6, 90);
					app.drtrng(g, 120, 98, 6, 270);
				}
				app.introanimation(g);
				// Menu.drawHmenu draws the menu with no as the current choice.
				Menu.drawHmenu(g, app.menu, app.w / 2, 98, app.no);
				break;
			case 3: // game description text
				g.setColor(0, 0, 0);
				g.fillRect(0, 0, app.w, app.h);
				g.setColor(16763904);
				g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD,
						Font.SIZE_MEDIUM));

				// menu[state-2] is menu[1] here, the page title.
				g.drawString(app.menu[app.state - 2], app.w / 2, app.start,
						Graphics.HCENTER | Graphics.TOP);
				g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD,
						Font.SIZE_SMALL));
				// The value Menu.drawtext returns steers the arrows: 1 hides both, 2 hides the up
				// arrow, 8 hides the down arrow.
				app.nkpr = Menu.drawtext(g, app.Game2play, app.tmp[0], app.w, app.h,
						app.start, app.endp, app.fs, app.x1, app.y1, app.tdif,
						app.lpp);

				// Resets the clip to the whole screen before the arrows are drawn.
				g.setClip(0, 0, app.w, app.h);

				if (app.nkpr != 1) {
					if (app.nkpr != 2) {
						app.drtrng(g, app.w / 2, app.start + app.fs + 2, 6, 0);
					}
					if (app.nkpr != 8) {
						app.drtrng(g, app.w / 2, app.init + app.endp + 3, 6, 180);
					}
				}
				break;
			case 4: // how to play text
			case 17: // hall of fame text, reached from the high scores
				app.fillscreen(g);
				g.setColor(16763904);
				g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD,
						Font.SIZE_MEDIUM));
				g.drawString(app.state == 17 ? app.menu[4] : app.menu[app.state - 2], app.w / 2, app.start,
						Graphics.HCENTER | Graphics.TOP);
				g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD,
						Font.SIZE_SMALL));
				// State 17 shows the hall-of-fame text, tmp[2], through this same layout.
				app.nkpr = Menu.drawtext(g, app.state == 17 ? app.HallOfFame : app.How2play, app.tmp[app.state == 17 ? 2 : 1], app.w, app.h,
						app.start, app.endp, app.fs, app.x1, app.y1, app.tdif,
						app.lpp);

				g.setClip(0, 0, app.w, app.h);

				if (app.nkpr != 1) {
					if (app.nkpr != 2) {
						app.drtrng(g, app.w / 2, app.start + app.fs + 2, 6, 0);
					}
					if (app.nkpr != 8) {
						app.drtrng(g, app.w / 2, app.init + app.endp + 3, 6, 180);
					}
				}
				break;
			case 5: // high scores
				app.fillscreen(g);
				g.setColor(16763904);
				g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD,
						Font.SIZE_MEDIUM));
				// menu[state-1] is menu[4] here.
				g.drawString(app.menu[app.state - 1], app.w / 2, app.start,
						Graphics.HCENTER | Graphics.TOP);
				g.setColor(0xFF0000);
				g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD,
						Font.SIZE_SMALL));
				g.drawString("Name", 10, 25, Graphics.LEFT | Graphics.TOP);
				g.drawString("Score", 80, 25, Graphics.LEFT | Graphics.TOP);
				g.drawString("\u00a9Acme Mobile", app.w / 2, app.h - 12,
						Graphics.HCENTER | Graphics.TOP);
				g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD,
						Font.SIZE_SMALL));
				// Draws slots 0 to 4, 14 pixels apart from y 40; slot 5 is left out.
				for (int i = 0; i < app.scr.length - 1; i++) {
					g.drawString("" + app.str[i], 12, (i * 14 + 40),
							Graphics.LEFT | Graphics.TOP);
					g.drawString("" + app.scr[i], 80, (i * 14 + 40),
							Graphics.LEFT | Graphics.TOP);
				}
				break;
			case 6: // about text
				app.fillscreen(g);
				g.setColor(0xff0000);
				g.setClip(0, 0, app.w, app.h);
				g.setColor(16763904);
				g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD,
						Font.SIZE_MEDIUM));
				g.drawString("About", app.w / 2, app.start,
						Graphics.HCENTER | Graphics.TOP);
				g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD,
						Font.SIZE_SMALL));
				app.nkpr = Menu.drawtext(g, app.about, app.tmp[3], app.w, app.h, app.start,
						app.endp, app.fs, app.x1, app.y1, app.tdif, app.lpp);

				g.setClip(0, 0, app.w, app.h);

				if (app.nkpr != 1) {
					if (app.nkpr != 2) {
						app.drtrng(g, app.w / 2, app.start + app.fs + 2, 6, 0);
					}
					if (app.nkpr != 8) {
						app.drtrng(g, app.w / 2, app.init + app.endp + 3, 6, 180);
					}
				}
				break;

			case 7: // quit
				// Quits from inside paint; the return skips the final black fill.
				app.destroyApp(false);
				new VSERV_BCI_CLASS_000(app).showAtEnd();
				return;
			// The in-game menu reuses the intro background and arrows with the Exmenu items.
			case 9: // in-game exit menu

				g.setClip(0, 0, app.w, app.h);
				if (app.imgintro == null) {
					app.rc = null;
					app.r1 = null;
					app.r2 = null;
					try {

						app.blink = Image.createImage("/blink.png");
						app.imgintro = Image.createImage("/introbg.png");
						app.introcar = Image.createImage("/introcar.png");
						app.introname = Image.createImage("/introname.png");
						app.tri = Image.createImage("/tri.png");
						app.arrowu = Image.createImage("/arrowu.png");
						app.arrowd = Image.createImage("/arrowd.png");
						app.arrowl = Image.createImage("/arrowl.png");
					} catch (Exception e) {
					}
				}
				g.drawImage(app.imgintro, 0, 0, Graphics.LEFT | Graphics.TOP);
				g.setColor(255, 255, 255);
				if (app.gc % 3 != 0) {
					app.drtrng(g, 5, 98, 6, 90);
					app.drtrng(g, 120, 98, 6, 270);
				}
				app.introanim++;
				app.introanimation(g);
				Menu.drawHmenu(g, app.Exmenu, app.w / 2, 98, app.no);
				break;
			case 10: // switch to the game canvas

				// gamePaint is cleared so the game canvas is not paused before it has painted.
				app.gamePaint = 0;
				if (app.gameend == 1) {
					app.gameend = 0;

				}
				app.display.setCurrent(app.gameCanvas);
				break;
			case 11: // game over
				if (app.highscorecheck)
					app.highscorecheck = false;
				g.setFont(Font.getFont(Font.FACE_SYSTEM,
						Font.STYLE_BOLD, Font.SIZE_SMALL));
				g.setColor(0, 0, 0);
				g.fillRect(0, 0, app.w, app.h);
				// Each gameover reason gets its own text, and stopall runs on every paint to keep
				// the taxi halted.
				if (app.gameover == 1) {
					app.fillscreen(g);
					app.stopall();
					g.drawString("Your Taxi was", app.w / 2, app.h / 2 - 10,
							Graphics.HCENTER | Graphics.TOP);
					g.drawString("destroyed!", app.w / 2, app.h / 2 + 7,
							Graphics.HCENTER | Graphics.TOP);
					g.drawString("Game Over!", app.w / 2, app.h / 2 + 24,
							Graphics.HCENTER | Graphics.TOP);
					app.goversound();
				} else if (app.gameover == 2) {

					app.stopall();
					app.fillscreen(g);
					g.drawString("Fuel Empty", app.w / 2, app.h / 2,
							Graphics.HCENTER | Graphics.TOP);
					g.drawString("Game Over", app.w / 2, app.h / 2 + 12,
							Graphics.HCENTER | Graphics.TOP);
					app.goversound();
				} else if (app.gameover == 3) {

					app.stopall();
					app.fillscreen(g);
					g.drawString("You cannot", app.w / 2, app.h / 2 - 10,
							Graphics.HCENTER | Graphics.TOP);
					g.drawString("afford fuel", app.w / 2, app.h / 2 + 7,
							Graphics.HCENTER | Graphics.TOP);
					g.drawString("Game Over", app.w / 2, app.h / 2 + 24,
							Graphics.HCENTER | Graphics.TOP);
					app.goversound();
				} else if (app.gameover == 4) {
					app.fillscreen(g);
					app.stopall();
					g.drawString("Earnings: $" + app.score, app.w / 2,
							app.h / 2, Graphics.HCENTER | Graphics.TOP);
					g.drawString("Game Over!", app.w / 2, app.h / 2 + 12,
							Graphics.HCENTER | Graphics.TOP);
					app.goversound();

				}
				break;
			}

			g.setColor(0, 0, 0);
			g.fillRect(0, 128, app.w, 180);

		}

		public void scroll1() {

			// gc drives the arrow blinking and wraps to 0 once it passes 1000.
			app.gc++;
			if (app.gc > 1000)
				app.gc = 0;
			// fire is acted on only once j is 5, after the intro screen has first painted.
			if (app.fire == 1 && app.j == 5) {
				switch (app.state) {
				case 1:
					app.state = 2;
					app.fire = 0;
					break;
				case 2:

					app.kpr = false;
					app.tdif = 0;
					app.nkpr = 0;
					Menu.inittext();
					switch (app.no) {
					case 1:
						// A game is continued only if one was started and has not ended; otherwise
						// PlayAgain starts a new one.
						if (app.gameend != 1 && app.game == 1) {
							app.state = 10;
							app.fire = 0;
							app.no = 1;
							app.tdifg = 0;
							app.nkprg = 0;
							Menu.inittext();

						} else {
							app.state = 10;
							app.fire = 0;
							app.PlayAgain();
							app.no = 1;
						}
						// y1, inc, cntri and cntrj reset the text scroll for the next page.
						app.y1 = app.init;
						app.inc = 1;
						app.cntri = 1;
						app.cntrj = 1;
						break;
					case 2:
						app.state = 3;
						app.fire = 0;
						app.y1 = app.init;
						app.inc = 1;
						app.cntri = 1;
						app.cntrj = 1;

						break;

					case 3:
						app.state = 4;
						app.fire = 0;
						app.y1 = app.init;
						app.inc = 1;
						app.cntri = 1;
						app.cntrj = 1;
						break;

					case 4:
						// Sound toggles in place; the label is updated at the end of this tick.
						if (app.sound == 0) {
							app.sound = 1;
							app.fire = 0;
						} else if (app.sound == 1) {
							app.sound = 0;
							app.fire = 0;
						}
						break;

					case 5:
						app.state = 5;
						app.fire = 0;
						app.y1 = app.init;
						app.inc = 1;
						app.cntri = 1;
						app.cntrj = 1;
						break;
					case 6:
						app.state = 6;
						app.fire = 0;
						app.y1 = app.init;
						app.inc = 1;
						app.cntri = 1;
						app.cntrj = 1;
						break;
					case 7:
						app.state = 7;
						app.destroyApp(false);
						new VSERV_BCI_CLASS_000(app).showAtEnd();
						return;

					}
					break;

				// Exmenu choices: 1 continues, 2 starts over and 3 returns to the main menu while
				// keeping the game resumable.
				case 9:

					switch (app.no) {
					case 1:

						app.state = 10;
						app.fire = 0;
						app.no = 1;
						app.game = 1;
						app.gameend = 0;
						break;
					case 2:
						app.state = 10;
						app.PlayAgain();
						app.fire = 0;
						app.game = 0;
						app.gameend = 1;
						app.score = 0;

						break;

					case 3:
						app.state = 2;
						app.fire = 0;
						app.no = 1;
						app.game = 1;
						app.gameend = 0;
						break;

					}

					break;

				case 11:
					app.state = 2;
					app.fire = 0;
					app.y1 = app.init;
					app.inc = 1;
					app.cntri = 1;
					app.cntrj = 1;
					break;
				// FIRE on the high scores shows the hall of fame text, and FIRE there fetches the
				// online list.
				case 5:
					app.state = 17;
					app.fire = 0;
					break;
				case 17:
					app.state = 16;
					app.fire = 0;
					app.shwScr.cnt = 1;
					app.display.setCurrent(app.shwScr);
					break;
				case 12:
					app.state = 13;
					app.fire = 0;
					app.no = 1;
					break;

				case 13:
					// Waits until count reaches 20 before entering the game.
					if (app.count >= 20) {
						app.state = 10;
						app.fire = 0;
						app.no = 1;
						app.count = 0;
					}
					break;

				// FIRE on the other pages, such as the text pages in states 3, 4 and 6, returns to
				// the main menu.
				default:

					app.state = 2;
					app.fire = 0;
					app.y1 = app.init;
					app.inc = 1;
					app.cntri = 1;
					app.cntrj = 1;
					break;

				}
			}

			// Labels follow sound and game state on every tick.
			if (app.sound == 0) {
				app.menu[3] = "Sound (on)";
			} else {
				app.menu[3] = "Sound (off)";
			}

			if (app.gameend == 1) {
				app.menu[0] = "Play again";

			} else if (app.game == 1) {
				app.menu[0] = "Continue2play";
			} else {
				app.menu[0] = "Start2play";
			}

			repaint();
		}

		/**
		 * UP and DOWN page the text in states 3 to 7 and 17 unless Menu.drawtext reported that
		 * end; LEFT and RIGHT move through the menu with wrap-around; FIRE and star confirm; pound
		 * and 0 serve the game-over and scroll-hold cases.
		 */
		public void keyPressed(int keyCode) {
			switch (getGameAction(keyCode)) {
			case UP:
				if (((app.state > 2 && app.state < 8 && app.nkpr != 1) || (app.state == 17 && app.nkpr != 1))&& app.nkpr != 2)
					app.movetext(2, -app.lpp);
				break;

			case LEFT:
				Menu.prc = 0;
				if (app.state == 2) {
					app.no--;
					// Below 1 the choice wraps to the last item, 7 on the main menu.
					if (app.no <= 0)
						app.no = (byte) app.menu.length;

				} else {
					// Outside state 2, LEFT cycles through the three Exmenu items.
					app.no--;
					if (app.no <= 0)
						app.no = (byte) app.Exmenu.length;

				}
				break;

			case RIGHT:
				Menu.prc = 0;
				if (app.state == 2) {
					app.no++;
					// Past the last item, the choice wraps to 1.
					if (app.no > app.menu.length)
						app.no = 1;

				} else {
					if (app.state == 9) {
						app.no++;

						if (app.no > app.Exmenu.length)
							app.no = 1;

					}

				}
				break;

			case DOWN:
				if (((app.state > 2 && app.state < 8 && app.nkpr != 1) || (app.state == 17 && app.nkpr != 1))&& app.nkpr != 8)
					app.movetext(2, app.lpp);
				break;

			case FIRE:
				// On the game-over screen FIRE opens a new name form; elsewhere it only raises
				// fire, acted on at the next tick.
				if (app.state == 11) {
					app.n1 = new Entername(app);
					app.display.setCurrent(app.n1);
					app.yes = true;
				} else {
					if (app.fire == 0) {
						app.fire = 1;
					}
				}
				break;
			default:
				if (keyCode == KEY_STAR) {
					if (app.state == 11) {
						app.n1 = new Entername(app);
						app.display.setCurrent(app.n1);
						app.yes = true;
					} else {
						if (app.fire == 0) {
							app.fire = 1;
						}
					}
				} else if (keyCode == KEY_POUND) {
					// Pound on the game-over screen offers the name form only if the score beats
					// one of the five listed scores; with scores 50, 40, 30, 20 and 10, a score of
					// 15 qualifies.
					if (app.state == 11) {
						app.yes = false;
						app.scr[5] = app.score;
						if (app.score > app.scr[0]||app.score > app.scr[1]||app.score > app.scr[2]||app.score > app.scr[3]||app.score > app.scr[4]) {
							app.n1 = new Entername(app);
							app.display.setCurrent(app.n1);
						} else {
							app.state = 2;
							app.display.setCurrent(app.intro);
						}
					}
				} else if (keyCode == KEY_NUM0) {
					// 0 toggles the hold on automatic text scrolling.
					if (app.kpr)
						app.kpr = false;
					else
						app.kpr = true;
				}
				break;
			}
		}

	}

	/**
	 * Inner, non-static class, so the bare field names in paint refer to the enclosing MIDlet, the
	 * same object the key handlers reach as owner. The constructor fixes the screen at 128 by 128
	 * and places the taxi and opponents.
	 */
	public class GameCanvas extends Canvas { 
  private final FutureTaxi_S2 owner;

  public GameCanvas(FutureTaxi_S2 g)
   
   		{
    owner = g;
    owner.highscorecheck=true;
    owner.highscoretext=false;
    owner.w = 128;
    owner.h = 128;
    owner.repeaty = -316;
    owner.repeatx = -318;
    // The taxi and the four opponents start at the same positions that refreshvar and PlayAgain
    // use.
    owner.rx = 45;
    owner.ry = 66;
    owner.bx = 44;
    owner.by = 42;
    owner.gx = 69;
    owner.gy = 23;
    owner.bx1 = 440;
    owner.by1 = -24;
    owner.gx1 = 420;
    owner.gy1 = -47;
    owner.level = 1;
    owner.startlevel=1;
    owner.dir = 1;
    owner.initial=1;
    owner.gayab = 1;
    // Drops the intro images; Intro reloads them when it finds them null.
    owner.imgintro = null;
    owner.introname = null;
    owner.introcar = null;
    owner.tri = null;
    owner.blink = null;
    owner.arrowu = null;
    owner.arrowd = null;
    owner.arrowl = null;
		}
	   
	    /**
	     * One game frame: calc applies speed and scroll, then the city, stops and opponents are
	     * drawn for the heading, the turn and speed logic runs, then oil, passengers, HUD, stop
	     * arrivals, collisions, the guide arrow and the end checks. Nothing moves while paused.
	     */
	    public void paint(Graphics g) {
	    	g.setColor(0,0,0);
			// Everything from row 128 down is painted black here and again at the end. The playfield
			// and HUD only use the top 128 rows.
			g.fillRect(0,128,w,180); 
			if(!checkPause){
	    	// Marks a game as started, so the menu offers Continue2play.
	    	game=1;
	    	g.setColor(0,0,0);
			g.fillRect(0,0,w,h); 
			// Frees the intro images the first time the game paints.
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
			// Reloaded after PlayAgain or after Intro dropped them.
			if(r1==null){
	    		try{
	    			r2=Image.createImage("/road2.png");
	    			rc=Image.createImage("/roadcircle.png");
	    			r1=Image.createImage("/road1.png");
	    		}catch(Exception e){}
	    	}
	    	g.setColor(11,42,82);
			g.fillRect(0,0,w,h); 
			// Grid lines every 5 pixels across the 128-pixel view, 26 each way.
			for(int i=0;i<128;i=i+5){
				g.setColor(4,33,67);
				g.drawLine(i,0,i,h);
				g.drawLine(0,i,w,i);
			}
	    	// Buildings and all four opponent cars share this check, so nulling bldg[1] reloads
	    	// them all.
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
			// calc runs before dir and turncount are saved, so stopall can restore the values this
			// frame began with.
			calc();
			storedir=dir;
			storeturncount=turncount;
			// For vertical headings the view can span two tile columns and two rows: X picks the
			// column copy, from -40 to 49 the current one, and Y picks which row copies are added.
			if(dir==1||dir==2){
	    		if(X>=-40&&X<50){
	     			if (Y<=0&&Y>-327) {
					    callverticalroads(g);
					    callbuildingsy(g);
		   		    }
	     			// Between -322 and -66 the tile above is in view too, drawn one period up.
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
	     			// For positive Y the tile below is drawn, one period down.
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
	     			// From -379 to -101 the view uses the column shifted by repeatx.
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
	     			// From 101 to 379 it uses the column shifted by -repeatx.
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
	    		// Vertical headings use the stop1 pair; loading it drops the stop2 pair, so only
	    		// one pair is held.
	    		if(stop1==null){
	    			stop2=null;
	    			stop2f=null;
		    		try{
		    			stop1=Image.createImage("/stop1.png");
		    			stop1f=Image.createImage("/stop1f.png");
		    		}catch(Exception e){}
		    	}
	    		// Each level draws here only its stops that suit this heading; the others are
	    		// drawn in the horizontal branch.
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
	    		// Opponents run only after the DAY banner: move, draw, then detection may hold a
	    		// crossing and collision may record a hit for the spark handling later in the
	    		// frame.
	    		if(startlevel==0){
	    			moveopponent();
	    			opponentcar12(g);
	    			opponentcar34(g);
	    			detection(g);
	    			collision(g);
	    		}
	    	}
	    	else if(dir==3||dir==4){
	    		// At X equal to 0 both this range and the next one match, so the horizontal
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
	    			// Horizontal headings use the stop2 pair and drop the stop1 pair.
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
	    	if(startlevel==0){
	    	// redir 0: the taxi stands, with speed and turn counters cleared, drawn in its resting
	    	// sprite.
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
	    		// UP held on a vertical heading raises spy by one per frame to 6 for dir 1, or
	    		// lowers it to -6 for dir 2; after release, redir 5, the speed holds. From rest,
	    		// six frames reach full speed.
	    		drawrightturn(g);
	    		spx=0;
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
	    		// DOWN brings spy one step per frame back to 0; redir 6 keeps the speed after
	    		// release.
	    		drawrightturn(g);
	    		spx=0;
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
	    		// UP on a horizontal heading drives spx toward -6 for dir 3 or toward 6 for dir 4.
	    		drawrightturn1(g);
	    		spy=0;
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
	    		// DOWN on a horizontal heading brings spx back to 0.
	    		drawrightturn1(g);
	    		spy=0;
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
	    		// RIGHT on dir 1 or LEFT on dir 2. The taxi is tested against a 15-pixel strip at
	    		// the right edge of each vertical road and its period copies; any contact sends it
	    		// to the edge-contact branch.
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
	    			// in the same nine tile copies. A hit here forces the axis change below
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
	        			// redir 9 drifts 2 pixels a frame; once rightcounter passes 4 it drifts 4
	        			// and plays sprites 2, 3 and 4, after which the heading becomes dir 2, spy
	        			// changes sign, so 6 becomes -6, and redir returns to 1.
	        			if(redir==9){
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
			    						drawimage(3,g);
			    					}
			    					else if(turncount==3){
			    			    	    drawimage(4,g);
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
	    				// redir 14 mirrors this and ends on dir 1.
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
	        			// Over the roundabout the taxi switches to horizontal dir 3 with spx equal
	        			// to minus the size of spy, so spy 4 or -4 gives spx -4.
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
	    				// Road edge contact: stop 1 blocks further turns until UP or DOWN clears
	    				// it, and the 2-pixel push is applied by calc on the next frame before
	    				// redir 0 zeroes the speed.
	    				stop=1;
	    				spx=2;
	    				spy=0;
	    				redir=0;
	    				roadcollision();
	    			}
	    	}
	    	else if(redir==10||redir==13){
	    		// This is the left-edge version of the redir 9/14 test: offset -10 with a 17-pixel
	    		// strip. The roundabout test that follows is the same as that one's.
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
	            		// redir 13, RIGHT on dir 2, ends on dir 1; redir 10, LEFT on dir 1, ends
	            		// on dir 2.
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
	        			// Roundabout: switches to dir 4 with spx equal to the size of spy.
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
	        		// Contact with the left edge pushes 2 pixels the other way.
	        		stop=1;
	        		spx=-2;
	        		spy=0;
	        		redir=0;
	        		roadcollision();
	        	}
	    	}
	    	else if(redir==11||redir==15){
	    		// RIGHT on dir 3 or LEFT on dir 4: the taxi is tested against a strip along each
	    		// horizontal road and its copies, then against the middle of the roundabout.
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
	    			// redir 11 ends on dir 4 and redir 15 on dir 3; in both spx changes sign and
	    			// redir becomes 4.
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
	           		// Roundabout: switches to dir 2 with spy equal to minus the size of spx.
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
	    	 	     // Road edge contact pushes 2 pixels along y.
	    	 	     stop=1;
	    			 spy=2;
	    			 spx=0;
	    			 redir=0;
	    			 roadcollision();
	         	}
	    	}
	    	else if(redir==16||redir==12){
	    		// LEFT on dir 3 or RIGHT on dir 4, tested against a 7-pixel strip on each
	    		// horizontal road.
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
	    			// redir 16 ends on dir 3 and redir 12 on dir 4.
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
	           		// Roundabout: switches to dir 1 with spy equal to the size of spx.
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
	    	 	     // Edge contact pushes 5 pixels along y.
	    	 	     stop=1;
	    			 spy=-5;
	    			 spx=0;
	    			 redir=0;
	    			 roadcollision();
	         	}
	    	}
	    	}
	         // showpassenger, set when a stop is reached, draws the passenger figure at a fixed
	         // world position for that stop.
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
	        	// Oil cells of the level: a live cell under the taxi is collected once, and its
	        	// cost grows with the fuel used: up to 16 costs 5, up to 32 costs 10, up to 48
	        	// costs 15 and up to 70 costs 20, so ffcounter 40 costs 15.
	        	for(int i=Soil; i<=Eoil; i++){
	 	    		if(oilx[1][i]!=0){
	 	    		g.drawImage(oil1,oilx[0][i]-dtxcount,oily[i]-dtycount,Graphics.TOP|Graphics.LEFT);
    		    	}
	               if(hit(g,oilx[0][i]-dtxcount,oily[i]-dtycount,rx,ry,oil1.getWidth(),oil1.getHeight(),carr1.getWidth(),carr1.getHeight())){
	    	    	if(oilx[1][i]!=0){
	    	    	   oilx[1][i] = 0;
	    	           fillfuel=1;
	    	           storei=i;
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
	         // The refuel animation lasts 25 frames and holds ffcounter at 0, a full tank,
	         // throughout.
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
	    	 	// Passengers still waiting, those with a non-zero flag, are drawn.
	    	 	for(int i=Sman;i<=Eman;i++){
	    		if(manx[1][i]!=0){
	    		g.drawImage(man,manx[0][i]-dtxcount,many[i]-dtycount,Graphics.TOP|Graphics.LEFT);
		    	}
	    	   }
	    	   // Overbars are drawn after the taxi so they cover it; the side copies are drawn
	    	   // only when X is beyond 166 either way.
	    	   if(dir==1||dir==2){
		    		if(overbar1==null){
		    			overbar2=null;
		    			try{
		    				overbar1=Image.createImage("/overbar1.png");
		    			}catch(Exception e){}
		    		}
		    		drawoverbar(g,ob1x[0]-X,ob1y[0]-Y,1);
		    		drawoverbar(g,ob1x[0]-X,ob1y[0]-Y+repeaty,1);
		    		drawoverbar(g,ob1x[0]-X,ob1y[0]-Y-repeaty,1);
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
	    		  // Speed gauge: 30 degrees of arc per pixel of speed, so speed 6 fills 180
	    		  // degrees.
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
	                  // Fuel drains only after the first UP or DOWN, while moving and not stopped
	                  // at an edge: one unit when gc is divisible by 8, 7 or 6 on levels 1, 2 and
	                  // 3. Painted once per tick, a full tank lasts about 520 ticks, some 42 s, on
	                  // level 1.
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
	                  // the end-of-game check below ends the game.
	                  g.fillRect(4,102,65-ffcounter,5);
	    	 // Stops must be served in order, tracked by dstop. Holding over a stop for five
	    	 // frames completes it: the first stop picks the passenger up without pay, each later
	    	 // one pays and moves the arrow on, and the last one sets leveldone.
	    	 if(startlevel==0){
	    	 if(level==1){
	    		 // r1's width and fixed offsets shape each stop's trigger box.
	    		 if(hit(g,s1x[0]-dtxcount,s1y[0]-dtycount+21,rx,ry,r1.getWidth()/2,12,carr1.getWidth(),carr1.getHeight())&&dstop==0){
	    			 repeat();
	    			 dropsound();
	    		 if(stopcounter==5){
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
		    	 		// leveldone 0 in the test makes the last stop complete only once.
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
	     		 // Level 2 follows the same pattern with seven stops.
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
	     		  // Level 3 follows it with eleven stops, and its last stop also ends the game.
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
			    	 			 // end-of-game check below picks that up.
			    	 			 gameover=4;
			    	 			  stopcounter=0;
					    		   }
			    	  }	
	    	}
	     	   // After a hit the spark side follows the opponent's position relative to the taxi,
	     	   // sccounter advances one per frame, and stopall keeps the taxi halted until
	     	   // makezero ends the game on frame 12.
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
	     	   // The arrow aims from the level's stop at change+1 toward a point built from the
	     	   // scroll, so it turns as the taxi moves.
	     	   if(level==1){
	    	 arrowdir=direction(s1x[change+1], s1y[change+1], -s1x[0]+dtxcount+51, -s1y[0]+dtycount+49);
	     	   }
	        else if(level==2){
	            arrowdir=direction(s2x[change+1], s2y[change+1], -s1x[0]+dtxcount+51, -s1y[0]+dtycount+49);
	             }
	        else if(level==3){
	           arrowdir=direction(s3x[change+1], s3y[change+1], -s1x[0]+dtxcount+51, -s1y[0]+dtycount+49);
	       }
	        // Arrow images load on first show: /arrow/1.png to /arrow/8.png into arrow[0] to
	        // arrow[7].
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
	            // game in this same frame, just below.
	            if(score>=0){
	            g.setColor(0,0,0);
	            g.fillRect(5,5,85,17);
	    	    g.setColor(255,255,255);
				g.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_BOLD,Font.SIZE_MEDIUM));
				g.drawString("Earnings: $"+score,7,4,Graphics.TOP | Graphics.LEFT);
	           }
	    			// End checks in priority order: crash, empty tank, negative earnings, last
	    			// level done. Each sets or keeps gameover and calls End.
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
				        // Redraws the day summary every frame until FIRE advances the level.
				        if(leveldone==1){
				        	//changelevel	
				 	        changelevel(g);
				        }
	
	    		 }
	     	   // The DAY banner runs 26 frames. Starting from 0, wx gains 10 per frame and loses 7
	     	   // on frames 7 to 16, reaching 60 after frame 6 and 90 after frame 16. spy 4 scrolls
	     	   // the city meanwhile, and on frame 26 the scroll is cleared and driving starts.
	     	   if(startlevel==1){
	     		   wx+=10;
	     		   startlevelc++;
	                g.setColor(255,255,0);
				    g.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_BOLD,Font.SIZE_LARGE));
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
	    				   if(startlevelc==26){
	    				   startlevelc=0;
	    				   spy=0;
	    				   Y=0;
	    				   dtycount=0;
				 		   startlevel=0;
	    				   }
	    			}
	                // The Fuel label is drawn on every third frame.
	                if(startlevelc%3==0){
	                	g.setColor(0,0,0);
						g.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_BOLD,Font.SIZE_MEDIUM));
						g.drawString("Fuel",33,112,Graphics.TOP | Graphics.HCENTER);
	                }
	     	   }
	    	 // Places the map at Y 88 after a reset.
	    	 if(initial==1){
	    		Y=88; 
	    		dtycount=88;
	    		initial=0;
	    	}
	    	 g.setColor(0,0,0);
				g.fillRect(0,128,w,180); 
	    	 // Capped at 2; GameCanvas.scroll pauses only once it reaches 2.
	    	 gamePaint++;
				if(gamePaint>=2){
					gamePaint=2;}
			}
			else{
				// Paused: only the banner is drawn and no game state changes.
				g.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_BOLD,Font.SIZE_MEDIUM));
	    		g.setColor(255, 255, 255);
	    		g.fillRect(0,h/2-10,w,20);
				g.setColor(0, 0, 0);
		        g.drawString("PAUSED(Press #)",w/2,h/2-5,Graphics.TOP | Graphics.HCENTER);
			}
	   }


        /**
         * Driving keys act only when not paused and, for most, only after the DAY banner. UP and
         * DOWN also start the fuel drain.
         */
        public void keyPressed(int keyCode) {

            switch (getGameAction(keyCode)) {
                case UP:

                    if (!owner.checkPause) {

                        if (owner.startlevel == 0) {
                            if (owner.dir == 1 || owner.dir == 2) {
                                // On a vertical heading UP accelerates through redir 1.
                                owner.redir = 1;
                                owner.stop = 0;
                                owner.accelerate = 1;
                            } else if (owner.dir == 3 || owner.dir == 4) {
                                // On a horizontal heading UP selects redir 3, which pushes spx
                                // toward the full speed of the heading.
                                if (owner.dir == 3) {
                                    owner.redir = 3;
                                    owner.deaccelerate = 1;
                                } else if (owner.dir == 4) {
                                    owner.redir = 3;
                                    owner.deaccelerate = 1;

                                }
                                owner.stop = 0;
                            }
                            owner.showfuel = 1;
                        }
                    }

                    break;

                case LEFT:
                    if (!owner.checkPause) {
                        // Turns need the taxi moving, out of the banner and not stopped at an
                        // edge. Both counters start at 1 so calc counts frames from this press.
                        if ((owner.spx != 0) || (owner.spy != 0)) {

                            if (owner.startlevel == 0) {


                                if ((owner.dir == 1 || owner.dir == 2) && owner.stop == 0) {
                                    owner.leftcounter = 1;
                                    owner.rightcounter = 1;
                                    if (owner.dir == 1) {
                                        owner.redir = 10;

                                    } else if (owner.dir == 2) {
                                        owner.redir = 14;
                                    }

                                } else if ((owner.dir == 3 || owner.dir == 4) && owner.stop == 0) {
                                    owner.rightcounter1 = 1;
                                    owner.leftcounter1 = 1;
                                    if (owner.dir == 3) {
                                        owner.redir = 12;

                                    } else if (owner.dir == 4) {
                                        owner.redir = 15;
                                    }
                                }
                            }

                        }

                    }

                    break;
                case RIGHT:

                    if (!owner.checkPause) {
                        if ((owner.spx != 0) || (owner.spy != 0)) {
                            if (owner.startlevel == 0) {

                                if ((owner.dir == 1 || owner.dir == 2) && owner.stop == 0) {
                                    owner.leftcounter = 1;
                                    owner.rightcounter = 1;
                                    if (owner.dir == 1) {
                                        owner.redir = 9;
                                    } else if (owner.dir == 2) {
                                        owner.redir = 13;
                                    }

                                } else if ((owner.dir == 3 || owner.dir == 4) && owner.stop == 0) {
                                    owner.rightcounter1 = 1;
                                    owner.leftcounter1 = 1;
                                    if (owner.dir == 3) {
                                        owner.redir = 11;
                                    } else if (owner.dir == 4) {
                                        owner.redir = 16;
                                    }
                                }
                            }

                        }
                    }

                    break;

                case FIRE:
                    if (!owner.checkPause) {
                        if (owner.startlevel == 0) {

                            // FIRE advances the level only while the day summary is shown.
                            if (owner.chlevel == 1 && owner.leveldone == 1) {
                                owner.level++;

                                owner.dstop = 0;
                                owner.chlevel = 0;
                                owner.leveldone = 0;
                                owner.refreshvar();
                                owner.startlevel = 1;
                            }
                        }
                    }

                    break;

                case DOWN:
                    if (!owner.checkPause) {
                        if (owner.startlevel == 0) {


                            if (owner.dir == 1 || owner.dir == 2) {

                                owner.redir = 2;
                                owner.stop = 0;
                                owner.deaccelerate = 1;
                            } else if (owner.dir == 3 || owner.dir == 4) {
                                if (owner.dir == 3) {
                                    owner.redir = 4;
                                    owner.accelerate = 1;

                                } else if (owner.dir == 4) {
                                    owner.redir = 4;
                                    owner.accelerate = 1;
                                }
                                owner.stop = 0;
                            }
                            owner.showfuel = 1;
                        }

                    }

                    break;
                default:
                    // The star key returns to the intro screen. It sets state to 9 when game is 1 and
                    // to 2 otherwise.
                    if (keyCode == Canvas.KEY_STAR) {
                        if (!owner.checkPause) {
                            owner.gamePaint = 0;
                            if (owner.game == 1) {
                                owner.state = 9;
                            } else {
                                owner.state = 2;
                            }
                            owner.no = 1;
                            owner.display.setCurrent(owner.intro);
                        }
                    }
                    if (keyCode == Canvas.KEY_POUND) {
                        // Pound toggles pause at any time, even during the DAY banner.
                        owner.checkPause = !owner.checkPause;

                        repaint();
                    }
            }

        }

        /**
         * Called when key is released
         *
         * @param keyCode int
         */
        public void keyReleased(int keyCode) {

            // Releasing UP or DOWN keeps the current speed through redir 5 to 8; releasing LEFT or
            // RIGHT before the roundabout switch cancels the turn.
            switch (getGameAction(keyCode)) {
                case UP:

                    if (!owner.checkPause) {
                        if (owner.startlevel == 0) {

                            if (owner.dir == 1 || owner.dir == 2) {
                                owner.redir = 5;
                                owner.accelerate = 0;
                            } else if (owner.dir == 3 || owner.dir == 4) {
                                if (owner.dir == 3) {
                                    owner.redir = 7;
                                    owner.accelerate = 0;


                                } else if (owner.dir == 4) {
                                    owner.redir = 7;
                                    owner.accelerate = 0;
                                }
                            }
                        }

                    }


                    break;

                case LEFT:
                    if (!owner.checkPause) {
                        if ((owner.spx != 0) || (owner.spy != 0)) {
                            if (owner.startlevel == 0) {

                                // center 1 means the roundabout switch is under way, so the
                                // release is ignored.
                                if (owner.center == 0) {

                                    if (owner.dir == 1 || owner.dir == 2) {
                                        owner.rightcounter = 0;
                                        owner.leftcounter = 0;
                                        // After edge contact the taxi goes idle; otherwise it
                                        // returns to the cruising mode of its axis.
                                        if (owner.stop == 1) {
                                            owner.redir = 0;
                                        } else {
                                            owner.redir = 1;
                                            owner.accelerate = 0;
                                        }

                                    } else if (owner.dir == 3 || owner.dir == 4) {
                                        owner.rightcounter1 = 0;
                                        owner.leftcounter1 = 0;
                                        if (owner.stop == 1) {
                                            owner.redir = 0;
                                        } else {
                                            owner.redir = 4;
                                            owner.accelerate = 0;
                                        }
                                    }
                                    owner.turncount = 0;
                                }
                            }

                        }
                    }

                    break;
                case RIGHT:

                    if (!owner.checkPause) {
                        if ((owner.spx != 0) || (owner.spy != 0)) {
                            if (owner.startlevel == 0) {


                                if (owner.center == 0) {

                                    if (owner.dir == 1 || owner.dir == 2) {
                                        owner.rightcounter = 0;
                                        owner.leftcounter = 0;
                                        if (owner.stop == 1) {
                                            owner.redir = 0;
                                        } else {
                                            owner.redir = 1;
                                            owner.accelerate = 0;
                                        }

                                    } else if (owner.dir == 3 || owner.dir == 4) {
                                        owner.rightcounter1 = 0;
                                        owner.leftcounter1 = 0;
                                        if (owner.stop == 1) {
                                            owner.redir = 0;
                                        } else {
                                            owner.redir = 4;
                                            owner.accelerate = 0;
                                        }
                                    }
                                    owner.turncount = 0;
                                }
                            }

                        }

                    }

                    break;

                case DOWN:
                    if (!owner.checkPause) {
                        if (owner.startlevel == 0) {

                            if (owner.dir == 1 || owner.dir == 2) {
                                owner.redir = 6;
                                owner.deaccelerate = 0;

                            } else if (owner.dir == 3 || owner.dir == 4) {
                                if (owner.dir == 3) {
                                    owner.redir = 8;
                                    owner.deaccelerate = 0;

                                } else if (owner.dir == 4) {
                                    owner.redir = 8;
                                    owner.deaccelerate = 0;
                                }
                            }
                        }

                    }

                    break;
            }

        }


        /**
         * Called each tick in state 10. If the canvas is hidden after it has painted twice, the
         * game pauses and repainting stops; otherwise gc advances, wrapping after 1000, and a
         * repaint is requested.
         */
        public void scroll() {

            if ((!owner.gameCanvas.isShown())&&(owner.gamePaint==2)) {
                owner.checkPause = true;
                return;
            }

            owner.gc++;
            if (owner.gc > 1000) {
                owner.gc = 0;
            }
            repaint();
        }
	}
}
