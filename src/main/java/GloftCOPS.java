/*
 * MIDlet lifecycle: startApp creates and initializes the shared GameEngine only once, then starts
 * it on each call; pauseApp pauses GameScreen and destroyApp sets its state.
 */
import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

public final class GloftCOPS extends MIDlet
{
	static GameEngine engine = null; // 游戏引擎

	public final void startApp()
	{

		if(null == engine) {
			engine = new GameEngine(this, Display.getDisplay(this));
			engine.init();
		}
		engine.start();
	}

	// 暂停的时候调用的函数
	public final void pauseApp()
	{
		GameScreen.pause();
	}

	public final void destroyApp(boolean unconditional)
	{
		// 游戏引擎已经存在时，将状态设为-1
		if(null != engine){
			GameScreen.state = -1;
		}
	}
}
