package com.velterex.springscale;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.velterex.greenfoot.Play;
import com.velterex.springscale.kilogram.KilogramActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The app's start under Robolectric, its host here (README): START is pressed, the first task's
 * world runs for a few seconds, and a picture of the game screen is written under target/.
 * Not part of the test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h731dp-xxhdpi")
public class AppStart {
    @Test
    public void run() throws Exception {
        KilogramActivity game = Play.start().get();
        Play.idle(3000);
        View decor = game.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File out = new File(System.getProperty("screen.file", "target/game-screen.png")).getAbsoluteFile();
        try (FileOutputStream os = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
        System.out.println("Game screen: " + out);
    }
}
