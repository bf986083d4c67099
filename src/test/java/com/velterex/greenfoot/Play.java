package com.velterex.greenfoot;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.velterex.springscale.MainActivity;
import com.velterex.springscale.R;
import com.velterex.springscale.kilogram.KilogramActivity;
import com.velterex.springscale.kilogram.Latar;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Test helper: starts the app as a player would and plays the world through touches. */
public class Play {
    public static MainActivity main;
    public static Intent started;

    /** Launches MainActivity, lets the ads SDK report, presses START and waits for task 1. */
    public static ActivityController<KilogramActivity> start() throws Exception {
        for (String name : new String[]{"Level", "TotalScore"}) {
            Field field = KilogramActivity.class.getDeclaredField(name);
            field.setAccessible(true);
            field.setInt(null, 0);
        }
        KilogramActivity.NEWSESSION = true;
        MainActivity.INITIALIZE = false;
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle(0);
        main.findViewById(R.id.start).performClick();
        started = shadowOf(main).getNextStartedActivity();
        ActivityController<KilogramActivity> game = Robolectric.buildActivity(KilogramActivity.class, started).setup();
        waitFor(() -> kertas(game.get()).getWorld() != null);
        return game;
    }

    public static Kertas kertas(KilogramActivity activity) {
        return (Kertas) ((ViewGroup) activity.findViewById(R.id.id_kertas)).getChildAt(0);
    }

    /** Runs the main looper, act cycles included, for ms of the app's clock. */
    public static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Waits, in real time, for work that other threads hand to the main looper. */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            idle(0);
        }
        assertTrue(done.getAsBoolean());
    }

    /** Waits for the world after this one, the next task. */
    public static Latar next(KilogramActivity game, World world) throws InterruptedException {
        waitFor(() -> kertas(game).getWorld() != world);
        return (Latar) kertas(game).getWorld();
    }

    public static AlertDialog dialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    public static CharSequence text(int id) {
        return ((TextView) dialog().findViewById(id)).getText();
    }

    public static void press(int button) {
        dialog().getButton(button).performClick();
        idle(0);
    }

    /** Opens the measurement dialog through the world, types the answer and submits it. */
    public static void answer(KilogramActivity game, String answer) {
        ((Latar) kertas(game).getWorld()).inputResult();
        ((EditText) dialog().findViewById(R.id.insert_result)).setText(answer);
        press(AlertDialog.BUTTON_POSITIVE);
    }

    public static <T> List<T> all(World world, Class<T> cls) {
        List<T> found = new ArrayList<>();
        for (Actor a : world.actors) {
            if (cls.isInstance(a))
                found.add(cls.cast(a));
        }
        return found;
    }

    public static <T> T one(World world, Class<T> cls) {
        return all(world, cls).get(0);
    }

    /** The colour at the centre of an actor's image. */
    public static int colour(Actor actor) {
        GreenfootImage img = actor.getImage();
        return img.bitmap.getPixel(img.getWidth() / 2, img.getHeight() / 2);
    }

    /** A touch at a world point. */
    public static void touch(Kertas kertas, int action, double x, double y) {
        World w = kertas.getWorld();
        float s = Math.min((float) kertas.getWidth() / w.getWidth(), (float) kertas.getHeight() / w.getHeight());
        float left = (kertas.getWidth() - w.getWidth() * s) / 2, top = (kertas.getHeight() - w.getHeight() * s) / 2;
        kertas.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, left + (float) x * s, top + (float) y * s, 0));
    }

    /** Taps an actor and runs the act cycles that a button needs to answer. */
    public static void tap(Kertas kertas, Actor actor) {
        touch(kertas, MotionEvent.ACTION_DOWN, actor.getX(), actor.getY());
        touch(kertas, MotionEvent.ACTION_UP, actor.getX(), actor.getY());
        idle(600);
    }

    /**
     * Presses an actor and drags it by (dx, dy) in steps, one act cycle each; up releases it. The
     * first move, past the touch slop, is where the actors take their hold.
     */
    public static void drag(Kertas kertas, Actor actor, int dx, int dy, boolean up) {
        touch(kertas, MotionEvent.ACTION_DOWN, actor.getX(), actor.getY());
        int x = actor.getX(), y = actor.getY() + 120;
        for (int i = 0; i <= 10; i++) {
            touch(kertas, MotionEvent.ACTION_MOVE, x + dx * i / 10., y + dy * i / 10.);
            idle(25);
        }
        if (up) {
            touch(kertas, MotionEvent.ACTION_UP, x + dx, y + dy);
            idle(25);
        }
    }
}
