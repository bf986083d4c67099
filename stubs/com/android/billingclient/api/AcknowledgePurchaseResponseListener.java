// Stand-in for Play Billing's AcknowledgePurchaseResponseListener (not served here): only its
// type is named; no purchase is ever made.
package com.android.billingclient.api;

public interface AcknowledgePurchaseResponseListener {
}
