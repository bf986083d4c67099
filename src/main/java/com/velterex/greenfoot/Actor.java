package com.velterex.greenfoot;

public abstract class Actor
{
	World world = null;
	private int x = 0;
	private int y = 0;
	private int rotation = 0;
	private GreenfootImage image = null;

	public void act()
	{
	}

	public void addedToWorld(World world)
	{
	}

	public int getX()
	{
		return x;
	}

	public int getY()
	{
		return y;
	}

	public void setLocation(int x, int y)
	{
		this.x = x;
		this.y = y;
	}

	public int getRotation()
	{
		return rotation;
	}

	// derajat searah jarum jam, disimpan dalam 0..359
	public void setRotation(int r)
	{
		rotation = (r % 360 + 360) % 360;
	}

	public GreenfootImage getImage()
	{
		return image;
	}

	public void setImage(GreenfootImage img)
	{
		image = img;
	}

	public World getWorld()
	{
		return world;
	}

	public Actor getOneIntersectingObject(Class<?> cls)
	{
		if (world == null || image == null)
			return null;
		double[] p = corners();
		for (Actor a : world.actors)
		{
			if (a != this && cls.isInstance(a) && a.image != null)
			{
				double[] q = a.corners();
				if (!separated(p, q, p) && !separated(p, q, q))
					return a;
			}
		}
		return null;
	}

	/** True when the world point lies on this actor's image, turned by its rotation. */
	boolean covers(double px, double py)
	{
		if (image == null)
			return false;
		double a = Math.toRadians(rotation);
		double dx = px - x, dy = py - y;
		double lx = dx * Math.cos(a) + dy * Math.sin(a);
		double ly = -dx * Math.sin(a) + dy * Math.cos(a);
		return Math.abs(lx) <= image.getWidth() / 2. && Math.abs(ly) <= image.getHeight() / 2.;
	}

	// sudut-sudut gambar setelah diputar: x0, y0, .. x3, y3, searah jarum jam dari kiri atas
	private double[] corners()
	{
		double a = Math.toRadians(rotation);
		double c = Math.cos(a), s = Math.sin(a);
		double w = image.getWidth() / 2., h = image.getHeight() / 2.;
		double[] p = new double[8];
		for (int i = 0; i < 4; i++)
		{
			double dx = (i == 0 || i == 3) ? -w : w;
			double dy = i < 2 ? -h : h;
			p[2 * i] = x + dx * c - dy * s;
			p[2 * i + 1] = y + dx * s + dy * c;
		}
		return p;
	}

	// Separating axes: the two edge directions of rectangle r; a gap along either parts p and q.
	private static boolean separated(double[] p, double[] q, double[] r)
	{
		for (int e = 0; e < 2; e++)
		{
			double ax = r[2 * e + 2] - r[2 * e], ay = r[2 * e + 3] - r[2 * e + 1];
			double pMin = Double.MAX_VALUE, pMax = -Double.MAX_VALUE;
			double qMin = Double.MAX_VALUE, qMax = -Double.MAX_VALUE;
			for (int i = 0; i < 4; i++)
			{
				double dp = p[2 * i] * ax + p[2 * i + 1] * ay;
				double dq = q[2 * i] * ax + q[2 * i + 1] * ay;
				pMin = Math.min(pMin, dp);
				pMax = Math.max(pMax, dp);
				qMin = Math.min(qMin, dq);
				qMax = Math.max(qMax, dq);
			}
			if (pMax < qMin || qMax < pMin)
				return true;
		}
		return false;
	}
}
