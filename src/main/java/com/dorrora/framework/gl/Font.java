package com.dorrora.framework.gl;

/**
 * A row-by-row grid of glyphs on a texture. Each glyph is drawn at its size, centred on (x, y) for
 * the first one and one glyph width further right for each next one. Characters the font lacks
 * are skipped.
 */
public class Font {
	private final TextureRegion[] glyphs;
	private final char firstChar;
	private final float glyphWidth, glyphHeight;

	/** The printable ASCII characters, ' ' to '~', glyphsPerRow to a row from (offsetX, offsetY). */
	public Font(Texture texture, int offsetX, int offsetY, int glyphsPerRow, int glyphWidth,
			int glyphHeight) {
		this(texture, offsetX, offsetY, glyphsPerRow, glyphWidth, glyphHeight, ' ', '~' - ' ' + 1);
	}

	/** The digits '0' to '9' in one row of square glyphs glyphSize wide, from (offsetX, offsetY). */
	public Font(Texture texture, int offsetX, int offsetY, int glyphSize) {
		this(texture, offsetX, offsetY, 10, glyphSize, glyphSize, '0', 10);
	}

	private Font(Texture texture, int offsetX, int offsetY, int glyphsPerRow, int glyphWidth,
			int glyphHeight, char firstChar, int count) {
		this.firstChar = firstChar;
		this.glyphWidth = glyphWidth;
		this.glyphHeight = glyphHeight;
		glyphs = new TextureRegion[count];
		for (int i = 0; i < count; i++)
			glyphs[i] = new TextureRegion(texture, offsetX + i % glyphsPerRow * glyphWidth,
					offsetY + i / glyphsPerRow * glyphHeight, glyphWidth, glyphHeight);
	}

	public void drawText(SpriteBatcher batcher, String text, float x, float y) {
		for (int i = 0; i < text.length(); i++) {
			int index = text.charAt(i) - firstChar;
			if (index < 0 || index >= glyphs.length)
				continue;
			batcher.drawSprite(x, y, glyphWidth, glyphHeight, glyphs[index]);
			x += glyphWidth;
		}
	}

	/** Draws a string of digits with the digit font. */
	public void drawNums(SpriteBatcher batcher, String digits, float x, float y) {
		drawText(batcher, digits, x, y);
	}
}
