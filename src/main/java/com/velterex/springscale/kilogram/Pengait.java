/*
 * Hook actor that shows an on or off picture and reports whether it touches a KaitBawah.
 */
package com.velterex.springscale.kilogram;

import com.velterex.greenfoot.Actor;
import com.velterex.greenfoot.GreenfootImage;
import com.velterex.greenfoot.World;

public class Pengait extends Actor
{
	private boolean state = false;

	public void addedToWorld(World l)
	{
		setGambar();
	}

	/**
	 * A call to setState only changes the picture once setGambar runs again.
	 */
	public void setGambar()
	{
		if (state)
			setImage(new GreenfootImage("pengaiton.png"));
		else
			setImage(new GreenfootImage("pengaitoff.png"));
	}

	public boolean kecantol()
	{
		KaitBawah kait = (KaitBawah) getOneIntersectingObject(KaitBawah.class);
		if (kait != null)
			return true;
		else
			return false;
	}

	public void setState(boolean F)
	{
		state = F;
	}

	public void act()
	{
	}
}
