/*
 * Checks the game rules one object at a time, without running the game loop. Before each test,
 * Shoot's static play area, stage, level, player and score sheet are reset to the values a 176x176
 * screen gives. The tests then call update, Display_Enemy, Display_Player or showText directly and
 * read Counter and the objects' flags. The host starts without the game and only supplies images,
 * a Graphics to draw on and a Display for ShowText's alerts. Every picture is the same 17x11
 * image.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * The rules the jobs rest on, on Player, Enemies, Counter and ShowText built as Shoot builds them.
 * The headless host runs only its own launcher here; it supplies the images, Graphics and Display.
 */
public class RulesTest {

    static Image image;
    static Graphics g;

    @BeforeClass
    public static void startPhone() {
        System.setProperty("java.awt.headless", "true");
        Headless.main(new String[0]);
        image = Image.createImage(17, 11);
        // An off-screen 176x176 Graphics for the draw calls, so nothing needs a real screen.
        g = Image.createImage(176, 176).getGraphics();
    }

    /** The play area as Shoot sets it on a 176x176 screen, and a fresh player and score sheet. */
    @Before
    public void newGame() {
        // These fields are static and tests change them, so they are reset here before every test.
        Shoot.width = 176;
        Shoot.height = 144;
        Shoot.Swidth = 0;
        Shoot.Sheight = 16;
        Shoot.stage = 3;
        Shoot.level = 1;
        Shoot.victory = false;
        Shoot.counter = new Counter();
        Shoot.p1 = new Player(image, image, image, image, image, image, image, 8, 12, 6);
    }

    static Enemies enemy(int x, int y, boolean parachuteOn) {
        Enemies e = new Enemies(image, image, image, image, image, image, image, image, image, image, image, image,
                image, image, image, 17, 11, 8, 11);
        e.x = x;
        e.y = y;
        // Speed 1 makes each update move the enemy by a known step.
        e.speed = 1;
        e.parachuteOn = parachuteOn;
        return e;
    }

    /** Draws one frame of the enemy, as Shoot.EnemyDisplay does. */
    static void draw(Enemies e) {
        e.Display_Enemy(image, image, image, image, image, image, image, image, image, image, image, image,
                image, image, image, g);
    }

    /** Draws frames until the hit animation ends. */
    static void playHitFrames(Enemies e) {
        // Eight frames at most, so a hit animation that never ends fails the assertion instead of
        // looping.
        for (int frame = 0; frame < 8 && !e.dead; frame++) draw(e);
        assertTrue(e.dead);
    }

    @Test
    public void shotsScoreOnTheBodyCutTheCanopyAndEarnSniperPointsInFreeFall() {
        Shoot.p1.x = 84;
        Shoot.p1.firing = true;
        Enemies body = enemy(80, 50, true);
        // A shot on the body of a parachutist scores but earns no sniper point.
        body.update();
        assertTrue(body.beinghitOn);
        assertEquals(1, Shoot.counter.score);
        assertEquals(0, Shoot.counter.SniperPoints);

        // At x 96 the shot misses, while at x 95 it only cuts the canopy: the parachute goes, with
        // no hit and no score.
        Enemies wide = enemy(96, 50, true);
        wide.update();
        assertTrue(wide.parachuteOn);
        Enemies canopy = enemy(95, 50, true);
        canopy.update();
        assertFalse(canopy.parachuteOn);
        assertFalse(canopy.beinghitOn);
        assertEquals(1, Shoot.counter.score);

        Shoot.p1.firing = false;
        canopy.update();
        // Without a canopy and with no shot, one update moves the enemy by its speed plus 4 of
        // free fall, from 50 to 55.
        assertEquals(50 + 1 + 4, canopy.y);

        Shoot.p1.firing = true;
        // Moved under the shot line, a free-faller that is hit scores and earns a sniper point.
        canopy.x = 80;
        canopy.update();
        assertEquals(2, Shoot.counter.score);
        assertEquals(1, Shoot.counter.SniperPoints);

        Enemies falling = enemy(70, 50, false);
        falling.beinghitOn = true;
        playHitFrames(falling);
    }

    @Test
    public void aFreeFallerOnThePlayerCostsALifeAndBesideHimScores() {
        // Placed so that one free-fall step of 1 + 4 brings it to p1.y - 11, at the player's x.
        Enemies onPlayer = enemy(80, Shoot.p1.y - 11 - 4, false);
        onPlayer.update();
        assertTrue(onPlayer.psafe);
        playHitFrames(onPlayer);
        // Landing on the player costs one life, from 6 to 5, and scores nothing.
        assertEquals(5, Shoot.counter.lives);
        assertEquals(0, Shoot.counter.score);

        // At x 0, beside the player, the same fall is scored as a kill instead.
        Enemies beside = enemy(0, Shoot.Sheight + 144 - 11 - 4, false);
        beside.update();
        assertFalse(beside.psafe);
        playHitFrames(beside);
        assertEquals(5, Shoot.counter.lives);
        assertEquals(1, Shoot.counter.score);
    }

    @Test
    public void aParachutistCostsOneLifeAtTheTrenchAndBelowZeroLivesEndsTheGame() {
        // The trench line for parachutists: an enemy stops at ground - 8.
        int ground = Shoot.Sheight + 115;
        Enemies e = enemy(0, ground - 8 - 2, true);
        // First update moves one pixel and is still short; the second reaches ground - 8 and
        // starts the hit; the third leaves y at ground - 8.
        e.update();
        assertFalse(e.beinghitOn);
        e.update();
        assertTrue(e.beinghitOn);
        e.update();
        assertEquals(ground - 8, e.y);
        playHitFrames(e);
        // One more draw after death shows that the life is taken only once and the game stays at
        // stage 3.
        draw(e);
        assertEquals(5, Shoot.counter.lives);
        assertEquals(3, Shoot.stage);

        // With lives already below zero, one more landing ends the game at stage 4 with victory
        // false.
        Shoot.counter.lives = -1;
        enemy(0, ground - 8, true).update();
        assertEquals(4, Shoot.stage);
        assertFalse(Shoot.victory);
    }

    @Test
    public void thePlayerFiresForOneFrameStopsFiringWhenMovingAndStaysInThePlayArea() {
        Player p = Shoot.p1;
        // A shot shows firing for the first drawn frame only and clears it on the next.
        p.fire();
        p.Display_Player(image, image, image, image, image, image, image, g);
        assertTrue(p.firing);
        p.Display_Player(image, image, image, image, image, image, image, g);
        assertFalse(p.firing);

        p.fire();
        // Starting to move in the same frame cancels the shot.
        p.go_right();
        p.Display_Player(image, image, image, image, image, image, image, g);
        assertFalse(p.firing || p.firingOn);

        // Forty updates are enough to cross the screen, and x stays between 0 and width - sizeX.
        for (int frame = 0; frame < 40; frame++) p.update();
        assertEquals(Shoot.width - p.sizeX, p.x);
        p.go_left();
        for (int frame = 0; frame < 40; frame++) p.update();
        assertEquals(0, p.x);
    }

    @Test
    public void theTextFollowsTheStageAndTheOutcome() {
        Display display = MIDletBridge.getMIDletAccess().getDisplayAccess().getDisplay();
        assertTrue(text(display, ShowText.Story).startsWith("America has just entered France"));
        // Stage 4 switches the story to the losing text, and victory then switches it to the
        // winning text, which ends with the sniper points.
        Shoot.stage = 4;
        assertTrue(text(display, ShowText.Story).startsWith("Well, one thing is for sure"));
        Shoot.victory = true;
        Shoot.counter.SniperPoints = 12;
        assertTrue(text(display, ShowText.Story).endsWith("Second World War! Sniper Points: 12"));
        assertTrue(text(display, ShowText.CREDITS).endsWith("All rights reserved."));
    }

    static String text(Display display, int which) {
        Object before = display.getCurrent();
        ShowText.showText(display, which);
        // Polls until the current screen changes, so the alert is read only once the Display shows
        // it.
        GameTest.waitFor("the alert", () -> display.getCurrent() != before);
        return ((Alert) display.getCurrent()).getString();
    }
}
