/*
 * Holds a text size and a style for GreenfootImage and copies both onto an Android Paint when text
 * is drawn. Only style 1 turns on fake bold.
 */
package com.velterex.greenfoot;

public class Font
{
	private int style = 0;
	private final float size;

	public Font(float size)
	{
		this.size = size;
	}

	/** 1 = bold. */
	public void setStyle(int style)
	{
		this.style = style;
	}

	public Font deriveFont(float size)
	{
		Font font = new Font(size);
		font.style = style;
		return font;
	}

	void apply(android.graphics.Paint paint)
	{
		paint.setTextSize(size);
		paint.setFakeBoldText(style == 1);
	}
}
