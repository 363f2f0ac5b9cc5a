/*
 * Stand-in for the OpenVPN engine's de.blinkt.openvpn.core.OpenVPNThread: stop() ends the
 * connection, reporting "DISCONNECTED" and a local "de.blinkt.openvpn.core.Service_Stop".
 */
package de.blinkt.openvpn.core;

public class OpenVPNThread {

    public static void stop() {
        OpenVPNService.stop();
    }
}
