// Stand-in for Google Mobile Ads' InitializationStatus (the SDK is not served here): only its type is named.
package com.google.android.gms.ads.initialization;

public class InitializationStatus {
}
