import java.io.InputStream;
import java.util.TimerTask;

import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;
import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextField;
import javax.microedition.midlet.MIDlet;

public class FutureTaxi_S2 extends MIDlet implements CommandListener {
    Display display;
    Intro intro;
    GameCanvas obj;
    SubmitPoints subPts;
    ShowScore shwScr;
    public int gamePaint;
    String store;
    String name1;
    String[] str;
    int[] scr;
    public TextField name;
    int i;
    int fire;
    byte a;
    byte gameend;
    public int score;

    static class FieldMover extends TimerTask {
        private final FutureTaxi_S2 owner;

        FieldMover(FutureTaxi_S2 s) {
            owner = s;
        }

        public void run() {

            // The value of a chooses which screen's scroll receives the timer tick. Any value
            // other than 10, 15 or 16 goes to the intro screen.
            if (owner.a == 10) {
                owner.obj.scroll();
            } else if (owner.a == 15) {
                owner.subPts.scroll();
            } else if (owner.a == 16) {
                owner.shwScr.scroll();
            } else {
                owner.intro.scroll1();
            }
        }
    }

    static class SubmitPoints extends Form implements CommandListener {
        private javax.microedition.lcdui.Command
                cmCancel, cmOK, cmTry;
        private TextField txtName;
        private String strName;
        private int points;
        private int checkSub;
        public int cnt;
        private FutureTaxi_S2 n_Parser;

        SubmitPoints(FutureTaxi_S2 parser) {
            super("Submit Points");
            n_Parser = parser;
            cmOK = new javax.microedition.lcdui.Command("OK", javax.microedition.lcdui.Command.SCREEN, 1);
            cmTry = new javax.microedition.lcdui.Command("Try Again", javax.microedition.lcdui.Command.SCREEN, 1);
            cmCancel = new javax.microedition.lcdui.Command("Cancel", javax.microedition.lcdui.Command.CANCEL, 1);

// Add the Cancel command
            addCommand(cmCancel);
            setCommandListener(this);

        }

        public void scroll() {
            // cnt stays 0 until OK or Try Again sets it to 1. After that every timer tick advances
            // it, and the submission runs when it reaches 10. This lets the appended "please wait"
            // text be shown before the blocking HTTP call. cnt is not reset afterwards, so later
            // ticks push it past 10 and each press submits only once.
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
            StringBuffer sb = new StringBuffer();
            for (int k = 0; k < s.length(); k++) {
                char ch = s.charAt(k);
                // Only ASCII characters outside letters, digits, '_', '-' and '.' become "%XX"
                // with two hex digits. Characters from 128 upward pass through unchanged. For
                // example, '&' (0x26) becomes "%26". An empty input returns "".
                if (ch < 128 && !((ch >= 'a' && ch <= 'z') || (ch >= 'A' && ch <= 'Z') || (ch >= '0' && ch <= '9')
                        || ch == '_' || ch == '-' || ch == '.')) {
                    sb.append('%').append("0123456789ABCDEF".charAt(ch >> 4)).append("0123456789ABCDEF".charAt(ch & 0xF));
                } else {
                    sb.append(ch);
                }
            }
            return sb.toString();
        }

        public void subPoints() {
            try {
                HttpConnection c;

                // Spaces are turned into '_' before encoding, so a name never contains "%20".
                c = (HttpConnection) Connector.open("http://203.0.113.10/wapsite/SubmitScore.asp?game=FutureTaxi_S2&name=" + encodeParam(strName.replace(' ', '_')) + "&score=" + points + "&series=60");

                // Reading the response code sends the request. Any connection or I/O failure is
                // handled by the catch below.
                int rc = c.getResponseCode();
                while (size() > 0)
                    delete(size() - 1);
                removeCommand(cmOK);
                removeCommand(cmTry);

                // On success the form is emptied and both commands are removed before control
                // returns to the intro screen with a set to 2.
                n_Parser.a = 2;
                n_Parser.display.setCurrent(n_Parser.intro);

            } catch (Exception pIOE) {
                pIOE.printStackTrace();
                removeCommand(cmOK);
                addCommand(cmTry);
                while (size() >= 1)
                    delete(size() - 1);
                // checkSub goes back to 0, so the Try Again command accepts exactly one more
                // press.
                checkSub = 0;
                append("Connection Failed\n");

            }
        }


        public void commandAction(Command parCommand, Displayable parDisplayable) {

            // Cancel empties the form and resets checkSub, so the next setData starts from a clean
            // state.
            if (parCommand == cmCancel) {

                while (size() > 0)
                    delete(size() - 1);
                removeCommand(cmOK);
                removeCommand(cmTry);
                n_Parser.a = 2;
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
                    // Removes every item except the first before the wait message is appended.
                    while (size() > 1)
                        delete(size() - 1);

                    append("Submiting your score please wait...");
                }
            }

        }

        public void setData(int newPoints, String playerName) {
            points = newPoints;
            // Resetting both counters lets a new submission start. This method appends without
            // clearing, which relies on every exit path having emptied the form.
            cnt = 0;
            checkSub = 0;
            strName = new String(playerName);
            append("Name " + playerName + "\nScore " + newPoints + "\n");
            addCommand(cmOK);

        }

        public int getData() {
            return points;
        }


    }


    static class ShowScore extends Form implements CommandListener {
        private String[][] score;
        private String raw;
        private javax.microedition.lcdui.Command
                cmBack;
        private FutureTaxi_S2 n_Parser;
        private Alert altErr;
        int cnt;
        public final static int TOP = 10, ROW = 10, COL = 2;

        ShowScore(FutureTaxi_S2 parser) {

            super("Hall of fame");
            n_Parser = parser;

            cmBack = new javax.microedition.lcdui.Command("Back", javax.microedition.lcdui.Command.BACK, 1);

            altErr = new Alert("Connection Error");
            altErr.setString("Couldn't retrieve data from the server.");
            altErr.setType(AlertType.ERROR);
            altErr.setTimeout(3000);

            setCommandListener(this);

            

        }

        public void scroll() {
            // TOP also serves as the tick count. Tick 1 appends the wait message, and the fetch
            // runs on the tick when cnt reaches TOP. formatScore sets cnt back to 0. If the fetch
            // fails, cnt moves past TOP, so it is not retried.
            if (cnt == TOP)
                getScore();
            if (cnt == 1)
                append("Please wait while retrieving online scores...");
            if (cnt > 0)
                cnt++;

        }

        public void getScore() {
            HttpConnection c = null;
            InputStream is = null;
            String type;
            int length, i;


            try {


                score = null;

                // There is one row more than TOP because a "~~" after the last score opens a new,
                // empty row. With TOP full entries that row has index TOP.
                score = new String[TOP + 1][COL];

                raw = new String();

                c = (HttpConnection) Connector.open("http://203.0.113.10/wapsite/ShowScore.asp?game=FutureTaxi_S2&series=60&top=" + TOP);
                is = c.openInputStream();

                type = c.getType();

                // A length of 0 or less means the size is unknown, and the else branch reads until
                // end of stream.
                length = (int) c.getLength();

                int rc = c.getResponseCode();

                if (length > 0) {
                    byte[] data = new byte[length];

                    int actual = is.read(data);
                    for (i = 0; i < data.length; i++) {
                        // Each byte becomes one char, so the response is handled as single-byte
                        // text.
                        raw += (char) data[i];
                    }

                } else {

                    while ((i = is.read()) != -1) {
                       raw += (char) i;
                    }
                }

                formatScore();

                return;
            } catch (Exception e) {

                n_Parser.a = 2;
                n_Parser.display.setCurrent(altErr, n_Parser.intro);


                while (this.size() > 0)
                    this.delete(size() - 1);

                e.printStackTrace();
            }
        }

        private void formatScore() {
            try {
                // Removes the wait message appended on the first tick. Any exception raised here
                // is caught by the outer catch.
                this.delete(0);
                int i = 0, j = 0;
                score[i][j] = "";

                for (int k = 0; k < raw.length(); k++) {
                    // Two consecutive '~' characters separate fields, and fields alternate name
                    // then score. For example, "Ann~~120~~Bob~~95" fills row 0 with Ann and 120,
                    // and row 1 with Bob and 95.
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
                        // is listed if its name is non-empty or its score is not the text "null".
                        if (score[rnk][0] != null && ((score[rnk][0].length() != 0) || (!"null".equals(score[rnk][1])))) {

                            this.append("" + (rnk + 1) + ". " + score[rnk][0] + " - " + score[rnk][1] + "\n");
                        }


                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                addCommand(cmBack);


                // Setting cnt to 0 stops scroll from counting toward another fetch.
                cnt = 0;
            } catch (Exception e) {
            }
        }

        public void commandAction(Command parCommand, Displayable parDisplayable) {

            if (parCommand == cmBack) {
                {
                    // Going back clears fire and empties the form, so the next visit starts with
                    // only the wait message.
                    n_Parser.a = 2;
                    n_Parser.fire = 0;
                    n_Parser.display.setCurrent(n_Parser.intro);
                    while (this.size() > 0)
                        this.delete(size() - 1);
                    this.removeCommand(cmBack);
                }

            }
        }
    }

    static class Entername extends Form implements CommandListener {
        private javax.microedition.lcdui.Command cmCancel;
        private javax.microedition.lcdui.Command cmOK;
        private FutureTaxi_S2 n_Parser;

        Entername(FutureTaxi_S2 parser) {
            super("Enter Your Name");
            n_Parser = parser;

            cmOK = new javax.microedition.lcdui.Command("OK", javax.microedition.lcdui.Command.SCREEN, 1);
            cmCancel = new javax.microedition.lcdui.Command("Cancel", javax.microedition.lcdui.Command.CANCEL, 1);

            // The name field holds at most 7 characters.
            n_Parser.name = new TextField("Your name:", "", 7, TextField.ANY);

            addCommand(cmOK);
            addCommand(cmCancel);

            append(n_Parser.name);
            setCommandListener(this);
        }

        public void commandAction(Command parCommand, Displayable parDisplayable) {

            if (parCommand == cmOK) {
                // An empty name is ignored, and the form stays open.
                if (n_Parser.name.getString().length() != 0) {
                    n_Parser.name1 = n_Parser.name.getString();
                    // The new entry goes into slot 5, so str and scr must each have at least six
                    // elements. Sorting runs before the six entries are serialized.
                    n_Parser.scr[5] = n_Parser.score;
                    n_Parser.str[5] = n_Parser.name1;
                    n_Parser.Sorting();

                    // Each name/score boundary uses a different separator character. Any code that
                    // reads this string back has to split on the same sequence.
                    n_Parser.store = n_Parser.str[0] + "@" + n_Parser.scr[0] + "/" + n_Parser.str[1] + "*" +
                            n_Parser.scr[1] + "~" + n_Parser.str[2] + "^" + n_Parser.scr[2] + "(" +
                            n_Parser.str[3] + ")" + n_Parser.scr[3] + "!" + n_Parser.str[4] + "#" +
                            n_Parser.scr[4] + "%" + n_Parser.str[5] + "&" + n_Parser.scr[5];


                    SaveGame.saveGame(n_Parser.store);
                    System.out.println("store " + n_Parser.store);

                    n_Parser.gamePaint = 0;
                    n_Parser.fire = 0;
                    // gameend, fire and gamePaint are set before the intro screen is shown again.
                    n_Parser.gameend = 1;
                    n_Parser.a = 2;
                    n_Parser.display.setCurrent(n_Parser.intro);
                }
            } else if (parCommand == cmCancel) {
                n_Parser.a = 2;
                n_Parser.display.setCurrent(n_Parser.intro);
            }
        }
    }

    public static class GameCanvas extends Canvas {
        private final FutureTaxi_S2 owner;

        public void keyPressed(int keyCode) {

            switch (getGameAction(keyCode)) {
                case UP:

                    // Movement keys are ignored while paused or while startlevel is non-zero. UP
                    // and DOWN also set showfuel.
                    if (!owner.checkPause) {

                        if (owner.startlevel == 0) {
                            if (owner.dir == 1 || owner.dir == 2) {
                                owner.redir = 1;
                                owner.stop = 0;
                                owner.accelerate = 1;
                            } else if (owner.dir == 3 || owner.dir == 4) {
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
                        // A turn only starts while the taxi is moving, meaning spx or spy is
                        // non-zero, and stop is 0.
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

                            // The level advances only when chlevel and leveldone are both 1. Both
                            // are cleared and refreshvar runs before startlevel is set to 1.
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
                    // The star key returns to the intro screen. It sets a to 9 when game is 1 and
                    // to 2 otherwise.
                    if (keyCode == Canvas.KEY_STAR) {
                        if (!owner.checkPause) {
                            owner.gamePaint = 0;
                            if (owner.game == 1) {
                                owner.a = 9;
                            } else {
                                owner.a = 2;
                            }
                            owner.no = 1;
                            owner.display.setCurrent(owner.intro);
                        }
                    }
                    if (keyCode == Canvas.KEY_POUND) {
                        // The pound key is the only key not gated by checkPause, so it can both
                        // pause and resume. repaint makes the new state visible immediately.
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

                                // Releasing LEFT or RIGHT has an effect only when center is 0. If
                                // stop is 1, redir becomes 0. Otherwise the taxi keeps its axis
                                // with acceleration off.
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


        public void scroll() {

            // If the game screen is hidden while gamePaint is 2, the game pauses and skips the
            // repaint for this tick.
            if ((!owner.obj.isShown())&&(owner.gamePaint==2)) {
                owner.checkPause = true;
                return;
            }

            owner.gc++;
            // gc cycles through 0 to 1000 and then wraps to 0.
            if (owner.gc > 1000) {
                owner.gc = 0;
            }
            repaint();
        }
    }
}
