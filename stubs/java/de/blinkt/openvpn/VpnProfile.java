/*
 * Stand-in for the OpenVPN engine's de.blinkt.openvpn.VpnProfile: the profile of the running
 * connection; the module reads only the user name it was started with (the server's id).
 */
package de.blinkt.openvpn;

public class VpnProfile {
    public final String mUsername;

    VpnProfile(String userName) {
        this.mUsername = userName;
    }
}
