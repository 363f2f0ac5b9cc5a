/*
 * Shows the hotspots of one city in a list, loading them once into the shared static
 * Common.arrayListHotspot and reusing that list on later visits while it is non-empty. Loading
 * runs in ProcessAsyncTask: the list is cleared and a progress dialog shown on the main thread,
 * getDataForCity posts a query read from SharedPreferences on a background thread, and the adapter
 * is bound afterwards. When the GPS provider is off, a location-settings check prompts the user,
 * and it repeats after each declined prompt. A "show more" button is hidden for the rest of the
 * day once the ads dialog is accepted. Tapping a hotspot saves its uuid and opens
 * HotspotDetailsActivity.
 */
package com.torveren.screenrecorder.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.SharedPreferences;
import android.location.LocationManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;

import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.SettingsClient;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.torveren.screenrecorder.R;
import com.torveren.screenrecorder.activity.HotspotDetailsActivity;
import com.torveren.screenrecorder.adapter.HotspotAdapter;
import com.torveren.screenrecorder.databinding.FragmentWifiListBinding;
import com.torveren.screenrecorder.dialog.ProcessDialog;
import com.torveren.screenrecorder.dialog.ShowAdsDialog;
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

/**
 * Acts as the adapter's HotspotInterface, so the adapter reports taps through clickHotspot.
 */
public class WifiListFragment extends Fragment implements HotspotAdapter.HotspotInterface {

    FragmentWifiListBinding binding;
    SharedPreferences sp;
    ProcessDialog dialog;
    SharedPreferences.Editor editor;
    HotspotAdapter hotspotAdapter;
    LocationManager locationManager;
    /**
     * Read once in onViewCreated and not refreshed later.
     */
    boolean gpsStatus;

    /**
     * Registered as a field initializer because a result launcher must be registered before the
     * fragment is created. It exists so clickHotspot can start the details activity.
     */
    ActivityResultLauncher<Intent> startForResult = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    result.getResultCode();
                }
            });
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without the container; the root view becomes the fragment's view.
        binding = FragmentWifiListBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        resizer();
        dialog = new ProcessDialog(getContext());

        // The preferences file is named after the app_name string. It supplies base_url, query_8
        // and CityId, and stores Show_More_Result and UUID. The same instance is handed to
        // HotspotAdapter.
        sp = getContext().getSharedPreferences(getResources().getString(R.string.app_name), Context.MODE_PRIVATE);
        editor = sp.edit();

        locationManager = (LocationManager) getContext().getSystemService(Context.LOCATION_SERVICE);
        gpsStatus = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        // Only a disabled GPS provider triggers the settings check; an enabled one leaves location
        // settings untouched.
        if (!gpsStatus) {
            createLocationRequest();
        }
        // The button is hidden only when the stored date equals Common.getCurrentDate(). When the
        // key is absent, a fixed fallback string is compared instead.
        if (sp.getString("Show_More_Result", "1-11-2022").equals(Common.getCurrentDate())) {
            binding.showMoreHotspotResult.setVisibility(View.GONE);
        } else {
            binding.showMoreHotspotResult.setVisibility(View.VISIBLE);
        }

        // A non-empty static list from an earlier load is shown without a network call. An empty
        // list, including one left empty by a failed load, triggers a new fetch.
        if (Common.arrayListHotspot.size() > 0) {
            hotspotAdapter = new HotspotAdapter(getContext(), Common.arrayListHotspot, sp, this);
            binding.recycleView.setHasFixedSize(true);
            binding.recycleView.setLayoutManager(new GridLayoutManager(getContext(), 1));
            binding.recycleView.setAdapter(hotspotAdapter);
        } else {
            new ProcessAsyncTask().execute();
        }

        binding.showMoreHotspotResult.setOnClickListener(v -> {
            ShowAdsDialog adsDialog = new ShowAdsDialog(getContext(), "WifiListFragment");
            adsDialog.show(new ShowAdsDialog.Callback() {
                @Override
                public void clickCancel() {
                    adsDialog.dismiss();
                }

                @Override
                public void clickOk() {
                    // Storing today's date makes the check in onViewCreated hide the button on
                    // later views until the date changes.
                    editor.putString("Show_More_Result", Common.getCurrentDate());
                    editor.apply();
                    adsDialog.dismiss();
                    // Asks the adapter to update its shown data after the user accepts the ads
                    // dialog.
                    hotspotAdapter.changeData();
                    binding.showMoreHotspotResult.setVisibility(View.GONE);
                }

            });
        });

        binding.back.setOnClickListener(v -> getActivity().onBackPressed());

    }

    /**
     * Applies fixed sizes and margins to the header views and the show-more button through
     * HelperResizer; it needs binding to be inflated first.
     */
    private void resizer() {
        HelperResizer.setSize(binding.header, 1080, 150, true);
        HelperResizer.setSize(binding.back, 80, 80, true);
        HelperResizer.setSize(binding.headerTitle, 375, 49, true);
        HelperResizer.setSize(binding.showMoreHotspotResult, 874, 95, true);

        HelperResizer.setMargins(binding.back, 30, 0, 30, 0);
        HelperResizer.setMargins(binding.showMoreHotspotResult, 0, 30, 0, 30);
    }

    /**
     * Uses a blocking execute(), so it must run off the main thread; ProcessAsyncTask calls it
     * from doInBackground. Results are appended to Common.arrayListHotspot, so the caller clears
     * the list first.
     */
    public void getDataForCity() {
        try {
            OkHttpClient client = new OkHttpClient().newBuilder()
                    .build();
            MediaType mediaType = MediaType.parse("application/json");
            // The body is the stored query_8 template with every ENTER_CITY_ID replaced by the
            // stored CityId. For example, with CityId "42", each placeholder becomes 42 in the
            // posted JSON.
            RequestBody body = RequestBody.create(mediaType, sp.getString("query_8", "").replace("ENTER_CITY_ID", sp.getString("CityId", "")));
            Request request = new Request.Builder()
                    .url(sp.getString("base_url", ""))
                    .method("POST", body)
                    .addHeader("Content-Type", "application/json")
                    .build();
            Response response = client.newCall(request).execute();

            // Expects data.city with hotspots, centerLat and centerLng. A missing key throws, and
            // the exception is caught below, keeping only the hotspots added before the failure.
            JSONObject mainObject = new JSONObject(response.body().string());

            JSONArray jsonArray = mainObject.getJSONObject("data").getJSONObject("city").getJSONArray("hotspots");
            // The city centre is kept in Common statics alongside the list.
            Common.cityLatitude = mainObject.getJSONObject("data").getJSONObject("city").getDouble("centerLat");
            Common.cityLongitude = mainObject.getJSONObject("data").getJSONObject("city").getDouble("centerLng");
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject obj = jsonArray.getJSONObject(i);

                // Each JSON key maps positionally to the Hotspot constructor; the typename field
                // comes from "__typename".
                Common.arrayListHotspot.add(new Hotspot(obj.getString("address"), obj.getString("downloadSpeed"), obj.getString("uuid"), obj.getInt("lastConnectedAt"), obj.getDouble("lat"),
                        obj.getDouble("lng"), obj.getString("name"), obj.getString("ssid"), obj.getString("category"), obj.getString("__typename")));
            }

            // Orders hotspots by name without regard to case, so "alpha" sorts before "Beta".
            Collections.sort(Common.arrayListHotspot, new Comparator<Hotspot>() {
                @Override
                public int compare(Hotspot o1, Hotspot o2) {
                    return o1.getName().toLowerCase().compareToIgnoreCase(o2.getName().toLowerCase());
                }
            });

        } catch (Exception ex) {
            // Any network, parsing or sorting error only gets logged, and the caller still binds
            // whatever the list holds.
            Log.d("TAG", "getDataForCity: " + ex);
        }
    }

    /**
     * The uuid is saved under "UUID" before the launch, so it is stored by the time
     * HotspotDetailsActivity starts. SINGLE_TOP avoids stacking a second copy if that activity is
     * already on top.
     */
    @Override
    public void clickHotspot(String uuid) {
        editor.putString("UUID", uuid);
        editor.apply();
        Intent intent = new Intent(getContext(), HotspotDetailsActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startForResult.launch(intent);
    }

    /**
     * Step order matters: clearing the list happens before the fetch appends to it, and the
     * adapter is bound only after the fetch returns, even when it failed and the list is empty.
     */
    class ProcessAsyncTask extends AsyncTask<String, Void, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            dialog.show();
            Common.arrayListHotspot.clear();
        }

        @Override
        protected String doInBackground(String... strings) {
            getDataForCity();
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            dialog.dismiss();
            // Replaces any earlier adapter so the "show more" handler calls changeData on the one
            // now shown.
            hotspotAdapter = new HotspotAdapter(getContext(), Common.arrayListHotspot, sp, WifiListFragment.this);
            binding.recycleView.setHasFixedSize(true);
            binding.recycleView.setLayoutManager(new GridLayoutManager(getContext(), 1));
            binding.recycleView.setAdapter(hotspotAdapter);
        }
    }

    /**
     * Builds a high-accuracy request with a 10000 ms interval and a 3000 ms fastest interval, used
     * only to check the device's location settings, not to receive updates. A resolvable failure
     * shows the system prompt under request code 1234.
     */
    public void createLocationRequest() {
        LocationRequest mLocationRequest = LocationRequest.create();
        mLocationRequest.setInterval(10000);
        mLocationRequest.setFastestInterval(3000);
        mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);

        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder()
                .addLocationRequest(mLocationRequest);

        SettingsClient client = LocationServices.getSettingsClient(getActivity());
        Task<LocationSettingsResponse> task = client.checkLocationSettings(builder.build());
        task.addOnSuccessListener(getActivity(), new OnSuccessListener<LocationSettingsResponse>() {
            @Override
            public void onSuccess(LocationSettingsResponse locationSettingsResponse) {
            }
        });
        task.addOnFailureListener(getActivity(), new OnFailureListener() {
            @Override
            public void onFailure(@NonNull Exception e) {

                if (e instanceof ResolvableApiException) {
                    ResolvableApiException resolvable = (ResolvableApiException) e;
                    try {
                        // Request code 1234 is the one onActivityResult checks.
                        resolvable.startResolutionForResult(getActivity(), 1234);
                    } catch (IntentSender.SendIntentException sendEx) {
                    }
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Any outcome other than RESULT_OK for code 1234 runs the check again, so the prompt keeps
        // returning until it is accepted. A non-resolvable failure ends the chain.
        if (requestCode == 1234 && resultCode != Activity.RESULT_OK) {
            createLocationRequest();
        }
    }
}
