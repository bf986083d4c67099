/*
 * Drives KilogramActivity end to end under Robolectric through the Play helpers. Each test starts
 * a game, acts on the Latar world or its dialogs, then checks dialog texts, the app database and
 * any activity that was started. Rows and the snackbar show up only after the step that causes
 * them, so tests poll with waitFor rather than assert at once. The ad tests read and replace the
 * activity's private mInterstitialAd by reflection and lean on the stubbed InterstitialAd, whose
 * load lands 1000 ms after it is asked for. MainActivity's static flags are shared by all tests,
 * so a test that sets DIBELI puts it back.
 */
package com.velterex.springscale;

import static com.velterex.greenfoot.Play.answer;
import static com.velterex.greenfoot.Play.dialog;
import static com.velterex.greenfoot.Play.idle;
import static com.velterex.greenfoot.Play.kertas;
import static com.velterex.greenfoot.Play.next;
import static com.velterex.greenfoot.Play.press;
import static com.velterex.greenfoot.Play.text;
import static com.velterex.greenfoot.Play.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.velterex.greenfoot.Actor;
import com.velterex.greenfoot.Kertas;
import com.velterex.greenfoot.Play;
import com.velterex.springscale.kilogram.KilogramActivity;
import com.velterex.springscale.kilogram.Latar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowProcess;

import java.lang.reflect.Field;
import java.text.DecimalFormat;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GameTest {

    /**
     * Gives an empty string while no snackbar is on screen, so callers can test its text with
     * endsWith or equals without a null check.
     */
    private static String snackbar(KilogramActivity game) {
        TextView text = game.findViewById(R.id.snackbar_text);
        return text == null ? "" : text.getText().toString();
    }

    /**
     * Opens the private ad field so tests can see whether an ad is waiting, or put in one of their
     * own.
     */
    private static Field adField() throws Exception {
        Field field = KilogramActivity.class.getDeclaredField("mInterstitialAd");
        field.setAccessible(true);
        return field;
    }

    private static Object ad(KilogramActivity game) throws Exception {
        return adField().get(game);
    }

    @Test
    public void startOpensTheGameWithAdsOnTask1() throws Exception {
        KilogramActivity game = Play.start().get();
        // A game started this way has already been through MainActivity's start-up, and the
        // VIEW_ADS extra of 0 is the unpaid case that the ad test below depends on.
        assertTrue(MainActivity.INITIALIZE);
        assertEquals(0, Play.started.getIntExtra("VIEW_ADS", -1));
        assertTrue(kertas(game).getWorld() instanceof Latar);
    }

    @Test
    public void measurementDialogMovesCancelsAndIgnoresAnEmptyAnswer() throws Exception {
        KilogramActivity game = Play.start().get();
        ((Latar) kertas(game).getWorld()).inputResult();
        assertEquals("Your Measurement Result:", text(R.id.alertTitle).toString());
        // The neutral button moves the dialog to the bottom of the screen without closing it, and
        // its label turns to CENTER for moving it back.
        press(AlertDialog.BUTTON_NEUTRAL);
        assertEquals(Gravity.BOTTOM, dialog().getWindow().getAttributes().gravity);
        assertEquals("CENTER", dialog().getButton(AlertDialog.BUTTON_NEUTRAL).getText().toString());
        press(AlertDialog.BUTTON_NEGATIVE);
        assertFalse(dialog().isShowing());

        // An empty answer closes nothing and saves nothing, so the result dialog stays on screen
        // and no session row is made.
        answer(game, "");
        assertFalse(dialog().isShowing());
        assertEquals("Your Measurement Result:", text(R.id.alertTitle).toString());
        assertTrue(MainActivity.appDatabase.getSessions().isEmpty());
    }

    @Test
    public void submittingGradesTheAnswerAndSavesItThenNextTaskFollows() throws Exception {
        KilogramActivity game = Play.start().get();
        Latar latar = (Latar) kertas(game).getWorld();
        answer(game, String.valueOf(latar.getAnswer()));
        assertEquals("Excellent", text(R.id.grade).toString());
        assertEquals(new DecimalFormat("#.###").format(latar.getAnswer()) + " kg", text(R.id.realanswer).toString());
        // The total on the result dialog is 4 after an Excellent answer and 5 after the next, Poor
        // answer, so it adds up over the session's tasks.
        assertEquals("4", text(R.id.allscores).toString());
        // The first saved score makes session 1, so both the session list and that session's
        // scores must reach one row before the snackbar reports that it was saved.
        waitFor(() -> MainActivity.appDatabase.getSessions().size() == 1
                && MainActivity.appDatabase.getScores(1).size() == 1 && snackbar(game).endsWith("saved"));

        press(AlertDialog.BUTTON_POSITIVE);
        latar = next(game, latar);
        answer(game, String.valueOf(latar.getAnswer() + 2));
        assertEquals("Poor", text(R.id.grade).toString());
        assertEquals("5", text(R.id.allscores).toString());
        waitFor(() -> MainActivity.appDatabase.getScores(1).size() == 2);
        // The second score goes into the same session and no new session is made.
        assertEquals(1, MainActivity.appDatabase.getSessions().size());
    }

    @Test
    public void theTenthTaskIsFollowedByTheEndOfGame() throws Exception {
        KilogramActivity game = Play.start().get();
        // Nine skips take the game to task 10. The tenth skip brings the End of Game dialog
        // instead of a new task, and its score is 0 because nothing was answered.
        for (int task = 1; task < 10; task++) {
            Latar latar = (Latar) kertas(game).getWorld();
            latar.onPlayAgain();
            next(game, latar);
        }
        ((Latar) kertas(game).getWorld()).onPlayAgain();
        waitFor(() -> dialog() != null && dialog().isShowing());
        assertEquals("End of Game", text(R.id.alertTitle).toString());
        assertEquals("0", text(R.id.end_score).toString());
    }

    @Test
    public void endOfGameStartsNewSessionsOpensTheRecordsAndQuits() throws Exception {
        KilogramActivity game = Play.start().get();
        // Each round answers one task and dismisses the result with the negative button, which
        // brings End of Game. Rounds 1 and 2 then use the neutral and the positive button, and
        // each leads to a new task and a new session, so the session count reaches 1, 2 and then
        // 3.
        for (int session = 1; session <= 3; session++) {
            answer(game, "1");
            // The lambda needs an effectively final copy of the loop counter.
            final int sessions = session;
            waitFor(() -> MainActivity.appDatabase.getSessions().size() == sessions);
            press(AlertDialog.BUTTON_NEGATIVE);
            assertEquals("End of Game", text(R.id.alertTitle).toString());
            if (session < 3) {
                Latar latar = (Latar) kertas(game).getWorld();
                press(session == 1 ? AlertDialog.BUTTON_NEUTRAL : AlertDialog.BUTTON_POSITIVE);
                next(game, latar);
            }
        }
        // One of the End of Game buttons used above also started the records screen.
        assertEquals(ViewSessionActivity.class.getName(),
                shadowOf(game).getNextStartedActivity().getComponent().getClassName());
        // On End of Game the negative button ends the process, not just the activity.
        press(AlertDialog.BUTTON_NEGATIVE);
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
    }

    @Test
    public void anAdLoadedDuringATaskIsShownBeforeTheNextTaskAndNoneWhenPaid() throws Exception {
        KilogramActivity game = Play.start().get();
        // 1500 ms is more than the stub's 1000 ms load, so an ad is in place before the task is
        // skipped.
        idle(1500);
        assertNotNull(ad(game));
        Latar latar = (Latar) kertas(game).getWorld();
        latar.onPlayAgain();
        // Skipping a task uses the waiting ad up, yet the world is still the old one right after
        // the call. The next task only comes once the ad reports that it is done.
        assertNull(ad(game));
        assertSame(latar, kertas(game).getWorld());
        latar = next(game, latar);

        // An ad that fails to show must not hold back the next task.
        adField().set(game, new InterstitialAd() {
            private FullScreenContentCallback callback;

            @Override
            public void setFullScreenContentCallback(FullScreenContentCallback callback) {
                this.callback = callback;
            }

            @Override
            public void show(Activity activity) {
                callback.onAdFailedToShowFullScreenContent(new AdError());
            }
        });
        latar.onPlayAgain();
        next(game, latar);

        MainActivity.DIBELI = true;
        try {
            // With DIBELI set, no ad is loaded even after the load delay. The finally block resets
            // the flag for the other tests.
            KilogramActivity paid = Play.start().get();
            idle(1500);
            assertNull(ad(paid));
        } finally {
            MainActivity.DIBELI = false;
        }
    }

    @Test
    public void pauseStopsTheWorldLayoutResizesItAndBackLeaves() throws Exception {
        ActivityController<KilogramActivity> controller = Play.start();
        KilogramActivity game = controller.get();
        Kertas kertas = kertas(game);
        // A one-element array lets the anonymous actor count its act calls from inside itself.
        int[] acts = {0};
        kertas.getWorld().addObject(new Actor() {
            @Override
            public void act() {
                acts[0]++;
            }
        }, 0, 0);
        controller.pause();
        idle(1000);
        assertEquals(0, acts[0]);
        controller.resume();
        idle(1000);
        // After one second of running, the world must have acted more than 20 times.
        assertTrue(acts[0] > 20);

        View lay = game.findViewById(R.id.id_kertas);
        lay.getLayoutParams().width = lay.getWidth() / 2;
        lay.requestLayout();
        idle(100);
        // The world's width follows the view's shape. For example, a 540 by 1920 view gives 540 *
        // 2100 / 1920 = 590 with integer division.
        assertEquals(lay.getWidth() * 2100 / lay.getHeight(), kertas.getWorld().getWidth());

        game.findViewById(R.id.imageButton).performClick();
        assertTrue(game.isFinishing());
    }

    @Test
    public void menuItemResetsConsent() throws Exception {
        KilogramActivity game = Play.start().get();
        RoboMenu menu = new RoboMenu(game);
        game.onCreateOptionsMenu(menu);
        game.onOptionsItemSelected(menu.findItem(R.id.action_reset_consent));
        assertEquals("Reset Consent Satus", text(R.id.alertTitle).toString());
        press(AlertDialog.BUTTON_POSITIVE);
        // Running the posted work lets the snackbar appear after the consent is reset.
        idle(0);
        assertEquals("Consent status reseted!", snackbar(game));
    }
}
