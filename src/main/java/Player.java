/*
 * Holds the player's position, walk frames and input state. Key handlers call go_left, go_right,
 * fire and the stop methods to set flags; update moves x by speed. Display_Player draws the
 * standing or walking frame and turns a fire press into firing, which Enemies reads as the shot.
 * Walking cancels any pending shot, so a shot happens only while standing.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Player Design
 */
class Player {

    Image pUP;
    Image rRight1;
    Image rRight2;
    Image rRight3;
    Image rLeft1;
    Image rLeft2;
    Image rLeft3;
    /**
     * The constructor sets all three flags, which matches no walk branch. go_left and go_right
     * replace that state with only ani[0] set before right or left can be true, so each walk
     * starts on frame 1.
     */
    boolean[] ani = new boolean[3];
    int sizeX;
    int sizeY;
    int x;
    int y;
    int speed;
    /**
     * firingOn records a fire press, and firing is the one-frame shot that Enemies tests.
     */
    boolean firingOn;
    boolean firing;
    boolean left;
    boolean right;
    boolean fire;
    boolean dead;

    public Player() {
    }

    /**
     * Starts centred horizontally and standing on the play area's bottom edge; for example, Swidth
     * 0, width 176 and sizeX 16 give x 80.
     */
    public Player(Image standUP, Image rightFrame1, Image rightFrame2,
            Image rightFrame3, Image leftFrame1, Image leftFrame2, Image leftFrame3,
            int sizex, int sizey, int speedx) {

        pUP = standUP;
        rRight1 = rightFrame1;
        rRight2 = rightFrame2;
        rRight3 = rightFrame3;
        rLeft1 = leftFrame1;
        rLeft2 = leftFrame2;
        rLeft3 = leftFrame3;
        sizeX = sizex;
        sizeY = sizey;
        x = Shoot.Swidth + (Shoot.width / 2) - (sizeX / 2);
        y = (Shoot.Sheight + (Shoot.height)) - sizeY;
        ani[0] = true;//walk
        ani[1] = true;//walk
        ani[2] = true;
        speed = speedx;
        firingOn = false;
        firing = false;
        left = false;
        right = false;
        fire = false;
        dead = false;
    }

    public void go_left() {
        left = true;
        right = false;
        ani[0] = true;//walk
        ani[1] = false;//walk
        ani[2] = false;
    }

    public void go_right() {
        right = true;
        left = false;
        ani[0] = true;//walk
        ani[1] = false;//walk
        ani[2] = false;
    }

    public void fire() {
        firingOn = true;
    }

    public void stop_left() {
        left = false;
    }

    public void stop_right() {
        right = false;
    }

    public void stop_fire() {
        firingOn = false;
    }

    public void Display_Player(Image pupFrame, Image rightFrame1, Image rightFrame2,
            Image rightFrame3, Image leftFrame1, Image leftFrame2, Image leftFrame3,
            Graphics g) {
        //draw player

        if ((!right) && (!left)) {//standing still: trajectory first, then player
            //draw trajectory
            if (Shoot.level == 1) {
                // Yellow while idle, magenta from the fire press through the shot frame.
                if ((!firingOn) && (!firing)) {
                    g.setColor(255, 255, 0);
                } else {
                    g.setColor(200, 0, 200);
                }
                // A zero-width rectangle draws a vertical line in the aim column, starting at the
                // play area's top; its height simplifies to y.
                g.drawRect((x + (sizeX / 2)) - 2, Shoot.Sheight, 0, ((Shoot.Sheight + Shoot.height) - ((Shoot.Sheight + Shoot.height) - y)));
            }
            //draw player standing up
            g.drawImage(pupFrame, x, y, Graphics.TOP | Graphics.LEFT);

            // Turns one press into one shot frame: the call after fire() sets firing, and the next
            // call clears it.
            if (firingOn) {
                firing = true;
                firingOn = false;
            } else if (!firingOn && firing) {
                firing = false;
            }


        } else if (right && !left) {
            // Moving drops any pending press and shot.
            firing = false;
            firingOn = false;

            if (ani[0] && !ani[1]) {
                g.drawImage(rightFrame1, x, y, Graphics.TOP | Graphics.LEFT);
                ani[0] = false;
                ani[1] = true;
            } else if (ani[1] && !ani[2]) {
                g.drawImage(rightFrame2, x, y, Graphics.TOP | Graphics.LEFT);
                ani[1] = false;
                ani[2] = true;
            } else if (ani[2] && !ani[0]) {
                g.drawImage(rightFrame3, x, y, Graphics.TOP | Graphics.LEFT);
                ani[2] = false;
                ani[0] = true;
            }

        } else if (!right && left) {
            firing = false;
            firingOn = false;

            if (ani[0] && !ani[1]) {
                g.drawImage(leftFrame1, x, y, Graphics.TOP | Graphics.LEFT);
                ani[0] = false;
                ani[1] = true;
            } else if (ani[1] && !ani[2]) {
                g.drawImage(leftFrame2, x, y, Graphics.TOP | Graphics.LEFT);
                ani[1] = false;
                ani[2] = true;
            } else if (ani[2] && !ani[0]) {
                g.drawImage(leftFrame3, x, y, Graphics.TOP | Graphics.LEFT);
                ani[2] = false;
                ani[0] = true;
            }
        }
    }

    /**
     * The edge checks run before the input move. At the left edge x is pushed back by speed, so
     * holding left there nets zero. x can end a call up to speed px past an edge and is pushed
     * back on the next call.
     */
    public void update() {
        // move
        if (x <= Shoot.Swidth) {
            x += speed;
        }
        if (x + sizeX >= Shoot.Swidth + Shoot.width) {
            x -= speed;
        }
        if (left) {
            x -= speed;
        }
        if (right) {
            x += speed;
        }


    }

    /**
     * Copies frames, sizes, position, speed and fire state into p; the direction flags, fire and
     * ani keep p's own values.
     */
    public void clone(Player p) {
        p.pUP = pUP;
        p.rRight1 = rRight1;
        p.rRight2 = rRight2;
        p.rRight3 = rRight3;
        p.rLeft1 = rLeft1;
        p.rLeft2 = rLeft2;
        p.rLeft3 = rLeft3;
        p.sizeX = sizeX;
        p.sizeY = sizeY;
        p.x = x;
        p.y = y;
        p.speed = speed;
        p.firingOn = firingOn;
        p.firing = firing;
        p.dead = dead;
    }
}
