/*
 * A custom view that hosts one World and runs a main-thread loop that calls act on the world and
 * on every actor, then redraws. onDraw scales the world uniformly into the view. Touches are
 * mapped back into world units and fed to Greenfoot as press, move and release. Drawing and touch
 * handling both call setBoundScreen first, so the scale and offset match the current view size.
 * resume and pause start and stop the loop; a world set while the loop is paused is drawn but does
 * not act.
 */
package com.velterex.greenfoot;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import java.util.ArrayList;

/** The view that shows a World and runs its act cycles on the UI thread. */
public class Kertas extends View
{
	private static final int JEDA = 25;	// ms antara dua siklus act

	private World world = null;
	private int modeRataan = 0;
	private float skala = 1;
	private float offsetX = 0;
	private float offsetY = 0;
	private float downX = 0;
	private float downY = 0;
	private boolean running = false;
	private final int slop;
	private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
	private final Handler handler = new Handler(Looper.getMainLooper());
	/**
	 * startCycle runs before any act, so events that arrived since the last cycle become visible
	 * to this cycle's acts alone. Actors are iterated over a copy, so an act that adds an actor
	 * does not disturb the loop.
	 */
	private final Runnable siklus = new Runnable()
	{
		@Override
		public void run()
		{
			if (world != null)
			{
				Greenfoot.startCycle();
				world.act();
				for (Actor a : new ArrayList<>(world.actors))
					a.act();
				invalidate();
			}
			// running is checked after the work, so a pause called from inside an act also stops
			// the rescheduling.
			if (running)
				handler.postDelayed(this, JEDA);
		}
	};

	public Kertas(Context context)
	{
		super(context);
		// Static, so a Kertas must be built before any image is loaded from a file.
		GreenfootImage.assets = context.getAssets();
		// The slop is in screen pixels and is compared with the screen-space distance from the
		// down point.
		slop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	public World getWorld()
	{
		return world;
	}

	public void setWorld(World w)
	{
		world = w;
		invalidate();
	}

	public void resume()
	{
		// The guard keeps a second resume from posting a second loop, which would double the act
		// rate.
		if (!running)
		{
			running = true;
			handler.postDelayed(siklus, JEDA);
		}
	}

	public void pause()
	{
		running = false;
		handler.removeCallbacks(siklus);
	}

	/** 0 centres the scaled world in the view; any other value puts it at the top left. */
	public void setModeRataan(int mode)
	{
		modeRataan = mode;
	}

	/** One uniform scale that shows the whole world, and the offset that aligns it. */
	public void setBoundScreen()
	{
		// Before layout the size is zero; the previous scale and offset are kept instead of
		// dividing by zero.
		if (world == null || getWidth() == 0 || getHeight() == 0)
			return;
		// Example: a 1000x600 world in a 500x500 view gives skala 0.5, which leaves 500x300, so
		// centring gives offsetX 0 and offsetY 100.
		skala = Math.min((float) getWidth() / world.getWidth(), (float) getHeight() / world.getHeight());
		float rata = modeRataan == 0 ? 0.5f : 0f;
		offsetX = (getWidth() - world.getWidth() * skala) * rata;
		offsetY = (getHeight() - world.getHeight() * skala) * rata;
	}

	@Override
	protected void onDraw(Canvas canvas)
	{
		if (world == null)
			return;
		setBoundScreen();
		canvas.save();
		canvas.translate(offsetX, offsetY);
		canvas.scale(skala, skala);
		// The clip keeps actors that lie outside the world from drawing into the margins.
		canvas.clipRect(0, 0, world.getWidth(), world.getHeight());
		canvas.drawColor(0xFFFFF8E1);
		for (Actor a : world.actors)
		{
			GreenfootImage img = a.getImage();
			if (img == null)
				continue;
			canvas.save();
			canvas.translate(a.getX(), a.getY());
			canvas.rotate(a.getRotation());
			paint.setAlpha(img.getTransparency());
			// Each image is centred on its actor's location and rotated about it, the same
			// geometry that Actor uses for hit tests and collisions.
			canvas.drawBitmap(img.bitmap, -img.getWidth() / 2f, -img.getHeight() / 2f, paint);
			canvas.restore();
		}
		canvas.restore();
	}

	@Override
	public boolean onTouchEvent(MotionEvent e)
	{
		if (world == null)
			return false;
		setBoundScreen();
		// These lines invert the draw transform: subtract the offset, then divide by the scale.
		int x = Math.round((e.getX() - offsetX) / skala);
		int y = Math.round((e.getY() - offsetY) / skala);
		switch (e.getActionMasked())
		{
			case MotionEvent.ACTION_DOWN:
				downX = e.getX();
				downY = e.getY();
				Greenfoot.press(world, x, y);
				break;
			case MotionEvent.ACTION_MOVE:
				Greenfoot.move(x, y, Math.hypot(e.getX() - downX, e.getY() - downY) > slop);
				break;
			case MotionEvent.ACTION_UP:
				Greenfoot.release(x, y);
				break;
		}
		// Returning true keeps the rest of the gesture coming to this view.
		return true;
	}
}
