/*
 * Runs the game: init loads the font and builds the screen, then start shows it and launches the
 * loop thread, which updates and repaints the screen once every frameTime milliseconds until the
 * state becomes -1.
 */
import javax.microedition.lcdui.Display;

final class GameEngine implements Runnable
{
	static final int frameTime = 100; // 每帧的毫秒数

	private GloftCOPS midlet; // 游戏的MIDlet

	private Display display;

	GameScreen screen = null; // 游戏画面

	Thread thread = null; // 游戏循环的线程

	GameEngine(GloftCOPS midlet, Display display)
	{
		this.midlet = midlet;
		this.display = display;
	}

	public final void init()
	{
		BitmapFont.load();
		screen = new GameScreen();
	}

	// 开始，或暂停之后继续
	public final void start()
	{
		display.setCurrent(screen);
		GameScreen.state = 0;
		// After a pause the thread already exists, so resuming only resets the state to 0 and
		// never starts a second loop.
		if(null == thread)
		{
			thread = new Thread(this);
			thread.start();
		}
	}

	// the game loop: ends with the game, state -1
	public final void run()
	{
		while(GameScreen.state != -1)
		{
			screen.update();
			screen.repaint();
			try
			{
				Thread.sleep(frameTime);
			}
			catch (Exception e)
			{
			}
		}
		midlet.notifyDestroyed();
	}
}
