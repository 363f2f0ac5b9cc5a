/*
 * Stand-in for the OpenVPN engine's de.blinkt.openvpn.core.OpenVPNService: the engine's state, as
 * the module reads it. The states and statistics are posted on the main looper as local
 * "connectionState" broadcasts (extra "state", or "duration", "lastPacketReceive", "byteIn",
 * "byteOut"); no traffic moves, so the byte counts stay 0.
 */
package de.blinkt.openvpn.core;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import de.blinkt.openvpn.VpnProfile;
import de.blinkt.openvpn.utils.TotalTraffic;

import java.util.Locale;

/**
 * States here follow fixed timers rather than a real connection: WAIT at once, AUTH after 200 ms
 * and CONNECTED after 400 ms. Each start() first cancels the previous run's pending posts and
 * ticks.
 */
public class OpenVPNService {
    private static final String NOT_CONNECTED = "Not Connected";
    public static boolean vpnStart;
    public static String duration = "00:00:00";
    private static String status = NOT_CONNECTED;
    private static String publicIp;
    private static VpnProfile profile;
    private static Context appContext;
    private static Handler handler;
    private static long connectedAt;

    public static VpnProfile getProfile() {
        return profile;
    }

    public static String getStatus() {
        return status;
    }

    public static void setDefaultStatus() {
        status = NOT_CONNECTED;
    }

    public static String getPublicIp() {
        return publicIp;
    }

    public static void setPublicIp(String ip) {
        publicIp = ip;
    }

    /** Called by OpenVpnApi.startVpn. */
    public static void start(Context context, VpnProfile vpnProfile, String remote) {
        stopTicks();
        appContext = context.getApplicationContext();
        profile = vpnProfile;
        handler = new Handler(Looper.getMainLooper());
        handler.post(() -> state("WAIT"));
        handler.postDelayed(() -> state("AUTH"), 200);
        handler.postDelayed(() -> {
            publicIp = remote;
            connectedAt = SystemClock.elapsedRealtime();
            state("CONNECTED");
            tick();
        }, 400);
    }

    /** Called by OpenVPNThread.stop. */
    static void stop() {
        stopTicks();
        if (appContext == null) return;
        new Handler(Looper.getMainLooper()).post(() -> {
            state("DISCONNECTED");
            LocalBroadcastManager.getInstance(appContext).sendBroadcast(new Intent("de.blinkt.openvpn.core.Service_Stop"));
        });
    }

    private static void stopTicks() {
        if (handler != null) handler.removeCallbacksAndMessages(null);
        handler = null;
    }

    private static void state(String state) {
        status = state;
        LocalBroadcastManager.getInstance(appContext).sendBroadcast(new Intent("connectionState").putExtra("state", state));
    }

    private static void tick() {
        long seconds = (SystemClock.elapsedRealtime() - connectedAt) / 1000;
        duration = String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds % 3600 / 60, seconds % 60);
        // lastPacketReceive is always "0" here, because no packets move.
        LocalBroadcastManager.getInstance(appContext).sendBroadcast(new Intent("connectionState")
                .putExtra("duration", duration)
                .putExtra("lastPacketReceive", "0")
                .putExtra("byteIn", TotalTraffic.calc(0))
                .putExtra("byteOut", TotalTraffic.calc(0)));
        handler.postDelayed(OpenVPNService::tick, 1000);
    }
}
