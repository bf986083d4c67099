package com.velterex.greenfoot;

public class MainSudut
{
	/** The number that the text holds, or bawaan when it holds none. */
	public static double isDouble(String text, double bawaan)
	{
		try
		{
			return Double.parseDouble(text.trim());
		}
		catch (NumberFormatException e)
		{
			return bawaan;
		}
	}

	/** The signed smallest turn in degrees, in (-180, 180], from angle a to angle b. */
	public static double direction(double a, double b)
	{
		double d = (b - a) % 360;
		if (d > 180)
			d -= 360;
		else if (d <= -180)
			d += 360;
		return d;
	}
}
