/*
 * Stores and reads one long value, the last-update timestamp, in the app-private "shared_pref"
 * preferences. initPrefManager opens that store once into a static field and returns one shared
 * instance. The getter and setter open the store themselves if it is still unset, so they work
 * without an earlier initPrefManager call.
 */
package com.ralmerio.potato_lib.Utils;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceManager {

    private static SharedPreferences mSharedPref;
    private SharedPreferences.Editor editor;
    private static PreferenceManager mInstance;

    public static PreferenceManager initPrefManager(Context context) {
        if (mSharedPref == null) {
            mSharedPref = context.getSharedPreferences("shared_pref",Context.MODE_PRIVATE);
        }
        if (mInstance == null) {
            mInstance = new PreferenceManager();
        }
        return mInstance;
    }


    public void setLastUpdate(Context context, long timestamp) {
        validateEditor(context);
        editor.putLong("last_updated", timestamp);
        editor.apply();
    }

    public long getLastUpdate(Context context) {
        if (mSharedPref == null)
            initPrefManager(context);
        // Yields 0 when no timestamp has been stored yet.
        return mSharedPref.getLong("last_updated", 0L);
    }
 
    private void validateEditor(Context context) {
        if (editor == null) {
            if (mSharedPref == null)
                initPrefManager(context);
            // The editor is created once and reused by later setter calls. apply queues the write
            // without waiting for it to reach disk.
            editor = mSharedPref.edit();
        }

    }

}
