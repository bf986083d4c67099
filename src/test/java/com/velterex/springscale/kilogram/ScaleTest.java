/*
 * Tests the spring scale on task 1 of a game started from MainActivity. Each test drags actors in
 * the Latar world through Play helpers, then idles long enough for the motion to settle before it
 * checks the pillar's stretch, its rotation and the hook state. The hook's colour shows whether it
 * is hooked: ON when hooked, OFF when not.
 */
package com.velterex.springscale.kilogram;

import static com.velterex.greenfoot.Play.colour;
import static com.velterex.greenfoot.Play.drag;
import static com.velterex.greenfoot.Play.idle;
import static com.velterex.greenfoot.Play.one;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.velterex.greenfoot.Kertas;
import com.velterex.greenfoot.Play;
import com.velterex.springscale.newton.Benda;
import com.velterex.springscale.newton.BtnClick;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.List;

/** The scale's jobs on task 1 of a game started from MainActivity. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScaleTest {
    private static final int ON = 0xFF43A047, OFF = 0xFFE53935;

    private Kertas kertas;
    private Latar latar;
    private MainPilar pilar;

    @Before
    public void start() throws Exception {
        kertas = Play.kertas(Play.start().get());
        latar = (Latar) kertas.getWorld();
        pilar = one(latar, MainPilar.class);
    }

    @Test
    public void aTaskShowsTheScaleAtRestAFreeObjectAndTheButtons() {
        // One second lets the new world settle before the scale is checked at rest.
        idle(1000);
        assertEquals(0, pilar.getRotation());
        assertEquals(0, pilar.getDelta(), 0);
        double massa = one(latar, Benda.class).getMassa();
        // The object's mass lies in (0, 5] and is the task's right answer.
        assertTrue(massa > 0 && massa <= 5);
        assertEquals(massa, latar.getAnswer(), 0);
        assertEquals(OFF, colour(one(latar, Pengait.class)));
        assertFalse(one(latar, Pengait.class).kecantol());
        assertEquals(3, Play.all(latar, BtnClick.class).size());
    }

    @Test
    public void theWorldsButtonsOpenTheNextTaskTheAnswerDialogAndTheStorePage() throws Exception {
        List<BtnClick> buttons = Play.all(latar, BtnClick.class);
        // Of the three buttons, index 1 opens the answer dialog, index 2 opens the store page and
        // index 0 opens the next task. The next task's world has a scale of its own.
        Play.tap(kertas, buttons.get(1));
        assertTrue(Play.dialog().isShowing());
        Play.dialog().dismiss();
        Play.tap(kertas, buttons.get(2));
        Intent store = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.velterex.springscale", store.getDataString());
        Play.tap(kertas, buttons.get(0));
        assertEquals(1, Play.all(Play.next((KilogramActivity) kertas.getContext(), latar), MainPilar.class).size());
    }

    @Test
    public void hangingTheObjectStretchesTheSpringByItsMassAndDroppingItElsewhereUnhooksIt() {
        Benda benda = one(latar, Benda.class);
        Pengait pengait = one(latar, Pengait.class);
        KaitBawah kait = one(latar, KaitBawah.class);

        // Moving the object by the gap between the two hooks puts its hook on the scale's hook.
        drag(kertas, benda, kait.getX() - pengait.getX(), kait.getY() - pengait.getY(), true);
        assertEquals(ON, colour(pengait));
        idle(40000);
        // At rest the stretch is in proportion to the mass. For example, a mass of 2 gives 2 *
        // 749.2806905 / 5 ≈ 299.71, allowing 0.5 either way.
        assertEquals(benda.getMassa() * 749.2806905 / 5, pilar.getDelta(), 0.5);
        // At rest everything hangs upright, the object straight below the scale's hook (its own
        // hook sits up to 11 units off its centre, by image), and its hook stays on the scale's.
        assertEquals(0, benda.getRotation());
        assertEquals(kait.getX(), benda.getX());
        assertTrue(pengait.kecantol());

        // Dropping the object well away from the hook unhooks it, and the spring goes back to no
        // stretch.
        drag(kertas, benda, -300, -300, true);
        assertEquals(OFF, colour(pengait));
        idle(40000);
        assertEquals(0, pilar.getDelta(), 0.5);
    }

    @Test
    public void draggingThePillarSwingsTheScaleAndItSwingsBack() {
        Selongsong selongsong = one(latar, Selongsong.class);
        // A sideways pull tilts the pillar and the sleeve by the same angle, and both swing back
        // upright once left alone.
        drag(kertas, pilar, 300, 0, true);
        assertNotEquals(0, pilar.getRotation());
        assertEquals(pilar.getRotation(), selongsong.getRotation());
        idle(30000);
        assertEquals(0, pilar.getRotation());
    }

    @Test
    public void pullingTheSleeveStretchesTheSpringUntilReleased() {
        Selongsong selongsong = one(latar, Selongsong.class);
        // The drag is not finished here. The touch stays held until the ACTION_UP below, and while
        // held the stretch follows the 300-unit pull to within 1.
        drag(kertas, selongsong, 0, 300, false);
        idle(2000);
        assertEquals(300, pilar.getDelta(), 1);
        Play.touch(kertas, android.view.MotionEvent.ACTION_UP, selongsong.getX(), selongsong.getY());
        idle(40000);
        assertEquals(0, pilar.getDelta(), 0.5);
        // Stretching by the sleeve hangs nothing, so the hook is still free after the release.
        assertFalse(one(latar, Pengait.class).kecantol());
    }
}
