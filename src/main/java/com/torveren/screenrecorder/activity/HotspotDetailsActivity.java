/*
 * Shows one hotspot's stored fields, then lets the user open a route to it or fetch its password.
 * onCreate picks the hotspot from the shared list by the stored uuid and finishes at once when
 * none matches, so every handler registered after that check can use hotspot without a null check.
 * A one-shot location request fills latitude and longitude for the route link. The password button
 * runs ProcessAsyncTask, which shows the progress dialog, calls getPassword off the main thread
 * and puts the result in the password field or in a toast. onResume rebinds the native ad view and
 * loads a new ad each time.
 */
package com.torveren.screenrecorder.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.ayoubfletcher.consentsdk.ConsentSDK;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.torveren.screenrecorder.R;
import com.torveren.screenrecorder.databinding.ActivityHotspotDetailsBinding;
import com.torveren.screenrecorder.dialog.ProcessDialog;
import com.torveren.screenrecorder.model.Hotspot;
import com.torveren.screenrecorder.utils.Common;
import com.torveren.screenrecorder.utils.HelperResizer;
import com.torveren.screenrecorder.utils.SingleShotLocationProvider;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * Details of the hotspot whose uuid WifiListFragment stored under "UUID", looked up in
 * Common.arrayListHotspot. The password is fetched only on request, with the stored query_9.
 */
public class HotspotDetailsActivity extends AppCompatActivity {
    ActivityHotspotDetailsBinding binding;
    SharedPreferences sp;
    ProcessDialog dialog;
    Hotspot hotspot;
    /**
     * Device position, 0.0 until the single location fix arrives, as in MapFragment.
     */
    double latitude;
    double longitude;
    private AdLoader adLoader;
    public NativeAdView nativeAdView;
    private long mLastClickTime = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityHotspotDetailsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        resize();
        dialog = new ProcessDialog(this);
        // The preferences file is keyed by the app-name string; getPassword reads query_9 and
        // base_url from this same file.
        sp = getSharedPreferences(getResources().getString(R.string.app_name), Context.MODE_PRIVATE);

        String uuid = sp.getString("UUID", "");
        // The loop does not stop at a match, so if uuids repeat, the last matching hotspot is
        // used.
        for (Hotspot item : Common.arrayListHotspot) {
            if (item.getUuid().equals(uuid)) {
                hotspot = item;
            }
        }
        // The shared list is gone when the process was restarted on this screen.
        if (hotspot == null) {
            finish();
            return;
        }
        binding.hotspotName.setText(hotspot.getName());
        binding.address.setText(hotspot.getAddress());
        binding.location.setText(hotspot.getLat() + ", " + hotspot.getLng());
        binding.speed.setText(hotspot.getDownloadSpeed());

        SingleShotLocationProvider.requestSingleUpdate(this, location -> {
            latitude = location.latitude;
            longitude = location.longitude;
        });

        binding.showLocation.setOnClickListener(v -> {
            // The same route link as MapFragment.clickHotspot.
            String uri = Common.routeUri(latitude, longitude, hotspot.getLat(), hotspot.getLng());
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(Intent.createChooser(intent, "Select an application"));
        });
        binding.showPassword.setOnClickListener(v -> {
            // Taps less than 1000 ms after the last accepted tap are dropped, so a double tap
            // cannot start two password requests. For example, a tap accepted at 5000 ms sets the
            // mark; a tap at 5600 ms gives 600 < 1000 and returns; a tap at 6100 ms passes and
            // resets the mark.
            if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                return;
            }
            mLastClickTime = SystemClock.elapsedRealtime();
            // An AsyncTask instance can run only once, so a new one is made for each accepted tap.
            new ProcessAsyncTask().execute();
        });
        binding.back.setOnClickListener(v -> onBackPressed());
    }

    private void resize() {
        HelperResizer.getheightandwidth(this);
        HelperResizer.setSize(binding.header, 1080, 150, true);
        HelperResizer.setSize(binding.back, 80, 80, true);
        HelperResizer.setMargins(binding.back, 30, 0, 30, 0);
    }

    /**
     * Blocking call, run from ProcessAsyncTask.doInBackground. Posts the stored query_9 with its
     * ENTER_HOTSPOT_ID placeholder replaced by the uuid; expects data.hotspot.password. Any
     * failure gives null.
     */
    public String getPassword() {
        try {
            OkHttpClient client = new OkHttpClient().newBuilder().build();
            MediaType mediaType = MediaType.parse("application/json");
            // With query_9 unset, the body is empty; an empty base_url makes url() throw, and the
            // catch turns that into null.
            RequestBody body = RequestBody.create(mediaType, sp.getString("query_9", "").replace("ENTER_HOTSPOT_ID", hotspot.getUuid()));
            Request request = new Request.Builder()
                    .url(sp.getString("base_url", ""))
                    .method("POST", body)
                    .addHeader("Content-Type", "application/json")
                    .build();
            Response response = client.newCall(request).execute();
            // The body is parsed whatever the status code; a missing data, hotspot or password key
            // throws JSONException and also ends in null.
            return new JSONObject(response.body().string()).getJSONObject("data").getJSONObject("hotspot").getString("password");
        } catch (Exception e) {
            Log.d("TAG", "getPassword: " + e);
            return null;
        }
    }

    /**
     * A non-static inner task that uses the activity's dialog, binding and getPassword.
     * onPreExecute and onPostExecute run on the main thread, and doInBackground runs on a worker.
     */
    class ProcessAsyncTask extends AsyncTask<String, Void, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            dialog.show();
        }

        @Override
        protected String doInBackground(String... strings) {
            return getPassword();
        }

        @Override
        protected void onPostExecute(String password) {
            dialog.dismiss();
            // null covers every failure in getPassword, so network, HTTP and JSON errors all show
            // the same toast.
            if (password != null) {
                binding.password.setText(password);
            } else {
                Toast.makeText(HotspotDetailsActivity.this, "Password not found", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // As on OptionActivity: hidden until a native ad loads, reloaded on every resume.
        binding.flNativeAds.setVisibility(View.INVISIBLE);
        // The colours come from SplashScreenActivity's static strings and must parse with
        // Color.parseColor, which throws on an invalid value.
        binding.flNativeAds.setBackgroundColor(Color.parseColor(SplashScreenActivity.nativeBgColor));
        binding.adAttribution.setBackgroundColor(Color.parseColor(SplashScreenActivity.nativeBtnColor));
        nativeAdView = binding.adView;
        // The asset views are registered on every resume, before loadNativeAds runs, so an ad that
        // loads finds them already set.
        nativeAdView.setHeadlineView(binding.adHeadline);
        nativeAdView.setBodyView(binding.adBody);
        nativeAdView.setCallToActionView(binding.adCallToAction);
        nativeAdView.setIconView(binding.adIcon);
        nativeAdView.setStarRatingView(binding.adStars);
        nativeAdView.setAdvertiserView(binding.adAdvertiser);
        loadNativeAds();
    }

    private void loadNativeAds() {
        // Video assets in the native ad start with sound on.
        VideoOptions videoOptions = new VideoOptions.Builder().setStartMuted(false).build();
        NativeAdOptions adOptions = new NativeAdOptions.Builder().setVideoOptions(videoOptions).build();
        adLoader = new AdLoader.Builder(this, SplashScreenActivity.native_hotspot)
                .withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        super.onAdFailedToLoad(loadAdError);
                        Log.i("TAG", "onAdFailedToLoad: ");
                    }
                })
                .withNativeAdOptions(adOptions)
                .forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                    @Override
                    public void onNativeAdLoaded(NativeAd nativeAd) {
                        // isLoading is false once this loader has no request left in flight, so
                        // the ad view is shown and filled only then.
                        if (!adLoader.isLoading()) {
                            binding.flNativeAds.setVisibility(View.VISIBLE);
                            OptionActivity.populateNativeAdView(nativeAd, nativeAdView);
                        }
                    }
                })
                .build();
        adLoader.loadAd(ConsentSDK.getAdRequest(this));
    }

    @Override
    public void onBackPressed() {
        // Back only finishes this activity.
        finish();
    }
}
