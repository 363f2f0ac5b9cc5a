/*
 * Shows a screen with two buttons: one leads to a country selection or home screen, the other to a
 * browser screen. Each click must pass location permission, network availability and a one-second
 * click guard, and then goes through an interstitial ad step. The click stores its choice in
 * click, and the ad step leads to nextActivity, either directly or from an ad callback;
 * nextActivity reads click to pick the destination, and first-time country selection returns
 * through startForResult. Ad pacing uses static state shared with other classes: OptionAdFlag
 * here, the counter and timestamp in Resizer, the preloaded ad in HelperResizer and the needToShow
 * flag in MyApplication. onResume and onPause register and unregister network monitoring, and
 * every resume loads a fresh native ad into the layout.
 */
package com.torveren.screenrecorder.activity;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.ayoubfletcher.consentsdk.ConsentSDK;
import com.ralmerio.potato_lib.Utils.Resizer;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.torveren.screenrecorder.R;
import com.torveren.screenrecorder.databinding.ActivityOptionBinding;
import com.torveren.screenrecorder.interfaces.NetworkCall;
import com.torveren.screenrecorder.utils.Common;
import com.torveren.screenrecorder.utils.HelperResizer;
import com.torveren.screenrecorder.utils.NetworkUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements NetworkCall so the NetworkUtils created in onCreate can call back into clickRestart.
 */
public class OptionActivity extends AppCompatActivity implements NetworkCall {
    /**
     * Read on every click: when it equals "0", ignoring case, OptionAdFlag is reset to 0 before
     * the parity test, so every click takes the ad path. Any other value leaves the
     * every-other-click alternation in place.
     */
    public static String OptionAdFlagOnline = "1";
    /**
     * Static, so the count outlives this activity instance and is shared by both buttons. An even
     * value takes the ad path, and it is incremented after every click that passes the permission
     * and network checks.
     */
    public static int OptionAdFlag = 0;
    private AdLoader adLoader;
    ActivityOptionBinding binding;
    public NativeAdView nativeAdView;
    SharedPreferences sharedPreferences;
    NetworkUtils networkUtils;
    private FrameLayout flNativeAds;
    SharedPreferences.Editor editor;
    /**
     * Set to 1 by the wifiMap button and 2 by the browser button before the ad step starts,
     * because nextActivity reads it later, often from an ad callback.
     */
    int click;
    /**
     * Shared by both buttons, so a click on either one ignores a click on the other within the
     * next 1000 ms.
     */
    private long mLastClickTime = 0;

    /**
     * Registered in a field initializer, which runs while the activity is being constructed,
     * before it is started, as the AndroidX result API requires.
     */
    ActivityResultLauncher<Intent> startForResult = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
        @Override
        public void onActivityResult(ActivityResult result) {
            // RESULT_OK opens HomeActivity with Number 0, the same screen a returning user
            // reaches. RESULT_CANCELED only shows a toast, and any other result code does nothing.
            if (result.getResultCode() == RESULT_OK)
                startActivity(new Intent(OptionActivity.this, HomeActivity.class).setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP).putExtra("Number", 0));

            else if (result.getResultCode() == RESULT_CANCELED)
                Toast.makeText(OptionActivity.this, "Please Select Country", Toast.LENGTH_SHORT).show();
        }
    });
    private List<UnifiedNativeAd> mNativeAds = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // The binding's root becomes the content view here, and the findViewById calls in onResume
        // and initNativeAdvanceAds search this layout.
        binding = ActivityOptionBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        HelperResizer.getheightandwidth(OptionActivity.this);
        HelperResizer.setSize(binding.header, 1080, 150, true);
        HelperResizer.setSize(binding.imgBack, 80, 80, true);
        HelperResizer.setSize(binding.headerText, 645, 49, true);
        HelperResizer.setSize(binding.logo, 983, 633, true);
        HelperResizer.setSize(binding.wifiMap, 473, 374, true);
        HelperResizer.setSize(binding.browser, 473, 374, true);
        HelperResizer.setSize(binding.text, 725, 89, true);

        HelperResizer.setMargins(binding.headerText, 0, 50, 0, 50);

        // Asks once on creation. Both click handlers check again and ask again, because the user
        // may deny or revoke the permission.
        if (!checkPermission()) {
            callPermission();
        }

        networkUtils = new NetworkUtils(this, this);
        // The preferences file is named after the app_name string, and nextActivity reads the
        // Is_First_Time key from this same file.
        sharedPreferences = getSharedPreferences(getResources().getString(R.string.app_name), Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();

        binding.imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        binding.wifiMap.setOnClickListener(v -> {
            // Debounce: a click at 5000 ms after an accepted click at 4400 ms gives 600 < 1000, so
            // it is dropped without updating mLastClickTime.
            if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                return;
            }
            mLastClickTime = SystemClock.elapsedRealtime();
            // Marks the destination before any ad runs, because the ad callbacks reach
            // nextActivity later.
            click = 1;

            if (checkPermission()) {
                if (Common.isNetworkAvailable(this)) {
                    // Case-insensitive compare, so "0" is the only value that disables
                    // alternation.
                    if(OptionAdFlagOnline.equalsIgnoreCase("0")){
                        OptionAdFlag=0;
                    }

                    // Interstitial is offered on every other click
                    if ((OptionAdFlag%2)==0) {
                        try {
                            // The preloaded shared ad is used only if it exists and
                            // fullscreen_option is not "11". Otherwise the else branch either
                            // loads an ad on the spot or skips ads.
                            if (HelperResizer.interstitialAd != null && !SplashScreenActivity.fullscreen_option.equalsIgnoreCase("11")) {
                                // Raised just before showing. Every callback that ends the ad, and
                                // the capped branch, clears it again.
                                MyApplication.needToShow = true;
                                HelperResizer.interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                                    @Override
                                    public void onAdDismissedFullScreenContent() {
                                        // On dismissal the ad counts toward the cap, a new shared
                                        // ad is requested, and navigation continues.
                                        MyApplication.needToShow = false;
                                        HelperResizer.loadInterstitial(getApplicationContext());
                                        Resizer.ads_CountLeft++;
                                        nextActivity();
                                    }

                                    @Override
                                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                                        MyApplication.needToShow = false;
                                        HelperResizer.loadInterstitial(getApplicationContext());
                                        nextActivity();
                                    }

                                    @Override
                                    public void onAdShowedFullScreenContent() {
                                        // The shown instance is cleared from the shared field so
                                        // no screen shows it twice. The next one comes from
                                        // loadInterstitial in the dismiss or failure callback.
                                        HelperResizer.interstitialAd = null;
                                    }
                                });
                                // Rate cap: inside the time window that began at
                                // oneMinAds_TimeLeft, an ad shows only while ads_CountLeft is
                                // below ads_CountGap. Say the gap is 60000 ms and the cap is 2: a
                                // click 30 s into the window with a count of 2 skips the ad and
                                // navigates.
                                if (SystemClock.elapsedRealtime() - Resizer.oneMinAds_TimeLeft < Resizer.oneMinAds_TimeGap) {
                                    if (Resizer.ads_CountLeft < Resizer.ads_CountGap) {
                                        HelperResizer.interstitialAd.show(this);
                                    } else {
                                        // Capped: no ad is shown.
                                        MyApplication.needToShow = false;
                                        HelperResizer.loadInterstitial(getApplicationContext());
                                        nextActivity();
                                    }
                                } else {
                                    // The window has expired, so the count restarts at 0, the
                                    // window restarts now, and the ad is shown.
                                    Resizer.ads_CountLeft = 0;
                                    Resizer.oneMinAds_TimeLeft = SystemClock.elapsedRealtime();
                                    HelperResizer.interstitialAd.show(this);
                                }

                            } else {
                                // Fallback when no preloaded ad is usable: an ad is loaded on the
                                // spot only if fullscreen_option is not "11" and ads_loading_flg
                                // is "1". Otherwise navigation happens with no ad.
                                if (!SplashScreenActivity.fullscreen_option.equalsIgnoreCase("11") && SplashScreenActivity.ads_loading_flg.equalsIgnoreCase("1")) {
                                    final ProgressDialog dialog = new ProgressDialog(OptionActivity.this, R.style.AppCompatAlertDialogStyle);
                                    // Not cancelable, so the user waits for the load to succeed or
                                    // fail.
                                    dialog.setCancelable(false);
                                    dialog.setMessage("Please Wait...");


                                    // The wait dialog uses the same cap test as the show decision
                                    // below, so a capped click gets no dialog. Navigation still
                                    // waits until the load finishes, though.
                                    if (SystemClock.elapsedRealtime() - Resizer.oneMinAds_TimeLeft < Resizer.oneMinAds_TimeGap) {
                                        if (Resizer.ads_CountLeft < Resizer.ads_CountGap) {
                                            dialog.show();
                                        }
                                    } else {
                                        dialog.show();
                                    }

                                    // The request comes from ConsentSDK, and the ad unit is the
                                    // fullscreen_option string itself.
                                    InterstitialAd.load(this, SplashScreenActivity.fullscreen_option, ConsentSDK.getAdRequest(this), new InterstitialAdLoadCallback() {

                                        public void onAdLoaded(InterstitialAd loadedAd) {

                                            loadedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                                                @Override
                                                public void onAdDismissedFullScreenContent() {
                                                    MyApplication.needToShow = false;
                                                    HelperResizer.loadInterstitial(getApplicationContext());
                                                    Resizer.ads_CountLeft++;
                                                    nextActivity();
                                                }

                                                @Override
                                                public void onAdShowedFullScreenContent() {

                                                }

                                                @Override
                                                public void onAdFailedToShowFullScreenContent(AdError adError) {
                                                    MyApplication.needToShow = false;
                                                    HelperResizer.loadInterstitial(getApplicationContext());
                                                    nextActivity();
                                                }
                                            });

                                            // Same cap rules as the preloaded path, but they are
                                            // tested when the load completes, so elapsed time is
                                            // measured from that moment.
                                            MyApplication.needToShow = true;
                                            if (SystemClock.elapsedRealtime() - Resizer.oneMinAds_TimeLeft < Resizer.oneMinAds_TimeGap) {
                                                if (Resizer.ads_CountLeft < Resizer.ads_CountGap) {
                                                    loadedAd.show(OptionActivity.this);
                                                } else {
                                                    // Capped: no ad is shown.
                                                    MyApplication.needToShow = false;
                                                    HelperResizer.loadInterstitial(getApplicationContext());
                                                    nextActivity();
                                                }
                                            } else {
                                                Resizer.ads_CountLeft = 0;
                                                Resizer.oneMinAds_TimeLeft = SystemClock.elapsedRealtime();
                                                loadedAd.show(OptionActivity.this);
                                            }

                                            // The isShowing check is needed because the dialog was
                                            // never shown when the cap was already reached.
                                            if (dialog.isShowing()) {
                                                dialog.dismiss();
                                            }

                                        }

                                        // A failed load closes the dialog, requests a new shared
                                        // ad and still navigates, so the click is not lost.
                                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                                            if (dialog.isShowing()) {
                                                dialog.dismiss();
                                            }
                                            HelperResizer.loadInterstitial(getApplicationContext());
                                            nextActivity();

                                        }
                                    });
                                } else {
                                    // No ad is attempted. A shared ad is requested for later and
                                    // navigation happens at once.
                                    HelperResizer.loadInterstitial(getApplicationContext());
                                    nextActivity();
                                }

                            }
                        } catch (Exception e) {
                            // Any exception thrown in the ad path falls back to navigating, so the
                            // user still reaches the next screen.
                            HelperResizer.loadInterstitial(getApplicationContext());
                            nextActivity();
                        }

                    }else {
                        // Odd count: the ad step is skipped entirely.
                        nextActivity();
                    }
                    // Incremented whichever branch ran, even while an ad is still loading or
                    // showing. Starting at 0, the clicks go ad, no ad, ad.
                    OptionAdFlag++;
                } else {
                    // Without network neither navigation nor the counter increment happens.
                    Toast.makeText(OptionActivity.this, "Required Internet Connection", Toast.LENGTH_SHORT).show();
                }

            } else {
                // Missing permission: asks again and does not navigate.
                callPermission();
            }

        });

        // Mirrors the wifiMap handler step for step, differing only in setting click to 2. A
        // change to one ad flow has to be repeated in the other.
        binding.browser.setOnClickListener(v -> {
            if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                return;
            }
            mLastClickTime = SystemClock.elapsedRealtime();
            // Routes nextActivity to BrowserActivity once the ad step ends.
            click = 2;

            if (checkPermission()) {
                if (Common.isNetworkAvailable(this)) {
                    if(OptionAdFlagOnline.equalsIgnoreCase("0")){
                        OptionAdFlag=0;
                    }
                    if ((OptionAdFlag%2)==0) {
                        try {
                            if (HelperResizer.interstitialAd != null && !SplashScreenActivity.fullscreen_option.equalsIgnoreCase("11")) {
                                MyApplication.needToShow = true;
                                HelperResizer.interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                                    @Override
                                    public void onAdDismissedFullScreenContent() {
                                        MyApplication.needToShow = false;
                                        HelperResizer.loadInterstitial(getApplicationContext());
                                        Resizer.ads_CountLeft++;
                                        nextActivity();
                                    }

                                    @Override
                                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                                        MyApplication.needToShow = false;
                                        HelperResizer.loadInterstitial(getApplicationContext());
                                        nextActivity();
                                    }

                                    @Override
                                    public void onAdShowedFullScreenContent() {
                                        // Clears the shared ad after it is shown, as in the
                                        // wifiMap handler.
                                        HelperResizer.interstitialAd = null;
                                    }
                                });
                                if (SystemClock.elapsedRealtime() - Resizer.oneMinAds_TimeLeft < Resizer.oneMinAds_TimeGap) {
                                    if (Resizer.ads_CountLeft < Resizer.ads_CountGap) {
                                        HelperResizer.interstitialAd.show(this);
                                    } else {
                                        // Capped: no ad is shown.
                                        MyApplication.needToShow = false;
                                        HelperResizer.loadInterstitial(getApplicationContext());
                                        nextActivity();
                                    }
                                } else {
                                    Resizer.ads_CountLeft = 0;
                                    Resizer.oneMinAds_TimeLeft = SystemClock.elapsedRealtime();
                                    HelperResizer.interstitialAd.show(this);
                                }

                            } else {
                                if (!SplashScreenActivity.fullscreen_option.equalsIgnoreCase("11") && SplashScreenActivity.ads_loading_flg.equalsIgnoreCase("1")) {
                                    final ProgressDialog dialog = new ProgressDialog(OptionActivity.this, R.style.AppCompatAlertDialogStyle);
                                    dialog.setCancelable(false);
                                    dialog.setMessage("Please Wait...");

                                    // Dialog shown only when the cap allows a show, matching the
                                    // decision made after loading.
                                    if (SystemClock.elapsedRealtime() - Resizer.oneMinAds_TimeLeft < Resizer.oneMinAds_TimeGap) {
                                        if (Resizer.ads_CountLeft < Resizer.ads_CountGap) {
                                            dialog.show();
                                        }
                                    } else {
                                        dialog.show();
                                    }

                                    InterstitialAd.load(this, SplashScreenActivity.fullscreen_option, ConsentSDK.getAdRequest(this), new InterstitialAdLoadCallback() {

                                        public void onAdLoaded(InterstitialAd loadedAd) {

                                            loadedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                                                @Override
                                                public void onAdDismissedFullScreenContent() {
                                                    MyApplication.needToShow = false;
                                                    HelperResizer.loadInterstitial(getApplicationContext());
                                                    Resizer.ads_CountLeft++;
                                                    nextActivity();
                                                }

                                                @Override
                                                public void onAdShowedFullScreenContent() {

                                                }

                                                @Override
                                                public void onAdFailedToShowFullScreenContent(AdError adError) {
                                                    MyApplication.needToShow = false;
                                                    HelperResizer.loadInterstitial(getApplicationContext());
                                                    nextActivity();
                                                }
                                            });

                                            MyApplication.needToShow = true;
                                            if (SystemClock.elapsedRealtime() - Resizer.oneMinAds_TimeLeft < Resizer.oneMinAds_TimeGap) {
                                                if (Resizer.ads_CountLeft < Resizer.ads_CountGap) {
                                                    loadedAd.show(OptionActivity.this);
                                                } else {
                                                    // Capped: no ad is shown.
                                                    MyApplication.needToShow = false;
                                                    HelperResizer.loadInterstitial(getApplicationContext());
                                                    nextActivity();
                                                }
                                            } else {
                                                // Window expired: reset the counter and window
                                                // start, then show the freshly loaded ad.
                                                Resizer.ads_CountLeft = 0;
                                                Resizer.oneMinAds_TimeLeft = SystemClock.elapsedRealtime();
                                                loadedAd.show(OptionActivity.this);
                                            }

                                            if (dialog.isShowing()) {
                                                dialog.dismiss();
                                            }

                                        }

                                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                                            if (dialog.isShowing()) {
                                                dialog.dismiss();
                                            }
                                            HelperResizer.loadInterstitial(getApplicationContext());
                                            nextActivity();
                                        }
                                    });
                                } else {
                                    HelperResizer.loadInterstitial(getApplicationContext());
                                    nextActivity();
                                }

                            }
                        } catch (Exception e) {
                            HelperResizer.loadInterstitial(getApplicationContext());
                            nextActivity();
                        }

                    }else {
                        nextActivity();
                    }
                    // Counts this click for the every-other-click alternation shared with the
                    // wifiMap button.
                    OptionAdFlag++;
                } else {
                    Toast.makeText(OptionActivity.this, "Required Internet Connection", Toast.LENGTH_SHORT).show();
                }

            } else {
                callPermission();
            }
        });

    }
    public boolean checkPermission() {
        // PERMISSION_GRANTED is 0 and PERMISSION_DENIED is -1, so the sum equals 0 only when both
        // coarse and fine location are granted. One denial gives -1, two give -2.
        return (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) + ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)) == PackageManager.PERMISSION_GRANTED;
    }

    public void callPermission() {
        String[] permissions = {Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};
        // Request code 123 is the value onRequestPermissionsResult matches on.
        ActivityCompat.requestPermissions(OptionActivity.this, permissions, 123);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode == 123) {
            // An empty result array, as when the request is interrupted, also shows the toast.
            // Only the first entry, coarse location, is inspected.
            if (grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(this, "Please Allow Permission", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Reads click: 1 goes to country selection or home, and any other value goes to
     * BrowserActivity.
     */
    final void nextActivity() {
        if (click == 1) {
            // A missing key counts as true, so country selection is launched through
            // startForResult and its result decides whether HomeActivity opens.
            if (sharedPreferences.getBoolean("Is_First_Time", true))
                startForResult.launch(new Intent(OptionActivity.this, SelectCountryActivity.class).setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));

            else
                startActivity(new Intent(OptionActivity.this, HomeActivity.class).setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP).putExtra("Number", 0));

        } else {

            // FLAG_ACTIVITY_SINGLE_TOP stops a second copy from stacking if BrowserActivity is
            // already on top.
            startActivity(new Intent(OptionActivity.this, BrowserActivity.class).setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));

        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Paired with unRegisterMethod in onPause, so monitoring runs only while the screen is in
        // the foreground.
        networkUtils.registerMethod();
        flNativeAds = findViewById(R.id.flNativeAds);
        // Hidden until a native ad arrives. It stays hidden if the load fails.
        flNativeAds.setVisibility(View.INVISIBLE);
        // Color.parseColor throws IllegalArgumentException on a string it cannot parse, so these
        // colour strings must be valid colour values.
        flNativeAds.setBackgroundColor(Color.parseColor(SplashScreenActivity.nativeBgColor));
        findViewById(R.id.ad_attribution).setBackgroundColor(Color.parseColor(SplashScreenActivity.nativeBtnColor));
        // A new native ad request goes out on every resume, including the manual one from
        // clickRestart.
        initNativeAdvanceAds();
    }

    @Override
    public void onPause() {
        networkUtils.unRegisterMethod();
        super.onPause();
    }

    @Override
    public void clickRestart() {
        // Called through the NetworkCall interface. It reruns the resume work only when the
        // network is back.
        if (Common.isNetworkAvailable(this)) {
            // Calling onResume directly repeats network registration and the native ad load
            // without a lifecycle change.
            onResume();
        } else {
            Toast.makeText(this, "Please Start Internet", Toast.LENGTH_SHORT).show();
        }

    }

    private void initNativeAdvanceAds() {
        // Assigning each child view its role lets populateNativeAdView read them back through the
        // getters, so this must run before any ad is populated.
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
        VideoOptions videoOptions = new VideoOptions.Builder()
                .setStartMuted(false)
                .build();
        NativeAdOptions adOptions = new NativeAdOptions.Builder()
                .setVideoOptions(videoOptions)
                .build();
        // The native ad unit comes from SplashScreenActivity.native_main.
        AdLoader.Builder builder = new AdLoader.Builder(this, SplashScreenActivity.native_main);

        adLoader = builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
                // Failure is only logged. The container stays invisible as set in onResume.
                Log.i("TAG", "onAdFailedToLoad: ");
            }
        })
                .withNativeAdOptions(adOptions)
                .forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                    @Override
                    public void onNativeAdLoaded(NativeAd nativeAd) {
                        // The ad is displayed only once the loader reports no request in progress.
                        // If it is still loading, this ad is not shown.
                        if (adLoader.isLoading()) {

                        } else {
                            flNativeAds.setVisibility(View.VISIBLE);
                            populateNativeAdView(nativeAd, nativeAdView);
                        }
                    }
                })
                .build();

        adLoader.loadAd(ConsentSDK.getAdRequest(this));

    }

    /**
     * Static and driven only by its arguments. The casts assume the layout's headline, body and
     * advertiser are TextViews, the action is a Button, the icon an ImageView and the stars a
     * RatingBar.
     */
    static void populateNativeAdView(NativeAd nativeAd, NativeAdView nativeAdView) {
        VideoController vc = nativeAd.getMediaContent().getVideoController();

        // The callback only forwards onVideoEnd to the default implementation.
        vc.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
            @Override
            public void onVideoEnd() {
                super.onVideoEnd();

            }
        });

        ((TextView) nativeAdView.getHeadlineView()).setText(nativeAd.getHeadline());
        ((TextView) nativeAdView.getBodyView()).setText(nativeAd.getBody());
        ((Button) nativeAdView.getCallToActionView()).setText(nativeAd.getCallToAction());

        ((TextView) nativeAdView.getHeadlineView()).setTextColor(Color.parseColor(SplashScreenActivity.nativeTextColor));
        ((TextView) nativeAdView.getBodyView()).setTextColor(Color.parseColor(SplashScreenActivity.nativeTextColor));
        // Button text colour is left as the layout sets it. Only its background takes the button
        // colour.
        nativeAdView.getCallToActionView().setBackgroundColor(Color.parseColor(SplashScreenActivity.nativeBtnColor));

        NativeAd.Image icon = nativeAd.getIcon();

        if (icon == null) {
            // INVISIBLE keeps the icon's space, so the surrounding layout does not shift when an
            // ad has no icon.
            nativeAdView.getIconView().setVisibility(View.INVISIBLE);
        } else {
            ((ImageView) nativeAdView.getIconView()).setImageDrawable(icon.getDrawable());
            nativeAdView.getIconView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.getStarRating() == null) {
            nativeAdView.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            ((RatingBar) nativeAdView.getStarRatingView()).setRating(nativeAd.getStarRating().floatValue());
            nativeAdView.getStarRatingView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.getAdvertiser() == null) {
            // GONE, unlike the icon and stars, collapses the advertiser line when the ad supplies
            // none.
            nativeAdView.getAdvertiserView().setVisibility(View.GONE);
        } else {
            ((TextView) nativeAdView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
            nativeAdView.getAdvertiserView().setVisibility(View.VISIBLE);

        }

        // Called after all assets are filled, so the view registered with the ad already shows its
        // content.
        nativeAdView.setNativeAd(nativeAd);
    }

    @Override
    public void onBackPressed() {
        // Ends the screen directly without calling super, so the back press only finishes this
        // activity.
        finish();
    }
}
