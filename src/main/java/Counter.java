/**
 * Score Sheet
 */
class Counter {

    int lives;
    int score;
    boolean level_finished;
    int kills[] = new int[6];
    int SniperPoints;
    int lv;

    public Counter() {
        // Enemies ends the game only once lives has gone below zero, not when it reaches zero.
        lives = 6;
        score = 0;
        level_finished = false;
        //score for each level in order
        kills[0] = 400;
        kills[1] = 300;
        kills[2] = 200;
        kills[3] = 180;
        kills[4] = 140;
        kills[5] = 80;
        //sniper score gets
        SniperPoints = 0;
        lv = 0;
    }
}
