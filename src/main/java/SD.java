/*
 * The MIDlet entry point: it builds the Shoot canvas, attaches the menu commands and forwards
 * start and destroy to the canvas. commandAction turns menu choices into writes to Shoot's static
 * stage fields or opens a ShowText screen. When Shoot.stagechange is set, it then rebuilds the
 * command set for the current stage. Stages 3 and 4 show Story and Restart; stages 1 and 2 show
 * only Exit while loading is at most 2, and the full menu once loading is 3.
 */
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.midlet.MIDlet;
import javax.microedition.midlet.MIDletStateChangeException;

/**
 * The MIDlet which wraps the canvas for Snipers troop
 *
 */
public class SD extends MIDlet implements CommandListener {

    /* Reference to the MIDlet's Display */
    private Display display;
    /* Reference to the MIDlet's Canvas */
    private Shoot canvas;
    /* User Commands */
    private Command Start = new Command("Start", Command.SCREEN, 3);
    /**
     * The third argument is the priority; in MIDP a lower value is more important, so Exit (1) and
     * Restart (2) rank ahead of the menu entries.
     */
    private Command Story = new Command("Game Story", Command.SCREEN, 6);
    private Command HowTP = new Command("How to play", Command.SCREEN, 7);
    private Command Credits = new Command("Credits", Command.SCREEN, 8);
    private Command CodingDreams = new Command("CodingDreams", Command.SCREEN, 9);
    private Command Restart = new Command("Restart", Command.SCREEN, 2);
    private Command exitCommand = new Command("Exit", Command.SCREEN, 1);
    /* Ctor - Creates the canvas and attaches the menu commands */

    public SD() {
        display = Display.getDisplay(this);
        canvas = new Shoot(display);
        // Restart is left out at start-up and added only on reaching stage 3 or 4.
        canvas.addCommand(Start);
        canvas.addCommand(Story);
        canvas.addCommand(HowTP);
        canvas.addCommand(Credits);
        canvas.addCommand(CodingDreams);
        canvas.addCommand(exitCommand);
        canvas.setCommandListener(this);
    }

    /* Start the game canvas */
    public void startApp() throws MIDletStateChangeException {

        canvas.start();
    }

    /* End the MIDlet */
    public void destroyApp(boolean unconditional) throws MIDletStateChangeException {

        canvas.destroy();
    }

    public void pauseApp() {
        /* Not implemented for this application */
    }

    /* Handle window manager commands */
    public void commandAction(Command comm, Displayable disp) {

        // Start jumps straight to stage 3 at level 1 and raises stagechange, so the block below
        // switches to the in-game commands.
        if (comm == Start) {
            Shoot.stage = 3;
            Shoot.stagechange = true;
            Shoot.loadlevel = 1;
            Shoot.level = 1;
        } else if (comm == Story) {
            ShowText.showText(display, ShowText.Story);
        } else if (comm == HowTP) {
            ShowText.showText(display, ShowText.HOWTOPLAY);
        } else if (comm == Credits) {
            ShowText.showText(display, ShowText.CREDITS);
        } else if (comm == CodingDreams) {
            ShowText.showText(display, ShowText.CODINGDREAMS);
        } else if (comm == Restart) {
            // Restart returns to stage 2 and sets Shoot.restart for the canvas to act on.
            Shoot.stagechange = true;
            Shoot.stage = 2;
            Shoot.restart = true;
        } else if (comm == exitCommand) {
            // destroyApp is called directly before notifyDestroyed, because the platform does not
            // call destroyApp after notifyDestroyed; its exception is ignored.
            try {
                destroyApp(false);
                notifyDestroyed();
            } catch (MIDletStateChangeException ex) {
            }
        }
        // stagechange is not cleared here, so later commands rebuild the set again for as long as
        // it stays set.
        if (Shoot.stagechange) {
            if (Shoot.stage == 4) {
                //game-over
                canvas.removeCommand(Start);
                canvas.removeCommand(HowTP);
                canvas.removeCommand(Credits);
                canvas.removeCommand(CodingDreams);
                canvas.addCommand(Story);
                canvas.addCommand(Restart);
            } else if (Shoot.stage == 3) {
                //in game
                canvas.removeCommand(Start);
                canvas.removeCommand(HowTP);
                canvas.removeCommand(Credits);
                canvas.removeCommand(CodingDreams);
                canvas.addCommand(Story);
                canvas.addCommand(Restart);
            } else if ((Shoot.loading <= 2) && ((Shoot.stage == 1) || (Shoot.stage == 2))) {
                canvas.removeCommand(Start);
                canvas.removeCommand(Story);
                canvas.removeCommand(HowTP);
                canvas.removeCommand(Credits);
                canvas.removeCommand(CodingDreams);
                canvas.removeCommand(Restart);
                canvas.addCommand(exitCommand);
            } else if ((Shoot.loading == 3) && ((Shoot.stage == 1) || (Shoot.stage == 2))) {
                canvas.removeCommand(Restart);
                canvas.addCommand(Start);
                canvas.addCommand(Story);
                canvas.addCommand(HowTP);
                canvas.addCommand(Credits);
                canvas.addCommand(CodingDreams);
                canvas.addCommand(exitCommand);
            } else {
                canvas.addCommand(exitCommand);
            }
        }
    }
}
