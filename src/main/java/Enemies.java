/*
 * Models one parachuting enemy: its images, position, animation flags and hit state. Display_Enemy
 * draws the frame for the current state and then calls update, which moves the enemy and checks it
 * against Shoot.p1 and Shoot.counter, both shared statics. The enemy descends with its parachute
 * open until the player's aim line crosses the canopy overhang, which drops it into a faster free
 * fall. A shot through the body, a landing or a free fall reaching the bottom starts a three-frame
 * hit animation, after which dead is set and the enemy is no longer drawn or moved.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

class Enemies {

    Image pS;
    Image pR;
    Image pL;
    Image pDest1;
    Image pDest2;
    Image pDest3;
    Image eFALL;
    Image eFALLR;
    Image eFALLL;
    Image eDeath1;
    Image eDeath2;
    Image eDeath3;
    Image eFDeath1;
    Image eFDeath2;
    Image eFDeath3;
    /**
     * Four animation flags, of which normally exactly one is set to pick the next frame; the
     * parachute cycle uses all four, while free fall and the hit animation use only the first
     * three.
     */
    boolean[] ani = new boolean[4];
    /**
     * Set after the third free-fall frame, so the burst-canopy image appears only during the first
     * free-fall cycle.
     */
    boolean once;
    /**
     * The psize pair is the canopy image size and the size pair is the body size; the canopy is
     * drawn psizeX/3 left of and psizeY above the body.
     */
    int psizeX;
    int psizeY;
    int sizeX;
    int sizeY;
    int x;
    int y;
    /**
     * Neither the constructor nor clone sets this, so it stays zero unless the caller assigns it.
     */
    int speed;
    /**
     * Set when the enemy reaches the trench or the player, and consumed by the last hit frame,
     * which takes one life.
     */
    boolean psafe;
    boolean beinghitOn;
    boolean beinghit;
    boolean parachuteOn;
    boolean offscreen;
    /**
     * Once set, Display_Enemy draws nothing, and update neither moves the enemy nor counts shots
     * against it.
     */
    boolean dead;

    public Enemies() {
    }

    /**
     * The start position puts the canopy 2 px inside the play area's top-left corner: x is shifted
     * right by psizeX/3 and y down by psizeY, which cancels the canopy's drawing offset.
     */
    public Enemies(Image pupFrame, Image rightFrame, Image leftFrame,
            Image pdestroy1, Image pdestroy2, Image pdestroy3,
            Image fallingEnemyB, Image fallingEnemyRF, Image fallingEnemyLF,
            Image enemydestroy1, Image enemydestroy2, Image enemydestroy3,
            Image enemyBdestroy1, Image enemyBdestroy2, Image enemyBdestroy3,
            int psizex, int psizey, int sizex, int sizey) {

        pS = pupFrame;
        pR = rightFrame;
        pL = leftFrame;
        pDest1 = pdestroy1;
        pDest2 = pdestroy2;
        pDest3 = pdestroy3;
        eFALL = fallingEnemyB;
        eFALLR = fallingEnemyRF;
        eFALLL = fallingEnemyLF;
        eDeath1 = enemydestroy1;
        eDeath2 = enemydestroy2;
        eDeath3 = enemydestroy3;
        eFDeath1 = enemyBdestroy1;
        eFDeath2 = enemyBdestroy2;
        eFDeath3 = enemyBdestroy3;
        ani[0] = true;//walk
        ani[1] = false;//walk
        ani[2] = false;//walk
        ani[3] = false;
        once = false;
        psizeX = psizex;
        psizeY = psizey;
        sizeX = sizex;
        sizeY = sizey;
        x = Shoot.Swidth + 2 + psizeX / 3;
        y = Shoot.Sheight + 2 + psizeY;
        psafe = false;
        beinghitOn = false;
        beinghit = false;
        parachuteOn = true;
        offscreen = false;
        dead = false;
    }

    /**
     * Images are passed on every call rather than read from the fields. The first block draws the
     * fall; the second runs only while beinghitOn and draws the hit frames. Both blocks advance
     * the same ani flags in one call. With the parachute open and ani[0] set, the fall frame moves
     * the flag to ani[1], so the hit block then draws fsmoke2.
     */
    public void Display_Enemy(Image parachute1, Image parachute2, Image parachute3,
            Image hitChute, Image hitParachuteA, Image hitParachuteB,
            Image fallingEnemyB, Image fallingEnemyRF, Image fallingEnemyLF,
            Image fsmoke1, Image fsmoke2, Image fsmoke3,
            Image fsmokeHitA, Image fsmokeHitB, Image fsmokeHitC, Graphics g) {



        //ENEMY FALL IF NOT HIT
        if (!dead) {
            //ENEMY PARACHUTE FALL
            if (parachuteOn) {
                // Canopy frames cycle 1, 2, 1, 3, each drawn above-left of the body frame, and the
                // flag wraps from ani[3] back to ani[0].
                if (ani[0] && !ani[1]) {

                    g.drawImage(parachute1, x - (psizeX / 3), y - psizeY, Graphics.TOP | Graphics.LEFT);//fall cloud parachute
                    g.drawImage(fallingEnemyB, x, y, Graphics.TOP | Graphics.LEFT);//fall chute with guy
                    ani[0] = false;
                    ani[1] = true;
                } else if (ani[1] && !ani[2]) {

                    g.drawImage(parachute2, x - (psizeX / 3), y - psizeY, Graphics.TOP | Graphics.LEFT);
                    g.drawImage(fallingEnemyRF, x, y, Graphics.TOP | Graphics.LEFT);
                    ani[1] = false;
                    ani[2] = true;
                } else if (ani[2] && !ani[3]) {

                    g.drawImage(parachute1, x - (psizeX / 3), y - psizeY, Graphics.TOP | Graphics.LEFT);
                    g.drawImage(fallingEnemyB, x, y, Graphics.TOP | Graphics.LEFT);
                    ani[2] = false;
                    ani[3] = true;
                } else if (ani[3] && !ani[0]) {

                    g.drawImage(parachute3, x - (psizeX / 3), y - psizeY, Graphics.TOP | Graphics.LEFT);
                    g.drawImage(fallingEnemyLF, x, y, Graphics.TOP | Graphics.LEFT);
                    ani[3] = false;
                    ani[0] = true;
                }
            } else if (ani[0] && !ani[1]) {//NO PARACHUTE FREE FALL
                if (!once) {
                    g.drawImage(hitChute, x - (psizeX / 3), y - psizeY, Graphics.TOP | Graphics.LEFT);
                }
                g.drawImage(fsmokeHitA, x, y, Graphics.TOP | Graphics.LEFT);
                ani[0] = false;
                ani[1] = true;
            } else if (ani[1] && !ani[2]) {

                if (!once) {
                    g.drawImage(hitChute, x - (psizeX / 3), y - psizeY, Graphics.TOP | Graphics.LEFT);
                }
                g.drawImage(fsmokeHitB, x, y, Graphics.TOP | Graphics.LEFT);
                ani[1] = false;
                ani[2] = true;
            } else if (ani[2] && !ani[0]) {

                if (!once) {
                    g.drawImage(hitChute, x - (psizeX / 3), y - psizeY, Graphics.TOP | Graphics.LEFT);
                    once = true;
                }
                g.drawImage(fsmokeHitC, x, y, Graphics.TOP | Graphics.LEFT);
                ani[2] = false;
                ani[0] = true;
            }
        }//ENEMY ONCE HIT


        // The third hit frame ends the animation by setting dead, and takes one life from the
        // shared counter if psafe is set.
        if (!dead && beinghitOn) {
            if (ani[0] && !ani[1]) {

                if (parachuteOn) {
                    g.drawImage(hitChute, x, y, Graphics.TOP | Graphics.LEFT);
                }
                g.drawImage(fsmoke1, x, y, Graphics.TOP | Graphics.LEFT);
                ani[0] = false;
                ani[1] = true;
            } else if (ani[1] && !ani[2]) {

                if (!parachuteOn) {
                    g.drawImage(hitParachuteA, x, y, Graphics.TOP | Graphics.LEFT);
                }
                g.drawImage(fsmoke2, x, y, Graphics.TOP | Graphics.LEFT);
                ani[1] = false;
                ani[2] = true;
            } else if (ani[2] && !ani[0]) {

                if (!parachuteOn) {
                    g.drawImage(hitParachuteB, x, y, Graphics.TOP | Graphics.LEFT);
                }
                g.drawImage(fsmoke3, x, y, Graphics.TOP | Graphics.LEFT);
                // psafe is set only by the landing check in update, so an enemy that is shot costs
                // no life.
                if (psafe) {
                    Shoot.counter.lives--;
                    psafe = false;
                }
                ani[2] = false;
                ani[0] = true;
                dead = true;
            }
        }

        // update runs after drawing, so any change of state shows from the next call.
        update();
    }

    public void update() {
        //move enemy
        if (!dead && !beinghitOn) {
            if (parachuteOn) {
                // With speed 2, the enemy moves 2 px per call under the parachute and 5 px in free
                // fall.
                y += speed;                   //fall down
            } else {
                y += 3;                       //fall down faster
                y += speed;
            }
        }//enemy hits the ground
        // The trench starts 115 px below the play area's top, as Backgrounds draws it. With the
        // parachute open, reaching it is enough. In free fall it counts only
        // when the body overlaps the player horizontally and is below the player's top. If lives
        // is already negative the game goes to stage 4. Otherwise the hit animation starts and a
        // life is marked for taking.
        if (y + sizeX >= Shoot.Sheight + 115
                //enemy hits the player
                && (parachuteOn || ((((x + sizeX) >= Shoot.p1.x) && (x <= (Shoot.p1.x + Shoot.p1.sizeX)) && (y + sizeY) >= Shoot.p1.y) && !parachuteOn))) {
            if (Shoot.counter.lives < 0) {
                Shoot.stage = 4;
                Shoot.victory = false;
            } else {
                beinghitOn = true;
                psafe = true;
            }
        }
        // A body hit needs the player's aim column, p1.x + p1.sizeX/2 - 2, to lie within [x, x +
        // sizeX] while p1.firing is true. Player keeps firing true for one frame per fire press.
        if (!dead && (((((Shoot.p1.x + (Shoot.p1.sizeX / 2)) - 2)) >= (x) && ((Shoot.p1.x + (Shoot.p1.sizeX / 2)) - 2) <= (x + sizeX))) && Shoot.p1.firing) {
            beinghitOn = true;
            Shoot.counter.score++;
            if (!parachuteOn) {
                Shoot.counter.SniperPoints++;
            }
        }
        // An aim column in the canopy overhang on either side misses the body but bursts the
        // parachute. For example, with sizeX 10, psizeX 30 and x 50, the body zone is 50..60 and
        // the canopy zones are 30..49 and 61..80.
        if ((!dead && parachuteOn && (//enemy is hit on the Left edge
                ((((Shoot.p1.x + (Shoot.p1.sizeX / 2)) - 2) >= (x - (psizeX - sizeX)) && ((Shoot.p1.x + (Shoot.p1.sizeX / 2)) - 2) < (x)))
                //almost near edge miss
                || ((((Shoot.p1.x + (Shoot.p1.sizeX / 2)) - 2) > (x + sizeX) && ((Shoot.p1.x + (Shoot.p1.sizeX / 2)) - 2) <= (x + sizeX + (psizeX - sizeX))))))
                && Shoot.p1.firing) {

            ani[0] = true;
            ani[1] = false;
            ani[2] = false;
            ani[3] = false;

            parachuteOn = false;
        }//enemy hits ground
        // A free-falling enemy that reaches the bottom of the play area dies and still scores, once.
        if (!dead && !beinghitOn && (y + sizeY) >= (Shoot.Sheight + Shoot.height) && !parachuteOn) {
            beinghitOn = true;
            Shoot.counter.score++;
        }
    }

    public void clone(Enemies e) {
        e.pS = pS;
        e.pR = pR;
        e.pL = pL;
        e.pDest1 = pDest1;
        e.pDest2 = pDest2;
        e.pDest3 = pDest3;
        e.eFALL = eFALL;
        e.eFALLR = eFALLR;
        e.eFALLL = eFALLL;
        e.eDeath1 = eDeath1;
        e.eDeath2 = eDeath2;
        e.eDeath3 = eDeath3;
        e.eFDeath1 = eFDeath1;
        e.eFDeath2 = eFDeath2;
        e.eFDeath3 = eFDeath3;
        e.once = once;
        e.psizeX = psizeX;
        e.psizeY = psizeY;
        e.sizeX = sizeX;
        e.sizeY = sizeY;
        e.x = x;
        e.y = y;
        e.beinghitOn = beinghitOn;
        e.beinghit = beinghit;
        e.parachuteOn = parachuteOn;
        e.offscreen = offscreen;
        e.dead = dead;
    }
}
