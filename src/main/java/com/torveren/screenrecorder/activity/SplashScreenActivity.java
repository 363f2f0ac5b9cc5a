/*
 * Runs the splash screen. It sizes the splash views, seeds web-link and web-page rows on first
 * launch, and fetches a remote key/value config over HTTP. It then steps through an optional VPN
 * prompt, a consent check and a splash ad before opening StartActivity. Parsed settings land in
 * public static fields that other screens read, and most are also saved to the "bdcPref"
 * preferences so a later offline launch starts from the last fetched values. Control moves
 * forward: onCreate, getOnlineIds, next on the UI thread, nextAfterVpn, goToMain, then createTimer
 * or loadInterstitial, and finally nextActivity. Ad-cap counters in Resizer are read and updated
 * by both interstitial paths.
 */
package com.torveren.screenrecorder.activity;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProviders;

import com.ayoubfletcher.consentsdk.ConsentSDK;
import com.ralmerio.potato_lib.Activities.Main;
import com.ralmerio.potato_lib.Activities.VpnSplash;
import com.ralmerio.potato_lib.Utils.Resizer;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.torveren.screenrecorder.R;
import com.torveren.screenrecorder.adapter.CountryAdapter;
import com.torveren.screenrecorder.databinding.ActivitySplashScreenBinding;
import com.torveren.screenrecorder.db.view_model.WebPageViewModal;
import com.torveren.screenrecorder.db.view_model.WebViewModal;
import com.torveren.screenrecorder.model.WebModel;
import com.torveren.screenrecorder.model.WebPageModel;
import com.torveren.screenrecorder.utils.Common;
import com.torveren.screenrecorder.utils.HelperResizer;

import de.blinkt.openvpn.core.OpenVPNService;
import de.blinkt.openvpn.utils.TotalTraffic;

import java.io.IOException;
import java.util.List;
import java.util.Random;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class SplashScreenActivity extends AppCompatActivity {
    /**
     * Written on every timer tick as whole seconds left, rounded up. goToMain and onFinish reset
     * it to 0. The timer compares it against its starting seconds to decide when to act.
     */
    private long secondsRemaining;
    WebViewModal webViewModal;
    WebPageViewModal webPageViewModal;
    private ConsentSDK consentSDK;
    /**
     * Preferences named after the app_name string. They hold only the Add_Web_Data flag, which
     * ui() reads and nextActivity clears through editor.
     */
    SharedPreferences sp;
    SharedPreferences.Editor editor;
    /**
     * The "bdcPref" store caches remote config and flow flags. myEdit is created in getOnlineIds,
     * so that method must run before next() or the vpnLauncher callback, since both write through
     * myEdit.
     */
    SharedPreferences sharedPreferences;
    SharedPreferences.Editor myEdit;
    ActivitySplashScreenBinding binding;


    /**
     * Publisher id handed to ConsentSDK in initConsentSDK. It is overwritten first from bdcPref
     * and then by the "pubid" remote key, so consent setup must come after both.
     */
    public static String pubid = "11";

    /**
     * These static fields are filled from the remote config and read by other screens, so their
     * values outlive this activity. The wifi_* lists are never read back from bdcPref, so on an
     * offline launch they keep the initial values shown here.
     */
    public static String wifiisRepeat = "";
    public static boolean hasMatch = false;
    public static String wificnlst = "";
    public static String wifi_showappopen = "";
    /**
     * israndomno_flagon and randomnomoduleby drive goToMain's random choice between the app-open
     * timer and the interstitial. The two ads_loading flags are only stored here.
     */
    public static String ads_loading_flg = "1", ads_loading_flg_all = "1", israndomno_flagon = "1", randomnomoduleby = "2";
    public static String wifi_frstusron = "";
    public static boolean iscntlstshowappopen = false;
    public static String wifi_disconnect_exit = "";
    public static String wifi_cnlstbackaction = "";
    public static String wifi_cnlstoneminaction = "";
    /**
     * Initial value of the country list used for isVbtnshow in next(). The same string is restored
     * when its remote entry is malformed.
     */
    public static String wifi_cnlsttoshobtn = "inilaezasa";
    /**
     * Computed in next() from the country list and stored in bdcPref under "isVbtnshow".
     */
    public static boolean isVbtnshow = false;
    public static String fullscreen_Splash = "11";
    /**
     * Length in seconds of the app-open CountDownTimer. It stays 30 when the key is absent, but a
     * present yet non-numeric value sets it to 10.
     */
    public static long appopenSplashtime = 30;
    public static String fullscreen_preload = "11";
    public static String appopenSplash = "11";
    public static String appopen = "11";
    /**
     * Colors keep a leading "#". Remote values arrive without it and have it prepended during
     * parsing.
     */
    public static String nativeBgColor = "#F8F9FD";
    public static String nativeBtnColor = "#763EFF";
    public static String nativeTextColor = "#000000";
    /**
     * Ad unit settings. In this file only fullscreen_Splash and appopenSplash are tested, and the
     * value "11" turns their splash path off. The rest are loaded, parsed and saved here for other
     * screens.
     */
    public  static String fullscreen_connection = "11", fullscreen_selectserver = "11", fullscreen_option = "11", fullscreen_country = "11", native_main = "11", native_hotspot = "11", banner_main = "11", banner_serverlist = "11", banner_country = "11", banner_city = "11",
            banner_history = "11", banner_bookmark = "11", native_connection = "11", native_disconnect = "11";

    /**
     * Registered as a field initializer because activity-result launchers must be registered
     * before the activity reaches STARTED. next() launches VpnSplash through it.
     */
    private final ActivityResultLauncher<Intent> vpnLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {

        // Only an OK result sets isFirstUser. When wifi_frstusron is "1", next() then skips the
        // VPN check on later launches. Any other result leaves the flag unset, so the prompt can
        // come again.
        if (result.getResultCode() == RESULT_OK) {
            myEdit.putBoolean("isFirstUser", true);
            myEdit.commit();
        }
        // Continues the flow whatever the VpnSplash result was.
        nextAfterVpn();

    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters. resize needs binding, ui sets sp and editor used later by nextActivity,
        // and getOnlineIds sets myEdit before starting the network call that leads to next().
        super.onCreate(savedInstanceState);
        binding = ActivitySplashScreenBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        resize();
        ui();
        getOnlineIds();
    }

    /**
     * Scales and spaces the splash gif, logo and text with HelperResizer, using the sizes and
     * margins passed in each call.
     */
    private void resize() {

        HelperResizer.getheightandwidth(this);


        HelperResizer.setSize(binding.gif,500,500,true);
        HelperResizer.setSize(binding.logo,844,846,true);
        HelperResizer.setSize(binding.text,574,118,true);


        HelperResizer.setMargins(binding.logo,0,130,0,130);
        HelperResizer.setMargins(binding.gif,0,0,0,100);
    }

    private void ui() {
        // Each view model comes from ViewModelProviders, so both are scoped to this activity.
        sp = getSharedPreferences(getResources().getString(R.string.app_name), MODE_PRIVATE);
        editor = sp.edit();
        webViewModal = ViewModelProviders.of(this).get(WebViewModal.class);
        webPageViewModal = ViewModelProviders.of(this).get(WebPageViewModal.class);

        // Add_Web_Data defaults to true and is cleared only in nextActivity, so seeding repeats on
        // any launch that does not reach nextActivity.
        if (sp.getBoolean("Add_Web_Data", true)) {

            // webLink is indexed with the same i, so it must have at least as many entries as
            // webName. Each row is inserted with an empty third field and false.
            for (int i = 0; i < Common.webName.length; i++) {
                webViewModal.insert(new WebModel(Common.webName[i], Common.webLink[i], "", false));
            }

            // One "Home Page" row with the flag set to true is added alongside the link rows.
            webPageViewModal.insert(new WebPageModel("Home Page", "", "", true));
        }

    }


    private void getOnlineIds() {
        // Reads the values saved by the last successful fetch. A missing key falls back to the
        // second argument, and for several keys that is "1" rather than the field's initial "11".
        sharedPreferences = getSharedPreferences("bdcPref", MODE_PRIVATE);
        myEdit = sharedPreferences.edit();

        ads_loading_flg = sharedPreferences.getString("ads_loading_flg", "1");
        ads_loading_flg_all = sharedPreferences.getString("ads_loading_flg_all", "1");

        fullscreen_Splash = sharedPreferences.getString("fullscreen_Splash", "1");
        fullscreen_preload = sharedPreferences.getString("fullscreen_preload", "1");
        fullscreen_connection = sharedPreferences.getString("fullscreen_connection", "11");
        fullscreen_selectserver = sharedPreferences.getString("fullscreen_selectserver", "11");
        fullscreen_option = sharedPreferences.getString("fullscreen_option", "1");
        fullscreen_country = sharedPreferences.getString("fullscreen_country", "1");

        native_main = sharedPreferences.getString("native_main", "1");
        native_hotspot = sharedPreferences.getString("native_hotspot", "1");

        banner_main = sharedPreferences.getString("banner_main", "1");
        banner_serverlist = sharedPreferences.getString("banner_serverlist", "1");
        banner_country = sharedPreferences.getString("banner_country", "1");
        banner_city = sharedPreferences.getString("banner_city", "1");
        banner_history = sharedPreferences.getString("banner_history", "1");
        banner_bookmark = sharedPreferences.getString("banner_bookmark", "1");



        native_connection = sharedPreferences.getString("native_connection", "11");
        native_disconnect = sharedPreferences.getString("native_disconnect", "11");
        nativeBgColor = sharedPreferences.getString("nativeBgColor", "#F0F6FB");
        nativeBtnColor = sharedPreferences.getString("nativeBtnColor", "#763EFF");
        nativeTextColor = sharedPreferences.getString("nativeTextColor", "#000000");

        appopenSplash = sharedPreferences.getString("appopenSplash", "11");
        appopen = sharedPreferences.getString("appopen", "11");



        // The cached pubid is loaded here so initConsentSDK has a value even when the fetch below
        // fails or is skipped.
        pubid = sharedPreferences.getString("pubid", "11");

        // Without a connection the fetch is skipped and next() runs at once with cached and
        // initial values.
        if (isNetworkAvailable()) {
            try {
                // A new client is built for each splash launch. The request is a plain GET for the
                // text file.
                OkHttpClient client = new OkHttpClient();
                // The remote file name is built from the package name. For example, srv_link +
                // "com.torveren.screenrecorder" + "V5.txt".
                String url = getResources().getString(R.string.srv_link) + getPackageName() + "V5.txt";
                Request request = new Request.Builder()
                        .url(url)
                        .build();
                // enqueue returns at once and runs the callback on a background thread. Every path
                // back into next() is therefore posted with runOnUiThread, because next() starts
                // activities and creates Handlers on the current thread.
                client.newCall(request).enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {

                        // Network failures such as a timeout or DNS error still move on with
                        // whatever values are already in the fields.
                        SplashScreenActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                next();
                            }
                        });
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        if (!response.isSuccessful()) {
                            response.close();
                            // An unsuccessful response still has to leave the splash screen
                            SplashScreenActivity.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    next();
                                }
                            });
                            return;
                        }

                        // Headers are only printed to standard output and have no effect on the
                        // config.
                        Headers responseHeaders = response.headers();
                        for (int i = 0, size = responseHeaders.size(); i < size; i++) {
                            System.out.println(responseHeaders.name(i) + ": " + responseHeaders.value(i));
                        }

                        // The body is split into entries on "#", and each entry is "key$value".
                        // For example "pubid$abc#appopenSplashtime$15" yields two entries: key
                        // "pubid" with value "abc", and key "appopenSplashtime" with value "15".
                        String[] arr = response.body().string().trim().split("#");


                        for (int i = 0; i < arr.length; i++) {
                            // A malformed entry keeps the value its key had, and the entries
                            // after it are still read.
                            try {
                                // The "$" is escaped because split takes a regular expression.
                                // Index 0 always exists, so a bare key with no "$" still reaches
                                // its case and fails only when index 1 is read.
                                String key = arr[i].split("\\$")[0].trim();
                                // Keys not listed fall through the switch and change nothing. A
                                // repeated key keeps the last value read.
                                switch (key) {
                                    case "wificnlst":
                                        try {
                                            // This inner catch leaves wificnlst unchanged when the
                                            // entry has no value.
                                            wificnlst = arr[i].split("\\$")[1].trim();
                                        } catch (Exception e) {

                                        }

                                        break;

                                    case "wifi_frstusron":
                                        try {
                                            wifi_frstusron = arr[i].split("\\$")[1].trim();
                                        } catch (Exception e) {

                                        }

                                        break;

                                    case "wifi_showappopen":
                                        try {
                                            wifi_showappopen = arr[i].split("\\$")[1].trim();
                                        } catch (Exception e) {
                                            // Unlike the cases around it, a malformed entry here
                                            // clears the list to "" instead of keeping the old
                                            // value.
                                            wifi_showappopen = "";
                                        }

                                        break;

                                    case "wifiisRepeat":
                                        // This case and the others without a try of their own throw
                                        // on a malformed entry into the catch around the switch.
                                        wifiisRepeat = arr[i].split("\\$")[1].trim();
                                        break;

                                    case "ads_loading_flg":
                                        ads_loading_flg = arr[i].split("\\$")[1].trim();
                                        break;

                                    case "ads_loading_flg_all":
                                        ads_loading_flg_all = arr[i].split("\\$")[1].trim();
                                        break;


                                    case "randomnomoduleby":
                                        randomnomoduleby = arr[i].split("\\$")[1].trim();
                                        break;

                                    case "israndomno_flagon":
                                        israndomno_flagon = arr[i].split("\\$")[1].trim();
                                        break;

                                    case "wifi_disconnect_exit":
                                        try {
                                            wifi_disconnect_exit = arr[i].split("\\$")[1].trim();
                                        } catch (Exception e) {
                                        }

                                        break;

                                    case "wifi_cnlstbackaction":
                                        try {
                                            wifi_cnlstbackaction = arr[i].split("\\$")[1].trim();
                                        } catch (Exception e) {
                                        }

                                        break;

                                    case "wifi_cnlstoneminaction":
                                        try {
                                            wifi_cnlstoneminaction = arr[i].split("\\$")[1].trim();
                                        } catch (Exception e) {
                                        }

                                        break;

                                    case "wifi_cnlsttoshobtn":
                                        try {
                                            wifi_cnlsttoshobtn = arr[i].split("\\$")[1].trim();
                                        } catch (Exception e) {
                                            wifi_cnlsttoshobtn = "inilaezasa";
                                        }

                                        break;

                                    case "ads_CountGap":
                                        // Long.parseLong throws on non-numeric text, and the outer
                                        // catch then leaves ads_CountGap unchanged. This value is
                                        // the per-window cap compared with Resizer.ads_CountLeft
                                        // before an interstitial shows.
                                        Resizer.ads_CountGap = Long.parseLong(arr[i].split("\\$")[1].trim());
                                        break;

                                    case "oneMinAds_TimeGap":
                                        // The gap is compared with a difference of
                                        // SystemClock.elapsedRealtime values, so it is in
                                        // milliseconds. For example "60000" makes a 60-second
                                        // window.
                                        Resizer.oneMinAds_TimeGap = Long.parseLong(arr[i].split("\\$")[1].trim());
                                        break;

                                    case "serverAdFlagOnline":
                                        try {
                                            Main.serverAdFlagOnline = arr[i].split("\\$")[1].trim();
                                        } catch (Exception e) {
                                        }

                                        break;

                                    case "OptionAdFlagOnline":
                                        try {
                                            OptionActivity.OptionAdFlagOnline = arr[i].split("\\$")[1].trim();
                                        } catch (Exception e) {
                                        }

                                        break;

                                    case "countryAdFlagOnline":
                                        try {
                                            CountryAdapter.countryAdFlagOnline = arr[i].split("\\$")[1].trim();
                                        } catch (Exception e) {
                                        }

                                        break;

                                    case "rejectUsrServicesCnt":
                                        try {
                                            // A value that is missing or not an integer sets the
                                            // count to 2 rather than keeping the previous one.
                                            VpnSplash.rejectUsrServicesCnt = Integer.parseInt(arr[i].split("\\$")[1].trim());
                                        } catch (Exception e) {
                                            VpnSplash.rejectUsrServicesCnt = 2;
                                        }

                                        break;

                                    case "wifilimit":
                                        try {
                                            // Parsed as a double into TotalTraffic.limitInMB. A
                                            // malformed value leaves the previous limit.
                                            TotalTraffic.limitInMB = Double.parseDouble(arr[i].split("\\$")[1].trim());
                                        } catch (Exception e) {
                                        }

                                        break;

                                    case "appopenSplashtime":

                                        try {
                                            // Parsed as an int into a long field. "15" gives a
                                            // 15-second timer, and "x" gives 10.
                                            appopenSplashtime = Integer.parseInt(arr[i].split("\\$")[1].trim());
                                        } catch (Exception e) {
                                            appopenSplashtime = 10;
                                        }

                                        break;

                                    case "fullscreen_Splash":
                                        fullscreen_Splash = arr[i].split("\\$")[1].trim();
                                        break;

                                    case "fullscreen_preload":
                                        fullscreen_preload = arr[i].split("\\$")[1].trim();
                                        break;

                                    case "fullscreen_connection":
                                        fullscreen_connection = arr[i].split("\\$")[1].trim();
                                        break;

                                    case "fullscreen_selectserver":
                                        fullscreen_selectserver = arr[i].split("\\$")[1].trim();
                                        break;

                                    case "fullscreen_option":
                                        fullscreen_option = arr[i].split("\\$")[1].trim();
                                        break;

                                    case "fullscreen_country":
                                        fullscreen_country = arr[i].split("\\$")[1].trim();
                                        break;

                                    case "native_main":
                                        native_main = arr[i].split("\\$")[1].trim();
                                        break;

                                    case "native_hotspot":
                                        native_hotspot = arr[i].split("\\$")[1].trim();
                                        break;

                                    case "banner_main":
                                        banner_main = arr[i].split("\\$")[1].trim();
                                        break;

                                    case "banner_serverlist":
                                        banner_serverlist = arr[i].split("\\$")[1].trim();
                                        break;

                                    case "banner_country":
                                        banner_country = arr[i].split("\\$")[1].trim();
                                        break;

                                    case "banner_city":
                                        banner_city = arr[i].split("\\$")[1].trim();
                                        break;
                                    case "banner_history":
                                        banner_history = arr[i].split("\\$")[1].trim();
                                        break;
                                    case "banner_bookmark":
                                        banner_bookmark = arr[i].split("\\$")[1].trim();
                                        break;
                                    case "native_connection":
                                        native_connection = arr[i].split("\\$")[1].trim();
                                        break;

                                    case "native_disconnect":
                                        native_disconnect = arr[i].split("\\$")[1].trim();
                                        break;

                                    case "nativeBgColor":
                                        // "#" is prepended, so a remote value "FFFFFF" is stored
                                        // as "#FFFFFF". The same holds for the next two color
                                        // keys.
                                        nativeBgColor = "#" + arr[i].split("\\$")[1].trim();
                                        break;

                                    case "nativeBtnColor":
                                        nativeBtnColor = "#" + arr[i].split("\\$")[1].trim();
                                        break;

                                    case "nativeTextColor":
                                        nativeTextColor = "#" + arr[i].split("\\$")[1].trim();
                                        break;

                                    case "appopenSplash":
                                        appopenSplash = arr[i].split("\\$")[1].trim();
                                        break;

                                    case "appopen":
                                        appopen = arr[i].split("\\$")[1].trim();
                                        break;

                                    case "pubid":
                                        pubid = arr[i].split("\\$")[1].trim();
                                        break;

                                }
                            } catch (Exception e) {
                            }
                        }

                        // Only these keys are persisted. The wifi_* lists other than wifiisRepeat,
                        // the random-choice flags, appopenSplashtime and the values pushed into
                        // other classes are rebuilt from the next fetch instead.
                        myEdit.putString("ads_loading_flg", ads_loading_flg);
                        myEdit.putString("ads_loading_flg_all", ads_loading_flg_all);
                        myEdit.putString("wifiisRepeat", wifiisRepeat);
                        myEdit.putString("fullscreen_Splash", fullscreen_Splash);
                        myEdit.putString("fullscreen_preload", fullscreen_preload);
                        myEdit.putString("fullscreen_connection", fullscreen_connection);
                        myEdit.putString("fullscreen_selectserver", fullscreen_selectserver);
                        myEdit.putString("fullscreen_option", fullscreen_option);
                        myEdit.putString("fullscreen_country", fullscreen_country);
                        myEdit.putString("native_main", native_main);
                        myEdit.putString("native_hotspot", native_hotspot);
                        myEdit.putString("banner_main", banner_main);
                        myEdit.putString("banner_serverlist", banner_serverlist);
                        myEdit.putString("banner_country", banner_country);
                        myEdit.putString("banner_city", banner_city);
                        myEdit.putString("banner_history", banner_history);
                        myEdit.putString("banner_bookmark", banner_bookmark);
                        myEdit.putString("native_connection", native_connection);
                        myEdit.putString("native_disconnect", native_disconnect);
                        myEdit.putString("nativeBgColor", nativeBgColor);
                        myEdit.putString("nativeBtnColor", nativeBtnColor);
                        myEdit.putString("nativeTextColor", nativeTextColor);
                        myEdit.putString("appopenSplash", appopenSplash);
                        myEdit.putString("appopen", appopen);
                        myEdit.putString("pubid", pubid);


                        // commit writes synchronously on this background thread before next() is
                        // posted. Because of that, the UI thread's later use of myEdit does not
                        // overlap with these writes.
                        myEdit.commit();
                        SplashScreenActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                next();
                            }
                        });


                    }
                });
            } catch (Exception e) {
                // Catches errors thrown while building or enqueuing the request, such as an
                // invalid URL, and still leaves the splash screen.
                next();
            }

        } else {
            next();
        }
    }

    /**
     * Applies country-based overrides, then decides whether to send the user through VpnSplash
     * before continuing. Every branch ends in nextAfterVpn(), either directly or through
     * vpnLauncher's result.
     */
    void next() {
        // countryCode can be null. The first two country rules check for that, and the later
        // contains calls receive it as is.
        String countryCode = HelperResizer.getUserCountry(SplashScreenActivity.this);
        // Every country list here is built from a remote string by splitEqually with 2 and then
        // searched for countryCode with contains.
        List<String> backActionCountries = HelperResizer.splitEqually(wifi_cnlstbackaction, 2);
        if(countryCode != null){
           try {
               if(backActionCountries.contains(countryCode)){
                   // Runs after parsing, so for countries in this list these three flags are "0"
                   // whatever the remote config sent.
                   Main.serverAdFlagOnline = "0";
                   OptionActivity.OptionAdFlagOnline = "0";
                   CountryAdapter.countryAdFlagOnline = "0";
               }
           }catch (Exception ignored){}
        }

        List<String> oneMinActionCountries = HelperResizer.splitEqually(wifi_cnlstoneminaction, 2);
        if (countryCode != null) {
            try {
                if (oneMinActionCountries.contains(countryCode)) {
                    // A cap of 5000 means ads_CountLeft < ads_CountGap stays true in the
                    // interstitial checks for all practical counts within one window.
                    Resizer.ads_CountGap = 5000;
                }
            } catch (Exception ignored) {
            }
        }


        // The country is matched even when countryCode is null. The result is stored in bdcPref so
        // later screens can read isVbtnshow.
        List<String> showButtonCountries = HelperResizer.splitEqually(wifi_cnlsttoshobtn, 2);
        try {
            // Membership hides the button: a listed country gives false, and any other code gives
            // true.
            if (showButtonCountries.contains(countryCode)) {
                isVbtnshow = false;
            } else {
                isVbtnshow = true;
            }

            myEdit.putBoolean("isVbtnshow", isVbtnshow);
            myEdit.commit();
        } catch (Exception ignored) {
        }


        List<String> showAppOpenCountries = HelperResizer.splitEqually(wifi_showappopen, 2);
        try {
            // A listed country sets true. In createTimer's fallbacks, true makes the flow preload
            // the shared interstitial and go on instead of showing the splash interstitial.
            if (showAppOpenCountries.contains(countryCode)) {
                iscntlstshowappopen = true;
            } else {
                iscntlstshowappopen = false;
            }

            myEdit.putBoolean("iscntlstshowappopen", iscntlstshowappopen);
            myEdit.commit();
        } catch (Exception ignored) {
        // The fallback keeps the splash interstitial path in createTimer, because false selects
        // loadSplashInterstitialAndPreload.
        iscntlstshowappopen = false;
        }



        // With wifi_frstusron set to "1", the VPN check runs only until isFirstUser is set by an
        // accepted VpnSplash. With any other value it runs on every launch.
        List<String> vpnCountries = HelperResizer.splitEqually(wificnlst, 2);
        if (wifi_frstusron.equalsIgnoreCase("1")) {
            if (!sharedPreferences.getBoolean("isFirstUser", false)) {
                if (countryCode != null) {
                    try {
                        // hasMatch is static and is not reset in this method, so when countryCode
                        // is null, or contains throws, the value already held (false in a new
                        // process) is the one saved.
                        hasMatch = vpnCountries.contains(countryCode);
                    } catch (Exception ignored) {
                    }

                    if (hasMatch) {
                        try {
                            myEdit.putBoolean("hasMatch", hasMatch);
                            myEdit.commit();
                        } catch (Exception ignored) {
                        }
                        // If the VPN service is already running, the prompt is skipped.
                        if (OpenVPNService.vpnStart) {
                            nextAfterVpn();
                        } else {
                            // VpnSplash opens after a 100 ms delay through vpnLauncher, whose
                            // result callback continues with nextAfterVpn. The Handler uses this
                            // thread's looper, which is the main one because next() runs on the UI
                            // thread.
                            new Handler().postDelayed(() -> vpnLauncher.launch(new Intent(SplashScreenActivity.this, VpnSplash.class)), 100);
                        }
                    } else {
                        try {
                            myEdit.putBoolean("hasMatch", hasMatch);
                            myEdit.commit();
                        } catch (Exception ignored) {
                        }
                        nextAfterVpn();
                    }

                } else {
                    try {
                        myEdit.putBoolean("hasMatch", hasMatch);
                        myEdit.commit();
                    } catch (Exception ignored) {
                    }
                    nextAfterVpn();
                }
            } else {
                // Users already marked isFirstUser skip the country check and its hasMatch write.
                nextAfterVpn();
            }
        } else {

            // Same country check and outcomes as above, but without the first-user condition.
            if (countryCode != null) {
                try {
                    hasMatch = vpnCountries.contains(countryCode);
                } catch (Exception ignored) {
                }

                if (hasMatch) {
                    try {
                        myEdit.putBoolean("hasMatch", hasMatch);
                        myEdit.commit();
                    } catch (Exception ignored) {
                    }
                    if (OpenVPNService.vpnStart) {
                        nextAfterVpn();
                    } else {
                        new Handler().postDelayed(() -> vpnLauncher.launch(new Intent(SplashScreenActivity.this, VpnSplash.class)), 100);
                    }
                } else {
                    try {
                        myEdit.putBoolean("hasMatch", hasMatch);
                        myEdit.commit();
                    } catch (Exception ignored) {
                    }
                    nextAfterVpn();
                }

            } else {
                try {
                    myEdit.putBoolean("hasMatch", hasMatch);
                    myEdit.commit();
                } catch (Exception ignored) {
                }
                nextAfterVpn();
            }

        }

    }

    void nextAfterVpn() {

        // Rebuilt on each call with the current pubid, which by now holds the cached or freshly
        // fetched value.
        initConsentSDK(getApplicationContext());
        // The consent flow runs only when it has not been recorded as done, the device is online
        // and ConsentSDK reports an EEA location. Every other case goes straight to goToMain.
        if (!isConsentDone() && isNetworkAvailable() && ConsentSDK.isUserLocationWithinEea(getApplicationContext())) {

            consentSDK.checkConsent(new ConsentSDK.ConsentCallback() {
                @Override
                public void onResult(boolean isConsentOpen) {
                    // The result is recorded as done regardless of isConsentOpen, so later
                    // launches skip this branch.
                    setPref();
                    ConsentSDK.Builder.dialog.dismiss();
                    goToMain();
                }
            });
        } else {
            goToMain();
        }
    }

    public void goToMain() {
        // Clears any count left from earlier, before a new timer may start.
        secondsRemaining = 0L;

            // An app-open load is requested here so that createTimer's ticks can find it either
            // available or failed. removeAppOpenContext runs first only when no ad is ready.
            if (!((MyApplication) getApplication()).appOpenAdManager.isAdAvailable()) {
                ((MyApplication) getApplication()).appOpenAdManager.removeAppOpenContext();
            }
            ((MyApplication) getApplication()).appOpenAdManager.loadAd(this);

            try {
                // randomNumber is in 0..99. With randomnomoduleby "2", even numbers (50 of the 100)
                // take the app-open timer and odd numbers take the interstitial. A value of "0" or
                // non-numeric text throws, and the catch below moves on.
                final int randomNumber = new Random().nextInt(100);
                // With the flag "1", a random number picks the path. Otherwise fixed settings
                // decide: an appopenSplash other than "11" starts the timer; if not, a
                // fullscreen_Splash other than "11" loads the interstitial; if neither,
                // StartActivity opens after 3 seconds.
                if (israndomno_flagon.equalsIgnoreCase("1")) {
                    if (randomNumber % Integer.parseInt(randomnomoduleby) == 0) {
                        Log.d("====appopen:", "" + randomNumber);
                        createTimer(appopenSplashtime);
                    } else {
                        Log.d("====interestial:", "" + randomNumber);
                        // The interstitial load starts 3 seconds later, so the splash stays on
                        // screen meanwhile.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                loadInterstitial();
                            }
                        }, 3000);
                    }
                } else {
                    if (!appopenSplash.equalsIgnoreCase("11")) {
                        createTimer(appopenSplashtime);
                    } else {

                        if (!fullscreen_Splash.equalsIgnoreCase("11")) {
                            loadInterstitial();
                        } else {
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    nextActivity();
                                }
                            }, 3000);
                        }

                    }
                }
            }catch (Exception e){
                // Opens StartActivity directly, so no splash ad of any kind is shown on this path.
                nextActivity();
            }
    }

    /**
     * Loads fullscreen_Splash as an interstitial ad unit and shows it subject to the shared cap.
     * Each callback, including cap and load failures, ends in nextActivity.
     */
    private void loadInterstitial() {
        try {
        if (!fullscreen_Splash.equalsIgnoreCase("11")) {
            // The ad request comes from ConsentSDK, so it reflects the consent state settled in
            // nextAfterVpn.
            InterstitialAd.load(this, fullscreen_Splash, ConsentSDK.getAdRequest(this),
                    new InterstitialAdLoadCallback() {
                        @Override
                        public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                            interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                                @Override
                                public void onAdDismissedFullScreenContent() {
                                    MyApplication.needToShow = false;
                                    // The counter grows only after a dismissed ad. A show failure
                                    // does not count toward the cap.
                                    Resizer.ads_CountLeft++;
                                    nextActivity();
                                }

                                @Override
                                public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                                    MyApplication.needToShow = false;
                                    nextActivity();
                                }

                                @Override
                                public void onAdShowedFullScreenContent() {
                                }
                            });
                            // Set before showing and cleared by the dismiss, failure and
                            // cap-reached exits.
                            MyApplication.needToShow = true;
                            // Inside the window, which opens at oneMinAds_TimeLeft and lasts
                            // oneMinAds_TimeGap ms, ads show only while the count is under
                            // ads_CountGap. For example, with a gap of 60000, a cap of 2 and a
                            // window opened 30000 ms ago, a count of 2 skips the ad.
                            if (SystemClock.elapsedRealtime() - Resizer.oneMinAds_TimeLeft < Resizer.oneMinAds_TimeGap) {
                                if (Resizer.ads_CountLeft < Resizer.ads_CountGap) {
                                    interstitialAd.show(SplashScreenActivity.this);
                                } else {
                                    // Capped: no ad is shown.
                                    MyApplication.needToShow = false;
                                    nextActivity();
                                }
                            } else {
                                // Past the window, the count resets and a new window starts now,
                                // so this ad always shows.
                                Resizer.ads_CountLeft = 0;
                                Resizer.oneMinAds_TimeLeft = SystemClock.elapsedRealtime();
                                interstitialAd.show(SplashScreenActivity.this);
                            }


                        }

                        @Override
                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                            // A load failure skips the ad and moves on.
                            nextActivity();
                        }
                    });
        } else {
            nextActivity();
        }
        }catch (Exception e){
            nextActivity();
        }
    }

    /**
     * Counts down seconds in one-second ticks, watching the app-open ad loaded in goToMain. Each
     * tick tests, in order, being offline, load failure and ad available. The first match acts and
     * cancels the timer, so only one exit runs.
     */
    private void createTimer(final long seconds) {

        new CountDownTimer(seconds * 1000, 1000) {
            public void onTick(long millisUntilFinished) {
                // Ticks report milliseconds left. With seconds 30, the first tick sees just under
                // 30000 ms and gives 30, which is not below 30. The checks therefore start on the
                // next tick, about one second later.
                secondsRemaining = ((millisUntilFinished / 1000) + 1);

                if (secondsRemaining < seconds && !isNetworkAvailable()) {
                    MyApplication.needToShow = false;
                    Log.d("====", "time complete");
                    // The fallback depends on the country rule from next(). false shows the splash
                    // interstitial with preload, while true only preloads the shared interstitial
                    // and goes on.
                    if (!iscntlstshowappopen) {
                        loadSplashInterstitialAndPreload();
                    } else {
                        HelperResizer.loadInterstitial(getApplicationContext());
                        nextActivity();
                    }
                    cancel();
                } else if (secondsRemaining < seconds && ((MyApplication) getApplication()).appOpenAdManager.isFaildLoadingAd()) {
                    MyApplication.needToShow = false;
                    ((MyApplication) getApplication()).appOpenAdManager.isFaildLoadingAd = false;
                    Log.d("====", "error to load appopen " + iscntlstshowappopen);
                    if (!iscntlstshowappopen) {
                        loadSplashInterstitialAndPreload();
                    } else {
                        HelperResizer.loadInterstitial(getApplicationContext());
                        nextActivity();
                    }
                    cancel();
                } else if (secondsRemaining < seconds && ((MyApplication) getApplication()).appOpenAdManager.isAdAvailable()) {
                    Application application = getApplication();
                    if (!(application instanceof MyApplication)) {
                        MyApplication.needToShow = false;
                        if (!iscntlstshowappopen) {
                            loadSplashInterstitialAndPreload();
                        } else {
                            HelperResizer.loadInterstitial(getApplicationContext());
                            nextActivity();
                        }
                        cancel();
                        return;
                    }
                    // Show the app open ad (if available), then preload an interstitial.
                    ((MyApplication) application)
                            .showAdIfAvailable(SplashScreenActivity.this, new MyApplication.OnShowAdCompleteListener() {
                                @Override
                                public void onShowAdComplete() {
                                    MyApplication.needToShow = false;
                                    HelperResizer.loadInterstitial(getApplicationContext());
                                    nextActivity();

                                }
                            });
                    // Cancels at once so later ticks cannot call showAdIfAvailable a second time
                    // while the ad is up.
                    cancel();
                }
            }

            // Reached when no tick matched during the whole countdown, for example when the ad was
            // still loading after appopenSplashtime seconds. It then tries showAdIfAvailable
            // anyway and moves on from its completion listener.
            public void onFinish() {
                secondsRemaining = 0L;
                // If the application is not an instance of MyApplication, proceed to the next activity.
                Application application = getApplication();
                if (!(application instanceof MyApplication)) {
                    MyApplication.needToShow = false;
                    if (!iscntlstshowappopen) {
                        loadSplashInterstitialAndPreload();
                    } else {
                        HelperResizer.loadInterstitial(getApplicationContext());
                        nextActivity();
                    }
                    return;
                }

                // Show the app open ad (if available), then preload an interstitial.
                ((MyApplication) application)
                        .showAdIfAvailable(SplashScreenActivity.this, new MyApplication.OnShowAdCompleteListener() {
                            @Override
                            public void onShowAdComplete() {
                                MyApplication.needToShow = false;
                                HelperResizer.loadInterstitial(getApplicationContext());
                                nextActivity();

                            }
                        });
            }
        }.start();

    }

    /**
     * Same cap and fallbacks as loadInterstitial, but every exit also preloads the shared
     * interstitial for later screens, and needToShow is left unchanged.
     */
    void loadSplashInterstitialAndPreload() {
        // A value of "11" skips loading and opens StartActivity without preloading the shared
        // interstitial.
        if (!fullscreen_Splash.equalsIgnoreCase("11")) {
            InterstitialAd.load(this, fullscreen_Splash, ConsentSDK.getAdRequest(this),
                    new InterstitialAdLoadCallback() {
                        @Override
                        public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                            interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                                @Override
                                public void onAdDismissedFullScreenContent() {
                                    // As in loadInterstitial, only a dismissed ad adds to the
                                    // count within the current window.
                                    Resizer.ads_CountLeft++;
                                    HelperResizer.loadInterstitial(getApplicationContext());
                                    nextActivity();
                                }

                                @Override
                                public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                                    HelperResizer.loadInterstitial(getApplicationContext());
                                    nextActivity();
                                }

                                @Override
                                public void onAdShowedFullScreenContent() {
                                    // The shared interstitial field is emptied when this splash ad
                                    // appears. The dismiss or failure callback then calls
                                    // HelperResizer.loadInterstitial to fill it again.
                                    HelperResizer.interstitialAd = null;
                                }
                            });

                            // Same window-and-cap test as loadInterstitial. The cap-reached branch
                            // also preloads before moving on.
                            if (SystemClock.elapsedRealtime() - Resizer.oneMinAds_TimeLeft < Resizer.oneMinAds_TimeGap) {
                                if (Resizer.ads_CountLeft < Resizer.ads_CountGap) {
                                    interstitialAd.show(SplashScreenActivity.this);
                                } else {
                                    HelperResizer.loadInterstitial(getApplicationContext());
                                    nextActivity();
                                }
                            } else {
                                Resizer.ads_CountLeft = 0;
                                Resizer.oneMinAds_TimeLeft = SystemClock.elapsedRealtime();
                                interstitialAd.show(SplashScreenActivity.this);
                            }

                        }

                        @Override
                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                            // A load failure still preloads the shared interstitial before moving
                            // on.
                            HelperResizer.loadInterstitial(getApplicationContext());
                            nextActivity();
                        }
                    });
        } else {
            nextActivity();
        }
    }

    /**
     * Ends the splash flow. It clears Add_Web_Data so ui() does not seed the link rows again, then
     * opens StartActivity.
     */
    private void nextActivity() {

        editor.putBoolean("Add_Web_Data", false);
        // apply writes asynchronously, so the flag change does not block the UI thread before the
        // next screen starts.
        editor.apply();

        startActivity(new Intent(SplashScreenActivity.this, StartActivity.class));
    }


    /**
     * Left empty so Back cannot leave the splash screen while the fetch, prompts or ads are in
     * progress.
     */
    @Override
    public void onBackPressed() {

    }

    /**
     * True only when there is an active network that reports itself connected. With no active
     * network, for example in airplane mode, getActiveNetworkInfo returns null and this returns
     * false.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    // consent sdk
    private void initConsentSDK(Context androidContext) {
        // The builder takes pubid as it stands when called, so the config must already be loaded.
        consentSDK = new ConsentSDK.Builder(this)
                .addCustomLogTag("CUSTOM_TAG")                  // Add custom tag.
                .addPublisherId(pubid)  // Add your admob publisher id
                .build();
    }

    void setPref() {
        // Consent state lives in its own "consentpreff" store, separate from bdcPref.
        SharedPreferences sp = getSharedPreferences("consentpreff", MODE_PRIVATE);
        SharedPreferences.Editor myEdit = sp.edit();
        myEdit.putBoolean("isDone", true);
        myEdit.apply();
    }

    /**
     * Defaults to false, so a first launch that is online and inside the EEA goes through the
     * consent check.
     */
    boolean isConsentDone() {
        SharedPreferences sp = getSharedPreferences("consentpreff", MODE_PRIVATE);
        return sp.getBoolean("isDone", false);
    }


}
