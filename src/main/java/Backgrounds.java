import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Battle background and sky
 */
class Backgrounds {

    Image backg;
    Image trench;

    public Backgrounds() {
    }

    public Backgrounds(Image backg, Image trench) {
        this.backg = backg;
        this.trench = trench;
    }

    /**
     * Draws the images passed in, not the fields. The trench sits 115 pixels below the sky's top.
     * The white bands go last so they cover anything drawn outside the play area.
     */
    public void Display_Backg(Image backg, Image trench, Graphics g) {
        g.drawImage(backg, Shoot.Swidth, Shoot.Sheight, Graphics.TOP | Graphics.LEFT);//sky
        g.drawImage(trench, Shoot.Swidth, Shoot.Sheight + 115, Graphics.TOP | Graphics.LEFT);//trench
        g.setColor(255, 255, 255);
        //blank band above the play area
        g.fillRect(Shoot.Swidth, 0, Shoot.width, Shoot.Sheight);
        //blank band below the play area
        g.fillRect(Shoot.Swidth, Shoot.Sheight + Shoot.height, Shoot.width, Shoot.Pheight - Shoot.height);
    }

    /**
     * Copies from this object into a, so the argument is the target.
     */
    public void clone(Backgrounds a) {
        a.backg = backg;
        a.trench = trench;
    }
}
