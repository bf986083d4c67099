/*
 * Holds a size and the ordered list of actors that Kertas draws, runs and hit-tests. addObject is
 * the only method here that adds to that list.
 */
package com.velterex.greenfoot;

import java.util.ArrayList;
import java.util.List;

public class World
{
	// urutan gambar: yang ditambahkan belakangan tampil di atas
	final List<Actor> actors = new ArrayList<>();
	private int width;
	private int height;

	public World(int width, int height)
	{
		this.width = width;
		this.height = height;
	}

	public int getWidth()
	{
		return width;
	}

	public int getHeight()
	{
		return height;
	}

	public void setWidth(int w)
	{
		width = w;
	}

	public void setHeight(int h)
	{
		height = h;
	}

	public void addObject(Actor actor, int x, int y)
	{
		// world and location are set before addedToWorld runs, so that hook can already use
		// getWorld and getX.
		actor.world = this;
		actor.setLocation(x, y);
		actors.add(actor);
		actor.addedToWorld(this);
	}

	public void act()
	{
	}
}
