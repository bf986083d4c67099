package com.velterex.springscale.kilogram;

import com.velterex.greenfoot.Actor;
import com.velterex.greenfoot.Color;
import com.velterex.greenfoot.GreenfootImage;
import com.velterex.greenfoot.World;
import com.velterex.springscale.newton.Benda;
import com.velterex.springscale.newton.BtnClick;

import java.util.Random;

public abstract class Latar extends World
{
	// ukuran dunia, dipakai lagi sebagai ukuran layar untuk tugas berikutnya
	public static int WIDTHSCREEN = 0;
	public static int HEIGHTSCREEN = 0;

	// Layout in world units. The object's hook sits (its image's height / 2 + 10..23) above it,
	// and each image's height is chosen so that a hung object's hook meets the lower hook at
	// PILAR_Y + R_SELONGSONG + R_KAIT (+ delta).
	private static final int AKAR_Y = 30;
	private static final int PILAR_Y = 90;
	private static final int R_SELONGSONG = 460;
	private static final int R_KAIT = 520;

	private MainPilar pilar = null;
	private Benda benda = null;

	public Latar(int width, int height)
	{
		super(width, height);
		WIDTHSCREEN = width;
		HEIGHTSCREEN = height;
	}

	public abstract void onPlayAgain();

	public abstract void playVideo();

	public abstract void inputResult();

	public abstract void getNewton();

	/** Builds task n of 10. */
	public void prepare(int n)
	{
		int tengah = getWidth() / 2;
		// selongsong dan kait ditambahkan lebih dulu, supaya pilar tergambar di atasnya
		Selongsong selongsong = new Selongsong();
		addObject(selongsong, tengah, PILAR_Y + R_SELONGSONG);
		KaitBawah kait = new KaitBawah();
		addObject(kait, tengah, PILAR_Y + R_SELONGSONG + R_KAIT);
		selongsong.setKaitBawah(kait);
		pilar = new MainPilar();
		addObject(pilar, tengah, PILAR_Y);
		// titik akar di atas pilar, bukan di tempatnya, supaya jari-jari ayunan tidak nol
		pilar.setTitikAkar(tengah, AKAR_Y);
		pilar.setSelongsong(selongsong);

		// benda tergeletak bebas, jauh dari timbangan; massanya dalam kg, 0 < m <= 5
		benda = new Benda();
		addObject(benda, getWidth() / 5, getHeight() - 140);
		benda.setMassa(5 * (1 - new Random().nextDouble()));

		GreenfootImage tulisan = new GreenfootImage(300, 80);
		tulisan.setColor(new Color(33, 33, 33));
		tulisan.setFont(tulisan.getFont().deriveFont(56f));
		tulisan.drawStringCentered("Task " + n, 150, 40);
		Actor judul = new Actor()
		{
		};
		judul.setImage(tulisan);
		addObject(judul, getWidth() - 170, 60);

		int tombolX = getWidth() - 170;
		addObject(new BtnClick(), tombolX, getHeight() - 500);
		addTombol("inputbtn.png", this::inputResult, tombolX, getHeight() - 350);
		addTombol("newtonbtn.png", this::getNewton, tombolX, getHeight() - 200);
	}

	// tombol seperti BtnHide: BtnClick dengan gambar dan kata sendiri
	private void addTombol(final String file, final Runnable aksi, int x, int y)
	{
		addObject(new BtnClick()
		{
			@Override
			public void addedToWorld(World l)
			{
				image = new GreenfootImage(file);
				setImage(image);
			}

			@Override
			public void onClick()
			{
				aksi.run();
			}
		}, x, y);
	}

	/** The object now hooked, or null. */
	public void setBenda(Benda b)
	{
		pilar.setBenda(b);
	}

	/** The task object's mass in kg. */
	public double getAnswer()
	{
		return benda.getMassa();
	}
}
