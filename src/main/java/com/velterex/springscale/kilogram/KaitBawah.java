package com.velterex.springscale.kilogram;

import com.velterex.greenfoot.Actor;
import com.velterex.greenfoot.GreenfootImage;
import com.velterex.greenfoot.World;

public class KaitBawah extends Actor
{
	// kait bawah timbangan, tempat pengait benda dicantolkan
	public void addedToWorld(World l)
	{
		setImage(new GreenfootImage("kaitbawah.png"));
	}
}
