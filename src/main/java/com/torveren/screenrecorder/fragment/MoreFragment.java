/*
 * A menu screen with share, rate, privacy policy, change-location and back buttons, each guarded
 * against repeat taps. Change location opens SelectCountryActivity for a result. On RESULT_OK a
 * background task clears Common.arrayListHotspot and refetches the selected city's hotspots into
 * it; on cancel a toast asks for a country. That refilled shared list is the one MapFragment
 * reuses when it is not empty.
 */
package com.torveren.screenrecorder.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.torveren.screenrecorder.R;
import com.torveren.screenrecorder.activity.PrivacyPolicyActivity;
import com.torveren.screenrecorder.activity.SelectCountryActivity;
import com.torveren.screenrecorder.databinding.FragmentMoreBinding;
import com.torveren.screenrecorder.dialog.ProcessDialog;
import com.torveren.screenrecorder.model.Hotspot;
import com.torveren.screenrecorder.utils.Common;
import com.torveren.screenrecorder.utils.HelperResizer;

import java.util.Collections;
import java.util.Comparator;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

public class MoreFragment extends Fragment {
    FragmentMoreBinding binding;

    /**
     * Minimum gap in milliseconds. The checks use strictly greater than, so a tap exactly 1000 ms
     * after the last accepted one is ignored.
     */
    private static final long MIN_CLICK_INTERVAL = 1000;
    /**
     * One timestamp shared by all five buttons, so accepting a tap on any button blocks taps on
     * every other button for the next second.
     */
    private long lastClickTime = 0L;
    ProcessDialog dialog;
    SharedPreferences sp;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentMoreBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        resizer();
        dialog = new ProcessDialog(getContext());
        // Must be set before any result can start ProcessAsyncTask, because getDataForCity reads
        // the template, city id and endpoint from it.
        sp = getContext().getSharedPreferences(getResources().getString(R.string.app_name), Context.MODE_PRIVATE);

        binding.share.setOnClickListener(view1 -> {
            long elapsedRealtime = SystemClock.elapsedRealtime();
            // Example: if the last accepted tap was at 5000 ms, a tap at 5800 gives 800 and is
            // ignored, while a tap at 6001 gives 1001 and is accepted.
            if (elapsedRealtime - lastClickTime > MIN_CLICK_INTERVAL) {
                lastClickTime = elapsedRealtime;
                Common.share_app(getContext());
            }
        });
        binding.rate.setOnClickListener(view1 -> {
            long elapsedRealtime = SystemClock.elapsedRealtime();
            if (elapsedRealtime - lastClickTime > MIN_CLICK_INTERVAL) {
                lastClickTime = elapsedRealtime;
                Common.rate_app(getContext());
            }
        });
        binding.policy.setOnClickListener(view1 -> {
            long elapsedRealtime = SystemClock.elapsedRealtime();
            if (elapsedRealtime - lastClickTime > MIN_CLICK_INTERVAL) {
                lastClickTime = elapsedRealtime;
                Intent intent = new Intent(getContext(), PrivacyPolicyActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
            }
        });

        binding.changeLocation.setOnClickListener(view1 -> {
            long elapsedRealtime = SystemClock.elapsedRealtime();
            if (elapsedRealtime - lastClickTime > MIN_CLICK_INTERVAL) {
                lastClickTime = elapsedRealtime;
                Intent intent = new Intent(getContext(), SelectCountryActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                // The result is handled by startForResult.
                startForResult.launch(intent);
            }
        });

        binding.back.setOnClickListener(v -> {
            long elapsedRealtime = SystemClock.elapsedRealtime();
            if (elapsedRealtime - lastClickTime > MIN_CLICK_INTERVAL) {
                lastClickTime = elapsedRealtime;
                getActivity().onBackPressed();
            }
        });
    }

    /**
     * Sets fixed width and height pairs through HelperResizer, for example 996 by 215 for the
     * change-location row and 152 by 152 for each of the three round buttons.
     */
    private void resizer() {
        HelperResizer.setSize(binding.header, 1080, 150, true);
        HelperResizer.setSize(binding.back, 80, 80, true);
        HelperResizer.setSize(binding.headerTitle, 186, 49, true);
        HelperResizer.setSize(binding.changeLocationRl, 996, 215, true);
        HelperResizer.setSize(binding.icon, 120, 120, true);
        HelperResizer.setSize(binding.logo, 596, 596, true);
        HelperResizer.setSize(binding.changeLocationText, 364, 45, true);
        HelperResizer.setSize(binding.changeLocation, 201, 77, true);
        HelperResizer.setSize(binding.share, 152, 152, true);
        HelperResizer.setSize(binding.rate, 152, 152, true);
        HelperResizer.setSize(binding.policy, 152, 152, true);
    }

    /**
     * Registered as a field initializer, so registration happens while the fragment is being
     * constructed, as registerForActivityResult requires. Result codes other than OK and CANCELED
     * do nothing.
     */
    ActivityResultLauncher<Intent> startForResult = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
        if (result.getResultCode() == Activity.RESULT_OK) {
            new ProcessAsyncTask().execute();
        } else if (result.getResultCode() == Activity.RESULT_CANCELED)
            Toast.makeText(getContext(), "Please Select Country", Toast.LENGTH_SHORT).show();

    });

    /**
     * Only refreshes the shared data. Apart from the dialog it updates no views here.
     */
    class ProcessAsyncTask extends AsyncTask<String, Void, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            dialog.show();
            // The list is cleared on the main thread before the worker starts, because
            // getDataForCity only appends to it.
            Common.arrayListHotspot.clear();
        }

        @Override
        protected String doInBackground(String... strings) {
            getDataForCity();
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            // Runs whether or not the fetch succeeded. A failure gives no message and leaves the
            // list empty or partly filled.
            dialog.dismiss();
        }
    }

    /**
     * Same request and parsing as MapFragment.getDataForCity; both must change together. It
     * blocks on the network, and on any exception it only logs, keeping entries already added.
     */
    public void getDataForCity() {
        try {
            OkHttpClient client = new OkHttpClient().newBuilder()
                    .build();
            MediaType mediaType = MediaType.parse("application/json");
            // The city id stored by the country selection replaces the ENTER_CITY_ID placeholder
            // in the stored template.
            RequestBody body = RequestBody.create(mediaType, sp.getString("query_8", "").replace("ENTER_CITY_ID", sp.getString("CityId", "")));
            Request request = new Request.Builder()
                    .url(sp.getString("base_url", ""))
                    .method("POST", body)
                    .addHeader("Content-Type", "application/json")
                    .build();
            Response response = client.newCall(request).execute();

            JSONObject jsonObject = new JSONObject(response.body().string());
            JSONArray array = jsonObject.getJSONObject("data").getJSONObject("city").getJSONArray("hotspots");
            // The city centre is written to Common before the hotspot loop, so it stays updated
            // even when the loop fails.
            Common.cityLatitude = jsonObject.getJSONObject("data").getJSONObject("city").getDouble("centerLat");
            Common.cityLongitude = jsonObject.getJSONObject("data").getJSONObject("city").getDouble("centerLng");

            for (int i = 0; i < array.length(); i++) {
                JSONObject components = array.getJSONObject(i);
                // getString, getInt and getDouble throw on any missing key, which ends the loop
                // and skips the sort.
                Hotspot hotspot = new Hotspot(components.getString("address"), components.getString("downloadSpeed"), components.getString("uuid"),
                        components.getInt("lastConnectedAt"), components.getDouble("lat"), components.getDouble("lng"),
                        components.getString("name"), components.getString("ssid"), components.getString("category"), components.getString("__typename"));
                Common.arrayListHotspot.add(hotspot);
            }
            // Sort by name
            Collections.sort(Common.arrayListHotspot, new Comparator<Hotspot>() {
                @Override
                public int compare(Hotspot o1, Hotspot o2) {
                    // The lowercasing and the ignore-case comparison together give a case-blind
                    // order, for example "beta" before "Cafe".
                    return o1.getName().toLowerCase().compareToIgnoreCase(o2.getName().toLowerCase());
                }
            });
        } catch (Exception e) {
            Log.d("TAG", "getDataForCity: " + e);
        }
    }
}
