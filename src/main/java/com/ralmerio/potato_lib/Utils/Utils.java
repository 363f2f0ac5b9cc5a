package com.ralmerio.potato_lib.Utils;

import android.app.ActivityManager;
import android.content.Context;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class Utils {

    /**
     * The app-private folder that holds the downloaded server configs, created when missing.
     */
    public static File getParentFolder(Context context) {
        File folder = new File(context.getFilesDir(), "servers");
        folder.mkdirs();
        return folder;
    }

    /**
     * The text after the last '/': "http://host/vpn/Germany_Berlin.ovpn" gives "Germany_Berlin.ovpn".
     */
    public static String chopToName(String url) {
        return url.substring(url.lastIndexOf('/') + 1);
    }

    /**
     * Matches a running service by class name, as ServerAdapter does.
     */
    public static boolean isMyServiceRunning(Context context, Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * The current date and time, for the logs.
     */
    public static String getHumanDate() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(new Date());
    }
}
