package com.velterex.greenfoot;

public class MouseInfo
{
	int x = 0;
	int y = 0;

	/** The latest touch point, in world units. */
	public int getX()
	{
		return x;
	}

	public int getY()
	{
		return y;
	}
}
