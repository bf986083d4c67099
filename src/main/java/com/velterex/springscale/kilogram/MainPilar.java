/*
 * Models a spring scale that swings as a pendulum around a root point and carries a stretchable
 * spring. act first handles mouse drags. When the actor is not being dragged, act applies a spring
 * force from the hung Benda's mass through setGaya (unless Selongsong has switched pull mode on)
 * and then advances the swing with move. The swing state is theta and thetao in degrees; the
 * spring state is delta and vdelta. updateLocation puts this actor on a circle of radius rakar
 * around the root, then puts the Selongsong and the Benda further along the same direction at
 * their measured distance plus delta. setSelongsong and setBenda measure distances from current
 * positions, so they must be called while the actors are still in their starting layout.
 */
package com.velterex.springscale.kilogram;

import com.velterex.greenfoot.Actor;
import com.velterex.greenfoot.Greenfoot;
import com.velterex.greenfoot.GreenfootImage;
import com.velterex.greenfoot.MainSudut;
import com.velterex.greenfoot.MouseInfo;
import com.velterex.greenfoot.World;
import com.velterex.springscale.newton.Benda;

public class MainPilar extends Actor
{
	/**
	 * True from the first drag event until the drag ends; while it is set, act runs no physics.
	 */
	private boolean 	dragged 	= false;
	/**
	 * Set by Selongsong through setTarikMode; while it is true, act skips setGaya so that the
	 * pointer alone sets delta.
	 */
	private boolean 	ditarik 	= false;

	/**
	 * Scratch offsets shared by setTitikAkar, setBenda and onMouseDragged, which each overwrite
	 * them.
	 */
	private int		rx 	= 0;
	private int		ry 	= 0;
	/**
	 * Pendulum radius: the distance from the root to this actor, captured in setTitikAkar.
	 */
	private double 		rakar	= 0;
	/**
	 * Pointer angle around the root at the start of a drag.
	 */
	private double 		suduto	= 0;
	/**
	 * Current angle in degrees; thetao holds the previous step's angle, which move needs.
	 */
	private double		theta	= 180;
	private double		gesek	= 2;
	private double 		thetao	= 0;
	private double 		alpha	= 50;
	private double		delta	= 0;
	private double 		odel	= 0.2;

	private double		dt	= 0.1;

	private int		akarx	= 0;
	private int		akary	= 0;

	/**
	 * Rate of change of delta; setDelta reverses it at either bound.
	 */
	private double		vdelta	=0;

	private Selongsong selongsong 	= null;
	private double rselongsong 	= 0;

	private Benda benda		= null;
	private double rbenda 		= 0;

	@Override
	public void addedToWorld(World l)
	{
		// gambar utama timbangan
		setImage(new GreenfootImage("mainpilar1.png"));
		// initial theta; kedudukan vertical : 180 derajat relatif sistem koordinat
		// greenfoot dengan sumbu x arahnya ke kanan dan y ke bawah dan searah jarum jam
		theta	= 180;
		// koefisien gesekan
		gesek 	= 0.002;
		thetao	= 0;
		alpha	= 50;
		// simpangan awal pegas
		delta	= 0;
		odel    = 0.2;
		// langkah waktu
		dt	= 0.1;

	}

	/**
	 * The actor must already be in the world because its own position sets the radius. Copying
	 * theta into thetao gives zero angular velocity, and updateLocation then snaps the actor onto
	 * the circle.
	 */
	public void setTitikAkar(int xo, int yo)
	{
		akarx = xo;
		akary = yo;
		rx = akarx - getX();
		ry = akary - getY();
		rakar = Math.sqrt(rx*rx + ry*ry);
		thetao = theta;
		updateLocation();
	}


	public void setSelongsong(Selongsong s)
	{
		selongsong = s;
		rselongsong = Math.sqrt((selongsong.getX() - getX()) * (selongsong.getX() - getX())
			+ (selongsong.getY() - getY()) * (selongsong.getY() - getY()));
		selongsong.setMainPilar(this);
	}

	/**
	 * The acceleration is m - 5*delta. Example with m=0, delta=10 and vdelta=0: Dvdelta = -50*0.1
	 * = -5, vdelta becomes (-5+0)/2 = -2.5, and deltaNew = 0 + 10 - 50*0.01 = 9.5.
	 */
	public void setGaya(double m)
	{
		double Dvdelta = (m - delta * 5) * dt;
		double vdeltao = vdelta;
		vdelta = vdeltao + Dvdelta;
		vdelta = (vdelta + vdeltao) * 0.5;

		// posisi baru dihitung dengan kecepatan sebelum diperbarui
		double deltaNew = (vdeltao * dt) + delta + (m - delta * 5) * dt * dt;
		setDelta(deltaNew);
	}

	/**
	 * Method ini sebaiknya berisi logika fisika yang mengatur simpangan dari MainPilar.
	 * Misalnya ketika nilai delta sudah melebihi nilai limit, maka kecepatan simpangan
	 * dibalikkan. Juga nilai dari posisi simpangan dibatasi dengan nilai limitnya (agar
	 * tidak melebihi batas simpangan)
	 */
	public void setDelta(double d)
	{
		// Keeps delta within 0..750; at either bound the velocity flips and keeps 85% of its size,
		// so the spring bounces and loses energy. Selongsong's drag also goes through here, so the
		// bounds apply to it too.
		if (d < 0)
		{
			vdelta *= -0.85;
			d = 0;
		}
		else
		if (d > 750)
		{
			vdelta *= -0.85;
			d = 750;
		}
		delta = d;
	}

	/**
	 * Passing null detaches the weight. rbenda is only a fallback, used when the weight's
	 * getJarakGantung is 0.
	 */
	public void setBenda(Benda b)
	{
		benda = b;
		if (benda != null)
		{
			rx = benda.getX() - getX();
			ry = benda.getY() - getY();
			rbenda = Math.sqrt(rx*rx + ry*ry);
		}
	}

	public double getDelta()
	{
		return delta;
	}

	public void updateLocation()
	{
		// Rounds the magnitude to whole degrees but keeps the sign, e.g. -12.6 becomes -13 and
		// 12.4 becomes 12.
		int signTheta = theta < 0 ? -1 : 1;
		int dtTheta = (int) (signTheta * Math.round(Math.abs(theta)));
		// At theta=180 the angle is 90 degrees, so cos is 0 and sin is 1, which puts the actor
		// straight below the root (y points down) at distance rakar.
		int posx = akarx + (int) Math.round(rakar * Math.cos((dtTheta - 90) * Math.PI / 180));
		int posy = akary + (int) Math.round(rakar * Math.sin((dtTheta - 90) * Math.PI / 180));

		setLocation(posx, posy);
		// A vertical swing (theta 180) gives rotation 0.
		setRotation(dtTheta - 180);
		if (selongsong != null)
		{
			// Adding delta to the fixed distance is what stretches the spring on screen. The
			// child's updateLocation then moves its own hook.
			int ks = (int) Math.round(getX() + (rselongsong + delta)
				* Math.cos((dtTheta - 90) * Math.PI / 180));
			int ls = (int) Math.round(getY() + (rselongsong + delta)
				* Math.sin((dtTheta - 90) * Math.PI / 180));
			selongsong.setLocation(ks, ls);
			selongsong.setRotation(getRotation());
			selongsong.updateLocation();
		}

		if (benda != null)
		{
			// The weight's own hanging distance wins whenever it is nonzero.
			double rPengait = benda.getJarakGantung() != 0 ? benda.getJarakGantung() : rbenda;
			int ks = (int) Math.round(getX() + (delta + rPengait)
				* Math.cos((dtTheta - 90) * Math.PI / 180));
			int ls = (int) Math.round(getY() + (rPengait + delta)
				* Math.sin((dtTheta - 90) * Math.PI / 180));

			benda.setLocation(ks, ls);
			benda.setRotation(getRotation());
			benda.updateLocation();
		}
	}

	/**
	 * Uses a position update from the current and previous angle, in radians: new = 2θ - θprev +
	 * α·dt²·sinθ / rakar. At θ=π, sinθ is 0, so 180 degrees is the rest point. At 190 degrees with
	 * rakar=100, the term is 50·0.01·(-0.174)/100 ≈ -0.00087 rad, which pulls the angle back
	 * toward 180.
	 */
	public void move()
	{
		double pi = Math.PI;
		double rad = theta * pi / 180;
// PERSAMAAN GERAK

		double theta_new = 2 * rad - (thetao * pi / 180) + (alpha * dt * dt * Math.sin(rad) / rakar);
		// Friction moves the new angle by gesek (0.002 rad) toward π each step: it adds gesek
		// below π and subtracts it above π.
		double theta_L = theta_new - pi; // rad
		if (theta_L < 0)
		{
			if (Math.abs(theta_new) > 0)
			{
				theta_new += gesek;
			}
		}
		else if (theta_L > 0)
		{
			if (Math.abs(theta_new) > gesek)
			{
				theta_new -= gesek;
			}
		}
		theta = theta_new * 180 / pi;
		updateLocation();
		// Stores the angle from before this step, so the next move sees it as the previous angle.
		thetao = rad * 180 / pi; 	// thetao initial adalah dalam derajad
	}

	/**
	 * The vector points from the pointer to the root. The first event only records the start
	 * pointer angle and theta; later events set theta from MainSudut.direction of the current and
	 * start pointer angles.
	 */
	public void onMouseDragged()
	{
		MouseInfo mouse = Greenfoot.getMouseInfo();
		rx = akarx - mouse.getX();
		ry = akary - mouse.getY();
		if (! dragged)
		{
			dragged = true;
			suduto = Math.atan2(ry, rx) * 180 / Math.PI;
			thetao = theta;
		}else{
			theta = - MainSudut.direction(Math.atan2(ry, rx) * 180 / Math.PI, suduto) + thetao;
			updateLocation();
		}
	}

	/**
	 * Setting thetao equal to theta releases the swing from rest at the angle where it was let go.
	 */
	public void onMouseDragEnded()
	{
		dragged = false;
		thetao = theta;
	}

	public void setTarikMode(boolean F)
	{
		ditarik = F;
	}

	public void act()
	{
		if (Greenfoot.mouseDragged(this))
		{
			onMouseDragged();
		}

		if (Greenfoot.mouseDragEnded(this))
		{
			onMouseDragEnded();
		}

		if (! dragged)
		{
			if (!ditarik)
			{
				if (benda != null)
				{
					// The mass is scaled by a fixed factor to give the driving value for setGaya.
					setGaya(benda.getMassa() * 749.2806905);
				}
				else
				{
					setGaya(0);
				}
			}
			move();
		}
	}
}
