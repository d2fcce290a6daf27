/*
 * Tests PathFinder on small maps where 0 is open and 1 is a wall. The stored path runs from the
 * target back to the start. Steps may be diagonal but may not pass a wall's corner, and an
 * unreachable target gives length 0.
 */
import static org.junit.Assert.*;

import org.junit.Test;

public class PathFinderTest
{
	private static PathFinder finder(byte[] map, int width)
	{
		PathFinder finder = new PathFinder();
		// The zero trailing arguments match how GameScreen calls init.
		finder.init(width, map.length/width, map, 0, 0, 0, 0);
		return finder;
	}

	@Test
	public void pathGoesAroundAWallFromTargetBackToStart()
	{
		byte[] map = {
			0,0,1,0,0,
			0,0,1,0,0,
			0,0,1,0,0,
			0,0,0,0,0,
		};
		PathFinder finder = finder(map, 5);
		finder.findPath(0, 0, 1, 4, 0);
		int length = finder.getPathLength();
		assertEquals(9, length); // the shortest way round: 8 steps
		assertEquals(4, finder.getPathX(0));
		assertEquals(0, finder.getPathY(0));
		assertEquals(0, finder.getPathX(length-1));
		assertEquals(0, finder.getPathY(length-1));
		// Every cell after the target must be open and one king's move from the cell before it, so
		// a diagonal counts as a single step.
		for(int i = 1; i < length; i++)
		{
			int x = finder.getPathX(i), y = finder.getPathY(i);
			assertEquals(0, map[y*5+x]);
			assertEquals(1, Math.max(Math.abs(x-finder.getPathX(i-1)), Math.abs(y-finder.getPathY(i-1))));
		}
	}

	@Test
	public void pathUpMirrorsThePathDown()
	{
		PathFinder finder = finder(new byte[64], 8);
		// Corner to corner on an empty 8x8 map, first upward facing 0, then downward facing 1;
		// both lengths must be equal.
		finder.findPath(0, 7, 0, 7, 0);
		int up = finder.getPathLength();
		finder.findPath(0, 0, 1, 7, 7);
		assertEquals(up, finder.getPathLength());
	}

	@Test
	public void diagonalStepDoesNotCutACorner()
	{
		byte[] map = {
			0,1,
			0,0,
		};
		PathFinder finder = finder(map, 2);
		finder.findPath(0, 0, 1, 1, 1);
		// Three cells means the path goes through (0,1) instead of cutting diagonally past the
		// wall at (1,0).
		assertEquals(3, finder.getPathLength());
		assertEquals(0, finder.getPathX(1));
		assertEquals(1, finder.getPathY(1));
	}

	@Test
	public void noPathToAWalledInCell()
	{
		byte[] map = {
			0,0,0,0,
			0,1,1,1,
			0,1,0,1,
			0,1,1,1,
		};
		PathFinder finder = finder(map, 4);
		finder.findPath(0, 0, 1, 2, 2);
		assertEquals(0, finder.getPathLength());
	}
}
