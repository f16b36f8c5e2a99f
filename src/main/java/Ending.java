/*
 * Draws the closing animation and the game-over picture. TheEnd advances one frame per call: the
 * ani flags hold exactly one set entry that marks the next frame, each call draws that frame and
 * moves the flag on, and once the twelfth frame is reached every later call redraws it. GameOver
 * draws a single image at the play area's top-left corner, taken from Shoot's static offsets.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * The End. It's over
 */
class Ending {

    /**
     * Fixed top-left position of every ending frame; unlike GameOver, it ignores Shoot's play-area
     * offsets.
     */
    int CenterX = 40;
    int CenterY = 24;
    boolean[] ani = new boolean[12];

    /**
     * Only ani[0] starts set, so the first TheEnd call draws end1.
     */
    public Ending() {
        ani[0] = true;
        ani[1] = false;
        ani[2] = false;
        ani[3] = false;
        ani[4] = false;
        ani[5] = false;
        ani[6] = false;
        ani[7] = false;
        ani[8] = false;
        ani[9] = false;
        ani[10] = false;
        ani[11] = false;
    }

    /**
     * No frame is stored, so the caller must pass all twelve on every call. The flag that is set
     * picks the image: after three calls ani[3] is set, so the fourth call draws end4.
     */
    public void TheEnd(Image end1, Image end2, Image end3, Image end4, Image end5,
            Image end6, Image end7, Image end8, Image end9, Image end10,
            Image end11, Image end12, Graphics g) {
        if (ani[0] && !ani[1]) {
            g.drawImage(end1, CenterX, CenterY, Graphics.TOP | Graphics.LEFT);
            ani[0] = false;
            ani[1] = true;
        } else if (ani[1] && !ani[2]) {
            g.drawImage(end2, CenterX, CenterY, Graphics.TOP | Graphics.LEFT);
            ani[1] = false;
            ani[2] = true;
        } else if (ani[2] && !ani[3]) {
            g.drawImage(end3, CenterX, CenterY, Graphics.TOP | Graphics.LEFT);
            ani[2] = false;
            ani[3] = true;
        } else if (ani[3] && !ani[4]) {
            g.drawImage(end4, CenterX, CenterY, Graphics.TOP | Graphics.LEFT);
            ani[3] = false;
            ani[4] = true;
        } else if (ani[4] && !ani[5]) {
            g.drawImage(end5, CenterX, CenterY, Graphics.TOP | Graphics.LEFT);
            ani[4] = false;
            ani[5] = true;
        } else if (ani[5] && !ani[6]) {
            g.drawImage(end6, CenterX, CenterY, Graphics.TOP | Graphics.LEFT);
            ani[5] = false;
            ani[6] = true;
        } else if (ani[6] && !ani[7]) {
            g.drawImage(end7, CenterX, CenterY, Graphics.TOP | Graphics.LEFT);
            ani[6] = false;
            ani[7] = true;
        } else if (ani[7] && !ani[8]) {
            g.drawImage(end8, CenterX, CenterY, Graphics.TOP | Graphics.LEFT);
            ani[7] = false;
            ani[8] = true;
        } else if (ani[8] && !ani[9]) {
            g.drawImage(end9, CenterX, CenterY, Graphics.TOP | Graphics.LEFT);
            ani[8] = false;
            ani[9] = true;
        } else if (ani[9] && !ani[10]) {
            g.drawImage(end10, CenterX, CenterY, Graphics.TOP | Graphics.LEFT);
            ani[9] = false;
            ani[10] = true;
        } else if (ani[10] && !ani[11]) {
            g.drawImage(end11, CenterX, CenterY, Graphics.TOP | Graphics.LEFT);
            ani[10] = false;
            ani[11] = true;
        } else if (ani[11]) {
            g.drawImage(end12, CenterX, CenterY, Graphics.TOP | Graphics.LEFT);
        }
    }

    public void GameOver(Image gameover, Graphics g) {
        g.drawImage(gameover, Shoot.Swidth, Shoot.Sheight, Graphics.TOP | Graphics.LEFT);
    }
}
