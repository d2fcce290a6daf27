import java.io.InputStream;

import javax.microedition.lcdui.Graphics;

/**
 * Single shared 1-bit-per-pixel font. load() fills the static instance from the "/FL12" resource,
 * and draws do nothing until it has loaded.
 */
final class BitmapFont
{
	private char[] glyphChars;	// the list of characters contained - searched for character location

	// height of a character in pixels
	private int glyphHeight;

	// width of a character row in bits
	private int glyphWidth;

	private short[] glyphData16;

	private int[] glyphData32;

	private boolean narrowFont; // 狭窄字体

	private boolean loaded; // 加载完毕

	static int shadowColor = -1; // 阴影色彩

	private boolean initialized = false;

	static BitmapFont instance = new BitmapFont(); // 共享的字体实例
	
	public final int getGlyphHeight()
	{ return glyphHeight; }

	private static int readInt(InputStream stream)
	{
		int b = 0;
		try
		{
			// Big-endian: the first byte read is the most significant. An exception leaves the
			// result 0.
			b = stream.read() << 24 | stream.read() << 16 | stream.read() << 8 | stream.read();
		}
		catch (Exception e)
		{
		}
		return b;
	}

	private static char readChar(InputStream stream)
	{
		char b = 0;
		try
		{
			// Big-endian 16-bit character, e.g. bytes 0x00, 0x41 give 'A'.
			b = (char)((stream.read() << 8 ) | stream.read());
		}
		catch (Exception e)
		{
		}
		return b;
	}


	private void drawGlyph(Graphics g, char c, int x, int y, int w, int offContext)
	{
		//make sure there actually is a font file loaded
		if(!loaded)
			return;

		int offsetGlyph = -1;

		// linear search to find the char
		for(int i = 0; i < glyphChars.length; i++)
		{
			if(glyphChars[i] == c)
			{
				offsetGlyph = i;
				break;
			}
		}

		// A glyph's rows start at index * glyphHeight, e.g. glyph 3 at height 12 starts at row 36.
		if(offsetGlyph > 0)
			offsetGlyph = offsetGlyph * glyphHeight;


		// A character that is not in the table draws nothing.
		if(offsetGlyph < 0)
			return;


		try
		{
			int col;
			int pixelX,pixelY;
			int rowBits;
			int iRunStart,iRunLength;

			int iMax = offsetGlyph+glyphHeight;
			int iRow = offsetGlyph;
			pixelY = y;
			while(iRow < iMax)
			{
				if(narrowFont)
					rowBits =glyphData16[iRow];
				else
					rowBits =glyphData32[iRow];

				pixelX = x;

				iRunStart = 0;
				iRunLength = 0;

				// Bit col of the row word is pixel x+col, with the lowest bit leftmost.
				// Consecutive set bits are merged into one fillRect per run.
				for(col = 0;col < glyphWidth;col++)
				{
					if((rowBits & 1<<col) != 0)
					{
						if(iRunLength++ == 0)
							iRunStart = col;
						// A run that reaches the last column has no clear bit after it, so it is
						// flushed here.
						if(col >= glyphWidth-1)
							g.fillRect(pixelX+iRunStart,pixelY,iRunLength,1);
					}
					else
					{
						if(iRunLength > 0)
							g.fillRect(pixelX+iRunStart,pixelY,iRunLength,1);
						iRunLength = 0;
					}
				}
				pixelY++;
				iRow++;
			}


		}
		catch (Exception e)
		{
		}
	}

	public final void drawChar(Graphics g, char c, int x, int y)
	{
		// A negative shadowColor disables the shadow. Otherwise the glyph is drawn one pixel off
		// in four directions before the real glyph.
		if(shadowColor >= 0)
		{
			int origColor = g.getColor();
			g.setColor(shadowColor);
			drawGlyph(g,c,x-1,y,0,-1);//draw shadow
			drawGlyph(g,c,x+1,y,0,-1);//draw shadow
			drawGlyph(g,c,x,y-1,0,-1);//draw shadow
			drawGlyph(g,c,x,y+1,0,-1);//draw shadow
			// Restored so the main glyph uses the caller's colour.
			g.setColor(origColor);
		}

		drawGlyph(g,c,x,y,0,-1);

	}


	 static void load()
	{


		InputStream s = null;
		try
		{
			s = "".getClass().getResourceAsStream("/FL12");

			try
			{
				instance.glyphHeight = readInt(s);

				int nums = readInt(s);
				instance.glyphChars = new char[nums];

				// read in list of characters contained
				for(int i = 0;i < nums;i++)
					instance.glyphChars[i] = readChar(s);

				// decide how we pack the 1-bit/pixel font data depending on how wide it is
				instance.narrowFont = instance.glyphHeight<=16;
				// Heights up to 16 use 16-bit row words and larger heights use 32-bit ones, so
				// glyph width follows from height.
				instance.glyphWidth = (instance.narrowFont ? 16 : 32 );

				// One row word per glyph row, e.g. 100 glyphs at height 12 take 100*12*2 = 2400
				// bytes.
				byte[] dataArray = new byte[nums*instance.glyphHeight* (instance.narrowFont?2:4) ];

				// Marked loaded only if a single read filled the whole block.
				instance.loaded = (s.read(dataArray) == dataArray.length);


				// string data is stored as packed shorts to save some runtime RAM - recombine it back to ints on the fly
				if(instance.loaded)
				{
					if(instance.narrowFont)
					{
						short[] dataShorts = new short[dataArray.length>>1];
						for(int i = 0;i < dataArray.length-1;i+=2)
							dataShorts[i>>1] = (short)(((dataArray[i]&0xFF)<<8)|(dataArray[i+1]&0xFF));

						instance.glyphData16 = dataShorts;

					}
					else
					{
						int[] dataInts = new int[dataArray.length>>2];
						for(int i = 0;i < dataArray.length-1;i+=4)
							dataInts[i>>2] = ((dataArray[i]&0xFF)<<24)|((dataArray[i+1]&0xFF)<<16)|((dataArray[i+2]&0xFF)<<8)|(dataArray[i+3]&0xFF);

						instance.glyphData32 = dataInts;
					}
				}
			}
			catch (Exception e)
			{
				System.out.println("BitmapFont load failed.");
			}
			finally
			{
				try
				{
					s.close();
				}
				catch (Exception e)
				{
				}
			}

		}
		catch (Exception e)
		{
		}


	}

}
