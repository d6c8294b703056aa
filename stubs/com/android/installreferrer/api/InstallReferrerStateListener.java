// Stand-in for Google Play's Install Referrer library (com.android.installreferrer:installreferrer,
// on Google's Maven only), which the AppsFlyer SDK calls: the listener of a connection.
package com.android.installreferrer.api;

public interface InstallReferrerStateListener {
    void onInstallReferrerSetupFinished(int responseCode);

    void onInstallReferrerServiceDisconnected();
}
