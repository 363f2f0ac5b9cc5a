/*
 * Shows the details of the current VPN connection: the server name, city and flag from the active
 * profile, a running duration, download and upload byte counts, and one native ad. While the
 * activity is resumed, a receiver listens for local "connectionState" broadcasts. The state extra
 * switches the status image and starts the timer. The duration extra resets the shared seconds
 * field, which the timer formats and increments each second. onPause unregisters the receiver and
 * stops the timer, and the native ad is requested once in onCreate.
 */
package com.ralmerio.potato_lib.Activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.ayoubfletcher.consentsdk.ConsentSDK;
import com.bumptech.glide.Glide;
import com.ralmerio.potato_lib.R;
import com.ralmerio.potato_lib.Utils.DataManager;
import com.ralmerio.potato_lib.Utils.Resizer;
import com.ralmerio.potato_lib.databinding.ActivityConnectionDetailBinding;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.gms.ads.nativead.NativeAdView;

import de.blinkt.openvpn.core.OpenVPNService;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ConnectionDetail extends AppCompatActivity {
    public NativeAdView nativeAdView;
    private ActivityConnectionDetailBinding binding;
    /**
     * Elapsed connection time in seconds. Each broadcast's duration overwrites it and each timer
     * tick adds one, so the display shows the latest broadcast value plus the ticks since then; it
     * is 0 until the first broadcast arrives.
     */
    long seconds;
    SharedPreferences sharedPreferences;
    SharedPreferences.Editor myEdit;
    String native_connection;
    private FrameLayout flNativeAds;
    private AdLoader adLoader;
    /**
     * Receives the local "connectionState" broadcasts while the activity is resumed (see onResume
     * and onPause).
     */
    private final BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The state update and the stats update sit in separate try blocks, so an exception in
            // one still lets the other run.
            try {
                checkStatus(intent.getStringExtra("state"));
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                String duration = intent.getStringExtra("duration");
                String lastPacketReceive = intent.getStringExtra("lastPacketReceive");
                String byteIn = intent.getStringExtra("byteIn");
                String byteOut = intent.getStringExtra("byteOut");

                // Missing extras get defaults before parsing; a null duration becomes "00:00:00",
                // which updateConnectionStatus turns into 0 seconds.
                if (duration == null) duration = "00:00:00";
                if (lastPacketReceive == null) lastPacketReceive = "0";
                if (byteIn == null) byteIn = " ";
                if (byteOut == null) byteOut = " ";
                updateConnectionStatus(duration, lastPacketReceive, byteIn, byteOut);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    };


    /**
     * Timer state: runTimer replaces both fields, and onPause removes the pending runnable from
     * the handler.
     */
    Runnable runnable = null;
    Handler handler = null;
    private List<UnifiedNativeAd> mNativeAds = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityConnectionDetailBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        Resizer.getheightandwidth(this);
        Resizer.setSize(binding.header, 1080, 150, true);
        Resizer.setSize(binding.imgBack, 80, 80, true);
        Resizer.setSize(binding.headerTitle, 310, 46, true);
        Resizer.setSize(binding.statusRl, 941, 215, true);
        Resizer.setSize(binding.status, 300, 35, true);
        Resizer.setSize(binding.serverSelectBar, 941, 215, true);
        Resizer.setSize(binding.speedCl, 942, 249, true);
        Resizer.setSize(binding.flag, 132, 87, true);
        Resizer.setSize(binding.done, 78, 82, true);
        Resizer.setSize(binding.divider, 4, 140, true);
        Resizer.setSize(binding.downloadIcon, 85, 85, true);
        Resizer.setSize(binding.uploadIcon, 85, 85, true);
        Resizer.setSize(binding.logo, 590, 594, true);
        Resizer.setMargin(binding.imgBack, 30, 0, 30, 0);
        Resizer.setMargin(binding.downloadIcon, 30, 30, 30, 30);
        Resizer.setMargin(binding.uploadIcon, 30, 30, 30, 30);
        Resizer.setMargin(binding.flag, 40, 40, 40, 40);
        Resizer.setMargin(binding.done, 30, 0, 30, 0);
        Resizer.setMargin(binding.duration, 30, 0, 30, 0);
        Resizer.setMargin(binding.speedCl, 0, 50, 0, 0);

        sharedPreferences = getSharedPreferences("bdcPref", Context.MODE_PRIVATE);
        myEdit = sharedPreferences.edit();
        // Ad unit id for the native ad, read from preferences and passed to the AdLoader in
        // loadNativeAds.
        native_connection = sharedPreferences.getString("native_connection", "11");

        flNativeAds = findViewById(R.id.flNativeAds);
        // Hidden but keeps its space until onNativeAdLoaded makes it visible.
        flNativeAds.setVisibility(View.INVISIBLE);

        // Color.parseColor throws IllegalArgumentException if Main's stored colour string is not a
        // colour it can parse, such as "#RRGGBB".
        flNativeAds.setBackgroundColor(Color.parseColor(Main.nativeBgColor));
        findViewById(R.id.ad_attribution).setBackgroundColor(Color.parseColor(Main.nativeBtnColor));

        initNativeAdvanceAds();


        if (OpenVPNService.getProfile() != null) {
            // The name is read 300 ms later on a Handler bound to the current (main) thread's
            // looper. The text after the last '/' and before the last '.' is split on '_'. For
            // example, "dir/Germany_Berlin.ovpn" shows "Germany", while a name with no '.' shows
            // "Default Server".
            new Handler().postDelayed(() -> {
                String name = OpenVPNService.getProfile().mUsername;
                if (name != null && !name.isEmpty()) {
                    if (name.contains(".")) {
                        String countryName = name.substring(name.lastIndexOf("/") + 1);
                        String[] arrayName = countryName.substring(0, countryName.lastIndexOf(".")).split("_");
                        binding.name.setText(arrayName[0]);
                    } else {
                        binding.name.setText("Default Server");
                    }
                }

            }, 300);
        }

        binding.imgBack.setOnClickListener(view -> onBackPressed());


        // The caller's "Status" extra sets the starting state. Anything other than exactly
        // "Connected" shows OpenVPNService.duration, hides the speed panel and shows the
        // not-connected image. "Connected" starts the timer from the current seconds value.
        if (!getIntent().getStringExtra("Status").equals("Connected")) {
            binding.duration.setText(OpenVPNService.duration);
            binding.speedCl.setVisibility(View.GONE);
            binding.status.setImageResource(R.drawable.not_connected);
        } else {
            binding.status.setImageResource(R.drawable.connected);
            runTimer();
        }


        // Fetch the file name from VPNProfile
        if (OpenVPNService.getProfile() != null) {
            // Uses the same parsing, but also reads the city from the second "_" part. A base name
            // without "_" leaves the city empty.
            new Handler().postDelayed(() -> {
                String name = OpenVPNService.getProfile().mUsername;
                if (name != null && !name.isEmpty()) {
                    if (name.contains(".")) {
                        String countryName = name.substring(name.lastIndexOf("/") + 1);
                        String[] arrayName = countryName.substring(0, countryName.lastIndexOf(".")).split("_");
                        binding.name.setText(arrayName[0]);
                        binding.city.setText(arrayName.length > 1 ? arrayName[1] : "");
                    } else {
                        binding.name.setText("Default Server");
                        binding.city.setText("Random Location");
                    }
                }

            }, 300);

            // DataManager.getThumb maps the profile username to the flag image, and the earth icon
            // shows while it loads.
            Glide.with(this).load(DataManager.getThumb(OpenVPNService.getProfile().mUsername)).placeholder(R.drawable.server_earth_icon).into(binding.flag);
        }

    }

    @Override
    protected void onResume() {
        // Registering here and unregistering in onPause means updates reach the screen only while
        // the activity is in the foreground.
        LocalBroadcastManager.getInstance(this).registerReceiver(broadcastReceiver, new IntentFilter("connectionState"));
        super.onResume();
    }

    @Override
    public void onPause() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(broadcastReceiver);
        super.onPause();
        // Stops the ticking while paused. It restarts only when a later broadcast carries the
        // CONNECTED state.
        if (handler != null) {
            handler.removeCallbacks(runnable);
        }

    }

    /**
     * Expects duration as "HH:MM:SS". A malformed value throws a NumberFormatException or an
     * ArrayIndexOutOfBoundsException, which the receiver catches, so the byte texts then stay
     * unchanged.
     */
    public void updateConnectionStatus(String duration, String lastPacketReceive, String byteIn, String byteOut) {

        String[] splitTime = duration.split(":");
        int hours = Integer.parseInt(splitTime[0]);
        int minutes = Integer.parseInt(splitTime[1]);
        int seconds = Integer.parseInt(splitTime[2]);
        // The local seconds shadows the field, hence this.seconds. For "01:02:03" the field
        // becomes 3 + 2*60 + 1*3600 = 3723, which the running timer shows on its next tick.
        this.seconds = seconds + minutes * 60 + hours * 3600;
        binding.downloadText.setText(byteIn);
        binding.uploadText.setText(byteOut);

    }

    /**
     * A null state leaves the screen unchanged. Only the exact string "CONNECTED" starts the
     * timer; any other state shows OpenVPNService.duration and the not-connected image.
     */
    private void checkStatus(String status) {
        if (status != null) {
            if (!status.equals("CONNECTED")) {
                binding.duration.setText(OpenVPNService.duration);
                binding.status.setImageResource(R.drawable.not_connected);
            } else {
                runTimer();
                binding.status.setImageResource(R.drawable.connected);
            }
        }
    }

    /**
     * Posts on the main looper and reposts itself every 1000 ms, replacing any timer already
     * running. Each tick shows the current value before adding one; for example, 3723 is shown as
     * "01:02:03".
     */
    private void runTimer() {
        // Removing the previous runnable first keeps a single tick chain. Without this, each
        // CONNECTED broadcast would add another chain, and the count would advance by more than
        // one per second.
        if (handler != null) {
            handler.removeCallbacks(runnable);
        }
        handler = new Handler(Looper.getMainLooper());
        runnable = new Runnable() {
            @Override
            public void run() {
                long hour = seconds / 3600;
                long minutes = (seconds % 3600) / 60;
                long secs = seconds % 60;

                String time = String.format(Locale.getDefault(), "%02d:%02d:%02d", hour, minutes, secs);
                binding.duration.setText(time);
                seconds++;
                handler.postDelayed(this, 1000);
            }
        };
        handler.post(runnable);
    }

    /**
     * Registers each asset view with the NativeAdView so the ads SDK knows which view shows which
     * asset. populateNativeAdView later reads these views back through the getters and casts them,
     * so this must run first.
     */
    private void initNativeAdvanceAds() {
        nativeAdView = findViewById(R.id.ad_view);
        nativeAdView.setHeadlineView(nativeAdView.findViewById(R.id.ad_headline));
        nativeAdView.setBodyView(nativeAdView.findViewById(R.id.ad_body));
        nativeAdView.setCallToActionView(nativeAdView.findViewById(R.id.ad_call_to_action));
        nativeAdView.setIconView(nativeAdView.findViewById(R.id.ad_icon));
        nativeAdView.setStarRatingView(nativeAdView.findViewById(R.id.ad_stars));
        nativeAdView.setAdvertiserView(nativeAdView.findViewById(R.id.ad_advertiser));
        loadNativeAds();
    }

    private void loadNativeAds() {
        // Video ads start with sound on.
        VideoOptions videoOptions = new VideoOptions.Builder().setStartMuted(false).build();
        NativeAdOptions adOptions = new NativeAdOptions.Builder().setVideoOptions(videoOptions).build();
        adLoader = new AdLoader.Builder(this, native_connection)
                .withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError error) {
                        super.onAdFailedToLoad(error);
                    }
                })
                .withNativeAdOptions(adOptions)
                .forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                    @Override
                    public void onNativeAdLoaded(NativeAd nativeAd) {
                        // The view is shown and filled only when the loader reports that it has
                        // finished loading; an ad delivered while it is still loading is not
                        // displayed.
                        if (!adLoader.isLoading()) {
                            flNativeAds.setVisibility(View.VISIBLE);
                            populateNativeAdView(nativeAd, nativeAdView);
                        }

                    }

                })
                .build();
        // ConsentSDK builds the ad request that is sent with this load.
        adLoader.loadAd(ConsentSDK.getAdRequest(this));
    }

    /**
     * Copies the headline, body and call-to-action text into the registered views and colours them
     * from Main's colour strings. Optional assets hide their view when absent: a missing icon or
     * rating becomes INVISIBLE and keeps its space, while a missing advertiser becomes GONE.
     * setNativeAd is called last, after every asset view has been filled.
     */
    private void populateNativeAdView(NativeAd nativeAd, NativeAdView adView) {
        VideoController videoController = nativeAd.getMediaContent().getVideoController();


        videoController.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {

            @Override
            public void onVideoEnd() {

                super.onVideoEnd();
            }
        });

        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
        ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());

        ((TextView) adView.getHeadlineView()).setTextColor(Color.parseColor(Main.nativeTextColor));
        ((TextView) adView.getBodyView()).setTextColor(Color.parseColor(Main.nativeTextColor));

        adView.getCallToActionView().setBackgroundColor(Color.parseColor(Main.nativeBtnColor));

        NativeAd.Image icon = nativeAd.getIcon();

        if (icon == null) {
            adView.getIconView().setVisibility(View.INVISIBLE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(icon.getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.getStarRating() == null) {
            adView.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            ((RatingBar) adView.getStarRatingView()).setRating(nativeAd.getStarRating().floatValue());
            adView.getStarRatingView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.getAdvertiser() == null) {
            adView.getAdvertiserView().setVisibility(View.GONE);
        } else {
            ((TextView) adView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
            adView.getAdvertiserView().setVisibility(View.VISIBLE);
        }
        adView.setNativeAd(nativeAd);

    }
}
