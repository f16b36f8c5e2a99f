/*
 * Runs the whole game on one canvas, driven by its own loop: each paint draws a frame into an
 * offscreen buffer, calls update to sleep and advance the state, copies the buffer to the screen
 * and asks for another repaint. The work is split across frames by counters. loading runs the
 * first-time image load, loadlevel runs each level's title card, image load and object setup, and
 * stage picks the presentation (1), start screen (2), play (3) or ending (4). Static fields such
 * as stage, victory, counter and the centering offsets are read from other classes.
 */
import java.io.IOException;
import java.util.Random;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Shoot extends Canvas{
	
	Graphics bufferg; 
	Image bufferImage;
	Presentation presents;
	StartScreen startscreen; 
	Ending end;
	public static Counter counter;
	Backgrounds bg;
	public static Player p1;
	
	/**
	 * One slot per enemy; randP holds each enemy's lane index and randS its speed tier, both drawn
	 * when the enemy is first shown.
	 */
	int nEnemies = 5;
	Enemies ene[] = new Enemies[nEnemies];
	int e = 0;
	int randP[] = new int[nEnemies];
	public static Random random = new Random();
	
	int nSpeeds = 5;
	int randS[] = new int[nSpeeds];
	public static Random randomS = new Random();
	
	public static int loading, loadlevel, stage, level; 
	public static boolean restart, stagechange, stop, victory;
	
	/**
	 * These initializers run while every operand is still zero, so Swidth and Sheight start at 0
	 * until the constructor recomputes them.
	 */
	public static int Pwidth, Pheight, width, height, Swidth = (Pwidth - width)/2, Sheight = (Pheight - height)/2;
	
	Image cdlogo, MainScreen, GO_yeah, Trench, game_backg, PlayerPointUp, PlayerRunRight[] = new Image[3], PlayerRunLeft[] = new Image[3];
	Image pS, pR, pL, pDest[] = new Image[3], eFALL, eFALLR, eFALLL, eDeath[] = new Image[3], eFDeath[] = new Image[3];
	Image AniS[] = new Image[12]; 
	
	Font font = Font.getFont(Font.FONT_STATIC_TEXT, Font.STYLE_PLAIN, Font.SIZE_SMALL);
	
	private Display display = null;
	
	public Shoot(Display dpy) 
	{
		display = dpy;
		
		Pwidth = getWidth();
		Pheight = getHeight();
		width = 176;
		height = 144;
		// offsets that center the 176x144 game area on the screen
		Swidth = (Pwidth - width)/2;
		Sheight = (Pheight - height)/2;
		
		// The back buffer covers the full screen, not just the 176x144 game area, so each frame is
		// composed off screen and drawn in one drawImage call.
		bufferImage = Image.createImage(Pwidth, Pheight);
		bufferg = bufferImage.getGraphics();
		
		presents = new Presentation();
		startscreen = new StartScreen();
		end = new Ending();
		
		counter = new Counter();
		
		bg = new Backgrounds();
		p1 = new Player();
		
		loading = 1;
		stage = 1;
		level = 1;
		
		victory = false;
		restart = false;
		stagechange = false;
		stop = true;
	}
	
	public void paint (Graphics dg)
	{
		// The message is drawn and shown in one frame, and the blocking image load runs on the
		// next frame, so the text is visible while loading.
		if(loading==1)
		{
			bufferg.setColor(255,255,255);
			bufferg.fillRect(0, 0, Pwidth, Pheight);
			bufferg.setColor(0,0,0);
			bufferg.drawString(("loading graphics"), 10, (height/2)+Sheight, Graphics.LEFT | Graphics.TOP );
			loading=2;
		}
		else if(loading==2)
		{
			try
			{
				cdlogo = Image.createImage("/p1.png");
				MainScreen = Image.createImage("/startscreen.png");
				GO_yeah = Image.createImage("/gameover.png");
				Trench = Image.createImage("/Trench.png");
				AniS[0] = Image.createImage("/end1.png");
				AniS[1] = Image.createImage("/end2.png");
				AniS[2] = Image.createImage("/end3.png");
				AniS[3] = Image.createImage("/end4.png");
				AniS[4] = Image.createImage("/end5.png");
				AniS[5] = Image.createImage("/end6.png");
				AniS[6] = Image.createImage("/end7.png");
				AniS[7] = Image.createImage("/end8.png");
				AniS[8] = Image.createImage("/end9.png");
				AniS[9] = Image.createImage("/end10.png");
				AniS[10] = Image.createImage("/end11.png");
				AniS[11] = Image.createImage("/end12.png");
			}
			catch(IOException e){System.out.println(e.toString());}
			loading=3;
		}
		else if(loading==3)
		{
			bufferg.setColor(255,255,255);
			bufferg.fillRect(0, 0, Pwidth, Pheight);
			
			// This is not an else-if chain, so when the presentation ends, stage becomes 2 and the
			// start screen is drawn in that same frame.
			if(stage==1)
			{
				if(presents.displaying)
					presents.pstart(cdlogo, bufferg);
				else
				{
					stage = 2;
					stagechange = true;
				}
			}
			
			if(stage==2)
			{
				startscreen.MainScreen(MainScreen, bufferg);
			}
			
			if(stage == 3)
			{
				if(stop)
				{
					if(loadlevel == 1)
					{
						// First frame of a level: a black title card naming the level, left in
						// place while the next frame loads the images.
						bufferg.setColor(0,0,0);
						bufferg.fillRect(0, 0, Pwidth, Pheight);
						bufferg.setColor(255,255,255);
						if(level==1)
							bufferg.drawString(("- French Village"), Swidth, Sheight, Graphics.LEFT | Graphics.TOP );
						else if(level==2)
							bufferg.drawString(("- Metal Bridge"), Swidth, Sheight, Graphics.LEFT | Graphics.TOP );
						else if(level==3)
							bufferg.drawString(("- Airport"), Swidth, Sheight, Graphics.LEFT | Graphics.TOP );
						else if(level==4)
							bufferg.drawString(("- Snowy Village"), Swidth, Sheight, Graphics.LEFT | Graphics.TOP );
						else if(level==5)
							bufferg.drawString(("- Battle Field"), Swidth, Sheight, Graphics.LEFT | Graphics.TOP );
						else if(level==6)
							bufferg.drawString(("- Japanese Island"), Swidth, Sheight, Graphics.LEFT | Graphics.TOP );
						
						loadlevel = 2;
					}
					else if(loadlevel == 2)
					{
						try
						{
							if(level==1)
								game_backg = Image.createImage("/back_frenchvillage.png");
							else if(level==2)
								game_backg = Image.createImage("/back_Bridge.png");
							else if(level==3)
								game_backg = Image.createImage("/back_airport.png");
							else if(level==4)
								game_backg = Image.createImage("/back_SnowTown.png");
							else if(level==5)
								game_backg = Image.createImage("/back_battlefield.png");
							else if(level==6)
								game_backg = Image.createImage("/back_Japan.png");
							
							PlayerPointUp = Image.createImage("/Player_pup.png");
							PlayerRunRight[0] = Image.createImage("/Player_rRight1.png");
							PlayerRunRight[1] = Image.createImage("/Player_rRight2.png");
							PlayerRunRight[2] = Image.createImage("/Player_rRight3.png");
							PlayerRunLeft[0] = Image.createImage("/Player_rLeft1.png");
							PlayerRunLeft[1] = Image.createImage("/Player_rLeft2.png");
							PlayerRunLeft[2] = Image.createImage("/Player_rLeft3.png");
							
							pS = Image.createImage("/Parachute_stable.png");
							pR = Image.createImage("/Parachute_right.png");
							pL = Image.createImage("/Parachute_left.png");
							pDest[0] = Image.createImage("/Parachute_Dest1.png");
							pDest[1] = Image.createImage("/Parachute_Dest2.png");
							pDest[2] = Image.createImage("/Parachute_Dest3.png");
							eFALL = Image.createImage("/Ene_stable.png");
							eFALLR = Image.createImage("/Ene_right.png");
							eFALLL = Image.createImage("/Ene_left.png");
							eDeath[0] = Image.createImage("/Ene_Death1.png");
							eDeath[1] = Image.createImage("/Ene_Death2.png");
							eDeath[2] = Image.createImage("/Ene_Death3.png");
							eFDeath[0] = Image.createImage("/Ene_fall1.png");
							eFDeath[1] = Image.createImage("/Ene_fall2.png");
							eFDeath[2] = Image.createImage("/Ene_fall3.png");
							
							// This is reached only if every load succeeds; on an IOException
							// loadlevel stays 2 and the load is tried again on the next frame.
							loadlevel = 3;
						}catch(IOException io){}
					}
					else if(loadlevel == 3)
					{
						// The level's objects are rebuilt from the freshly loaded images, and
						// clearing stop on the last line starts play on the next frame.
						bg = new Backgrounds(game_backg, Trench);
						p1 = new Player(PlayerPointUp, PlayerRunRight[0], PlayerRunRight[1], PlayerRunRight[2], PlayerRunLeft[0], PlayerRunLeft[1], PlayerRunLeft[2], 8, 12, 6);
						
						ene[0] = new Enemies(pS, pR, pL, pDest[0], pDest[1], pDest[2], eFALL, eFALLR, eFALLL, eDeath[0], eDeath[1], eDeath[2], eFDeath[0], eFDeath[1], eFDeath[2], 17, 11, 8, 11);
						ene[1] = new Enemies(pS, pR, pL, pDest[0], pDest[1], pDest[2], eFALL, eFALLR, eFALLL, eDeath[0], eDeath[1], eDeath[2], eFDeath[0], eFDeath[1], eFDeath[2], 17, 11, 8, 11);
						ene[2] = new Enemies(pS, pR, pL, pDest[0], pDest[1], pDest[2], eFALL, eFALLR, eFALLL, eDeath[0], eDeath[1], eDeath[2], eFDeath[0], eFDeath[1], eFDeath[2], 17, 11, 8, 11);
						ene[3] = new Enemies(pS, pR, pL, pDest[0], pDest[1], pDest[2], eFALL, eFALLR, eFALLL, eDeath[0], eDeath[1], eDeath[2], eFDeath[0], eFDeath[1], eFDeath[2], 17, 11, 8, 11);
						ene[4] = new Enemies(pS, pR, pL, pDest[0], pDest[1], pDest[2], eFALL, eFALLR, eFALLL, eDeath[0], eDeath[1], eDeath[2], eFDeath[0], eFDeath[1], eFDeath[2], 17, 11, 8, 11);
						
						// A false offscreen flag makes the next EnemyDisplay pick a new lane and
						// speed for each enemy before it is drawn.
						ene[0].offscreen = false;
						ene[1].offscreen = false;
						ene[2].offscreen = false;
						ene[3].offscreen = false;
						ene[4].offscreen = false;
						
						stop = false;
					}
				}
				else if(stop == false)
				{
					bufferg.setColor(0,0,0);
					bufferg.fillRect(0, 0, Pwidth, Pheight);
					
					// Reset on every play frame, so when update sets stop after a level is
					// cleared, the next level starts again at its title card.
					loadlevel = 1;
					
					bg.Display_Backg(bg.backg, bg.trench, bufferg);
					
					bufferg.setColor(255,0,0);
					
					// Shows the kills still needed for this level (the threshold for counter.lv
					// minus the score) at the left and the lives count near the right edge.
					bufferg.drawString((""+(counter.kills[counter.lv] - counter.score)+" left"), Swidth, Sheight, Graphics.LEFT | Graphics.TOP );
					bufferg.drawString((counter.lives+""), Swidth+width-8, Sheight, Graphics.LEFT | Graphics.TOP );
					
					EnemyDisplay(bufferg);
					p1.Display_Player(p1.pUP, p1.rRight1, p1.rRight2, p1.rRight3, p1.rLeft1, p1.rLeft2, p1.rLeft3, bufferg);
					}
				}
				else if(stage == 4)
				{
					if(victory == false)
						end.GameOver(GO_yeah, bufferg);
					else if(victory == true)
					{
						bufferg.setColor(0,0,0);
						bufferg.fillRect(0, 0, Pwidth, Pheight);
						end.TheEnd(AniS[0], AniS[1], AniS[2], AniS[3], AniS[4], AniS[5], AniS[6], AniS[7], AniS[8], AniS[9], AniS[10], AniS[11], bufferg);
					}
				}
			}
			
			update();
			dg.drawImage(bufferImage, 0, 0, Graphics.LEFT | Graphics.TOP);
			repaint();
	}
	
	public void EnemyDisplay(Graphics eg)
	{
		// e is a field shared with update's loop; both run in turn on the paint thread, each
		// starting from 0.
		for(e = 0; e<nEnemies; e++)
		{
			// An enemy flagged offscreen false is only given a random lane and speed and marked
			// offscreen true here; it is positioned and drawn from the next frame on.
			if(ene[e].offscreen == false)
			{
				// Dividing by one less than a fifth of Integer.MAX_VALUE and taking the absolute
				// value turns nextInt into a small index; for example 1,000,000,000 / 429,496,728
				// = 2, and -1,000,000,000 also gives 2.
				randP[e] = Math.abs(random.nextInt()/((Integer.MAX_VALUE/nEnemies)-1));
				randS[e] = Math.abs(random.nextInt()/((Integer.MAX_VALUE/nSpeeds)-1));
				
				ene[e].dead = false;
				ene[e].offscreen = true;
			}
			else if(ene[e].offscreen == true)
			{
				// Lanes across the 176-pixel area: 0 at the left edge, 1 centered at 44, 2
				// centered at 88, 3 centered at 132, and 4 flush with the right edge (176 minus
				// the enemy width).
				if(randP[e] == 0)
					ene[e].x = 0;
				else if(randP[e] == 1)
					ene[e].x = (width/2-width/4) - ene[e].psizeX/2;
				else if(randP[e] == 2)
					ene[e].x = (width/2) - ene[e].psizeX/2;
				else if(randP[e] == 3)
					ene[e].x = (width/2+width/4) - ene[e].psizeX/2;
				else if(randP[e] == 4)
					ene[e].x = width - ene[e].psizeX;
				
				// Higher levels let more tiers fall at speed 2: tier k (1 to 4) is fast once level
				// is at least 6 minus k. At level 3, for example, only tiers 3 and 4 are fast, and
				// tier 0 is always slow.
				if(randS[e] == 0)
					ene[e].speed = 1;
				else if(randS[e] == 1)
				{
					if(level>=5)
						ene[e].speed = 2;
					else
						ene[e].speed = 1;
				}
				else if(randS[e] == 2)
				{
					if(level>=4)
						ene[e].speed = 2;
					else
						ene[e].speed = 1;
				}
				else if(randS[e] == 3)
				{
					if(level>=3)
						ene[e].speed = 2;
					else
						ene[e].speed = 1;
				}
				else if(randS[e] == 4)
				{
					if(level>=2)
						ene[e].speed = 2;
					else
						ene[e].speed = 1;
				}
				
				if(ene[e].dead == false)
					ene[e].Display_Enemy(ene[e].pS, ene[e].pR, ene[e].pL, ene[e].pDest1, ene[e].pDest2, ene[e].pDest3, ene[e].eFALL, ene[e].eFALLR, ene[e].eFALLL,
										 	ene[e].eDeath1, ene[e].eDeath2, ene[e].eDeath3, ene[e].eFDeath1, ene[e].eFDeath2, ene[e].eFDeath3, bufferg);
				
				
			}
		}
	}
	
	protected void keyPressed(int key_code) 
	{
		// Input is ignored outside play. The code is checked twice, as a raw number key and as a
		// game action, so both the 4/6/0 keys and the direction keys work.
		if(stage == 3)
		{
			if(stop == false)
			{
				switch (key_code) 
				{
					case Canvas.KEY_NUM0: p1.fire();
						  break;
					case Canvas.KEY_NUM4: p1.go_left();
						  break;
					case Canvas.KEY_NUM6: p1.go_right();
						  break;
				}
			
				switch (this.getGameAction(key_code)) 
				{
					case Canvas.UP: 	p1.fire();
						  break;
					case Canvas.LEFT:  	p1.go_left();
						  break;
					case Canvas.RIGHT: 	p1.go_right();
						  break;
				}
			}
		}
	}
	
	public void keyReleased(int keyCode) 
	{
		// Mirrors keyPressed, so each move or fire started by a press is stopped by the matching
		// release.
		if(stage == 3)
		{
			if(stop == false)
			{
				switch (keyCode) 
				{
					case Canvas.KEY_NUM0: p1.stop_fire();
						  break;
					case Canvas.KEY_NUM4: p1.stop_left();
						  break;
					case Canvas.KEY_NUM6: p1.stop_right();
						  break;
				}
			
				switch (this.getGameAction(keyCode)) 
				{
					case Canvas.UP: p1.stop_fire();
						  break;
					case Canvas.LEFT: p1.stop_left();
						  break;
					case Canvas.RIGHT: p1.stop_right();
						  break;
				}
			}
		}
	}
	
	public void update()
	{
		// This sleep paces the self-repainting loop: about 60 ms per frame normally, 200 ms for
		// the slower ending screens.
		if(stage == 4) { try{Thread.sleep(200);}catch (InterruptedException ie){} }
		else  { try{Thread.sleep(60);}catch (InterruptedException ie){} }
		
		if(stage == 3 && !stop)
		{
			for(e=0; e<nEnemies; e++)
			{
				// A dead enemy is replaced by a new one that shares the same images; its false
				// offscreen flag makes EnemyDisplay give it a new random lane and speed.
				if(ene[e].dead == true)
				{
					ene[e] = new Enemies(pS, pR, pL, pDest[0], pDest[1], pDest[2], eFALL, eFALLR, eFALLL, eDeath[0], eDeath[1], eDeath[2], eFDeath[0], eFDeath[1], eFDeath[2], 17, 11, 8, 11);
					ene[e].offscreen = false;
				}
			}
			
			// Clearing the level's kill quota moves to the next level, resets the score, advances
			// the quota index and sets stop, which starts the title card and loading on the next
			// frame.
			if(counter.score >= counter.kills[counter.lv])
			{
				level++;
				stop = true;
				counter.score = 0;
				counter.lv++;
			}
			
			// Player death is checked first, so it gives the lose ending even on the frame the
			// last level is cleared. Reaching level 7, after clearing level 6, gives the win
			// ending.
			if(p1.dead)
			{
				victory = false;
				stage = 4;
			}
			else if(level>=7)
			{
				victory = true;
				stage = 4;
			}
			
			p1.update();
			
		}
		// A restart resets the level, flags, kill counter and ending state; stage is not changed
		// here.
		if(restart == true)
		{
			level = 1;
			stagechange = false;
			stop = true;
			victory = false;
			counter = new Counter();
			end = new Ending();
			restart = false;
		}
		
		if(stagechange == true)
		{
			// Cleared every frame, so stagechange stays true for one frame at most.
			stagechange = false;
		}
	}
	
	void destroy()
	{
	}
	
	void start()
	{
		// Making the canvas current and asking for a repaint starts the paint/update loop, which
		// then keeps itself running.
		display.setCurrent(this);
		repaint();
	}
}
