/*
 * Watches connectivity broadcasts and shows a NoInternetDialog while Common.isNetworkAvailable
 * reports no network, dismissing it when the network returns. registerMethod must run before
 * unRegisterMethod, because Android throws IllegalArgumentException when it unregisters a receiver
 * that is not registered.
 */
package com.torveren.screenrecorder.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import com.torveren.screenrecorder.dialog.NoInternetDialog;
import com.torveren.screenrecorder.interfaces.NetworkCall;

public class NetworkUtils {

    Context context;
    NetworkCall networkCall;

    public NetworkUtils(Context context, NetworkCall networkCall) {
        this.context = context;
        this.networkCall = networkCall;
    }


    BroadcastReceiver receiver = new BroadcastReceiver() {
        // Holds the dialog shown; a loss broadcast while it is up shows no second one.
        NoInternetDialog dialog;

        @Override
        public void onReceive(Context context, Intent intent) {
            if (Common.isNetworkAvailable(context)) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            } else if (dialog == null || !dialog.isShowing()) {
                dialog = new NoInternetDialog(context);
                // The dialog gets the caller's NetworkCall.
                dialog.show(networkCall);
            }
        }
    };


    public void registerMethod() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        // The receiver is registered on the constructor's context and stays active until
        // unRegisterMethod runs on that same context.
        context.registerReceiver(receiver, filter);
    }

    public void unRegisterMethod() {
        context.unregisterReceiver(receiver);
    }

}
