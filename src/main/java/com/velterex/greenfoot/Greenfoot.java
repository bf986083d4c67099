package com.velterex.greenfoot;

/**
 * Mouse state, fed by Kertas' touches. Each event waits for the act cycle that follows it, is seen
 * by that cycle alone, and names one actor: the topmost one under the press.
 */
public class Greenfoot
{
	private static final MouseInfo mouse = new MouseInfo();

	private static Actor pressed = null;
	private static boolean moved = false;

	// menunggu siklus berikutnya
	private static Actor clicked = null;
	private static Actor dragged = null;
	private static Actor dragEnded = null;

	// dilihat oleh siklus yang sedang berjalan
	private static Actor seenClicked = null;
	private static Actor seenDragged = null;
	private static Actor seenDragEnded = null;

	public static MouseInfo getMouseInfo()
	{
		return mouse;
	}

	public static boolean mouseClicked(Object obj)
	{
		return obj != null && obj == seenClicked;
	}

	public static boolean mouseDragged(Object obj)
	{
		return obj != null && obj == seenDragged;
	}

	public static boolean mouseDragEnded(Object obj)
	{
		return obj != null && obj == seenDragEnded;
	}

	static void startCycle()
	{
		seenClicked = clicked;
		seenDragged = dragged;
		seenDragEnded = dragEnded;
		clicked = dragged = dragEnded = null;
	}

	static void press(World world, int x, int y)
	{
		setMouse(x, y);
		moved = false;
		pressed = null;
		for (Actor a : world.actors)
		{
			if (a.covers(x, y))
				pressed = a;
		}
	}

	/** A move; pastSlop: it lies past the touch slop from the press. */
	static void move(int x, int y, boolean pastSlop)
	{
		setMouse(x, y);
		moved |= pastSlop;
		if (moved && pressed != null)
			dragged = pressed;
	}

	static void release(int x, int y)
	{
		setMouse(x, y);
		if (pressed == null)
			return;
		if (moved)
			dragEnded = pressed;
		else
			clicked = pressed;
		pressed = null;
	}

	private static void setMouse(int x, int y)
	{
		mouse.x = x;
		mouse.y = y;
	}
}
