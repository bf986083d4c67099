/*
 * Runs a spring-scale reading game in which each task asks the player to read a mass in kilograms
 * from a drawn scene, enter it, and be graded. A shared Kertas view hosts a Latar world;
 * setNewLatar shows a loading cover and any loaded interstitial ad, waits on a background thread,
 * then setNewLatar2 builds the next Latar on the UI thread. The Latar calls back into inputNilai,
 * whose answer goes to showScore, which saves the session and score and offers the next task, the
 * grade record or GameOver. Level, TotalScore, NEWSESSION and kertas are static, so a run's
 * progress and the view outlive a single activity instance.
 */
package com.velterex.springscale.kilogram;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.google.ads.consent.ConsentInformation;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.material.snackbar.Snackbar;
import com.velterex.databasescore.InsertScore;
import com.velterex.databasescore.InsertSession;
import com.velterex.databasescore.Score;
import com.velterex.databasescore.Session;
import com.velterex.greenfoot.Kertas;
import com.velterex.greenfoot.MainSudut;
import com.velterex.springscale.MainActivity;
import com.velterex.springscale.R;
import com.velterex.springscale.ViewSessionActivity;

import java.text.DecimalFormat;

/**
 * Tasks run one at a time, and a run ends after ten of them or when the player quits from a score
 * dialog.
 */
public class KilogramActivity extends AppCompatActivity {

    /**
     * Number of tasks built in the current run: 0 before the first, and equal to the current
     * task's number while it is being answered.
     */
    private static int Level = 0;
    /**
     * Sum of the points from every graded answer in the run; at most 4 per task, so 40 over ten
     * tasks.
     */
    private static int TotalScore = 0;
    /**
     * Set when a run starts so that the next graded answer also inserts a new session record;
     * showScore clears it.
     */
    public static boolean NEWSESSION = true;

    /**
     * Volatile because the waiting thread in setNewLatar polls it while the ad callbacks on the UI
     * thread set or clear it.
     */
    private volatile InterstitialAd mInterstitialAd;
    private AcknowledgePurchaseResponseListener acknowledgePurchaseResponseListener;

    /**
     * Whether the answer dialog is pinned to the bottom of the screen; the dialog's neutral button
     * flips it.
     */
    private boolean toBottom = false;

    /**
     * Static so the same view can be reattached when the activity is recreated; onDestroy clears
     * it.
     */
    private static Kertas kertas;

    /**
     * The title request and the fullscreen flags come before setContentView, because a window
     * feature cannot be requested once content is set.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.content_kilogram);

        if (getSupportActionBar() != null)
            getSupportActionBar().hide();

        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int screenheight = metrics.heightPixels;
        int screenwidth = metrics.widthPixels;

        // A view can have only one parent, so a surviving kertas is detached before being added to
        // this layout, and it is rebuilt if it was made for another activity instance.
        if (kertas == null) {
            kertas = new Kertas(this);
        } else {
            if (kertas.getParent() != null) {
                ((ViewGroup) kertas.getParent()).removeView(kertas);
            }
            if (!kertas.getContext().equals(this)) {
                kertas = new Kertas(this);
            }
        }

        int Orientation = getResources().getConfiguration().orientation;

        // The first task is built only when the screen is portrait at this point; the orientation
        // request above asks for portrait.
        if (Orientation == Configuration.ORIENTATION_PORTRAIT) {
            setNewLatar(screenwidth, screenheight);
        }

        final RelativeLayout lay = findViewById(R.id.id_kertas);

        // The container's own params object is resized to the full screen in pixels and is then
        // used to add kertas, so the view fills the display.
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) lay.getLayoutParams();
        layoutParams.width = screenwidth;
        layoutParams.height = screenheight;
        lay.addView(kertas, layoutParams);

        // Restarts the view's work after it is attached; onPause and onResume pause and resume it
        // the same way.
        kertas.resume();

        lay.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            // This listener triggers repeatedly as different components of the activity are laid out on the screen
            public void onGlobalLayout() {
                if (kertas == null || kertas.getWorld() == null)
                    return;
                // The world is at least 2100 units high and keeps the screen's aspect ratio. For a
                // 1080x1920 layout: HEIGHTSCREEN = 2100 and CALCULATEDWIDTH = 1080*2100/1920 =
                // 1181. For 1080x2400: 2400 and 1080.
                final int MINHEIGHTSCREEN = 2100;
                final int HEIGHTSCREEN = lay.getHeight() < MINHEIGHTSCREEN ? MINHEIGHTSCREEN : lay.getHeight();
                final int CALCULATEDWIDTH = (int) (1.0 * lay.getWidth() * HEIGHTSCREEN / lay.getHeight());

                // Resizes only when the world is a Latar and its size has changed, so the repeated
                // layout passes do not resize it again each time.
                if (kertas.getWorld() instanceof Latar &&
                        (Latar.WIDTHSCREEN != CALCULATEDWIDTH || Latar.HEIGHTSCREEN != HEIGHTSCREEN)) {
                    kertas.getWorld().setWidth(CALCULATEDWIDTH);
                    kertas.getWorld().setHeight(HEIGHTSCREEN);
                    // Storing the size in the static fields lets the dialogs pass it to
                    // setNewLatar for later tasks.
                    Latar.WIDTHSCREEN = CALCULATEDWIDTH;
                    Latar.HEIGHTSCREEN = HEIGHTSCREEN;
                }
            }
        });

        ImageButton imageButton = findViewById(R.id.imageButton);
        imageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });


        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // An interstitial is requested here only when the caller passed VIEW_ADS as 0; with no
            // extras at all, none is requested at this point.
            int DIBELI = extras.getInt("VIEW_ADS", 0);
            if (DIBELI == 0) {
                requestNewInterstitial();
            }
        }
    }

    /**
     * Does nothing until MainActivity.INITIALIZE is set or once MainActivity.DIBELI is set, and
     * loads only when no ad is already held, so at most one ad waits at a time.
     */
    private void requestNewInterstitial() {
        if (!MainActivity.INITIALIZE || MainActivity.DIBELI) {
            return;
        }

        if (mInterstitialAd == null) {
            AdRequest adRequest = new AdRequest.Builder().build();

            InterstitialAd.load(this, getResources().getString(R.string.admobsid1), adRequest,
                    new InterstitialAdLoadCallback() {
                        @Override
                        public void onAdLoaded(InterstitialAd interstitialAd) {
                            // The mInterstitialAd reference will be null until
                            // an ad is loaded.
                            mInterstitialAd = interstitialAd;
                        }

                        @Override
                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                            // Handle the error
                            mInterstitialAd = null;
                        }
                    });
        }
    }

    /**
     * Callers check that mInterstitialAd is not null first; the callbacks clear it on show or show
     * failure, which releases the wait loop in setNewLatar.
     */
    private void showInterstitial() {
        mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback(){
            @Override
            public void onAdDismissedFullScreenContent() {
                // Called when fullscreen content is dismissed.
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                // Called when fullscreen content failed to show. The reference is cleared so the
                // waiting thread builds the next task.
                mInterstitialAd = null;
            }

            @Override
            public void onAdShowedFullScreenContent() {
                // Called when fullscreen content is shown.
                // Make sure to set your reference to null so you don't
                // show it a second time.
                mInterstitialAd = null;
            }
        });
        mInterstitialAd.show(this);
    }

    /**
     * Switches the loading cover between VISIBLE and GONE, changing it only when its state
     * differs.
     */
    public void openPreloading(boolean open) {
        if (open) {
            View pl = findViewById(R.id.preloading);
            if (pl.getVisibility() != View.VISIBLE) {
                pl.setVisibility(View.VISIBLE);
            }
        } else {
            View pl = findViewById(R.id.preloading);
            if (pl.getVisibility() == View.VISIBLE) {
                pl.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Reports true when the cover is visible or the view cannot be found, which is what the first
     * wait loop in setNewLatar needs to move on.
     */
    public boolean checkPreloading() {
        View pl = findViewById(R.id.preloading);
        if (pl == null) {
            return true;
        }
        if (pl.getVisibility() != View.VISIBLE) {
            return false;
        }

        return true;
    }

    /**
     * The loading cover goes up first and any held ad is shown before the thread starts, so the ad
     * callbacks can clear the reference that the thread waits on.
     */
    private void setNewLatar(int screenwidth, int screenheight) {
        openPreloading(true);
        if (!MainActivity.DIBELI && mInterstitialAd != null) {
            showInterstitial();
        }

        // The waiting runs off the UI thread because it sleeps in 500 ms steps; an interrupt ends
        // it without building a task.
        Thread t = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Wait until the preloading view is shown and any interstitial ad has been displayed
                    while (!checkPreloading()) {
                        Thread.sleep(500);
                    }
                    // This ends when the ad's show or failure to show clears mInterstitialAd or the
                    // purchase flag is set. Until then no new task is built.
                    while (!MainActivity.DIBELI && mInterstitialAd != null) {
                        Thread.sleep(500);
                    }

                    // The Latar is built back on the UI thread because it changes views.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // kertas is null once the activity is destroyed.
                            if (kertas != null)
                                setNewLatar2(screenwidth, screenheight);
                        }
                    });
                } catch (InterruptedException e) {
                }
            }
        });
        t.start();
    }

    /**
     * Builds task Level + 1 while fewer than ten have been built; on the call after the tenth, the
     * run ends with GameOver instead.
     */
    private void setNewLatar2(int screenwidth, int screenheight) {
        if (Level < 10) {
            final int MINHEIGHTSCREEN = 2100;
            // Same sizing as the layout listener: 720x1280 gives 2100 by 720*2100/1280 = 1181.
            // Passing a stored size back in is stable: 1181x2100 gives 2100 by 1181.
            final int HEIGHTSCREEN = screenheight < MINHEIGHTSCREEN ? MINHEIGHTSCREEN : screenheight;
            final int CALCULATEDWIDTH = (int) (1.0 * screenwidth * HEIGHTSCREEN / screenheight);

            // Each callback from the world is posted to the UI thread before it touches views or
            // dialogs.
            Latar latar = new Latar(CALCULATEDWIDTH, HEIGHTSCREEN) {

                @Override
                public void onPlayAgain() {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (kertas != null) {
                                kertas.resume();
                            }
                            // Starts a fresh task with the stored world size, which the sizing
                            // above keeps unchanged.
                            setNewLatar(Latar.WIDTHSCREEN, Latar.HEIGHTSCREEN);
                        }
                    });
                }

                @Override
                public void playVideo() {
                }

                @Override
                public void inputResult() {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            inputNilai();
                        }
                    });
                }

                // Opens this app's own store listing through an ACTION_VIEW intent built from the
                // package name.
                @Override
                public void getNewton() {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName()));
                            startActivity(i);
                        }
                    });
                }
            };
            // The mode is set and the Latar is prepared for the new task number before it becomes
            // the world of kertas.
            kertas.setModeRataan(0);
            latar.prepare(Level + 1);
            kertas.setWorld(latar);

            // Requests the next interstitial now, so it can be loaded by the time the next
            // setNewLatar shows one.
            callIklan();
            // Level is raised after prepare(Level + 1), so it now equals the number of the task on
            // screen: 0 gives task 1, and Level becomes 1.
            Level++;
            // Removing the cover here lets a later setNewLatar wait for its own cover to appear
            // again.
            openPreloading(false);
        } else {
            GameOver();
        }

    }

    private void callIklan() {
        requestNewInterstitial();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * The view's work stops before the activity pauses and restarts after it resumes; the null
     * checks cover the time after onDestroy.
     */
    @Override
    protected void onPause() {

        if (kertas != null) {
            kertas.pause();
        }

        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();

        if (kertas != null) {
            kertas.resume();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The static view holds this activity as its context, so it is released here.
        kertas = null;
    }

    /**
     * Shows the answer dialog; it cannot be dismissed by Back or an outside touch, so the player
     * must submit, cancel or move it.
     */
    private void inputNilai() {
        final AlertDialog dialog = new AlertDialog.Builder(this).create();
        dialog.setTitle("Your Measurement Result:");
        dialog.setIcon(R.mipmap.ic_launcher);
        final View insertResult = LayoutInflater.from(this).inflate(R.layout.inputanswer, null);
        dialog.setView(insertResult);
        final EditText input = insertResult.findViewById(R.id.insert_result);

        dialog.setCancelable(false);
        // The button label names the position the dialog will move to; pressing it shows a new
        // copy at that position before dismissing this one.
        dialog.setButton(AlertDialog.BUTTON_NEUTRAL, toBottom ? "CENTER" : "BOTTOM", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface inputDialog, int which) {
                toBottom = !toBottom;
                inputNilai();
                inputDialog.dismiss();
            }
        });
        dialog.setButton(AlertDialog.BUTTON_POSITIVE, "SUBMIT", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface inputDialog, int which) {
                // An empty entry is dismissed without scoring, and the task stays open.
                if (input != null && !input.getText().toString().isEmpty()) {
                    // The text goes through MainSudut.isDouble with 0 as the second argument, and
                    // the resulting number is graded.
                    showScore(MainSudut.isDouble(input.getText().toString(), 0));
                }
                inputDialog.dismiss();
            }
        });
        dialog.setButton(AlertDialog.BUTTON_NEGATIVE, "CANCEL", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface inputDialog, int which) {
                inputDialog.dismiss();
            }
        });

        // No dialog is shown while the activity is finishing, because the window it would attach
        // to is going away.
        if (!KilogramActivity.this.isFinishing()) {
            if (toBottom) {
                dialog.getWindow().setGravity(Gravity.BOTTOM);
            }
            dialog.show();
        }
    }

    /**
     * Grades one answer against the current Latar's answer, which requires the world of kertas to
     * be a Latar.
     */
    private void showScore(double yourAnswer) {
        // A session record is inserted for the first task of a run, or after a reset; clearing
        // NEWSESSION first keeps later answers in the same run from adding more sessions.
        if (Level == 1 || NEWSESSION) {
            NEWSESSION = false;
            new InsertSession(MainActivity.appDatabase, new Session("Spring Kilogram")) {

                @Override
                public void requestSnackbar(String txt) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showSnackbar(txt);
                        }
                    });
                }
            }.execute();
        }
        final AlertDialog dialog = new AlertDialog.Builder(this).create();
        dialog.setTitle("Scoring");
        dialog.setIcon(R.mipmap.ic_launcher);
        dialog.setCancelable(false);

        final View scoreBoard = LayoutInflater.from(this).inflate(R.layout.score_board, null);

        // Shows up to three decimals and drops trailing zeros: 2.4567 becomes "2.457" and 2.0
        // becomes "2".
        DecimalFormat decim = new DecimalFormat("#.###");
        String yourAnswerStr = decim.format(yourAnswer) + " kg";
        ((TextView) scoreBoard.findViewById(R.id.youranswer)).setText(yourAnswerStr);

        //Real answer
        String realAnswer = decim.format(((Latar) kertas.getWorld()).getAnswer()) + " kg";
        ((TextView) scoreBoard.findViewById(R.id.realanswer)).setText(realAnswer);

        // Example: an answer of 2.5 against 2.4 gives an error of 0.1, which falls in the Average
        // band and earns 2 points.
        double error = Math.abs(yourAnswer - ((Latar) kertas.getWorld()).getAnswer());
        ((TextView) scoreBoard.findViewById(R.id.error_result)).setText(decim.format(error));

        int scores = 1;
        // Bands: above 1 is Poor (1 point), above 0.01 up to 1 is Average (2), above 0.005 up to
        // 0.01 is Good (3), and 0.005 or less is Excellent (4).
        if (error > 1.0) {
            ((TextView) scoreBoard.findViewById(R.id.grade)).setText("Poor");
        } else if (error > 0.0100 && error <= 1.0) {
            scores = 2;
            ((TextView) scoreBoard.findViewById(R.id.grade)).setText("Average");
        } else if (error > 0.0050 && error <= 0.0100) {
            scores = 3;
            ((TextView) scoreBoard.findViewById(R.id.grade)).setText("Good");
        } else if (error <= 0.0050) {
            scores = 4;
            ((TextView) scoreBoard.findViewById(R.id.grade)).setText("Excellent");
        } else {
            // Reached only when the error is NaN, since every comparison above is false for NaN;
            // no grade text is set and no points are added.
            scores = 0;
        }

        ((TextView) scoreBoard.findViewById(R.id.scores)).setText(decim.format(scores));
        // The total is updated before the record is saved and before the player chooses what comes
        // next.
        TotalScore += scores;

        ((TextView) scoreBoard.findViewById(R.id.allscores)).setText(decim.format(TotalScore));

        dialog.setView(scoreBoard);
        // Starting the next task also shows the loading cover and any waiting ad.
        dialog.setButton(AlertDialog.BUTTON_POSITIVE, "NEXT TASK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                setNewLatar(Latar.WIDTHSCREEN, Latar.HEIGHTSCREEN);
                dialogInterface.dismiss();
            }
        });

        dialog.setButton(AlertDialog.BUTTON_NEGATIVE, "QUIT", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                GameOver();
                dialogInterface.dismiss();
            }
        });

        dialog.setButton(AlertDialog.BUTTON_NEUTRAL, "Grade Record", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                openGradeActivity();
                // The grade record opens as a separate activity while the next task is built here,
                // so the game goes on when the player comes back.
                setNewLatar(Latar.WIDTHSCREEN, Latar.HEIGHTSCREEN);
                dialogInterface.dismiss();
            }
        });

        // The score is stored only when the dialog is shown; it holds the task number, both
        // answers as text with the kg suffix, and the numeric error.
        if (!KilogramActivity.this.isFinishing()) {
            dialog.show();

            Score newScore = new Score(Level, realAnswer, yourAnswerStr, error);

            new InsertScore(MainActivity.appDatabase, newScore) {

                @Override
                public void requestSnackbar(String txt) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showSnackbar(txt);
                        }
                    });
                }
            }.execute();
        }
    }

    private void openGradeActivity() {
        Intent openActivity = new Intent(KilogramActivity.this, ViewSessionActivity.class);
        // Passes the purchase state on as VIEW_ADS, the same extra that onCreate here reads.
        openActivity.putExtra("VIEW_ADS", MainActivity.DIBELI ? 1 : 0);
        startActivity(openActivity);
    }

    /**
     * Shows the final total; leaving this dialog either resets the run or ends the app process.
     */
    private void GameOver() {
        final AlertDialog dialog = new AlertDialog.Builder(this).create();
        dialog.setTitle("End of Game");
        dialog.setIcon(R.mipmap.ic_launcher);
        dialog.setCancelable(false);

        final View gameover = LayoutInflater.from(this).inflate(R.layout.game_over, null);

        DecimalFormat decim = new DecimalFormat("#.###");
        ((TextView) gameover.findViewById(R.id.end_score)).setText(decim.format(TotalScore));


        dialog.setView(gameover);

        dialog.setButton(AlertDialog.BUTTON_NEUTRAL, "Grade Record", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                openGradeActivity();
                // Level, TotalScore and NEWSESSION are reset before setNewLatar, so the next task
                // built is task 1 of a new run and its answer opens a new session.
                Level = 0;
                TotalScore = 0;
                NEWSESSION = true;
                setNewLatar(Latar.WIDTHSCREEN, Latar.HEIGHTSCREEN);
                dialogInterface.dismiss();
            }
        });


        dialog.setButton(AlertDialog.BUTTON_POSITIVE, "PLAY AGAIN", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                Level = 0;
                TotalScore = 0;
                NEWSESSION = true;
                setNewLatar(Latar.WIDTHSCREEN, Latar.HEIGHTSCREEN);
                dialogInterface.dismiss();
            }
        });
        // Ends the whole app process rather than only finishing this activity.
        dialog.setButton(AlertDialog.BUTTON_NEGATIVE, "QUIT", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                android.os.Process.killProcess(android.os.Process.myPid());
            }
        });

        if (!KilogramActivity.this.isFinishing()) {
            dialog.show();
        }
    }

    /**
     * Reachable only from the options menu; OK resets the stored consent information for the
     * application context.
     */
    private void resetConsentDialog() {
        final AlertDialog consentDialog = new AlertDialog.Builder(this).create();
        consentDialog.setTitle("Reset Consent Satus");
        consentDialog.setCancelable(false);

        final View insertResult = LayoutInflater.from(this).inflate(R.layout.notification, null);
        ((TextView) insertResult.findViewById(R.id.note_text)).setText("This option is to reset your preference about General Data Protection Regulation (GDPR) of personal data and privacy of European Union (EU) citizens that collect by this app. By clicking the OK button, the preference will be reset and you will be asked again when you use this application next times");
        consentDialog.setView(insertResult);

        consentDialog.setButton(AlertDialog.BUTTON_POSITIVE, "OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                ConsentInformation.getInstance(getApplicationContext()).reset();
                showSnackbar("Consent status reseted!");
                dialog.dismiss();
            }
        });
        consentDialog.setButton(AlertDialog.BUTTON_NEGATIVE, "Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        consentDialog.show();
    }

    private void showSnackbar(String message) {
        // The snackbar is anchored to the drawer_layout view and restyled with the app's primary
        // colours and white text.
        Snackbar snackbar = Snackbar.make(findViewById(R.id.drawer_layout), message, Snackbar.LENGTH_LONG);
        snackbar.setActionTextColor(getResources().getColor(R.color.colorPrimary));

        View snackbarView = snackbar.getView();
        TextView textView = snackbarView.findViewById(R.id.snackbar_text);
        textView.setTextColor(Color.WHITE);
        snackbarView.setBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));
        snackbar.setAction("Action", null);
        snackbar.show();
    }

    /**
     * Has kertas recompute its screen bounds after a configuration change, because this activity
     * keeps running through it.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (kertas != null) {
            kertas.setBoundScreen();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    /**
     * Only the consent-reset item is handled here; every other item goes to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_reset_consent) {
            resetConsentDialog();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
