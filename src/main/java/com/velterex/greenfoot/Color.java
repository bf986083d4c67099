/*
 * Wraps an RGB colour as a packed, fully opaque Android ARGB int.
 */
package com.velterex.greenfoot;

public class Color
{
	public static final Color WHITE = new Color(255, 255, 255);

	final int argb;

	public Color(int r, int g, int b)
	{
		argb = android.graphics.Color.rgb(r, g, b);
	}
}
