/*
 * Runs the game headless in MicroEmulator and drives it through GameScreen's key handler, then
 * waits real frame times so the loop thread can move the unit. All tests share one launched MIDlet
 * and one screen, so each test starts wherever the previous one left the unit and cursor.
 */
import static org.junit.Assert.*;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.microemu.MIDletAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

// in name order: the unit walks to the top, then pause and start catch it on its way back
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class GameTest
{
	static GloftCOPS midlet;

	static GameScreen screen;

	// the MIDlet started by MicroEmulator's headless launcher, as the host starts it
	@BeforeClass
	public static void launch()
	{
		Headless.main(new String[] {"--usesystemclassloader", "GloftCOPS"});
		midlet = (GloftCOPS)MIDletBridge.getCurrentMIDlet();
		// The tests read this screen's unit and cursor fields and change them only through key
		// presses.
		screen = GloftCOPS.engine.screen;
	}

	static MIDletAccess host()
	{
		return MIDletBridge.getMIDletAccess(midlet);
	}

	static void press(int gameAction, int times)
	{
		// Converting the game action to a key code lets keyPressed's getGameAction map it back to
		// the same action.
		for(int i = 0; i < times; i++)
			screen.keyPressed(screen.getKeyCode(gameAction));
	}

	static void frames(int count) throws InterruptedException
	{
		// This is wall-clock time and the loop runs on its own thread, so it only approximates how
		// many updates have happened.
		Thread.sleep(count*GameEngine.frameTime);
	}

	@Test
	public void startShowsTheScreenAndRunsTheLoop()
	{
		assertNotNull(GloftCOPS.engine);
		assertSame(screen, Display.getDisplay(midlet).getCurrent());
		assertTrue(GloftCOPS.engine.thread.isAlive());
	}

	@Test
	public void fontDrawsGlyphsWithTheirShadow()
	{
		assertEquals(12, BitmapFont.instance.getGlyphHeight());
		Image image = Image.createImage(12, 16);
		Graphics g = image.getGraphics();
		g.setColor(0xff0000);
		BitmapFont.shadowColor = 0;
		// A mutable image starts white, so if the glyph draws nothing, every pixel stays white.
		BitmapFont.instance.drawChar(g, 'a', 2, 2); // not in the font
		int[] rgb = new int[12*16];
		image.getRGB(rgb, 0, 12, 0, 0, 12, 16);
		for(int i = 0; i < rgb.length; i++)
			assertEquals(0xffffff, rgb[i] & 0xffffff);

		BitmapFont.instance.drawChar(g, 'A', 2, 2);
		image.getRGB(rgb, 0, 12, 0, 0, 12, 16);
		int lit = 0, shadow = 0;
		for(int i = 0; i < rgb.length; i++)
		{
			lit += (rgb[i] & 0xffffff) == 0xff0000 ? 1 : 0;
			shadow += (rgb[i] & 0xffffff) == 0 ? 1 : 0;
		}
		assertTrue(lit > 10);
		assertTrue(shadow > 10);
	}

	@Test
	public void fireSendsTheUnitAroundTheWallsToTheCursor() throws Exception
	{
		// keyPressed clamps the cursor, so extra presses are harmless: these reach the top row,
		// and then the column second from the right.
		press(Canvas.UP, GameScreen.mapHeight);
		press(Canvas.RIGHT, GameScreen.mapWidth);
		press(Canvas.LEFT, 1);
		press(Canvas.FIRE, 1);
		// Forty frames leave ample time for the walk from the bottom-left corner around the walls.
		frames(40);
		assertEquals(GameScreen.mapWidth-2, screen.unitX);
		assertEquals(0, screen.unitY);
		assertEquals(screen.cursorX, screen.unitX);
		assertEquals(screen.cursorY, screen.unitY);

		press(Canvas.DOWN, 3); // onto a wall: no path
		press(Canvas.FIRE, 1);
		frames(5);
		assertEquals(0, screen.unitY);
	}

	@Test
	public void pauseStopsTheUnitAndStartGoesOn() throws Exception
	{
		// Sends the unit back toward the bottom-left corner, then pauses after two frames so the
		// unit is caught mid-walk.
		press(Canvas.DOWN, GameScreen.mapHeight);
		press(Canvas.LEFT, GameScreen.mapWidth);
		press(Canvas.FIRE, 1);
		frames(2);
		host().pauseApp();
		// One extra frame lets an update that was already running finish before the position is
		// sampled.
		frames(1);
		int x = screen.unitX, y = screen.unitY;
		frames(5);
		assertEquals(x, screen.unitX);
		assertEquals(y, screen.unitY);

		// After resuming, the unit must have left the sampled cell, and the game screen must be
		// current again.
		host().startApp();
		frames(5);
		assertTrue(x != screen.unitX || y != screen.unitY);
		assertSame(screen, Display.getDisplay(midlet).getCurrent());
	}
}
