// Stand-in for Google Mobile Ads' AdError (the SDK is not served here): only its type is named.
package com.google.android.gms.ads;

public class AdError {
}
