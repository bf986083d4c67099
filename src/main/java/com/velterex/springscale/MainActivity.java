/*
 * Starting screen. It opens the score database into a static field that other screens read, starts
 * the ads SDK, and launches KilogramActivity from the start button. These statics outlive the
 * activity and are read by the game and record screens.
 */
package com.velterex.springscale;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.velterex.databasescore.AppDatabase;
import com.velterex.springscale.kilogram.KilogramActivity;

public class MainActivity extends AppCompatActivity {

    /** The ads SDK reported its initialisation done. */
    public static boolean INITIALIZE = false;
    /** The remove-ads purchase was made; nothing in the app buys it. */
    public static boolean DIBELI = false;
    public static AppDatabase appDatabase;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        appDatabase = new AppDatabase(getApplicationContext());
        // INITIALIZE becomes true only when the SDK's callback arrives, and screens check it
        // before they load an ad.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus status) {
                INITIALIZE = true;
            }
        });

        findViewById(R.id.start).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent openActivity = new Intent(MainActivity.this, KilogramActivity.class);
                // VIEW_ADS 0 means ads may show and 1 means the purchase was made, which is how
                // ViewSessionActivity reads the same extra.
                openActivity.putExtra("VIEW_ADS", DIBELI ? 1 : 0);
                startActivity(openActivity);
            }
        });
    }
}
