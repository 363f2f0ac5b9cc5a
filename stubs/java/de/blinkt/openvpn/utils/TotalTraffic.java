/*
 * Stand-in for the OpenVPN engine's de.blinkt.openvpn.utils.TotalTraffic: the daily data limit,
 * the day's bytes before this session, and byte counts as text ("512 B", "12.3 MB").
 */
package de.blinkt.openvpn.utils;

import java.util.Locale;

public class TotalTraffic {
    public static double limitInMB = 500;
    public static double lastSession;

    public static String calc(long bytes) {
        if (bytes < 1024) return bytes + " B";
        int unit = (int) (Math.log(bytes) / Math.log(1024));
        return String.format(Locale.US, "%.1f %sB", bytes / Math.pow(1024, unit), "KMGTPE".charAt(unit - 1));
    }
}
