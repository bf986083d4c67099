/*
 * Part hung on MainPilar that carries a KaitBawah at a fixed distance below it and lets the user
 * stretch the spring by dragging up or down.
 */
package com.velterex.springscale.kilogram;

import com.velterex.greenfoot.Actor;
import com.velterex.greenfoot.Greenfoot;
import com.velterex.greenfoot.GreenfootImage;
import com.velterex.greenfoot.World;

public class Selongsong extends Actor
{
	private boolean dragged = false;

	private int	rx	= 0;
	private int	ry	= 0;

	private KaitBawah kait = null;
	private double rkait = 0;
	private MainPilar pilar = null;
	private double panjango = 0;
	private double ro = 0;

	public void addedToWorld(World l)
	{
		setImage(new GreenfootImage("daleman.png"));
	}

	public void setMainPilar(MainPilar m)
	{
		pilar = m;
	}

	public void setKaitBawah(KaitBawah b)
	{
		kait = b;
		rkait = Math.sqrt((kait.getX() - getX()) * (kait.getX() - getX())
			+ (kait.getY() - getY()) * (kait.getY() - getY()));
	}

	public void updateLocation()
	{
		if (kait != null)
		{
			// At rotation 0 the angle is 90 degrees, so the hook sits straight below at distance
			// rkait.
			int ks = (int) Math.round(getX() + rkait * Math.cos((getRotation() + 90) * Math.PI / 180));
			int ls = (int) Math.round(getY() + rkait * Math.sin((getRotation() + 90) * Math.PI / 180));
			kait.setLocation(ks, ls);
			kait.setRotation(getRotation());
		}
	}

	/**
	 * setMainPilar must have run before any drag, because pilar is used here.
	 */
	public void act()
	{
		if (Greenfoot.mouseDragged(this))
		{
			// Only vertical pointer movement relative to the pilar counts.
			ry = Greenfoot.getMouseInfo().getY() - pilar.getY();
			if (! dragged)
			{
				dragged = true;
				ro = ry;
				panjango = pilar.getDelta();
				// Pull mode stops MainPilar's own spring force while the user holds the spring.
				pilar.setTarikMode(true);
			}else{
				// Example: with ro=40, panjango=100 and ry=70, delta becomes 130.
				pilar.setDelta(panjango + ry - ro); // pengukuran lokal relatif terhadap posisi pilar
			}
		}
		if (Greenfoot.mouseDragEnded(this))
		{
			dragged = false;
			// Ending pull mode lets setGaya drive delta again.
			pilar.setTarikMode(false);
		}
	}
}
