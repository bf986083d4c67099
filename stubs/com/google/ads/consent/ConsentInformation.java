// Stand-in for the ads consent SDK's ConsentInformation (not served here): the consent status it
// keeps for the app lives in the app's preferences, and reset() clears it.
package com.google.ads.consent;

import android.content.Context;
import android.content.SharedPreferences;

public class ConsentInformation {
    private final SharedPreferences preferences;

    private ConsentInformation(Context context) {
        preferences = context.getSharedPreferences("consent_information", Context.MODE_PRIVATE);
    }

    public static ConsentInformation getInstance(Context context) {
        return new ConsentInformation(context);
    }

    public void reset() {
        preferences.edit().clear().apply();
    }
}
