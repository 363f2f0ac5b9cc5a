/*
 * Binds a list of Country items to rows and, when a row or its select control is tapped, may show
 * a full-screen interstitial ad before reporting the chosen country's id and name through
 * CountryInterface. Both click listeners run the same gate: ads are skipped while the
 * "Is_First_Time" preference is true or absent, tried only on every other counted click via the
 * static countryAdFlag, and capped by Resizer's shared time window and show counter. A preloaded
 * ad in HelperResizer.interstitialAd is used when present; otherwise, if
 * SplashScreenActivity.ads_loading_flg is "1", one is loaded on the spot behind a progress dialog.
 * In each branch the selection is forwarded, either straight away or from the ad's dismiss,
 * show-failure or load-failure callback.
 */
package com.torveren.screenrecorder.adapter;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ayoubfletcher.consentsdk.ConsentSDK;
import com.ralmerio.potato_lib.Utils.Resizer;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.torveren.screenrecorder.R;
import com.torveren.screenrecorder.activity.MyApplication;
import com.torveren.screenrecorder.activity.SplashScreenActivity;
import com.torveren.screenrecorder.databinding.CountryAdapterLayoutBinding;
import com.torveren.screenrecorder.model.Country;
import com.torveren.screenrecorder.utils.HelperResizer;

import java.util.ArrayList;

/**
 * The context given to the constructor is cast to Activity to show ads and is used to build the
 * progress dialog, so it must be an Activity for any ad to appear.
 */
public class CountryAdapter extends RecyclerView.Adapter<CountryAdapter.MyViewHolder> {
    /**
     * Static, so the click count is shared by every instance of this adapter and by both click
     * targets in each row; it only grows on clicks made after the first-time preference is false.
     */
    public static int countryAdFlag;
    /**
     * Checked on each counted click; when it equals "0" (any case) the counter is reset before the
     * parity test, so every click tries an ad instead of every other one.
     */
    public static String countryAdFlagOnline = "1";
    /**
     * Reassigned on each bind and read later, at click time, by the listeners.
     */
    SharedPreferences sp;
    SharedPreferences.Editor editor;
    ArrayList<Country> arrayList;
    String link;
    Context context;
    CountryInterface countryInterface;

    /**
     * Only references are stored; the list is not copied, so changes the caller makes to it affect
     * rows bound afterwards.
     */
    public CountryAdapter(Context context, ArrayList<Country> arrayList, String link, CountryInterface countryInterface) {
        this.context = context;
        this.arrayList = arrayList;
        this.link = link;
        this.countryInterface = countryInterface;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated without attaching to the parent, as RecyclerView attaches the row itself.
        CountryAdapterLayoutBinding binding = CountryAdapterLayoutBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new MyViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, int position) {

        // The preference file is named after the app_name string resource, so the first-time flag
        // read below comes from that file.
        sp = context.getSharedPreferences(context.getResources().getString(R.string.app_name), Context.MODE_PRIVATE);
        editor = sp.edit();
        // The name is read by the holder's current adapter position rather than the bound position
        // argument.
        holder.binding.countryName.setText(arrayList.get(holder.getAdapterPosition()).getName());
        // The row's click listener is the gate between a tap and the clickCountry callback; the
        // select control below repeats the same steps.
        holder.binding.mainRl.setOnClickListener(v -> {
            // A missing key counts as first time, so until something stores false no ad is tried
            // and countryAdFlag is left untouched.
            boolean currentFirstTime = sp.getBoolean("Is_First_Time", true);
            if (!currentFirstTime) {
                if (countryAdFlagOnline.equalsIgnoreCase("0")) {
                    countryAdFlag = 0;
                }
                // Parity decides whether this click tries an ad: with the counter at 0 the click
                // tries one and the counter becomes 1, the next click skips straight to
                // clickCountry and makes it 2, and so on.
                if (countryAdFlag % 2 == 0) {
                    try {
                        // The preloaded ad is used only while it is non-null and
                        // fullscreen_country is not "11" (any case); otherwise control falls to
                        // the on-demand branch below.
                        if (HelperResizer.interstitialAd != null && !SplashScreenActivity.fullscreen_country.equalsIgnoreCase("11")) {
                            MyApplication.needToShow = true;
                            // Installed before show so the selection is delivered only after the
                            // user closes the ad or the ad fails to appear, not when it opens.
                            HelperResizer.interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                                @Override
                                public void onAdDismissedFullScreenContent() {
                                    MyApplication.needToShow = false;
                                    HelperResizer.loadInterstitial(context);
                                    // Only a dismissed ad counts toward the per-window cap checked
                                    // against Resizer.ads_CountGap; a failed show does not.
                                    Resizer.ads_CountLeft++;
                                    // The position is read when the callback fires, so it reflects
                                    // where the holder sits at that moment rather than when it was
                                    // bound.
                                    countryInterface.clickCountry(arrayList.get(holder.getAdapterPosition()).getId(), arrayList.get(holder.getAdapterPosition()).getName());
                                }

                                @Override
                                public void onAdFailedToShowFullScreenContent(AdError adError) {
                                    MyApplication.needToShow = false;
                                    HelperResizer.loadInterstitial(context);
                                    countryInterface.clickCountry(arrayList.get(holder.getAdapterPosition()).getId(), arrayList.get(holder.getAdapterPosition()).getName());
                                }

                                @Override
                                public void onAdShowedFullScreenContent() {
                                    // Interstitials in Google Mobile Ads can be shown once, so the
                                    // shared reference is cleared as soon as this one appears and
                                    // the next click cannot reuse it.
                                    HelperResizer.interstitialAd = null;
                                }
                            });

                            // Inside the current window, starting at Resizer.oneMinAds_TimeLeft
                            // and lasting oneMinAds_TimeGap, an ad is shown only while fewer than
                            // ads_CountGap have been dismissed; for example, with a cap of 2 and
                            // two dismissals so far, this click skips the ad and forwards at once.
                            if ((SystemClock.elapsedRealtime() - Resizer.oneMinAds_TimeLeft) < Resizer.oneMinAds_TimeGap) {
                                if (Resizer.ads_CountLeft < Resizer.ads_CountGap) {
                                    HelperResizer.interstitialAd.show((Activity) context);
                                } else {
                                    HelperResizer.loadInterstitial(context);
                                    countryInterface.clickCountry(arrayList.get(holder.getAdapterPosition()).getId(), arrayList.get(holder.getAdapterPosition()).getName());

                                }
                            } else {
                                // Once the window has run out, a new one starts now with a zero
                                // count, and the ad is shown without checking the cap.
                                Resizer.ads_CountLeft = 0;
                                Resizer.oneMinAds_TimeLeft = SystemClock.elapsedRealtime();
                                HelperResizer.interstitialAd.show((Activity) context);
                            }

                        } else {
                            // The "11" test is repeated because this branch is also reached when
                            // the preloaded ad is merely null.
                            if (!SplashScreenActivity.fullscreen_country.equalsIgnoreCase("11")) {
                                if (SplashScreenActivity.ads_loading_flg.equalsIgnoreCase("1")) {
                                    // Not cancelable, so the user cannot leave the dialog up
                                    // without a result; it is dismissed only by the load callbacks
                                    // below.
                                    ProgressDialog progress = new ProgressDialog(context, R.style.AppCompatAlertDialogStyle);
                                    progress.setCancelable(false);
                                    progress.setMessage("Please Wait...");
                                    // The dialog is shown under the same window and cap test used
                                    // for showing, so no spinner appears for a load whose ad would
                                    // then be skipped.
                                    if ((SystemClock.elapsedRealtime() - Resizer.oneMinAds_TimeLeft) < Resizer.oneMinAds_TimeGap) {
                                        if (Resizer.ads_CountLeft < Resizer.ads_CountGap) {
                                            progress.show();
                                        }
                                    } else {
                                        progress.show();
                                    }
                                    // fullscreen_country serves as the ad unit id for this one-off
                                    // load, and the request comes from ConsentSDK.getAdRequest;
                                    // the loaded ad is held only by the callback, not stored in
                                    // HelperResizer.interstitialAd.
                                    InterstitialAd.load(
                                            context,
                                            SplashScreenActivity.fullscreen_country,
                                            ConsentSDK.getAdRequest(context),
                                            new InterstitialAdLoadCallback() {
                                                @Override
                                                public void onAdLoaded(@NonNull InterstitialAd ad) {

                                                    // Same dismissal and failure handling as for the
                                                    // preloaded ad, so the selection still waits for the
                                                    // ad to close.
                                                    ad.setFullScreenContentCallback(new FullScreenContentCallback() {
                                                        @Override
                                                        public void onAdDismissedFullScreenContent() {
                                                            MyApplication.needToShow = false;
                                                            HelperResizer.loadInterstitial(context);
                                                            Resizer.ads_CountLeft++;
                                                            countryInterface.clickCountry(arrayList.get(holder.getAdapterPosition()).getId(), arrayList.get(holder.getAdapterPosition()).getName());
                                                        }

                                                        @Override
                                                        public void onAdFailedToShowFullScreenContent(AdError adError) {
                                                            MyApplication.needToShow = false;
                                                            HelperResizer.loadInterstitial(context);
                                                            countryInterface.clickCountry(arrayList.get(holder.getAdapterPosition()).getId(), arrayList.get(holder.getAdapterPosition()).getName());
                                                        }

                                                        // Left empty because this ad was never put in the
                                                        // shared field, so there is nothing to clear.
                                                        @Override
                                                        public void onAdShowedFullScreenContent() {

                                                        }
                                                    });
                                                    MyApplication.needToShow = true;
                                                    // The cap is checked again here because time and the
                                                    // count may have moved while the load was in flight.
                                                    if ((SystemClock.elapsedRealtime() - Resizer.oneMinAds_TimeLeft) < Resizer.oneMinAds_TimeGap) {
                                                        if (Resizer.ads_CountLeft < Resizer.ads_CountGap) {
                                                            ad.show((Activity) context);
                                                        } else {
                                                            HelperResizer.loadInterstitial(context);
                                                            countryInterface.clickCountry(arrayList.get(holder.getAdapterPosition()).getId(), arrayList.get(holder.getAdapterPosition()).getName());
                                                        }
                                                    } else {
                                                        Resizer.ads_CountLeft = 0;
                                                        Resizer.oneMinAds_TimeLeft = SystemClock.elapsedRealtime();
                                                        ad.show((Activity) context);
                                                    }
                                                    // Dismissed after show is called, so the spinner
                                                    // stays up until the ad has been handed to the
                                                    // screen.
                                                    if (progress.isShowing()) {
                                                        progress.dismiss();
                                                    }
                                                }

                                                @Override
                                                public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                                                    // On a failed load the spinner is removed and the
                                                    // selection is forwarded straight away, so a tap is
                                                    // never left without a result.
                                                    if (progress.isShowing()) {
                                                        progress.dismiss();
                                                    }
                                                    HelperResizer.loadInterstitial(context);
                                                    countryInterface.clickCountry(arrayList.get(holder.getAdapterPosition()).getId(), arrayList.get(holder.getAdapterPosition()).getName());

                                                }
                                            });
                                } else {
                                    // With ads_loading_flg other than "1", no ad is loaded on
                                    // demand and the selection passes through immediately.
                                    HelperResizer.loadInterstitial(context);
                                    countryInterface.clickCountry(arrayList.get(holder.getAdapterPosition()).getId(), arrayList.get(holder.getAdapterPosition()).getName());
                                }
                            } else {
                                HelperResizer.loadInterstitial(context);
                                countryInterface.clickCountry(arrayList.get(holder.getAdapterPosition()).getId(), arrayList.get(holder.getAdapterPosition()).getName());
                            }
                        }
                    } catch (Exception e) {
                        // Any exception thrown while setting up or showing an ad on this click is
                        // caught here, and the selection is forwarded anyway; exceptions thrown
                        // later inside the async callbacks are not covered by this catch.
                        HelperResizer.loadInterstitial(context);
                        countryInterface.clickCountry(arrayList.get(holder.getAdapterPosition()).getId(), arrayList.get(holder.getAdapterPosition()).getName());
                    }
                } else {
                    // Odd counter values skip the ad and forward at once.
                    countryInterface.clickCountry(arrayList.get(holder.getAdapterPosition()).getId(), arrayList.get(holder.getAdapterPosition()).getName());
                }

                // Counted after every non-first-time click, whichever branch ran, so the next
                // click gets the opposite parity.
                countryAdFlag++;
            } else {
                // First-time users get no ad and no count.
                countryInterface.clickCountry(arrayList.get(holder.getAdapterPosition()).getId(), arrayList.get(holder.getAdapterPosition()).getName());

            }


        });

        // The select control repeats the row listener step for step and shares countryAdFlag with
        // it, so a row tap followed by a select tap counts as two clicks.
        holder.binding.select.setOnClickListener(v -> {
            boolean currentFirstTime = sp.getBoolean("Is_First_Time", true);
            if (!currentFirstTime) {
                if (countryAdFlagOnline.equalsIgnoreCase("0")) {
                    countryAdFlag = 0;
                }
                if (countryAdFlag % 2 == 0) {
                    try {
                        if (HelperResizer.interstitialAd != null && !SplashScreenActivity.fullscreen_country.equalsIgnoreCase("11")) {
                            MyApplication.needToShow = true;
                            HelperResizer.interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                                @Override
                                public void onAdDismissedFullScreenContent() {
                                    MyApplication.needToShow = false;
                                    HelperResizer.loadInterstitial(context);
                                    Resizer.ads_CountLeft++;
                                    countryInterface.clickCountry(arrayList.get(holder.getAdapterPosition()).getId(),
                                            arrayList.get(holder.getAdapterPosition()).getName());
                                }

                                @Override
                                public void onAdFailedToShowFullScreenContent(AdError adError) {
                                    MyApplication.needToShow = false;
                                    HelperResizer.loadInterstitial(context);
                                    countryInterface.clickCountry(arrayList.get(holder.getAdapterPosition()).getId(), arrayList.get(holder.getAdapterPosition()).getName());
                                }

                                @Override
                                public void onAdShowedFullScreenContent() {
                                    // As on the row listener, the shown ad is dropped from the
                                    // shared field so it is not shown twice.
                                    HelperResizer.interstitialAd = null;
                                }
                            });

                            // Same window and cap test as the row listener: inside the window the
                            // ad shows only while the dismissed count is below ads_CountGap,
                            // otherwise the window restarts.
                            if ((SystemClock.elapsedRealtime() - Resizer.oneMinAds_TimeLeft) < Resizer.oneMinAds_TimeGap) {
                                if (Resizer.ads_CountLeft < Resizer.ads_CountGap) {
                                    HelperResizer.interstitialAd.show((Activity) context);
                                } else {
                                    HelperResizer.loadInterstitial(context);
                                    countryInterface.clickCountry(arrayList.get(holder.getAdapterPosition()).getId(),
                                            arrayList.get(holder.getAdapterPosition()).getName());
                                }
                            } else {
                                Resizer.ads_CountLeft = 0;
                                Resizer.oneMinAds_TimeLeft = SystemClock.elapsedRealtime();
                                HelperResizer.interstitialAd.show((Activity) context);
                            }

                        } else {
                            if (!SplashScreenActivity.fullscreen_country.equalsIgnoreCase("11")) {
                                if (SplashScreenActivity.ads_loading_flg.equalsIgnoreCase("1")) {
                                    // A new dialog is built for each click that reaches this
                                    // branch.
                                    ProgressDialog progress = new ProgressDialog(context, R.style.AppCompatAlertDialogStyle);
                                    progress.setCancelable(false);
                                    progress.setMessage("Please Wait...");
                                    if ((SystemClock.elapsedRealtime() - Resizer.oneMinAds_TimeLeft) < Resizer.oneMinAds_TimeGap) {
                                        if (Resizer.ads_CountLeft < Resizer.ads_CountGap) {
                                            progress.show();
                                        }
                                    } else {
                                        progress.show();
                                    }
                                    // Loads on demand with fullscreen_country as the ad unit id,
                                    // as in the row listener; the result goes only to this
                                    // callback.
                                    InterstitialAd.load(
                                            context,
                                            SplashScreenActivity.fullscreen_country,
                                            ConsentSDK.getAdRequest(context),
                                            new InterstitialAdLoadCallback() {
                                                @Override
                                                public void onAdLoaded(@NonNull InterstitialAd ad) {

                                                    ad.setFullScreenContentCallback(new FullScreenContentCallback() {
                                                        @Override
                                                        public void onAdDismissedFullScreenContent() {
                                                            MyApplication.needToShow = false;
                                                            HelperResizer.loadInterstitial(context);
                                                            Resizer.ads_CountLeft++;
                                                            countryInterface.clickCountry(arrayList.get(holder.getAdapterPosition()).getId(), arrayList.get(holder.getAdapterPosition()).getName());
                                                        }

                                                        @Override
                                                        public void onAdFailedToShowFullScreenContent(AdError adError) {
                                                            MyApplication.needToShow = false;
                                                            HelperResizer.loadInterstitial(context);
                                                            countryInterface.clickCountry(arrayList.get(holder.getAdapterPosition()).getId(), arrayList.get(holder.getAdapterPosition()).getName());
                                                        }

                                                        @Override
                                                        public void onAdShowedFullScreenContent() {

                                                        }
                                                    });
                                                    MyApplication.needToShow = true;
                                                    if ((SystemClock.elapsedRealtime() - Resizer.oneMinAds_TimeLeft) < Resizer.oneMinAds_TimeGap) {
                                                        if (Resizer.ads_CountLeft < Resizer.ads_CountGap) {
                                                            ad.show((Activity) context);
                                                        } else {
                                                            HelperResizer.loadInterstitial(context);
                                                            countryInterface.clickCountry(arrayList.get(holder.getAdapterPosition()).getId(), arrayList.get(holder.getAdapterPosition()).getName());
                                                        }
                                                    } else {
                                                        Resizer.ads_CountLeft = 0;
                                                        Resizer.oneMinAds_TimeLeft = SystemClock.elapsedRealtime();
                                                        ad.show((Activity) context);
                                                    }
                                                    if (progress.isShowing()) {
                                                        progress.dismiss();
                                                    }
                                                }

                                                @Override
                                                public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                                                    if (progress.isShowing()) {
                                                        progress.dismiss();
                                                    }
                                                    HelperResizer.loadInterstitial(context);
                                                    countryInterface.clickCountry(arrayList.get(holder.getAdapterPosition()).getId(), arrayList.get(holder.getAdapterPosition()).getName());

                                                }
                                            });
                                } else {
                                    HelperResizer.loadInterstitial(context);
                                    countryInterface.clickCountry(arrayList.get(holder.getAdapterPosition()).getId(), arrayList.get(holder.getAdapterPosition()).getName());
                                }
                            } else {
                                HelperResizer.loadInterstitial(context);
                                countryInterface.clickCountry(arrayList.get(holder.getAdapterPosition()).getId(), arrayList.get(holder.getAdapterPosition()).getName());
                            }
                        }
                    } catch (Exception e) {
                        HelperResizer.loadInterstitial(context);
                        countryInterface.clickCountry(arrayList.get(holder.getAdapterPosition()).getId(), arrayList.get(holder.getAdapterPosition()).getName());
                    }
                } else {
                    countryInterface.clickCountry(arrayList.get(holder.getAdapterPosition()).getId(), arrayList.get(holder.getAdapterPosition()).getName());
                }

                // Advanced for every non-first-time tap on the select control, keeping the shared
                // parity in step with row taps.
                countryAdFlag++;
            } else {
                // First-time taps forward the selection directly.
                countryInterface.clickCountry(arrayList.get(holder.getAdapterPosition()).getId(), arrayList.get(holder.getAdapterPosition()).getName());

            }

        });

    }

    @Override
    public int getItemCount() {
        // Counts the list currently held, which updateList may have replaced.
        return arrayList.size();
    }

    /**
     * Stores the given list itself, not a copy, and asks RecyclerView to rebind every row, since
     * no finer change information is given.
     */
    public void updateList(ArrayList<Country> list) {
        arrayList = list;
        notifyDataSetChanged();
    }

    /**
     * The only way a selection leaves this adapter; the id and name are taken from the Country at
     * the holder's position when the call is made.
     */
    public interface CountryInterface {
        void clickCountry(String countryId, String countryName);
    }

    /**
     * Inner (non-static), so each holder keeps a reference to its adapter.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        CountryAdapterLayoutBinding binding;

        public MyViewHolder(CountryAdapterLayoutBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            // Sizes and padding are set once when the holder is created, so recycled rows keep
            // them and binding does not repeat the work.
            HelperResizer.setSize(binding.mainRl, 996, 145, true);
            HelperResizer.setSize(binding.select, 201, 77, true);
            HelperResizer.setPadding(binding.mainRl, 30, 0, 30, 0);
        }
    }
}
