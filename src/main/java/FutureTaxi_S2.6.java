import java.util.Vector;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

/**
 * The byte a selects the screen that Intro paints and that scroll1 and keyPressed act on. The byte
 * no is the 1-based menu choice, so choice no is menu[no - 1].
 */
public class FutureTaxi_S2 extends MIDlet implements CommandListener {
	Display display;
	Intro intro;
	GameCanvas obj;

	public int gamePaint;
	public boolean yes;
	String[] str;
	int[] scr;
	public Entername n1;
	public Image tri;
	public Image imgintro;
	public Image blink;
	public Image arrowu;
	public Image arrowd;
	public Image arrowl;

	int i, fire;
	int w, h, introcnt, start, endp, x1, y1, lpp, inc, init, cntri, cntrj, tdif, gc, tdifg;
	byte sound, a, count, j, game, no, gameend, fs, prc, nkpr, nkprg;
	boolean kpr;
	public String[] tmp;
	public String[] menu;
	public String[] Exmenu;
	public Vector Game2play;
	public Vector How2play;
	public Vector about;
	public boolean highscorecheck;
	public int score;
	public Image r1;
	public Image r2;
	public Image rc;
	public Image introcar;
	public Image introname;
	public byte gameover;
	public int introanim;

	public static class Intro extends Canvas {

		private final FutureTaxi_S2 app;
		public Intro(FutureTaxi_S2 app) {
			this.app = app;

		}

		public void paint(Graphics g) {

			g.setColor(0, 0, 0);
			// This black band from row 128 down is painted before and after every state, so
			// anything drawn below row 128 is covered.
			g.fillRect(0, 128, app.w, 180);
			switch (app.a) {
			case 0: // loading screen
				app.count++;
				g.setColor(0xff0000);
				g.fillRect(0, 0, app.w, app.h);
				g.setColor(0x000000);
				// The bar grows 5 px per paint. At count 21 it is 105 px wide, the same width as
				// the outline, and the next state starts.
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
					app.a = 1;
					app.count = 0;
					// j stays 0 until state 1 paints, so a fire press made during loading is held
					// but not acted on.
					app.j = 0;
					app.playsnd(0);

				}
				break;
			case 1: // intro screen

				// The intro images load only while imgintro is null. rc, r1 and r2 are released
				// first. A load failure is swallowed, so loading is tried again on each paint
				// while imgintro stays null.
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
				// introcnt rises twice per paint and wraps to 2 at 10. The blink test sees 3, 5,
				// 7, 9 in turn, so the blink is hidden one paint in four.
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
				// j = 5 lets scroll1 act on fire.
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
				// gc advances once per scroll1 tick, so the side arrows show two ticks out of
				// three.
				if (app.gc % 3 != 0) {
					app.drtrng(g, 5, 98, 6, 90);
					app.drtrng(g, 120, 98, 6, 270);
				}
				app.introanimation(g);
				Menu.drawHmenu(g, app.menu, app.w / 2, 98, app.no);
				break;
			case 3: // game description text
				g.setColor(0, 0, 0);
				g.fillRect(0, 0, app.w, app.h);
				g.setColor(16763904);
				g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD,
						Font.SIZE_MEDIUM));

				// State 3 titles with menu[1] and state 4 with menu[2], the items that lead to
				// them.
				g.drawString(app.menu[app.a - 2], app.w / 2, app.start,
						Graphics.HCENTER | Graphics.TOP);
				g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD,
						Font.SIZE_SMALL));
				// drawtext returns 1 when neither arrow applies, 2 to hide the up arrow and 8 to
				// hide the down arrow. The UP and DOWN keys test the same values.
				app.nkpr = Menu.drawtext(g, app.Game2play, app.tmp[0], app.w, app.h,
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
			case 4: // how to play text
				app.fillscreen(g);
				g.setColor(16763904);
				g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD,
						Font.SIZE_MEDIUM));
				g.drawString(app.menu[app.a - 2], app.w / 2, app.start,
						Graphics.HCENTER | Graphics.TOP);
				g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD,
						Font.SIZE_SMALL));
				app.nkpr = Menu.drawtext(g, app.How2play, app.tmp[1], app.w, app.h,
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
				// State 5 is reached from choice 5, so its title is menu[4].
				g.drawString(app.menu[app.a - 1], app.w / 2, app.start,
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
				// The last scr slot holds the current score for comparison and is not listed. str
				// must have at least scr.length - 1 entries.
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
				// The end screen follows destroyApp. The return skips the closing band fill.
				app.destroyApp(false);
				new VSERV_BCI_CLASS_000(app).showAtEnd();
				return;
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

				app.gamePaint = 0;
				if (app.gameend == 1) {
					app.gameend = 0;

				}
				app.display.setCurrent(app.obj);
				break;
			case 11: // game over
				if (app.highscorecheck)
					app.highscorecheck = false;
				g.setFont(Font.getFont(Font.FACE_SYSTEM,
						Font.STYLE_BOLD, Font.SIZE_SMALL));
				g.setColor(0, 0, 0);
				g.fillRect(0, 0, app.w, app.h);
				// Codes 1 to 4 each give their own message. Any other code leaves a black screen.
				// stopall and goversound run on every repaint while this state is shown.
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

		/**
		 * This runs once per tick. fire is latched by keyPressed and cleared here only when a
		 * branch acts on it. In state 13 before count reaches 20, the press stays pending.
		 */
		public void scroll1() {

			app.gc++;
			if (app.gc > 1000)
				app.gc = 0;
			if (app.fire == 1 && app.j == 5) {
				switch (app.a) {
				case 1:
					app.a = 2;
					app.fire = 0;
					break;
				case 2:

					app.kpr = false;
					app.tdif = 0;
					app.nkpr = 0;
					Menu.inittext();
					switch (app.no) {
					case 1:
						// An unfinished game in progress resumes. Otherwise PlayAgain starts a
						// fresh one.
						if (app.gameend != 1 && app.game == 1) {
							app.a = 10;
							app.fire = 0;
							app.no = 1;
							app.tdifg = 0;
							app.nkprg = 0;
							Menu.inittext();

						} else {
							app.a = 10;
							app.fire = 0;
							app.PlayAgain();
							app.no = 1;
						}
						app.y1 = app.init;
						app.inc = 1;
						app.cntri = 1;
						app.cntrj = 1;
						break;
					case 2:
						app.a = 3;
						app.fire = 0;
						app.y1 = app.init;
						app.inc = 1;
						app.cntri = 1;
						app.cntrj = 1;

						break;

					case 3:
						app.a = 4;
						app.fire = 0;
						app.y1 = app.init;
						app.inc = 1;
						app.cntri = 1;
						app.cntrj = 1;
						break;

					case 4:
						// This toggles sound and stays on the menu. The label below is rebuilt
						// each tick, so it changes at once.
						if (app.sound == 0) {
							app.sound = 1;
							app.fire = 0;
						} else if (app.sound == 1) {
							app.sound = 0;
							app.fire = 0;
						}
						break;

					case 5:
						app.a = 5;
						app.fire = 0;
						app.y1 = app.init;
						app.inc = 1;
						app.cntri = 1;
						app.cntrj = 1;
						break;
					case 6:
						app.a = 6;
						app.fire = 0;
						app.y1 = app.init;
						app.inc = 1;
						app.cntri = 1;
						app.cntrj = 1;
						break;
					case 7:
						app.a = 7;
						app.destroyApp(false);
						// fire is not cleared here, because the app is being destroyed.
						new VSERV_BCI_CLASS_000(app).showAtEnd();
						return;

					}
					break;

				// 1 resumes, 2 restarts with score 0, and 3 returns to the main menu with the game
				// kept resumable.
				case 9:

					switch (app.no) {
					case 1:

						app.a = 10;
						app.fire = 0;
						app.no = 1;
						app.game = 1;
						app.gameend = 0;
						break;
					case 2:
						app.a = 10;
						app.PlayAgain();
						app.fire = 0;
						app.game = 0;
						app.gameend = 1;
						app.score = 0;

						break;

					case 3:
						app.a = 2;
						app.fire = 0;
						app.no = 1;
						app.game = 1;
						app.gameend = 0;
						break;

					}

					break;

				case 11:
					app.a = 2;
					app.fire = 0;
					app.y1 = app.init;
					app.inc = 1;
					app.cntri = 1;
					app.cntrj = 1;
					break;
				case 12:
					app.a = 13;
					app.fire = 0;
					app.no = 1;
					break;

				case 13:
					if (app.count >= 20) {
						app.a = 10;
						app.fire = 0;
						app.no = 1;
						app.count = 0;
					}
					break;

				default:

					app.a = 2;
					app.fire = 0;
					app.y1 = app.init;
					app.inc = 1;
					app.cntri = 1;
					app.cntrj = 1;
					break;

				}
			}

			// sound 0 is shown as "Sound (on)".
			if (app.sound == 0) {
				app.menu[3] = "Sound (on)";
			} else {
				app.menu[3] = "Sound (off)";
			}

			// gameend takes priority over game when choosing the first menu label.
			if (app.gameend == 1) {
				app.menu[0] = "Play again";

			} else if (app.game == 1) {
				app.menu[0] = "Continue2play";
			} else {
				app.menu[0] = "Start2play";
			}

			repaint();
		}

		public void keyPressed(int keyCode) {
			switch (getGameAction(keyCode)) {
			case UP:
				// Scrolling works only in the text states 3 to 7 and 17, and never when drawtext
				// reported 1 or 2.
				if (((app.a > 2 && app.a < 8 && app.nkpr != 1) || (app.a == 17 && app.nkpr != 1))&& app.nkpr != 2)
					app.movetext(2, -app.lpp);
				break;

			case LEFT:
				// Choices wrap from 1 to the last item. In every state other than 2, the wrap uses
				// Exmenu's length.
				Menu.prc = 0;
				if (app.a == 2) {
					app.no--;
					if (app.no <= 0)
						app.no = (byte) app.menu.length;

				} else {
					app.no--;
					if (app.no <= 0)
						app.no = (byte) app.Exmenu.length;

				}
				break;

			case RIGHT:
				Menu.prc = 0;
				if (app.a == 2) {
					app.no++;
					// The cast matches the byte type of no. Past the last item, the choice wraps
					// to 1.
					if (app.no > (byte) app.menu.length)
						app.no = 1;

				} else {
					// RIGHT acts only on the main and exit menus.
					if (app.a == 9) {
						app.no++;

						if (app.no > (byte) app.Exmenu.length)
							app.no = 1;

					}

				}
				break;

			case DOWN:
				if (((app.a > 2 && app.a < 8 && app.nkpr != 1) || (app.a == 17 && app.nkpr != 1))&& app.nkpr != 8)
					app.movetext(2, app.lpp);
				break;

			case FIRE:
				// In state 11, FIRE and * open name entry without checking the score.
				if (app.a == 11) {
					app.n1 = new Entername(app);
					app.display.setCurrent(app.n1);
					app.yes = true;
				} else {
					// A press is latched once. Further presses are ignored until scroll1 clears
					// fire.
					if (app.fire == 0) {
						app.fire = 1;
					}
				}
				break;
			default:
				if (keyCode == KEY_STAR) {
					if (app.a == 11) {
						app.n1 = new Entername(app);
						app.display.setCurrent(app.n1);
						app.yes = true;
					} else {
						if (app.fire == 0) {
							app.fire = 1;
						}
					}
				} else if (keyCode == KEY_POUND) {
					if (app.a == 11) {
						app.yes = false;
						// The current score goes in scr[5]. A result better than any of the top
						// five opens name entry; otherwise the main menu returns.
						app.scr[5] = app.score;
						if (app.score > app.scr[0]||app.score > app.scr[1]||app.score > app.scr[2]||app.score > app.scr[3]||app.score > app.scr[4]) {
							app.n1 = new Entername(app);
							app.display.setCurrent(app.n1);
						} else {
							app.a = 2;
							app.display.setCurrent(app.intro);
						}
					}
				} else if (keyCode == KEY_NUM0) {
					// Key 0 toggles kpr.
					if (app.kpr)
						app.kpr = false;
					else
						app.kpr = true;
				}
				break;
			}
		}

	}

}
