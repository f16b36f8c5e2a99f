/*
 * Draws the start-screen image at the game-area offsets Shoot.Swidth and Shoot.Sheight.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

class StartScreen
{
	public StartScreen()
	{
	}
	
	public void MainScreen(Image MainScreen, Graphics ssg)
	{
		ssg.drawImage(MainScreen, Shoot.Swidth, Shoot.Sheight, Graphics.LEFT | Graphics.TOP);
	}
}
