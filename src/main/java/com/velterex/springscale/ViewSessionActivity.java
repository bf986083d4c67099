/*
 * Builds the grade record as flat text lines, each session header followed by its indented score
 * lines, read straight from the database that MainActivity holds, and shows them in a plain list.
 * appDatabase must already have been opened by MainActivity in this process. An interstitial ad
 * may then be loaded and shown over the list.
 */
package com.velterex.springscale;

import android.os.Bundle;
import android.text.format.DateFormat;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.velterex.databasescore.Score;
import com.velterex.databasescore.Session;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/** The Grade Record screen: every saved session, newest first, with its scores under it. */
public class ViewSessionActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("Grade Record");

        // Keeps up to three decimals and drops trailing zeros: an error of 0.25 shows as 0.25, and
        // 1.0 shows as 1.
        DecimalFormat decim = new DecimalFormat("#.###");
        List<String> lines = new ArrayList<>();
        // The queries run on the UI thread: one for the sessions, then one per session for its
        // scores.
        for (Session session : MainActivity.appDatabase.getSessions()) {
            // started holds milliseconds since the epoch, which DateFormat.format takes directly.
            lines.add(session.name + "  " + DateFormat.format("yyyy-MM-dd HH:mm", session.started));
            for (Score score : MainActivity.appDatabase.getScores(session.id)) {
                lines.add("    Task " + score.task + ": real " + score.realAnswer + ", yours "
                        + score.yourAnswer + ", error " + decim.format(score.error));
            }
        }
        ListView list = new ListView(this);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, lines));
        // The list becomes the whole content, with no layout resource.
        setContentView(list);

        // An ad as in KilogramActivity: with VIEW_ADS 0, once the SDK is initialised and unless
        // DIBELI is set.
        if (getIntent().getIntExtra("VIEW_ADS", 1) == 0 && MainActivity.INITIALIZE && !MainActivity.DIBELI) {
            // An intent without VIEW_ADS defaults to 1 in the check above, so it shows no ad. The
            // ad appears as soon as it loads; a failed load does nothing, since only onAdLoaded is
            // overridden.
            InterstitialAd.load(this, getString(R.string.admobsid1), new AdRequest.Builder().build(),
                    new InterstitialAdLoadCallback() {
                        @Override
                        public void onAdLoaded(InterstitialAd interstitialAd) {
                            interstitialAd.show(ViewSessionActivity.this);
                        }
                    });
        }
    }
}
