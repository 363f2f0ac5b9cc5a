/*
 * Stand-in for the OpenVPN engine's de.blinkt.openvpn.utils.UStats: today's date, the key of the
 * daily data use.
 */
package de.blinkt.openvpn.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class UStats {

    public static String getHumanDate() {
        return new SimpleDateFormat("dd-MM-yyyy", Locale.US).format(new Date());
    }
}
