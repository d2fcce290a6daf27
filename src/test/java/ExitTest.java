/*
 * Checks that destroying the MIDlet stops the game loop thread within ten frames.
 */
import static org.junit.Assert.*;

import org.junit.Test;

public class ExitTest
{
	@Test
	public void destroyEndsTheLoop() throws Exception
	{
		GameTest.launch();
		Thread loop = GloftCOPS.engine.thread;
		GameTest.host().destroyApp(true);
		loop.join(10*GameEngine.frameTime);
		assertFalse(loop.isAlive());
	}
}
