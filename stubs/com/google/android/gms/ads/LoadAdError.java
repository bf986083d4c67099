// Stand-in for Google Mobile Ads' LoadAdError (the SDK is not served here): only its type is named.
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
}
