/*
 * Stand-in for the OpenVPN engine's de.blinkt.openvpn.OpenVpnApi. No tunnel is built and no
 * traffic moves: startVpn keeps the profile, takes the config's "remote" host as the public IP and
 * reports WAIT, AUTH and CONNECTED through the local "connectionState" broadcast, then a
 * statistics broadcast every second until OpenVPNThread.stop().
 */
package de.blinkt.openvpn;

import android.content.Context;
import android.os.RemoteException;

import de.blinkt.openvpn.core.OpenVPNService;

public class OpenVpnApi {

    public static void startVpn(Context context, String config, String name, String userName, String pw1, String pw2) throws RemoteException {
        String remote = null;
        for (String line : config.split("\n")) {
            String[] words = line.trim().split("\\s+");
            if (words.length > 1 && words[0].equals("remote")) {
                remote = words[1];
                break;
            }
        }
        if (remote == null) throw new RemoteException("config has no remote");
        OpenVPNService.start(context, new VpnProfile(userName), remote);
    }
}
