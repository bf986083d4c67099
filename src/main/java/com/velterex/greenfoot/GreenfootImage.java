/*
 * An image backed by an Android bitmap. It is loaded from app assets, created blank at a given
 * size, or copied from another image, and it keeps a drawing colour, a font and a transparency
 * alongside. fill and drawStringCentered paint straight into the bitmap, while Kertas applies the
 * transparency as paint alpha when it draws the image.
 */
package com.velterex.greenfoot;

import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;

import java.io.IOException;
import java.io.InputStream;

public class GreenfootImage
{
	// diisi oleh Kertas: gambar dimuat dari assets aplikasi
	static AssetManager assets = null;

	Bitmap bitmap;
	private int transparency = 255;
	private Color color = new Color(0, 0, 0);
	private Font font = new Font(24);

	public GreenfootImage(String file)
	{
		// assets must already be set by a Kertas constructor. The stream is closed whether or not
		// decoding succeeds.
		try (InputStream in = assets.open(file))
		{
			bitmap = BitmapFactory.decodeStream(in);
		}
		catch (IOException e)
		{
			// A missing asset becomes an unchecked exception that carries the file name.
			throw new IllegalArgumentException("Could not load image from: " + file, e);
		}
	}

	public GreenfootImage(int width, int height)
	{
		bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
	}

	public GreenfootImage(GreenfootImage image)
	{
		// The bitmap is copied as mutable, so drawing on the copy leaves the source untouched; the
		// colour and font objects stay shared, and a later setStyle on that font affects both
		// images.
		bitmap = image.bitmap.copy(Bitmap.Config.ARGB_8888, true);
		transparency = image.transparency;
		color = image.color;
		font = image.font;
	}

	public void scale(int width, int height)
	{
		// Replaces the bitmap with a filtered, resized copy, and getWidth and getHeight follow the
		// new size.
		bitmap = Bitmap.createScaledBitmap(bitmap, width, height, true);
	}

	public int getWidth()
	{
		return bitmap.getWidth();
	}

	public int getHeight()
	{
		return bitmap.getHeight();
	}

	public void setColor(Color c)
	{
		color = c;
	}

	public void fill()
	{
		new Canvas(bitmap).drawColor(color.argb);
	}

	public Font getFont()
	{
		return font;
	}

	public void setFont(Font f)
	{
		font = f;
	}

	/** Draws the text centred on x and y in the current colour and font. */
	public void drawStringCentered(String text, int x, int y)
	{
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setColor(color.argb);
		paint.setTextAlign(Paint.Align.CENTER);
		font.apply(paint);
		Paint.FontMetrics fm = paint.getFontMetrics();
		// The baseline moves by half of ascent plus descent. Ascent is negative, so ascent -40 and
		// descent 10 put the baseline 15 below y, which centres the glyphs vertically.
		new Canvas(bitmap).drawText(text, x, y - (fm.ascent + fm.descent) / 2, paint);
	}

	public int getTransparency()
	{
		return transparency;
	}

	public void setTransparency(int t)
	{
		transparency = t;
	}
}
