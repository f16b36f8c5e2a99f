/*
 * Plays one whole game under MicroEmulator's headless host and checks what a player sees at each
 * step. The class setup starts the MIDlet once and keeps its Shoot canvas. The tests run in name
 * order because each one picks up the screen, level and score that the one before it left. They
 * press keys and fire menu commands through the host's display, and they read Shoot's static
 * stage, level, counter and player to see progress. Sometimes they write those fields to skip
 * ahead. The game loop runs on its own thread, so every check polls with waitFor, and frame makes
 * whole frames pass before any pixel of the back buffer is read.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.function.BooleanSupplier;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Image;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;
import org.microemu.app.launcher.Launcher;
import org.microemu.device.ui.CommandUI;

/**
 * The jobs, one test each, in the order a player meets them: MicroEmulator's headless host runs
 * SD once for the whole class, and the tests drive it with its menu commands and keys.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class GameTest {

    /**
     * Set once by startPhone and shared by every test; later tests compare the current screen
     * against it to know the game is showing again.
     */
    static Shoot canvas;

    @BeforeClass
    public static void startPhone() {
        // Set before the host starts, so AWT runs without windows.
        System.setProperty("java.awt.headless", "true");
        // The MIDlet class SD is loaded by the system class loader, so the Shoot the game writes
        // is the same class the tests read; otherwise the cast below and every static check would
        // see a separate copy.
        Headless.main(new String[] {"--appclassloader", "system", "SD"});
        waitFor("the canvas", () -> phone().getCurrent() instanceof Shoot);
        canvas = (Shoot) phone().getCurrent();
    }

    @Test
    public void job1_startGoesThroughLoadingAndSplashToTheStartScreen() {
        waitFor("the start screen", () -> Shoot.stage == 2);
        // One full frame so the buffer holds a finished start screen before its pixel is read.
        frame();
        assertEquals(0x305020, pixel(canvas.bufferImage, 88, Shoot.Sheight + 72));
        // Compared as sets, so the order in which the host lists commands does not matter.
        assertEquals(set("Start", "Game Story", "How to play", "Credits", "CodingDreams", "Exit"), menu());
    }

    @Test
    public void job2_textScreensShowTheirTitleAndTextThenReturnToTheCanvas() {
        // Each row holds the command label, the alert's expected title and a phrase from its text;
        // the CodingDreams alert has its own title.
        String[][] screens = {{"Game Story", "Game Story", "America has just entered France"},
            {"How to play", "How to play", "Use key '4' to move left"},
            {"Credits", "Credits", "Graphics Artist"},
            {"CodingDreams", "BrightPixel", "Bright Pixel is a software-house"}};
        for (String[] screen : screens) {
            Alert alert = show(screen[0]);
            assertEquals(screen[1], alert.getTitle());
            assertTrue(alert.getString(), alert.getString().contains(screen[2]));
            // Waiting for the canvas before the next command matters because command looks only at
            // the commands of the current screen.
            command("OK");
            waitFor("the canvas again", () -> phone().getCurrent() == canvas);
            frame();
        }
    }

    @Test
    public void job3_startPlaysLevelOne() {
        command("Start");
        // During play the menu shrinks to these three.
        assertEquals(set("Game Story", "Restart", "Exit"), menu());
        // True only when the game is not stopped, no enemy slot is null and each enemy is below
        // the top border by more than Sheight + 2 + psizeY, so all are falling in play.
        waitFor("five enemies falling", () -> {
            for (Enemies e : canvas.ene) {
                if (Shoot.stop || e == null || e.y <= Shoot.Sheight + 2 + e.psizeY) return false;
            }
            return true;
        });
        assertEquals(1, Shoot.level);
        assertEquals(0x80b0e0, pixel(canvas.bufferImage, 20, Shoot.Sheight + 100));
    }

    @Test
    public void job4_keysMoveThePlayerWithinThePlayAreaAndFire() {
        phone().keyPressed(Canvas.KEY_NUM4);
        // Holding KEY_NUM4 walks the player left until x reaches Swidth, the left edge of the play
        // area.
        waitFor("the left edge", () -> Shoot.p1.x == Shoot.Swidth);
        // One more frame runs with the key still held, so the check below shows the player does
        // not pass the edge.
        frame();
        phone().keyReleased(Canvas.KEY_NUM4);
        waitFor("the stop", () -> !Shoot.p1.left);
        assertEquals(Shoot.Swidth, Shoot.p1.x);
        // Enemies still to kill in level one: the quota kills[0] minus the kills already scored.
        int left = Shoot.counter.kills[0] - Shoot.counter.score;
        Enemies enemy = shootOne();
        waitFor("the enemy's death", () -> enemy.dead);
        assertEquals(left - 1, Shoot.counter.kills[0] - Shoot.counter.score);
    }

    @Test
    public void job5_theLastKillOfALevelLoadsTheNext() {
        // Kept so the test can show that the next level loads a different sky image.
        Image sky = canvas.bg.backg;
        // One kill short of the quota, so the next hit ends level 1.
        Shoot.counter.score = Shoot.counter.kills[0] - 1;
        shootOne();
        waitFor("level 2", () -> Shoot.level == 2 && !Shoot.stop);
        // lv counts from zero, so level 2 has lv 1.
        assertEquals(1, Shoot.counter.lv);
        assertEquals(0, Shoot.counter.score);
        assertNotSame(sky, canvas.bg.backg);
    }

    @Test
    public void job6_theLastKillOfLevelSixWinsAndPlaysTheEnding() {
        // Jumps to the last level, where lv is 5, one kill short of kills[5], with 7 sniper points
        // that the ending text must show.
        Shoot.level = 6;
        Shoot.counter.lv = 5;
        Shoot.counter.score = Shoot.counter.kills[5] - 1;
        Shoot.counter.SniperPoints = 7;
        shootOne();
        waitFor("the ending", () -> Shoot.stage == 4 && Shoot.victory);
        // ani marks the ending frames already drawn; waiting for index 11 gives the ending picture
        // time to appear before its pixel is read.
        waitFor("its twelfth frame", () -> canvas.end.ani[11]);
        assertEquals(0xc0a000, pixel(canvas.bufferImage, 88, 72));
        assertTrue(show("Game Story").getString().endsWith("Second World War! Sniper Points: 7"));
        command("OK");
    }

    @Test
    public void job7_restartFromTheEndOrFromPlayGoesBackToTheStartScreen() {
        // Pass 0 restarts from the ending that job6 left, and pass 1 restarts during the level 1
        // that pass 0 started. Each pass ends in play, which job8 then leaves running.
        for (int from = 0; from < 2; from++) {
            waitFor("the canvas", () -> phone().getCurrent() == canvas);
            command("Restart");
            waitFor("the start screen", () -> Shoot.stage == 2 && !Shoot.restart);
            // A restart resets lives to 6, clears the score and sets the ending animation back to
            // its first frame.
            assertEquals(6, Shoot.counter.lives);
            assertEquals(set("Start", "Game Story", "How to play", "Credits", "CodingDreams", "Exit"), menu());
            assertEquals(0, Shoot.counter.score);
            assertTrue(canvas.end.ani[0]);
            command("Start");
            waitFor("level 1", () -> Shoot.level == 1 && !Shoot.stop && Shoot.stage == 3);
        }
    }

    @Test
    public void job8_livesRunOutWhenNobodyShootsAndTheGameIsLost() {
        // No key is pressed, so enemies reach the trench until the lives run out and stage 4 comes
        // with victory false.
        waitFor("game over", () -> Shoot.stage == 4);
        assertFalse(Shoot.victory);
        frame();
        assertEquals(0x602020, pixel(canvas.bufferImage, 88, Shoot.Sheight + 72));
        assertTrue(show("Game Story").getString().startsWith("Well, one thing is for sure"));
        command("OK");
    }

    @Test
    public void job9_exitDestroysTheMidlet() {
        waitFor("the canvas", () -> phone().getCurrent() == canvas);
        command("Exit");
        // After the MIDlet is destroyed, the host falls back to its own launcher MIDlet.
        waitFor("the host's launcher", () -> MIDletBridge.getCurrentMIDlet() instanceof Launcher);
    }

    /**
     * Walks the player under the nearest enemy that is alone in its lane and far enough from the
     * trench to be reached, and shoots it. Returns that enemy, hit. An enemy has its lane and speed
     * (above 0) from the frame after it comes back.
     */
    static Enemies shootOne() {
        // A one-element array, because the lambda cannot assign a local variable.
        Enemies[] target = new Enemies[1];
        waitFor("an enemy in reach", () -> {
            // Cleared on each poll so that a target picked on an earlier poll is not kept.
            target[0] = null;
            for (Enemies e : canvas.ene) {
                int inLane = 0;
                for (Enemies o : canvas.ene) {
                    // Counts enemies at e's x that are offscreen and not dead; the target must be
                    // the only one, so no other enemy in that lane takes the shot.
                    if (o.x == e.x && o.offscreen && !o.dead) inLane++;
                }
                // Distance from the shot line to the enemy's centre.
                int distance = Math.abs(line() - e.x - e.sizeX / 2);
                // Takes the distance divided by 6, plus 4, as frames to get there, and at speed*2
                // per frame the enemy must not reach Sheight + 100 first. For example, speed 1 and
                // distance 30 give 1*2*(5+4) = 18, so e.y must be below Sheight + 82. The nearest
                // enemy that qualifies wins.
                if (inLane == 1 && e.speed > 0 && !e.beinghitOn && e.parachuteOn
                        && e.speed * 2 * (distance / 6 + 4) < Shoot.Sheight + 100 - e.y
                        && (target[0] == null || distance < Math.abs(line() - target[0].x - e.sizeX / 2))) target[0] = e;
            }
            return target[0] != null;
        });
        Enemies enemy = target[0];
        // The player walks while the key is held. A key event waits in the host's queue behind the
        // frame being drawn, so a release sent one step before the enemy lets one more frame move
        // him; where he still misses, he turns back.
        while (line() < enemy.x || line() > enemy.x + enemy.sizeX) {
            boolean right = line() < enemy.x;
            int key = right ? Canvas.KEY_NUM6 : Canvas.KEY_NUM4;
            phone().keyPressed(key);
            // Waits until the held direction is seen and the line is within 6 pixels of the
            // enemy's near edge. The outer loop then checks again and walks the other way if the
            // player stopped short or overshot.
            waitFor("the walk", () -> Shoot.p1.right == right && Shoot.p1.left != right
                    && (right ? line() >= enemy.x - 6 : line() <= enemy.x + enemy.sizeX + 6));
            phone().keyReleased(key);
            waitFor("the stop", () -> !Shoot.p1.right && !Shoot.p1.left);
        }
        // KEY_NUM0 fires; the key is held until the enemy shows the hit.
        phone().keyPressed(Canvas.KEY_NUM0);
        waitFor("the hit", () -> enemy.beinghitOn);
        phone().keyReleased(Canvas.KEY_NUM0);
        // psafe set means the enemy got to the trench before the shot landed.
        assertFalse("the enemy reached the trench first", enemy.psafe);
        return enemy;
    }

    /** The x of the shot's line, as Enemies tests it. */
    static int line() {
        return Shoot.p1.x + Shoot.p1.sizeX / 2 - 2;
    }

    static int pixel(Image image, int x, int y) {
        int[] rgb = new int[1];
        image.getRGB(rgb, 0, 1, x, y, 1, 1);
        // The mask drops the alpha byte, so colours compare as plain 0xRRGGBB.
        return rgb[0] & 0xffffff;
    }

    /** Waits until the game loop has run update twice, so at least one whole frame has passed. */
    static void frame() {
        for (int i = 0; i < 2; i++) {
            Shoot.stagechange = true;
            waitFor("a frame", () -> !Shoot.stagechange);
        }
    }

    static Alert show(String label) {
        command(label);
        waitFor(label, () -> phone().getCurrent() instanceof Alert);
        return (Alert) phone().getCurrent();
    }

    static Set<String> set(String... labels) {
        return new HashSet<String>(Arrays.asList(labels));
    }

    static DisplayAccess phone() {
        return MIDletBridge.getMIDletAccess().getDisplayAccess();
    }

    static Set<String> menu() {
        Set<String> labels = new HashSet<String>();
        for (Object ui : phone().getCurrentUI().getCommandsUI()) {
            labels.add(((CommandUI) ui).getCommand().getLabel());
        }
        return labels;
    }

    static void command(String label) {
        for (Object ui : phone().getCurrentUI().getCommandsUI()) {
            Command command = ((CommandUI) ui).getCommand();
            if (command.getLabel().equals(label)) {
                // Delivers the command to the current screen as if it had been picked from the
                // menu.
                phone().commandAction(command, phone().getCurrent());
                return;
            }
        }
        // The failure message lists the menu that was actually showing, to make a wrong screen
        // easy to spot.
        fail("no command " + label + " in " + menu());
    }

    static void waitFor(String what, BooleanSupplier condition) {
        // Sixty seconds before failing, which leaves the game loop room for slow frames.
        long end = System.currentTimeMillis() + 60000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) fail("timed out waiting for " + what);
            try {
                Thread.sleep(1);
            } catch (InterruptedException e) {
                // Turns an interrupt into a test failure instead of ignoring it.
                throw new AssertionError(e);
            }
        }
    }
}
