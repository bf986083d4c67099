/*
 * A weight that, when added to the world, picks a random picture index 0 to 5 and a random mass.
 * It adds its own Pengait at an offset that depends on the picture and records jarakGantung, which
 * MainPilar uses as the hanging distance. Starting a drag unhooks it by passing null to the
 * world's setBenda. Releasing it checks whether the Pengait touches a KaitBawah and passes either
 * itself or null. updateLocation keeps the Pengait at a fixed offset that turns with the weight,
 * and MainPilar calls it after placing the weight.
 */
package com.velterex.springscale.newton;

import com.velterex.greenfoot.Actor;
import com.velterex.greenfoot.Greenfoot;
import com.velterex.greenfoot.GreenfootImage;
import com.velterex.greenfoot.MouseInfo;
import com.velterex.greenfoot.World;
import com.velterex.springscale.kilogram.Latar;
import com.velterex.springscale.kilogram.Pengait;

import java.util.Random;

public class Benda extends Actor
{
	/**
	 * Chooses the picture file "benda"+ID+".png". addedToWorld replaces any value the constructor
	 * gave.
	 */
	private int ID = 0;
	private boolean dragged = false;

	private int	rx	= 0;
	private int	ry	= 0;

	private double rpengait = 0;
	private int spengait = 0;
	private Pengait pengait = null;
	/**
	 * Stays 0 until addedToWorld runs; MainPilar then falls back to a measured distance.
	 */
	private double jarakGantung = 0;

	private double massa = 0;

	public Benda()
	{
		super();
	}
	public Benda(int n)
	{
		super();
		ID = n;
	}

	public void setGambar()
	{
		setImage(new GreenfootImage("benda" + ID + ".png"));
	}

	public double getMassa()
	{
		return massa;
	}

	public void setMassa(double m)
	{
		massa = m;
	}

	public double getJarakGantung()
	{
		return jarakGantung;
	}

	public void addedToWorld(World l)
	{
		Random r = new Random();
		ID = r.nextInt(6);
		setGambar();
		pengait = new Pengait();
		// nextDouble is in [0,1), so the mass falls in [10,100).
		massa =  10. + r.nextDouble() * 90.;
		if (ID == 0)
		{
			// Places the hook above the centre by half the picture height plus a margin. Example:
			// a picture 60 px tall with ID 0 puts it 30+20 = 50 px up.
			l.addObject(pengait, getX(), getY() - (int) (getImage().getHeight() * 0.5 + 20));
			jarakGantung = 1129;
		}else if(ID == 1)
		{
			l.addObject(pengait, getX(), getY() - (int) (getImage().getHeight() * 0.5 + 20));
			jarakGantung = 1112;
		}else if(ID == 2)
		{
			l.addObject(pengait, getX() - 10, getY() - (int) (getImage().getHeight() * 0.5 + 18));
			jarakGantung = 1055;
		}else if(ID == 3)
		{
			l.addObject(pengait, getX(), getY() - (int) (getImage().getHeight() * 0.5 + 23));
			jarakGantung = 1090;
		}else if(ID == 4)
		{
			l.addObject(pengait, getX(), getY() - (int) (getImage().getHeight() * 0.5 + 15));
			jarakGantung = 1085;
		}else if(ID == 5)
		{
			l.addObject(pengait, getX() + 10, getY() - (int) (getImage().getHeight() * 0.5 + 10));
			jarakGantung = 1065;
		}
		// Must follow addObject, because it measures where the hook actually is.
		setJarakPengait();
	}

	private void setJarakPengait()
	{
		// jarak titik acuan benda dengan titik gantung pengait
		rpengait = Math.sqrt((pengait.getX() - getX()) * (pengait.getX() - getX())
					+ (pengait.getY() - getY()) * (pengait.getY() - getY()));
		// sudut awal pengait relatif sistem koordinat greenfoot terhadap benda. Diasumsikan benda
		// mengikuti rotasi pengait saat berputar sesuai gerak pilar
		int theta = (int) Math.round(Math.atan2(pengait.getY() - getY(), pengait.getX() - getX()) * 180 / Math.PI);
		// The hook's angle relative to the weight's rotation, which lets updateLocation add the
		// current rotation. Example: a hook straight above at rotation 0 gives atan2(-d,0) = -90,
		// so spengait is -90.
		spengait = theta - getRotation();
	}

	private void cekColision()
	{
		if (pengait.kecantol())
		{
			pengait.setState(true);
			((Latar) getWorld()).setBenda(this);
		}else{
			pengait.setState(false);
			((Latar) getWorld()).setBenda(null);
		}
		pengait.setGambar();
	}

	public void updateLocation()
	{
		if (pengait != null)
		{
			int ks = (int) Math.round(getX() + rpengait * Math.cos((getRotation() + spengait) * Math.PI / 180));
			int ls = (int) Math.round(getY() + rpengait * Math.sin((getRotation() + spengait) * Math.PI / 180));
			pengait.setLocation(ks, ls);
			pengait.setRotation(getRotation());
		}
	}

	public void act()
	{
		if (Greenfoot.mouseDragged(this))
		{
			MouseInfo mouse = Greenfoot.getMouseInfo();
			if (! dragged)
			{
				dragged = true;
				// The grab offset keeps the weight from jumping to the pointer.
				rx = getX() - mouse.getX();
				ry = getY() - mouse.getY();
				pengait.setState(false);
				((Latar) getWorld()).setBenda(null);
				pengait.setGambar();
			}else{
				setLocation(mouse.getX() + rx, mouse.getY() + ry);
				// Keeps the hook moving with the weight; otherwise the release check would test
				// the hook where it was left.
				updateLocation(); // jangan hilangkan !
			}
		}
		if (Greenfoot.mouseDragEnded(this))
		{
			dragged = false;
			// The hook is tested only on release, so a weight hangs only where it is dropped.
			cekColision();
		}
	}
}
