/*
 * Shows the splash image for the first 101 calls of pstart: time counts down once per call from
 * 100, and displaying turns false when it goes negative.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Game Presentation
 */
class Presentation {

    boolean displaying = true;
    int time = 100;

    public void pstart(Image splash, Graphics g) {
        if (displaying) {
            g.drawImage(splash, Shoot.Swidth, Shoot.Sheight, Graphics.TOP | Graphics.LEFT);
        }
        update();
    }

    public void update() {
        if (time >= 0) {
            time--;
        }
        if (time < 0) {
            displaying = false;
        }
    }
}
