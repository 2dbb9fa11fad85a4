import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

public class FutureTaxi_S2 extends MIDlet implements CommandListener {

    int w;
    int h;
    int gc;
    public int score, level;

    //Images
    public Image carb1;
    public Image carb3;
    public Image carg1;
    public Image carg3;
    public Image carr1;
    public Image carr3;
    public Image spark1,spark2;
    /**
     * Static, so shared by all instances; every call to me overwrites them.
     */
    static int dx, dy, kdir, ang;
    //flags and counters
    public byte rx, ry, dir, storedir, redir, stop, accelerate, deaccelerate,
            dtycount1, dtxcount1, gayab, change, dstop, stopcounter, fillfuel,
            fillcounter, showfuel, notdown, notdown1, backb2, backg2, stopcar,
            stopcounter1, showcollision, showpassenger, time,
            sccounter, collision, chlevel, gameover, notdowng, notdowng1, startlevel,
            initial, Soil, Eoil, Sman, Eman, turncount, rightcounter, leftcounter,
            rightcounter1, leftcounter1, storeturncount, wx;

    public int arrowdir;
    
    //integers
    public int repeaty;
    public int repeatx;
    public int bx1, gx1, bx, gx, by1, gy1, by, gy, spx, spy, storei, spxx, spyy,
            speedvary, speedvarx, dtxcount, dtycount, X, Y, backb1, backg1,
            ffcounter;

    /**
     * Each vertically moving car is drawn at its position and one repeatx to either side, so a
     * copy stays in view as X scrolls.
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
     * The same three-copy drawing along y; the car at gx1 appears only on levels 2 and 3.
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
        spx = 0;
        spy = 0;
        turncount = storeturncount;
        // A nonzero collision also freezes the opponents in moveopponent until it is cleared.
        collision = 1;
        dir = storedir;
    }

    /**
     * The first matching branch wins, so when the taxi overlaps several opponents only one code is
     * reported: 1 for the car at gx, 2 for bx, 3 for gx1, 4 for bx1. The gx1 car is tested only
     * when level is not 1. Each car is tested at its offset and one repeatx or repeaty to either
     * side, the same three copies that are drawn. When nothing overlaps, showcollision keeps its
     * previous value.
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
                    hit(g, gx1 - dtxcount, gy1 - Y + repeaty - 4, rx, ry, carg3.getWidth(), carg3.getHeight(), carr3.getWidth() + 4, carr3.getHeight())) && level != 1) {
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
     * Counter 1-4 shows frame 1, 5-8 frame 2 and 9-12 frame 3; 0 or above 12 draws nothing. Only a
     * counter of exactly 12 calls makezero, which sets gameover, so the counter must pass through
     * 12 for the sequence to end. The other spark methods differ only in where the spark sits
     * relative to the taxi.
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
     * Each opponent shuttles between two bounds. It moves by its step until it passes the far
     * bound, then its flag reverses it until it passes the near bound. Nothing moves while a level
     * is starting, after a crash (collision) or while detection holds the cars (stopcar).
     */
    public void moveopponent() {
        if (startlevel == 0 && collision == 0 && stopcar == 0) {
            // The car at by climbs 3 per frame until by is at or below -851, then drops 3 per
            // frame until by exceeds 246.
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
            if (level == 1) {
                // On level 1 this car travels left at 3 per frame but returns at 1 per frame; any
                // nonzero notdown1 keeps it returning. On level 3 bx1 is not moved here.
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
            // gx1 shuttles on every level, including level 1, where it is neither drawn nor tested
            // for collisions.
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

    public void changelevel(Graphics g) {
        stopcounter = 0;
        spx = 0;
        spy = 0;
        gayab = 1;
        showpassenger = 0;
        change = 0;
        // dir survives the refreshvar call because refreshvar does not touch it.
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
     * Resets per-level state and puts the opponents back at their start positions. score, level,
     * dir, gameover, chlevel and the turn counters are left unchanged.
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
     * Each check pairs a vertically moving car with a horizontally moving one using widened boxes.
     * The vertical box starts one car height above the car and is three heights tall. The
     * horizontal box starts one car width to the left and is three carr3 widths wide. A later
     * match overwrites an earlier one, so stopcar ends up as the highest matching code.
     */
    public void detection(Graphics g) { //HOLD OPPONENT CARS THAT ARE ABOUT TO CROSS EACH OTHER
        if (hit(g, bx - X, by - dtycount - carb1.getHeight(), bx1 - dtxcount - carb3.getWidth(), by1 - Y, carb1.getWidth(), 3 * carb1.getHeight(), 3 * carr3.getWidth(), carr3.getHeight())) {
            stopcar = 1;
        }
        if (hit(g, bx - X, by - dtycount - carb1.getHeight(), gx1 - dtxcount - carg3.getWidth(), gy1 - Y, carb1.getWidth(), 3 * carb1.getHeight(), 3 * carr3.getWidth(), carr3.getHeight())) {
            stopcar = 2;
        }
        if (hit(g, gx - X, gy - dtycount - carb1.getHeight(), bx1 - dtxcount - carb3.getWidth(), by1 - Y, carb1.getWidth(), 3 * carb1.getHeight(), 3 * carr3.getWidth(), carr3.getHeight())) {
            stopcar = 3;
        }
        if (hit(g, gx - X, gy - dtycount - carb1.getHeight(), gx1 - dtxcount - carg3.getWidth(), gy1 - Y, carb1.getWidth(), 3 * carb1.getHeight(), 3 * carr3.getWidth(), carr3.getHeight())) {
            stopcar = 4;
        }

        // While stopcar is nonzero, moveopponent holds every opponent still. The hold lasts 30
        // calls, after which stopcar and its counter reset.
        if (stopcar == 1 || stopcar == 3) {
            stopcounter1++;
            if (stopcounter1 <= 30) {
                g.drawImage(carb3, bx1 - dtxcount, by1 - Y, g.TOP | g.LEFT);
            } else {
                stopcar = 0;
                stopcounter1 = 0;
            }
        }

        if ((stopcar == 2 || stopcar == 4) && level != 1) {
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
     * Reports a hit when any corner or the centre of the second box (x, y, w2, h2) lies strictly
     * inside the first box (x1, y1, w1, h1). Edges that only touch do not count. The test is
     * one-sided: a second box that encloses the first, with no corner or centre inside it, gives
     * false, so swapping the boxes can change the result.
     */
    public boolean hit(Graphics g, int x1, int y1, int x, int y, int w1, int h1, int w2, int h2) {
        int counter = 0;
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
    public static int me(int x1, int y1, int x2, int y2) {
        // Results are also left in the static fields dx, dy, kdir and ang. A zero dx is replaced
        // with 1 so the division below cannot throw ArithmeticException.
        dx = x2 - x1;
        if (dx == 0) {
            dx = 1;
        }
        dy = y2 - y1;
        // dy / dx is integer division done before the scaling, so kdir is always a multiple of
        // 100; for example dx 4, dy 9 gives 200, and dx 5, dy 3 gives 0.
        kdir = 100 * (dy / dx);
        // The branches are tested in order and ang only ever holds a value from 0 to 7.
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

    public void repeat() {  //counts frames while the taxi is held still
        stopcounter++;
        spx = 0;
        spy = 0;
        gayab = 1;
    }

    public void repeatpassenger() {  //counter dealing with getting passengers
        gayab = 0;
        stopcounter = 0;
        change ++;
    }

    /**
     * Clears the collision display and its counter, sets gameover and drops both spark images.
     */
    public void makezero() {
        sccounter = 0;
        showcollision = 0;
        gameover = 1;
        spark1 = null;
        spark2 = null;
    }

    public void calc() { //CONTROLS OFFSETS AND COUNTERS
        // Each turn counter only advances once it has been set to 1 elsewhere; at 0 it stays idle.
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
        // X and Y are offsets within one tile. Once Y reaches -316 or 316 (X: -318 or 318) it
        // resets to 0 and the tile index dtycount1 (dtxcount1) steps by one.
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

        // dtycount is rebuilt from the tile index only when Y is 0 and the index is within -14..14
        // (dtxcount within -16..16); for example dtycount1 = 2 gives dtycount = -632. Otherwise it
        // keeps accumulating spy below.
        if (dtycount1 > -15 && dtycount1 < 15 && Y == 0) {
            dtycount = -316 * dtycount1;
        }

        if (dtxcount1 > -17 && dtxcount1 < 17 && X == 0) {
            dtxcount = -318 * dtxcount1;
        }
        // The speed is subtracted after the rebuild, so a frame that wraps still moves by spy and
        // spx.
        Y = Y - spy;
        X = X - spx;
        dtycount = dtycount - spy;
        dtxcount = dtxcount - spx;
        // time advances once every four values of gc.
        if (gc % 4 == 0) {
            time++;
        }
        // Any level other than 1 to 3 keeps the previous bounds.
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

}
