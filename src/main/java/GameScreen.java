import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

final class GameScreen extends Canvas
{
	static int state = 0; // 游戏状态: 0 进行中, 1 暂停, -1 结束

	static final int tileSize	= RowLayout.sixthWidth>>1; // 格子的边长
	/**
	 * The map holds 12 by 14 cells and is read as mapWidth by mapHeight, so these must come out as
	 * 12 and 14.
	 */
	static final int mapWidth	= ScreenSize.screenWidth/tileSize;
	static final int mapHeight	= HudLayout.bottomBarY/tileSize;

	static final int charWidth	= 8; // width of a glyph of FL12, monospaced

	// the map above the HUD bar, mapWidth x mapHeight cells: 0 open, 1 wall
	private static final byte[] map = {
		0,0,0,0,0,0,0,0,0,0,0,0,
		0,0,0,0,0,0,0,0,0,0,0,0,
		0,0,1,1,1,1,1,1,0,0,0,0,
		0,0,0,0,0,0,0,1,0,1,1,1,
		0,0,0,0,0,0,0,1,0,1,0,1,
		0,0,0,0,0,0,0,1,0,1,1,1,
		0,0,0,0,0,0,0,0,0,0,0,0,
		1,1,1,1,0,0,0,0,0,1,1,1,
		0,0,0,1,0,0,0,0,0,1,0,0,
		0,0,0,1,0,0,0,0,0,1,0,0,
		0,0,0,1,1,1,0,1,1,1,0,0,
		0,0,0,0,0,0,0,0,0,0,0,0,
		0,1,1,0,0,0,0,0,0,1,1,0,
		0,0,0,0,0,0,0,0,0,0,0,0,
	};

	private PathFinder pathFinder = new PathFinder(); // 寻路

	private int pathStep = -1; // the next cell of the path to step on, counting down to 0

	// the unit (the cop): its cell and its facing, in PathFinder's directions
	int unitX = 0, unitY = mapHeight-1, unitDir = 0;

	int cursorX = unitX, cursorY = unitY; // 光标的格子

	GameScreen()
	{
		setFullScreenMode(true);
		pathFinder.init(mapWidth, mapHeight, map, 0, 0, 0, 0);
	}

	// 暂停
	static void pause()
	{
		state = 1;
	}

	// one frame: the unit steps one cell along its path
	final synchronized void update()
	{
		if(state != 0 || pathStep < 0)
			return;
		// The path runs from the target at index 0 back to the start, so the walk counts down.
		int x = pathFinder.getPathX(pathStep);
		int y = pathFinder.getPathY(pathStep--);
		// x is tested first, so a diagonal step turns the unit to face left or right.
		unitDir = x > unitX ? 3 : x < unitX ? 2 : y > unitY ? 1 : 0;
		unitX = x;
		unitY = y;
	}

	/**
	 * Synchronized with update, so a new path never replaces one in the middle of a step.
	 */
	protected final synchronized void keyPressed(int keyCode)
	{
		switch(getGameAction(keyCode))
		{
			case UP:	if(cursorY > 0) cursorY--; break;
			case DOWN:	if(cursorY < mapHeight-1) cursorY++; break;
			case LEFT:	if(cursorX > 0) cursorX--; break;
			case RIGHT:	if(cursorX < mapWidth-1) cursorX++; break;
			case FIRE:
				pathFinder.findPath(unitX, unitY, unitDir, cursorX, cursorY);
				// Index length-1 is the unit's own cell. No path gives length 0 and so -2; a path
				// to the unit's own cell gives -1. In both cases update does nothing.
				pathStep = pathFinder.getPathLength()-2;
				break;
		}
	}

	// the text centred on centerX, character by character
	private static void drawText(Graphics g, String text, int y)
	{
		// For example, "PAUSED" is 6*8=48 pixels wide, so it starts 24 pixels left of centerX.
		int x = CenterLayout.centerX-(text.length()*charWidth>>1);
		for(int i = 0; i < text.length(); i++)
			BitmapFont.instance.drawChar(g, text.charAt(i), x+i*charWidth, y);
	}

	protected final void paint(Graphics g)
	{
		g.setColor(0x202050);
		g.fillRect(0, 0, HudLayout.fullWidth, ScreenSize.screenHeight);

		for(int i = 0; i < map.length; i++)
		{
			g.setColor(map[i] != 0 ? 0x806040 : 0x408040);
			g.fillRect(i%mapWidth*tileSize, i/mapWidth*tileSize, tileSize, tileSize);
		}

		int half = tileSize>>1;
		int x = unitX*tileSize+half;
		int y = unitY*tileSize+half;
		g.setColor(0x2040ff);
		g.fillArc(x-half+2, y-half+2, tileSize-4, tileSize-4, 0, 360);
		g.setColor(0xffffff);
		g.drawLine(x, y, x+PathFinder.dir[unitDir<<1]*half, y+PathFinder.dir[(unitDir<<1)+1]*half);

		g.setColor(0xffff00);
		g.drawRect(cursorX*tileSize, cursorY*tileSize, tileSize-1, tileSize-1);

		g.setColor(0xffffff);
		BitmapFont.shadowColor = 0;
		drawText(g, "GLOFT COPS", HudLayout.bottomBarY+(ScreenSize.screenHeight-HudLayout.bottomBarY-BitmapFont.instance.getGlyphHeight()>>1));
		if(state == 1)
			drawText(g, "PAUSED", FractionLayout.halfHeight);
	}
}
