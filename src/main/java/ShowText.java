/*
 * Shows one of four information texts as an alert that stays until the user dismisses it. The text
 * is chosen by the game's static state: one set while stage is 3 or lower, one after a loss, and
 * one after a win, where the story text ends with the player's sniper points. The alert is set as
 * the current screen on the given display.
 */
import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;

public class ShowText {
	
	/**
	 * Indexed by the topic constants below, as are the three text arrays, so their order must stay
	 * the same.
	 */
	private static final String[] TITLES = {"Game Story", "How to play", "Credits", "BrightPixel"};
	/**
	 * Used while stage is 3 or lower, which covers the presentation, the start screen and play.
	 */
	private static final String[] TEXT1 = {
									/*Story*/"America has just entered France and is now moving torwards Germany.You belong to a sniper squad responsible for defending important positions from enemy parachuters." ,
									/*HowToPlay*/"Use key '4' to move left, '6' to move right and when your character is stoped, fire at the enemy parachuters with '0'." +
									 "Do not let the parachuters enter your trench. Kill them, or at least destroy their parachute and do not let them fall on you!" +
									 "If after destroying a parachuter's parachute you kill him while he falls, you gain Sniper Points." +
									"Finish game and get as much Sniper Points as you can to become the best Shoot'em down! player!",
									/*Credits*/"Project Manager, game designer and programmer -> Alex 'Nova' Rivera\nGraphics Artist -> Sam Porter\n Shoot'em down! is a \u00a9  2002-2003 by Alex Rivera. All rights reserved.",
									/*Company*/"Bright Pixel is a software-house which is at the moment producing web based games and mobile phone games. \nYou can visit our website at studio.example or at games.example"
									};
	
	/**
	 * Used on the ending screen after a loss; only the story entry differs from the first set.
	 */
	private static final String[] TEXT2 = { 
							/*Story*/"Well, one thing is for sure... the allies didn't won the war thanks to you!" ,
							/*HowToPlay*/"Use key '4' to move left, '6' to move right and when your character is stoped, fire at the enemy parachuters with '0'." +
							 "Do not let the parachuters enter your trench. Kill them, or at least destroy their parachute and do not let them fall on you!" +
							 "If after destroying a parachuter's parachute you kill him while he falls, you gain Sniper Points." +
							"Finish game and get as much Sniper Points as you can to become the best Shoot'em down! player!",
							/*Credits*/"Project Manager, game designer and programmer -> Alex 'Nova' Rivera\nGraphics Artist -> Sam Porter\n Shoot'em down! is a \u00a9  2002-2003 by Alex Rivera. All rights reserved.",
							/*Company*/"Bright Pixel is a software-house which is at the moment producing web based games and mobile phone games. \nYou can visit our website at studio.example or at games.example"
							};
	
	
	/**
	 * Used on the ending screen after a win.
	 */
	private static final String[] TEXT3= {
									/*Story: the current sniper points are appended when shown*/"Congratulations, you just helped the allies winning the Second World War! Sniper Points: ",
														"Use key '4' to move left, '6' to move right and when your character is stoped, fire at the enemy parachuters with '0'." +
														 "Do not let the parachuters enter your trench. Kill them, or at least destroy their parachute and do not let them fall on you!" +
														 "If after destroying a parachuter's parachute you kill him while he falls, you gain Sniper Points." +
														"Finish game and get as much Sniper Points as you can to become the best Shoot'em down! player!",
														"Project Manager, game designer and programmer -> Alex 'Nova' Rivera\nGraphics Artist -> Sam Porter\n Shoot'em down! is a \u00a9  2002-2003 by Alex Rivera. All rights reserved.",
														"Bright Pixel is a software-house which is at the moment producing web based games and mobile phone games. \nYou can visit our website at studio.example or at games.example"
														};
	/**
	 * Topic indexes shared by all four arrays; which must be one of these values or the array
	 * lookup throws.
	 */
	public static final int Story = 0;
	public static final int HOWTOPLAY = 1;    
	public static final int CREDITS = 2;
	public static final int CODINGDREAMS = 3;
	
	private Displayable previous;
	
	/**
	 * A private constructor leaves only the static method for use.
	 */
	private ShowText() {
		
	}
	
	public static void showText(Display dpy, int which) 
	{
		Alert alert = new Alert(TITLES[which]);
		alert.setTimeout(Alert.FOREVER);
		if(Shoot.stage <= 3)
			alert.setString(TEXT1[which]);
		else if(Shoot.stage == 4)
		{
			if(Shoot.victory == false)
				alert.setString(TEXT2[which]);
			else if(which == Story)
				alert.setString(TEXT3[which] + Shoot.counter.SniperPoints);
			else
				alert.setString(TEXT3[which]);
		}
		// An alert set as current with no next screen returns to the screen that was current
		// before it once dismissed.
		dpy.setCurrent(alert);

	}
	
}
