import com.samsung.util.AudioClip;
import java.util.Timer;
import java.util.TimerTask;
import java.util.Vector;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

public
class FutureTaxi_S2 extends MIDlet implements CommandListener
 {

Display display;
Intro intro;
GameCanvas obj;
Command cmExit, cmStart, cmMenu;
FieldMover mover;
Timer timer;
String store,temp1;
String [] str;
int [] scr;
public int temp,xch;
public Entername  n1;
private AudioClip[] snd;
String[] sndnm;
public Image tri, imgintro, blink, arrowu, arrowd, arrowl;
int i, selectx, selecty, selectno, up, down, fire, w, h, x, y, start, endp, x1, y1, chr, lpp, inc, init, tdif;
byte sound, a, count, no, fs, prc, nkpr;
boolean kpr;
int [] len;
public String[] tmp, menu, Exmenu;
public Vector Game2play, How2play, about;
public Vector HallOfFame; 
public boolean highscorecheck,highscoretext;
public int score, level;
public Image carr1f, carr2ff, carr3f, carr2fff, carr1, carr2, carr2f, carr3, introcar;
public Image introname, unit1, oil1, oil3, o2, o3, man;
public boolean started;
public Image[] bldg;
public Image [] arrow;
public  byte rx, ry, dir, gayab, startlevel, initial;
public int repeaty, repeatx, bx1, gx1, by1, gy1;
public int bx, by, gx, gy;
public int[] roadvx,roadvy,roadhx,roadhy,roadmx,roadmy;
public int[] b1x,b1y,b2x,b2y;
public int[] s1x,s1y;
public int[] s2x,s2y;
public int[] s3x,s3y;
public int[] ob1x,ob1y;
public int[] ob2x,ob2y;
public int[][] tempoilx;
public int[][] oilx;
public int[] oily;
public int[][] tempmanx;
public int[][] manx;
public int[] many;

static 
class FieldMover extends TimerTask
{
    private final FutureTaxi_S2 owner;

    FieldMover(FutureTaxi_S2 g)
    {
        owner = g;
    }
    /**
     * Runs on the Timer thread, not the UI event thread. State a selects which screen scrolls: 10
     * for the game, 15 and 16 for the other screens, and anything else for the intro.
     */
    public void run() {
               if (owner.a == 10) {
                    owner.obj.scroll();
                } else if (owner.a == 15) {
                    owner.subPts.scroll();
                } else if (owner.a == 16) {
                    owner.shwScr.scroll();
                } else
                    owner.intro.scroll1();
            
        }
}


// Converts a string of hex digit pairs into bytes
public static byte[] a(String hexString) {
        // Upper-casing lets lowercase digits through. Each pair becomes one byte, so "1F" gives
        // 1*16+15 = 31 and "FF" gives 255, stored as -1. With an odd length the last character is
        // ignored, and non-hex characters yield out-of-range nibbles without an error.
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

   public void VSERV_BCI_orgApp_Start_001() {
        // The started flag stops a second call from reloading images and scheduling another timer.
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
                // If any image fails to load, the loads after it and the sound setup are skipped,
                // but the state reset below still runs.
                intsnd(0);
            } catch (Exception e) {
                e.printStackTrace();
                System.out.println("Unable to create loading");
            }
            a = 0;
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
            store = SaveGame.getGameData();
            // Needs str and scr from VSERV_BCI_orgApp_Start_000, so that method must run first.
            restartGame(store);
            FieldMover mover = new FieldMover(this);
            // Ticks every 80 ms, about 12.5 scroll updates per second.
            new Timer().schedule(mover, 0, 80);

            // display is also set up in VSERV_BCI_orgApp_Start_000.
            display.setCurrent(intro);
            started = true;

        }
    }

   public void pauseApp() {
    }

   public void destroyApp(boolean unconditional) {
    }

   /**
    * rx and ry are used as the full width and height, centred on (xc,yc). The outline uses the
    * caller's colour, and the colour is left green afterwards.
    */
   public void ellipse(Graphics g, int xc, int yc, int rx, int ry, int start, int angle) {
        g.drawArc(xc - rx / 2, yc - ry / 2, rx, ry, start, angle);
        g.setColor(0, 255, 0);
        g.fillArc(xc - rx / 2, yc - ry / 2, rx, ry, start, angle);
    }

   // Splits text into lines of at most chr characters, breaking at '#' markers or spaces,
   // and stores the running end offset of each line in v
   public void frmarr(String str, Vector v, int chr) {
        String a = " ";
        int i = 0, aa = 0, first = 1, firstend = 0;

        String sub;
        v.removeAllElements();

        while (aa == 0) {
            int ay = 0;
            if (str.length() > chr) {
                sub = str.substring(0, chr + 1);

                ay = chr;
                if (i != 0) {
                    firstend = ((Integer) v.elementAt(i - 1)).intValue();
                }
                // Searches back from position chr for a '#' break. If none is found, first becomes
                // 0 and the space search below takes over.
                while (sub.charAt(ay) != '#' && first != 0) {

                    if (--ay <= 0) {
                        ay = chr;
                        first = 0;

                    }
                }

                // If there is no space either, the line is cut hard at chr characters.
                while (sub.charAt(ay) != ' ' && first == 0) {
                    if (--ay <= 0) {
                        ay = chr;

                        break;
                    }
                }

                str = str.substring(ay + 1, str.length());

                if (i == 0) {
                    if (first != 0) {
                        // A '#' break counts one extra character (ay+2) compared with a space
                        // break (ay+1).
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
            // Trimming and then appending one space keeps the next piece starting on a word, with
            // a trailing blank to stop on.
            str = str.trim().concat(a);
            i++;
            first = 1;

        }

    }

    /**
     * Parses six name/score pairs in the form
     * name@score/name*score~name^score(name)score!name#score%name&score, using the first
     * occurrence of each delimiter, so names must not contain any of them. The str and scr arrays
     * must already exist. A missing delimiter, a non-numeric score or a null string throws inside
     * the try, and any slots filled before the failure keep their new values.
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
         * Bubble sort by score, highest first, moving each name with its score. The strict < keeps
         * equal scores in their current order, and a pass with no swaps ends the sort early.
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
        // One page of text is lpp lines of fs pixels, so 7*12 = 84.
        endp = fs * lpp;
        score = 0;
        frmarr(tmp[0], Game2play, chr);
        frmarr(tmp[1], How2play, chr);
        frmarr(tmp[2], HallOfFame, chr);
        frmarr(tmp[3], about, chr);
        // This runs after frmarr so the line splits still see the '#' markers.
        for (int i = 0; i < tmp.length; i++)
            tmp[i] = tmp[i].replace('#', ' ');
    }

   public void movetext(int d, int y) {

        switch (d) {
            case 1:
                if (!kpr) {
                    y1 = y1 + y;
                    if (a != 6) {
                        // The wrap to h-30 fires only when this sum equals start+fs+5 exactly (21
                        // with start 4 and fs 12). A step y that jumps past that value never
                        // wraps. State 6 uses the length at index 2 instead of a-3.
                        if (y1 + len[a - 3] / chr * fs + 10 == start + fs + 5)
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
    * dir is in degrees; any value other than 0, 90, 180 or 270 draws nothing. Anchor 20 is
    * Graphics.TOP|LEFT. The up arrow is centred on x, and the side arrows are shifted down by
    * wd/2.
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

   public void VSERV_BCI_orgApp_Start_000() {

        mover = new FieldMover(this);
        timer = new Timer();
        // Six default entries with zero scores, one for each slot that restartGame parses.
        str = new String[]{"Allen", "Weaver", "Sachs", "Rickman ", "Enrico", "Fern"};
        scr = new int[]{0, 0, 0, 0, 0, 0};
        n1 = new Entername(this);

        snd = new AudioClip[1];
        sndnm = new String[]{"/intro.mmf"};
        sound = 0;
        len = new int[]{1, 1, 1, 1, 1, 1};
        tmp = new String[]{
        "Its 2035 A.D. ! Lots has changed but people still use cabs. New space age ones! Earn a living speeding round the city in your cab, delivering your passengers to their destinations quickly and safely. You\u2019ve got to be rough and tough to survive the street competition! Do you have it in you?  ",
                "Tap 2 or UP to accelerate. # Tap 8 or DOWN to slow down. # Use 4 or LEFT to turn left. # Use 6 or RIGHT to turn right. # Fuel Cells cost money. Drive over them to refuel. # Pull up to the taxi stand to pick up passengers. Follow the arrow and drop them to their destination! ",
                "List of top 10 players and their score.Downloading data may take some time.This functionality is available  only with compatible handsets & operator networks.",
                "Copyright \u00a9 Samplesoft Ltd. For any enquiries,send an email to games# @samplesoft.example  Visit us at www.samplesoft.example         ",

             };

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
// Row 0 holds x positions and row 1 holds a flag per item, all set to 1. tempoilx is a separate
// array with the same values as oilx, so changes to oilx leave these values intact.
tempoilx=new int[][]{{376,147,76,-53,-247,-75,-215,325,402,159,-28,71,-332,-415,-329,-135,76,159,395,416,514,447,508},
             {1,1,1,1,1,1,1,1,1,1,1,1,1,1,1,1,1,1,1,1,1,1,1}};            
oilx=new int[][]{{376,147,76,-53,-247,-75,-215,325,402,159,-28,71,-332,-415,-329,-135,76,159,395,416,514,447,508},
             {1,1,1,1,1,1,1,1,1,1,1,1,1,1,1,1,1,1,1,1,1,1,1}}; 
// 23 entries, one per column of oilx.
oily=new int[]{-241,-375,-246,-51,-227,-47,-362,-46,-270,-360,-48,136,57,-50,-279,-362,-242,-360,-270,-436,-359,42,-46};
// 92 columns, laid out like tempoilx. manx is a separate array with the same starting values.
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
// 92 y values, one per column of manx.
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
        intro = new Intro(this);
        obj = new GameCanvas(this);
        cmExit = new Command("Exit", Command.EXIT, 1);
        cmStart = new Command("", Command.SCREEN, 1);
        cmMenu = new Command("Main Menu", Command.SCREEN, 1);

        intro.addCommand(cmStart);
        intro.addCommand(cmExit);
        obj.addCommand(cmMenu);

        intro.setCommandListener(this);
        obj.setCommandListener(this);

        // Obtained last, and needed by VSERV_BCI_orgApp_Start_001 before it shows the intro.
        display = Display.getDisplay(this);
        }

   protected void startApp()
    {
		new VSERV_BCI_CLASS_000(this).showAtStart();
	 }
         
public     static class GameCanvas extends Canvas
     {
  private final FutureTaxi_S2 owner;

  public GameCanvas(FutureTaxi_S2 g)
   
   		{
    owner = g;
    owner.highscorecheck=true;
    owner.highscoretext=false;
    // The screen size is fixed at 128x128 here, not read from the canvas.
    owner.w = 128;
    owner.h = 128;
    owner.repeaty = -316;
    owner.repeatx = -318;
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
    // Clears the intro and arrow image references held by the owner.
    owner.imgintro = null;
    owner.introname = null;
    owner.introcar = null;
    owner.tri = null;
    owner.blink = null;
    owner.arrowu = null;
    owner.arrowd = null;
    owner.arrowl = null;
		}
        }
    
 }
