/*
 * Button that shows a copy of its image at 90% size when clicked and, after a delay of act calls,
 * runs onClick and restores the image. Subclasses supply their own image and onClick.
 */
package com.velterex.springscale.newton;

import com.velterex.greenfoot.Actor;
import com.velterex.greenfoot.Greenfoot;
import com.velterex.greenfoot.GreenfootImage;
import com.velterex.greenfoot.World;
import com.velterex.springscale.kilogram.Latar;

public class BtnClick extends Actor
{
	/**
	 * The unscaled image, restored after the click.
	 */
	protected		GreenfootImage	image = null;
	private int		jeda = 0;

	@Override
	public void addedToWorld(World l)
	{
		image = new GreenfootImage("nextbtn.png");
		setImage(image);
	}
	public void onClick()
	{
		((Latar) getWorld()).onPlayAgain();
	}

	public void act()
	{
		if (jeda > 0)
			jeda--;
		if (Greenfoot.mouseClicked(this))
		{
			GreenfootImage img = new GreenfootImage(image);
			img.scale((int)(img.getWidth() * 0.9), (int) (img.getHeight() * 0.9));
			setImage(img);
			jeda = 20;
		}
		// A click sets jeda to 20, and it drops by one each later act, so this fires once, 19 acts
		// after the click.
		if (jeda == 1)
		{
			onClick();
			setImage(image);
		}
	}
}
