/*
 * Static helpers that query Android system services for connection details and tolerate a null
 * context. getSimOperatorName falls back to an empty string. hasActiveTransport reports whether
 * the active network uses Wi-Fi, cellular, Ethernet or Bluetooth.
 */
package app.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.telephony.TelephonyManager;

public final class NetworkInfo {

    /**
     * Single shared instance, and the private constructor blocks any others, though every method
     * is static.
     */
    public static final NetworkInfo instance = new NetworkInfo();

    private NetworkInfo() {
    }

    public static final String getSimOperatorName(Context context) {
        String operatorName = null;
        Object service;
        if (context != null) {
            service = context.getSystemService(Context.TELEPHONY_SERVICE);
        } else {
            service = null;
        }

        TelephonyManager manager;
        // instanceof is also false for null, so a missing service leaves manager null.
        if (service instanceof TelephonyManager) {
            manager = (TelephonyManager) service;
        } else {
            manager = null;
        }

        if (manager != null) {
            operatorName = manager.getSimOperatorName();
        }

        // Callers get an empty string, never null, when there is no context, no telephony service
        // or no operator name.
        return operatorName == null ? "" : operatorName;
    }

    public static final boolean hasActiveTransport(Context context) {
        ConnectivityManager manager = (ConnectivityManager) (context != null ? context.getSystemService(Context.CONNECTIVITY_SERVICE)
                : null);
        // getActiveNetwork returns null when there is no default network, and the method then
        // falls through to false.
        if (manager != null && manager.getActiveNetwork() != null) {
            Network activeNetwork = manager.getActiveNetwork();
            if (manager.getNetworkCapabilities(activeNetwork) != null) {
                NetworkCapabilities capabilities = manager.getNetworkCapabilities(activeNetwork);
                // A match only means the network uses that transport, not that it reaches the
                // internet; any transport not listed here yields false.
                if (capabilities != null && capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                    return true;
                }
                if (capabilities != null && capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                    return true;
                }
                if (capabilities != null && capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) {
                    return true;
                }
                if (capabilities != null && capabilities.hasTransport(NetworkCapabilities.TRANSPORT_BLUETOOTH)) {
                    return true;
                }
            }
        }
        return false;
    }
}
