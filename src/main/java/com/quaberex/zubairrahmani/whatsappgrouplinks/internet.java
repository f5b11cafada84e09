/*
 * Reports whether the device currently has an active network that is connected.
 */
package com.quaberex.zubairrahmani.whatsappgrouplinks;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class internet {


    /**
     * Returns false when the connectivity service is unavailable or no network is active;
     * otherwise only the CONNECTED state yields true.
     */
    public static boolean isconnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm != null) {
            NetworkInfo ni = cm.getActiveNetworkInfo();
            if (ni != null) {
                if (ni.getState() == NetworkInfo.State.CONNECTED) {
                    return true;
                }
            }
        }
        return false;
    }

}
