package network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Tells whether the device has a connected active network; it sends no traffic.
 */
public class InternetChecker {
    private final Context context;

    /** The int that callers pass is accepted and not used. */
    public InternetChecker(Context context, int unused) {
        this.context = context;
    }

    public boolean isConnected() {
        // Only the device's current network state is read, so connected does not prove the
        // internet can be reached.
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // With no active network the info is null, which counts as not connected.
        return info != null && info.isConnected();
    }
}
