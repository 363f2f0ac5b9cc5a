/*
 * Saves the country list as a single Gson JSON string in a private preferences file named after
 * the app_name string, and reads it back into the same list type.
 */
package com.torveren.screenrecorder.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.torveren.screenrecorder.R;
import com.torveren.screenrecorder.model.Country;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class SpUtils {

    public static String countryKey = "CountryList";

    public static void saveCountryList(Context context, ArrayList<Country> countryList) {
        SharedPreferences.Editor editor = context.getSharedPreferences(context.getString(R.string.app_name), Context.MODE_PRIVATE).edit();
        editor.putString(countryKey, new Gson().toJson(countryList));
        // apply writes to disk in the background, but getCountryList sees the new value at once.
        editor.apply();
    }

    public static ArrayList<Country> getCountryList(Context context) {

        SharedPreferences sharedPreferences = context.getSharedPreferences(context.getString(R.string.app_name), Context.MODE_PRIVATE);
        String response = sharedPreferences.getString(countryKey, null);
        // The TypeToken keeps Country as the element type, which erasure would lose with a plain
        // ArrayList class.
        Type type = new TypeToken<ArrayList<Country>>() {
        }.getType();
        // Returns null when nothing was saved, because Gson maps a null string to null.
        return new Gson().fromJson(response, type);

    }

}
