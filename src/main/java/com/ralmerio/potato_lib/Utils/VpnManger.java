/*
 * Starts and stops an OpenVPN connection and reports each outcome through broadcasts and toasts.
 * prepareVpn is the entry point. It stops early if credential data failed to load, then writes its
 * argument into the shared OpenVPNService.vpnStart flag and branches on that flag. A start reads
 * the selected config file from Utils.getParentFolder into a string, hands it to OpenVpnApi, and
 * deletes the file whether or not the start succeeded. The remaining static methods read or
 * overwrite the same flag and the stored country name.
 */
package com.ralmerio.potato_lib.Utils;

import android.content.Context;
import android.content.Intent;
import android.net.VpnService;
import android.os.RemoteException;
import android.util.Log;
import android.widget.Toast;

import com.ralmerio.potato_lib.Activities.Main;

import de.blinkt.openvpn.OpenVpnApi;
import de.blinkt.openvpn.core.OpenVPNService;
import de.blinkt.openvpn.core.OpenVPNThread;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;

public class VpnManger {

    private static final String TAG = "VpnManger";
    private static String country;

    public static void setCountry(String countryName) {
        Log.d(TAG, "setCountry: " + countryName);
        country = countryName;
    }

    public static void prepareVpn(final Context context, boolean vpnStart) {
        if (DataManager.isLoadingCredentialDataFail()) {
            Toast.makeText(context.getApplicationContext(), "Failed to get data from firebase", Toast.LENGTH_SHORT).show();
            Log.i(TAG, "prepareVpn: Make sure to implement firebase");
            context.sendBroadcast(new Intent().setAction("no_interner"));
            return;
        }
        // The argument is the current state, not the wanted one: false leads to a start attempt,
        // true to a stop.
        OpenVPNService.vpnStart = vpnStart;
        if (!OpenVPNService.vpnStart) {
            if (DataManager.checkNetwork(context)) {
                Intent intent = VpnService.prepare(context);

                // Only start when the VPN permission has already been granted
                if (intent == null) {
                    startVpn(context);
                }

            } else {
                Toast.makeText(context, "you have no internet connection !!", Toast.LENGTH_LONG).show();
                context.sendBroadcast(new Intent().setAction("no_interner"));
            }

        } else if (stopVpn()) {
            // Sent only when stopVpn returns true, so a failed stop produces no broadcast and no
            // toast. Unlike the other broadcasts, this one names the Main component explicitly.
            context.sendBroadcast(new Intent(context, Main.class).setAction("vpn_stop"));
            Toast.makeText(context, "Disconnect Successfully", Toast.LENGTH_LONG).show();
        }
    }


    private static void startVpn(Context context) {
        String fileName = null;
        try {
            String configFilePath = DataManager.getSelectedSplash();
            // With no selected config nothing happens: no broadcast is sent, and no file is
            // deleted because fileName is still null.
            if (configFilePath == null) {
                return;
            }
            // Keeps the part after the last '/', so "configs/us.ovpn" gives "us.ovpn". Without a
            // slash, lastIndexOf is -1 and the whole string is used. The file is then opened in
            // the parent folder, whatever directory the path named.
            fileName = configFilePath.substring(configFilePath.lastIndexOf('/') + 1);
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(new FileInputStream(new File(Utils.getParentFolder(context), fileName))));
            StringBuilder sb = new StringBuilder();
            String line;
            try {
                while ((line = bufferedReader.readLine()) != null) {
                    // readLine strips line endings, so each line gets "\n" back to keep the
                    // config's line structure.
                    sb.append(line).append("\n");
                }
            } finally {
                bufferedReader.close();
            }

            OpenVpnApi.startVpn(context, sb.toString(),
                    "Protected", configFilePath, DataManager.getPASSWORD(), DataManager.getPASSWORD());
            // Reached only if OpenVpnApi.startVpn returned without throwing. The flag, the country
            // (set to the file name) and the vpn_start broadcast all depend on that.
            OpenVPNService.vpnStart = true;
            country = fileName;
            context.sendBroadcast(new Intent().setAction("vpn_start"));
        } catch (IOException | RemoteException e) {
            e.printStackTrace();
            // Callers learn of the failed start as they do of a missing network.
            context.sendBroadcast(new Intent().setAction("no_interner"));
        } finally {
            // The config file just read is only needed until the VPN has been handed its content
            if (fileName != null) {
                File file = new File(Utils.getParentFolder(context), fileName);
                if (file.exists()) {
                    file.delete();
                }
            }
        }
    }

    /**
     * Any exception from OpenVPNThread.stop leaves vpnStart unchanged and makes the method return
     * false.
     */
    private static boolean stopVpn() {
        try {
            OpenVPNThread.stop();
            OpenVPNService.vpnStart = false;
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public static boolean isVpnStart() {
        return OpenVPNService.vpnStart;
    }

    public static void setVpnStart(boolean vpnStart) {
        OpenVPNService.vpnStart = vpnStart;
    }

    public static String getCountry() {
        return country;
    }
}
