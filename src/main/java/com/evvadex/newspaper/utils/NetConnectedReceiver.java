/*
 * Checks the active network each time a broadcast arrives and shows a centered short toast when
 * there is none or it is not connected.
 */
package com.evvadex.newspaper.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

/**
 * On a connectivity broadcast, tells the user when no network is connected.
 */
public class NetConnectedReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // A null active network means no network at all and is treated like a disconnected one; a
        // connected state shows nothing.
        if (info == null || !info.isConnected()) {
            CustToast.makeText(context, "网络连接已断开，请检查网络！", Toast.LENGTH_SHORT).show();
        }
    }
}
