/*
 * Button that draws its own semi-transparent 400 by 50 banner with centred white text and asks the
 * world to play a video when clicked. It reuses the parent's pressed look and delay.
 */
package com.velterex.springscale.newton;

import com.velterex.greenfoot.Color;
import com.velterex.greenfoot.Font;
import com.velterex.greenfoot.GreenfootImage;
import com.velterex.greenfoot.World;
import com.velterex.springscale.kilogram.Latar;

public class BtnHide extends BtnClick
{
	@Override
	public void addedToWorld(World l)
	{
		image = new GreenfootImage(400, 50);
		image.setColor(new Color(56,21,21));
		image.fill();
		image.setColor(Color.WHITE);
		Font font = image.getFont();
		font.setStyle(1);
		font = font.deriveFont(32f);
		image.setFont(font);
		image.drawStringCentered("Hide Ads for This Session", (int) (image.getWidth() * 0.5), 24);
		// Transparency ranges from 0 to 255, so 120 leaves the banner a little under half opaque.
		image.setTransparency(120);
		setImage(image);
	}

	@Override
	public void onClick()
	{
		((Latar) getWorld()).playVideo();
	}
}
