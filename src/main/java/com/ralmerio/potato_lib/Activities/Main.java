/*
 * Runs the VPN connect screen. A power tap checks today's data quota, picks a random server config
 * on a worker thread, gets the system VPN consent, reads the config file from the app's parent
 * folder, hands it to OpenVpnApi and then deletes that file. Progress comes back as
 * "connectionState" local broadcasts, which setStatus turns into labels, panels and flags; the
 * first CONNECTED after a start leads to an interstitial and then to ConnectionDetail. Picking a
 * server goes through ServerList for a result, stops a running tunnel and starts the new config
 * after a delay. The static OpenVPNService.vpnStart flag decides whether a tap connects or
 * disconnects, Resizer counters throttle the interstitials on both ad paths, and the receivers
 * registered in onResume are removed in onPause.
 */
package com.ralmerio.potato_lib.Activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.VpnService;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.ayoubfletcher.consentsdk.ConsentSDK;
import com.bumptech.glide.Glide;
import com.ralmerio.potato_lib.R;
import com.ralmerio.potato_lib.Utils.DataManager;
import com.ralmerio.potato_lib.Utils.Resizer;
import com.ralmerio.potato_lib.Utils.Utils;
import com.ralmerio.potato_lib.Utils.VpnManger;
import com.ralmerio.potato_lib.databinding.MainBinding;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import de.blinkt.openvpn.OpenVpnApi;
import de.blinkt.openvpn.core.OpenVPNService;
import de.blinkt.openvpn.core.OpenVPNThread;
import de.blinkt.openvpn.utils.PropertiesService;
import de.blinkt.openvpn.utils.TotalTraffic;
import de.blinkt.openvpn.utils.UStats;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class Main extends AppCompatActivity {
    public boolean gotoWebActivity = false;
    public boolean isWorking = true;
    private static final String TAG = "potato_lib_Main";
    /**
     * reConnect decides what the next DISCONNECTED does. While it is true, that state opens
     * ConnectionDetail; when onActivityResult sets it false for a server switch, that one
     * broadcast only sets it back to true. shouldIntend is set by startVpn and cleared by the
     * first CONNECTED handling, so the connection interstitial runs once per start.
     */
    public static boolean reConnect = true, isFromBack, shouldIntend;
    /**
     * Request code for the system VPN consent screen, which prepareVpn starts and onActivityResult
     * answers.
     */
    private static final int VPN_REQUEST = 10;
    private MainBinding binding;
    /**
     * Holds different forms at different times: the full config path (startVpn, onActivityResult),
     * the bare file name after the last '/', a profile user name (onResume) or the value read from
     * VpnManger. Code that shows it first cuts it with lastIndexOf.
     */
    private String selectedCountry;
    /**
     * Path of the chosen config. Its part after the last '/' names the file read from
     * Utils.getParentFolder, and the full path also goes to OpenVpnApi.startVpn and
     * DataManager.getThumb.
     */
    private String selectedConf;
    /**
     * Screen size in pixels, read in onCreate and used by setSize and setSameSize.
     */
    private int height, width;
    public static String banner_main;
    /**
     * When this equals "0" (any case), each server-bar tap first resets serverAdFlag to 0, so
     * every tap takes the ad path.
     */
    public static String serverAdFlagOnline = "1";
    /**
     * Tap counter for the server bar. Even values take the ad path and odd values open ServerList
     * directly, so the first, third and fifth taps may show an ad and the second and fourth do
     * not.
     */
    public static int serverAdFlag;
    /**
     * Request code for ServerList; its "result" extra carries the chosen config path.
     */
    private static final int SERV_REQ = 505;
    private FrameLayout adContainerView;
    SharedPreferences sharedPreferences;
    SharedPreferences.Editor myEdit;
    long seconds;
    public static String nativeTextColor, nativeBtnColor, nativeBgColor;
    /**
     * Interstitial unit ids for the connect flow and for the server list. The default "11" from
     * onCreate means that path shows no interstitial.
     */
    public static String fullscreen_connection, fullscreen_selectserver;
    /**
     * Cached interstitial shared by loadInterstitial, the server-bar tap and callInterstitial.
     * Each onAdShowedFullScreenContent set on it clears it, so a shown ad is not shown again.
     */
    public InterstitialAd interstitialAd;


    /**
     * Preloads the connection interstitial only when none is cached; a failed load leaves it null,
     * so callInterstitial loads on demand.
     */
    public void loadInterstitial() {
        if (interstitialAd == null) {
            InterstitialAd.load(Main.this, fullscreen_connection, ConsentSDK.getAdRequest(Main.this),
                    new InterstitialAdLoadCallback() {
                        @Override
                        public void onAdLoaded(@NonNull InterstitialAd loadedAd) {
                            interstitialAd = loadedAd;
                        }

                        @Override
                        public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                            interstitialAd = null;
                        }
                    });
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = MainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        height = getResources().getDisplayMetrics().heightPixels;
        width = getResources().getDisplayMetrics().widthPixels;

        Resizer.getheightandwidth(Main.this);

        Resizer.setSize(binding.header, 1080, 150, true);
        Resizer.setSize(binding.imgBack, 80, 80, true);
        Resizer.setSize(binding.headerTitle, 225, 46, true);
        Resizer.setSize(binding.switchRl, 640, 640, true);
        Resizer.setSize(binding.connectDisconnect, 444, 444, true);
        Resizer.setSize(binding.animationWifi, 400, 400, true);
        Resizer.setSize(binding.rlCd, 474, 164, true);
        Resizer.setSize(binding.leftSweep, 220, 164, true);
        Resizer.setSize(binding.rightSweep, 220, 164, true);
        Resizer.setSize(binding.serverSelectBar, 941, 215, true);
        Resizer.setSize(binding.flag, 132, 87, true);
        Resizer.setSize(binding.downArrow, 65, 65, true);

        Resizer.setMargin(binding.imgBack, 30, 0, 30, 0);
        Resizer.setMargin(binding.serverIp, 0, 50, 0, 0);
        Resizer.setMargin(binding.connectionState, 0, 50, 0, 0);
        Resizer.setMargin(binding.serverSelectBar, 0, 70, 0, 0);
        Resizer.setMargin(binding.flag, 40, 40, 40, 40);
        Resizer.setMargin(binding.downArrow, 40, 0, 40, 0);

        // All ad ids and native-ad colors come from the "bdcPref" preferences. Each getString
        // falls back to its default when the key is missing, so a fresh install gets "11" for
        // every ad id.
        sharedPreferences = getSharedPreferences("bdcPref", MODE_PRIVATE);
        myEdit = sharedPreferences.edit();
        banner_main = sharedPreferences.getString("banner_main", "11");

        nativeTextColor = sharedPreferences.getString("nativeTextColor", "#ffffff");
        nativeBtnColor = sharedPreferences.getString("nativeBtnColor", "#766FE1");
        nativeBgColor = sharedPreferences.getString("nativeBgColor", "#26262F");
        fullscreen_connection = sharedPreferences.getString("fullscreen_connection", "11");
        fullscreen_selectserver = sharedPreferences.getString("fullscreen_selectserver", "11");
        binding.clickGone.setOnClickListener(view -> {
        });
        // Registered before the fetch below so that a credential update produced by
        // DataManager.getData reaches getAllServerJson.
        initDataListeners();
        // If the last credential load failed, credentials are fetched again and the update
        // callback loads the servers; otherwise the server list is loaded now.
        if (DataManager.isLoadingCredentialDataFail()) {
            DataManager.getData(this, false);
        } else {
            getAllServerJson();
        }
        binding.connect.setOnClickListener(view -> {
            setPowerClick();
        });
        binding.disConnect.setOnClickListener(view -> {
            setPowerClick();
        });

        // Opens ServerList for a result, sometimes after an interstitial. Each branch, including a
        // thrown exception, ends by opening the list, so the tap is never lost.
        binding.serverSelectBar.setOnClickListener(view -> {
            // serverActivity here
            if (serverAdFlagOnline.equalsIgnoreCase("0"))
                serverAdFlag = 0;
            // The ad branch also needs a fullscreen_selectserver id other than "11"; otherwise it
            // opens the list with no ad.
            if (serverAdFlag % 2 == 0) {

                try {
                    // Reuses the cached ad when there is one.
                    if (interstitialAd != null && !fullscreen_selectserver.equalsIgnoreCase("11")) {
                        interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                // Only a dismissed ad counts toward ads_CountLeft; a failed show
                                // opens the list without counting.
                                Resizer.ads_CountLeft++;
                                startActivityForResult(new Intent(Main.this, ServerList.class), SERV_REQ);
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                                startActivityForResult(new Intent(Main.this, ServerList.class), SERV_REQ);
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                // Clears the cache as soon as the ad is on screen, so
                                // loadInterstitial or the on-demand load below fetches a fresh one
                                // next time.
                                interstitialAd = null;
                            }
                        });

                        // Throttle shared with callInterstitial. Within oneMinAds_TimeGap ms of
                        // oneMinAds_TimeLeft, an ad shows only while ads_CountLeft is below
                        // ads_CountGap. Once that window has passed, the count resets, a new
                        // window starts now and the ad shows. Example with a cap of 2: after two
                        // dismissed ads in one window, the next ad-path tap in that window opens
                        // the list directly.
                        if (SystemClock.elapsedRealtime() - Resizer.oneMinAds_TimeLeft < Resizer.oneMinAds_TimeGap) {
                            if (Resizer.ads_CountLeft < Resizer.ads_CountGap) {
                                interstitialAd.show(Main.this);
                            } else {
                                startActivityForResult(new Intent(Main.this, ServerList.class), SERV_REQ);
                            }
                        } else {
                            Resizer.ads_CountLeft = 0;
                            Resizer.oneMinAds_TimeLeft = SystemClock.elapsedRealtime();
                            interstitialAd.show(Main.this);
                        }
                    } else {
                        if (!fullscreen_selectserver.equalsIgnoreCase("11")) {
                            // No cached ad, so one is loaded now with the server-select unit, and
                            // the same callbacks and throttle apply when it arrives. A failed load
                            // opens the list without an ad.
                            InterstitialAd.load(Main.this, fullscreen_selectserver, ConsentSDK.getAdRequest(Main.this),
                                    new InterstitialAdLoadCallback() {
                                        @Override
                                        public void onAdLoaded(@NonNull InterstitialAd loadedAd) {

                                            loadedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                                                @Override
                                                public void onAdDismissedFullScreenContent() {

                                                    Resizer.ads_CountLeft++;
                                                    startActivityForResult(new Intent(Main.this, ServerList.class), SERV_REQ);
                                                }

                                                @Override
                                                public void onAdFailedToShowFullScreenContent(AdError adError) {
                                                    startActivityForResult(new Intent(Main.this, ServerList.class), SERV_REQ);


                                                }

                                                // The freshly loaded ad is never stored in
                                                // interstitialAd, so nothing needs clearing here.
                                                @Override
                                                public void onAdShowedFullScreenContent() {
                                                }
                                            });
                                            if (SystemClock.elapsedRealtime() - Resizer.oneMinAds_TimeLeft < Resizer.oneMinAds_TimeGap) {
                                                if (Resizer.ads_CountLeft < Resizer.ads_CountGap) {
                                                    loadedAd.show(Main.this);
                                                } else {
                                                    startActivityForResult(new Intent(Main.this, ServerList.class), SERV_REQ);

                                                }
                                            } else {
                                                Resizer.ads_CountLeft = 0;
                                                Resizer.oneMinAds_TimeLeft = SystemClock.elapsedRealtime();
                                                loadedAd.show(Main.this);
                                            }

                                        }

                                        @Override
                                        public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                                            startActivityForResult(new Intent(Main.this, ServerList.class), SERV_REQ);

                                        }
                                    });

                        } else {
                            startActivityForResult(new Intent(Main.this, ServerList.class), SERV_REQ);
                        }
                    }
                } catch (Exception e) {
                    startActivityForResult(new Intent(Main.this, ServerList.class), SERV_REQ);
                }
            } else {
                startActivityForResult(new Intent(Main.this, ServerList.class), SERV_REQ);
            }

            // Counted after every tap, whichever path ran.
            serverAdFlag++;

        });
        // Restores the connected look when the activity is created while VpnManger reports a
        // running tunnel. The name shown is the stored country up to its last ".", e.g.
        // "Alpha_Beta.conf" shows "Alpha_Beta".
        if (VpnManger.isVpnStart()) {
            OpenVPNService.vpnStart = true;
            selectedCountry = VpnManger.getCountry();
            binding.clOne.setVisibility(View.GONE);
            binding.clTwo.setVisibility(View.VISIBLE);
            Glide.with(this).load(R.drawable.vpn_running_status).into(binding.connectDisconnect);
            if (selectedCountry != null && selectedCountry.contains("."))
                binding.name.setText(selectedCountry.substring(0, selectedCountry.lastIndexOf(".")));
        } else {
            // No tunnel, so the static flag is reset and the default server panel is shown.
            OpenVPNService.vpnStart = false;
            binding.name.setText("Default Server");
            binding.city.setText("Random Location");
            binding.clOne.setVisibility(View.VISIBLE);
            binding.clTwo.setVisibility(View.GONE);
            Glide.with(this).load(R.drawable.vpn_notrunning_status).into(binding.connectDisconnect);
        }

        binding.imgBack.setOnClickListener(view -> onBackPressed());
    }

    public void setPowerClick() {
        // clickGone has an empty click listener, so while visible it absorbs taps and blocks
        // repeat presses during a connect. It is hidden again when the connect cannot go on and
        // by the DISCONNECTED, CONNECTED and "Not Connected" states.
        binding.clickGone.setVisibility(View.VISIBLE);

        // A tap connects only when no tunnel is marked started; otherwise it goes straight to
        // prepareVpn, which stops the tunnel.
        if (!OpenVPNService.vpnStart) {
            // Today's quota is parsed as a number, cut to a long for TotalTraffic.calc, and the
            // limit applies only when the formatted text contains "MB". The number before the last
            // space is then compared with limitInMB, e.g. "750.5 MB" gives 750.5. An empty value,
            // or a result in another unit, skips the check.
            String value = PropertiesService.getDailyQuota(this, UStats.getHumanDate());

            if (!value.isEmpty()) {
                value = TotalTraffic.calc((long) Double.parseDouble(value));
                if (value.contains("MB")) {
                    double limit = Double.parseDouble(value.substring(0, value.lastIndexOf(" ")).trim());
                    if (limit >= TotalTraffic.limitInMB) {
                        Toast.makeText(this, "Daily data limit exceeded", Toast.LENGTH_SHORT).show();
                        binding.clickGone.setVisibility(View.GONE);
                        return;
                    }
                }
            }
            if (!isFinishing())
                binding.switchGif.setVisibility(View.VISIBLE);
            // The config is picked on a worker thread, and each UI change is posted back with
            // runOnUiThread.
            ExecutorService executor = Executors.newSingleThreadExecutor();
            executor.execute(() -> {
                List<String> fileUrlList = DataManager.getAllServerFiles();
                if (!fileUrlList.isEmpty()) {
                    // An empty name from chooseRandomFile means no usable config and falls through
                    // to the cleanup below.
                    selectedConf = DataManager.chooseRandomFile(fileUrlList, Main.this);
                    if (!selectedConf.isEmpty()) {
                        // Returning here keeps the overlay and spinner up while the connection
                        // proceeds.
                        runOnUiThread(() -> prepareVpn(true));
                        return;
                    }
                } else {
                    // No server files are known yet, so the list is requested again. This tap
                    // still ends with the cleanup below, so the user must tap again once files are
                    // there.
                    runOnUiThread(this::getAllServerJson);
                }
                // Without a config to start, the overlay and spinner go so that a later tap can
                // try again.
                runOnUiThread(() -> {
                    binding.clickGone.setVisibility(View.GONE);
                    binding.switchGif.setVisibility(View.GONE);
                });
            });
        } else
            prepareVpn(true);
    }

    /**
     * Only the credential-update callback does work here; the error and success callbacks are set
     * to empty lambdas.
     */
    private void initDataListeners() {
        DataManager.setOnCredentialError(e -> {
        });
        DataManager.setOnCredentialDataUpdate(this::getAllServerJson);

        DataManager.setOnlineDataGetError(e -> {
        });
        DataManager.setOnlineDataGetSuccess(() -> {
        });
    }

    private void getAllServerJson() {
        // Needs a network. With ALL_FOL set, server files are fetched on a worker thread. With no
        // ALL_FOL and a failed credential load, MyAsyncTask reloads credentials and then connects.
        // With no ALL_FOL and no failure, nothing happens.
        if (DataManager.checkNetwork(this)) {
            if (DataManager.ALL_FOL != null) {
                ExecutorService executor = Executors.newSingleThreadExecutor();
                executor.execute(() -> DataManager.getAllServers(this));
            } else if (DataManager.isLoadingCredentialDataFail())
                new MyAsyncTask().execute();
        } else {
            Toast.makeText(this, "Require Internet", Toast.LENGTH_SHORT).show();
            if (!isFinishing())
                binding.switchGif.setVisibility(View.GONE);
        }
    }

    /**
     * Toggles the tunnel: it starts one when vpnStart is false and stops it otherwise.
     */
    private void prepareVpn(boolean fromMain) {
        // A failed credential load blocks both starting and stopping; the overlay and spinner are
        // hidden so the screen stays usable.
        if (DataManager.isLoadingCredentialDataFail()) {
            Toast.makeText(getApplicationContext(), "Failed", Toast.LENGTH_SHORT).show();
            Log.i(TAG, "prepareVpn: Make sure to implement firebase properly");
            binding.clickGone.setVisibility(View.GONE);
            if (!isFinishing())
                binding.switchGif.setVisibility(View.GONE);
            return;
        }
        if (!OpenVPNService.vpnStart) {
            if (DataManager.checkNetwork(this)) {
                // VpnService.prepare returns an Intent when the user still has to grant consent;
                // null means consent is already held, so startVpn runs at once. After a grant,
                // onActivityResult calls prepareVpn again, which then gets null.
                Intent intent = VpnService.prepare(Main.this);
                if (intent != null) {
                    startActivityForResult(intent, VPN_REQUEST);
                } else startVpn();
            } else {
                Toast.makeText(this, "you have no internet connection !!", Toast.LENGTH_LONG).show();
                binding.clickGone.setVisibility(View.GONE);
                if (!isFinishing())
                    binding.switchGif.setVisibility(View.GONE);
            }
        } else {
            // The label changes only when stopVpn reports success.
            if (stopVpn()) {
                binding.connectionState.setText("Not Connected");
            }
        }
    }

    private void startVpn() {
        try {
            // Set first so the CONNECTED state that follows this start shows the connection
            // interstitial once.
            shouldIntend = true;
            // VpnManger keeps the full path, while selectedCountry is cut to its last segment. For
            // example, "servers/Alpha_Beta.conf" becomes "Alpha_Beta.conf", the file name looked
            // up in the parent folder.
            VpnManger.setCountry(selectedCountry = selectedConf);
            //If FileUrl is not null
            if (selectedCountry != null) {
                selectedCountry = selectedCountry.substring(selectedCountry.lastIndexOf('/') + 1);

                //create file inputstream of that file
                FileInputStream inputStream = new FileInputStream(new File(Utils.getParentFolder(Main.this).getAbsolutePath(), selectedCountry));

                // read the file line by line
                BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));

                // get ovpnConfig from file
                String content = "";
                // The whole config is rebuilt in memory line by line, each line ending in "\n",
                // before it goes to OpenVpnApi. The inner finally closes the reader even if a read
                // fails.
                String line;
                try {
                    while ((line = bufferedReader.readLine()) != null) {
                        content += line + "\n";
                    }
                } finally {
                    bufferedReader.close();
                }

                // vpnStart is set right after this call, before any CONNECTED broadcast, so a tap
                // during connecting already takes the stop path. An IOException or RemoteException
                // skips the flag and the UI updates, and the catch hides the overlay and spinner.
                OpenVpnApi.startVpn(this, content, "Protected", selectedConf, DataManager.getPASSWORD(), DataManager.getPASSWORD());

                // mark the vpn as started
                OpenVPNService.vpnStart = true;

                // Shows name and city from the file name, and loads the server thumbnail for the
                // full path with a globe placeholder.
                setName(selectedCountry);
                Glide.with(this)
                        .load(DataManager.getThumb(selectedConf))
                        .placeholder(R.drawable.server_earth_icon)
                        .into(binding.flag);

            }
        } catch (IOException | RemoteException e) {
            e.printStackTrace();
            Toast.makeText(this, "Failed to start", Toast.LENGTH_SHORT).show();
            binding.clickGone.setVisibility(View.GONE);
            if (!isFinishing())
                binding.switchGif.setVisibility(View.GONE);
        } finally {
            // Runs on success and failure alike, so the config file is used once and removed from
            // the parent folder after every start attempt.
            File tempFile = new File(Utils.getParentFolder(Main.this), selectedCountry);
            // Check if the temporary file exists, and delete it
            if (tempFile.exists()) {
                tempFile.delete();
            }
        }
    }

    /**
     * Returns true once OpenVPNThread.stop and the reset of flag, labels, IP and flag image have
     * all run. Any exception is printed and gives false, which leaves the state label unchanged in
     * prepareVpn.
     */
    public boolean stopVpn() {
        try {
            OpenVPNThread.stop();
            OpenVPNService.vpnStart = false;
            binding.name.setText("Default Server");
            binding.city.setText("Random Location");
            OpenVPNService.setPublicIp("Your IP Address");
            binding.serverIp.setText("IP : " + OpenVPNService.getPublicIp());
            Glide.with(this)
                    .load(R.drawable.server_earth_icon)
                    .into(binding.flag);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Handles "connectionState" local broadcasts. The state and the traffic figures sit in
     * separate try blocks, so a failure in one still lets the other run.
     */
    BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            try {
                setStatus(intent.getStringExtra("state"));
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {

                String duration = intent.getStringExtra("duration");
                String lastPacketReceive = intent.getStringExtra("lastPacketReceive");
                String byteIn = intent.getStringExtra("byteIn");
                String byteOut = intent.getStringExtra("byteOut");

                // Missing extras get placeholder values, so updateConnectionStatus never receives
                // null.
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

    public void updateConnectionStatus(String duration, String lastPacketReceive, String byteIn, String byteOut) {
    }

    /**
     * A null state, or any state not listed below, leaves the screen as it is. DISCONNECTED,
     * CONNECTED, NONETWORK and "Not Connected" also rewrite OpenVPNService.vpnStart, so the next
     * tap connects or disconnects to match.
     */
    public void setStatus(String connectionState) {
        if (connectionState != null) switch (connectionState) {
            case "DISCONNECTED":
                binding.clickGone.setVisibility(View.GONE);
                OpenVPNService.vpnStart = false;
                OpenVPNService.setDefaultStatus();
                binding.connectionState.setText("Not Connected");
                Glide.with(this)
                        .load(R.drawable.vpn_notrunning_status)
                        .into(binding.connectDisconnect);
                OpenVPNService.setPublicIp("Your IP Address");
                binding.serverIp.setText("Your IP Address");
                binding.name.setText("Default Server");
                binding.city.setText("Random Location");
                VpnManger.setCountry("Select Server");
                if (!isFinishing()) {
                    binding.switchGif.setVisibility(View.GONE);
                    binding.clOne.setVisibility(View.VISIBLE);
                    binding.clTwo.setVisibility(View.GONE);
                }
                // After 800 ms this opens ConnectionDetail with "Disconnected", unless a server
                // switch set reConnect to false. In that case this one disconnect is swallowed and
                // the flag is set back for the next.
                new Handler().postDelayed(() -> {
                    if (reConnect) {
                        startActivity(new Intent(Main.this, ConnectionDetail.class).putExtra("Status", "Disconnected"));
                    } else {
                        reConnect = true;
                    }
                }, 800);
                break;
            case "CONNECTED":
                OpenVPNService.vpnStart = true; // it will use after restart this activity
                binding.connectionState.setText("Connected");
                // Stores whatever form of selectedCountry startVpn or onResume left there.
                VpnManger.setCountry(selectedCountry);
                Glide.with(this)
                        .load(R.drawable.vpn_running_status)
                        .into(binding.connectDisconnect);
                binding.serverIp.setText("IP : " + OpenVPNService.getPublicIp());

                // After 800 ms, and only while shouldIntend is still set, this lifts the overlay,
                // runs callInterstitial and clears the flag. Later CONNECTED states, such as those
                // onResume replays through isServiceRunning, skip it.
                new Handler().postDelayed(() -> {
                    if (shouldIntend) {
                        binding.clickGone.setVisibility(View.GONE);
                        callInterstitial();
                        shouldIntend = false;
                    }
                }, 800);
                break;
            case "WAIT":
                binding.connectionState.setText("waiting for server connection!!");
                // The spinner shown here is hidden later by DISCONNECTED, "Not Connected", a
                // failed start or callInterstitial.
                binding.switchGif.setVisibility(View.VISIBLE);
                break;
            case "AUTH":
                binding.connectionState.setText("server authenticating!!");
                break;
            case "RECONNECTING":
                binding.connectionState.setText("Reconnecting...");
                break;
            case "NONETWORK":
                // Marks no tunnel and resets the IP text, but leaves the panels and overlay as
                // they were.
                OpenVPNService.vpnStart = false;
                OpenVPNService.setDefaultStatus();
                binding.connectionState.setText("No network connection");
                OpenVPNService.setPublicIp("Your IP Address");
                binding.serverIp.setText("Your IP Address");

                break;

            case "Not Connected":
                OpenVPNService.vpnStart = false;
                // Besides the reset, this re-enables the connect button and the second panel while
                // the activity is not finishing.
                binding.clickGone.setVisibility(View.GONE);
                OpenVPNService.setDefaultStatus();
                OpenVPNService.setPublicIp("Your IP Address");
                binding.serverIp.setText("Your IP Address");
                if (!isFinishing()) {
                    binding.switchGif.setVisibility(View.GONE);
                    binding.connect.setEnabled(true);
                    binding.clTwo.setEnabled(true);
                }
                break;
        }
    }

    /**
     * Applies the service's current status to the screen through setStatus and also returns it.
     * Each call replays the status, so callers redraw the screen as a side effect.
     */
    public String isServiceRunning() {
        setStatus(OpenVPNService.getStatus());
        return OpenVPNService.getStatus();
    }

    @Override
    protected void onResume() {
        // Local receivers for state updates. onPause removes these two and the three global
        // receivers below, so any receiver added here needs a matching removal there.
        LocalBroadcastManager.getInstance(this).registerReceiver(broadcastReceiver, new IntentFilter("connectionState"));
        LocalBroadcastManager.getInstance(this).registerReceiver(stopReceiver, new IntentFilter("de.blinkt.openvpn.core.Service_Stop"));
        binding.connectionState.setText(isServiceRunning());

        // The banner is rebuilt on every resume.
        loadBanner();

        // Preloads the connection interstitial only while a tunnel is marked started.
        if (OpenVPNService.vpnStart) {
            loadInterstitial();
        }

        // Only "Not Connected" shows the default panel; any other status, including WAIT or AUTH,
        // shows the connected panel with the current IP.
        if (isServiceRunning().equals("Not Connected")) {
            OpenVPNService.setPublicIp("Your IP Address");
            binding.flag.setImageResource(R.drawable.server_earth_icon);
            binding.clOne.setVisibility(View.VISIBLE);
            binding.clTwo.setVisibility(View.GONE);
        } else {
            binding.clOne.setVisibility(View.GONE);
            binding.clTwo.setVisibility(View.VISIBLE);
            binding.serverIp.setText("IP : " + OpenVPNService.getPublicIp());
            if (OpenVPNService.getProfile() != null)
                selectedCountry = OpenVPNService.getProfile().mUsername;
            // The profile user name is treated as a config path. The thumbnail is loaded from the
            // full value, then name and city come from its last segment, e.g.
            // "dir/Alpha_Beta.conf" shows "Alpha" and "Beta".
            if (selectedCountry != null && selectedCountry.contains(".")) {
                Glide.with(this)
                        .load(DataManager.getThumb(selectedCountry))
                        .placeholder(R.drawable.server_earth_icon)
                        .into(binding.flag);
                selectedCountry = selectedCountry.substring(selectedCountry.lastIndexOf("/") + 1);
                setName(selectedCountry);
            }
        }

        super.onResume();

        // Same quota check as setPowerClick, but here it only warns and blocks nothing.
        String value = PropertiesService.getDailyQuota(this, UStats.getHumanDate());
        if (!value.isEmpty()) {
            value = TotalTraffic.calc((long) Double.parseDouble(value));
            if (value.contains("MB")) {
                double limit = Double.parseDouble(value.substring(0, value.lastIndexOf(" ")).trim());
                if (limit >= TotalTraffic.limitInMB) {
                    Toast.makeText(this, "Daily data limit exceeded", Toast.LENGTH_SHORT).show();
                }
            }
        }

        // Global receivers for the "vpn_start", "vpn_stop" and "data_down" actions, removed again
        // in onPause.
        registerReceiver(vpnStartReceiver, new IntentFilter("vpn_start"));
        registerReceiver(vpnStopReceiver, new IntentFilter("vpn_stop"));
        registerReceiver(allDataReceiver, new IntentFilter("data_down"));
    }

    @Override
    public void onBackPressed() {
        // Back simply finishes this activity.
        finish();
    }

    /**
     * Marks the tunnel started and shows VpnManger's country up to its last ".".
     */
    private final BroadcastReceiver vpnStartReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            OpenVPNService.vpnStart = true;
            selectedCountry = VpnManger.getCountry();
            if (selectedCountry != null && selectedCountry.contains(".")) {
                binding.name.setText(selectedCountry.substring(0, selectedCountry.lastIndexOf(".")));
            }
        }
    };

    /**
     * Marks no tunnel and shows the default name and city; panels and image are left to setStatus.
     */
    private final BroadcastReceiver vpnStopReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            OpenVPNService.vpnStart = false;
            binding.name.setText("Default Server");
            binding.city.setText("Random Location");
        }
    };
    private final BroadcastReceiver stopReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
        }
    };

    @Override
    public void onPause() {
        // Removes the five receivers onResume registered. The global unregisterReceiver calls
        // throw for a receiver that is not registered, so both lists must stay in step.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(broadcastReceiver);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(stopReceiver);
        super.onPause();
        unregisterReceiver(vpnStartReceiver);
        unregisterReceiver(vpnStopReceiver);
        unregisterReceiver(allDataReceiver);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Consent granted, so prepareVpn runs again and now reaches startVpn because
        // VpnService.prepare returns null.
        if (requestCode == VPN_REQUEST && resultCode == RESULT_OK) {
            prepareVpn(true);
            binding.name.setText(selectedCountry);
        } else if (requestCode == VPN_REQUEST) {
            // Permission refused: nothing starts, so the overlay and spinner go.
            binding.clickGone.setVisibility(View.GONE);
            binding.switchGif.setVisibility(View.GONE);
        }
        if (requestCode == SERV_REQ && resultCode == RESULT_OK) {
            // The overlay goes up at once; the chosen path arrives as the "result" extra and
            // becomes both selectedCountry and selectedConf.
            binding.clickGone.setVisibility(View.VISIBLE);

            if (data != null) {
                selectedCountry = selectedConf = data.getStringExtra("result");
                binding.switchGif.setVisibility(View.VISIBLE);
                // isServiceRunning also replays the current status into the UI.
                String isConnect = isServiceRunning();

                // With a live connection, reConnect is cleared so the coming DISCONNECTED does not
                // open ConnectionDetail. prepareVpn then stops the tunnel because vpnStart is
                // still true.
                if (!isConnect.equals("Not Connected")) {
                    reConnect = false;
                    prepareVpn(false);
                    Log.d(TAG, "onServerClick: 123 ");
                } else {
                    Log.d(TAG, "onServerClick: 456 ");
                }

                // Runs after the stop above has had time to settle. vpnStart is then false, so
                // this prepareVpn call starts the new config. Example: "dir/Alpha_Beta.conf" gives
                // serverName "Alpha_Beta", shown as name "Alpha" and city "Beta". A name without
                // "_" leaves the city empty.
                new Handler().postDelayed(() -> {
                    try {
                        prepareVpn(false);
                        String serverName = selectedConf.substring(0, selectedConf.lastIndexOf("."));
                        serverName = serverName.substring(serverName.lastIndexOf("/") + 1);
                        String[] sNames = serverName.split("_");
                        binding.name.setText(sNames[0]);
                        binding.city.setText(sNames.length > 1 ? sNames[1] : "");
                        VpnManger.setCountry(serverName);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }, 1500);
            }
        }
    }

    /**
     * Expects a file name containing a ".". "Alpha_Beta.conf" shows "Alpha" and "Beta", and
     * "Alpha.conf" shows "Alpha" with an empty city. Without a "." the substring throws.
     */
    public void setName(String url) {
        url = url.substring(0, url.lastIndexOf("."));
        String[] sNames = url.split("_");
        binding.name.setText(sNames[0]);
        binding.city.setText(sNames.length > 1 ? sNames[1] : "");
    }

    /**
     * Scales a 1080 x 1920 design size to the screen: on a 720 x 1280 screen, 540 x 960 becomes
     * 360 x 640.
     */
    private void setSize(View v, int designedWidth, int designedHeight) {
        v.getLayoutParams().width = (width * designedWidth) / 1080;
        v.getLayoutParams().height = (height * designedHeight) / 1920;
    }

    /**
     * Makes a square that uses the width scale for both sides, so 540 on a 720-pixel-wide screen
     * gives 360 x 360 whatever the height.
     */
    private void setSameSize(View v, int designedWidth) {
        v.getLayoutParams().width = (width * designedWidth) / 1080;
        v.getLayoutParams().height = (width * designedWidth) / 1080;
    }

    /**
     * Reloads credentials off the main thread, then repeats setPowerClick's connect flow without
     * the overlay and spinner.
     */
    class MyAsyncTask extends AsyncTask<String, Void, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... strings) {
            DataManager.getData(Main.this, false);
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            // Waits 3 seconds, then connects with a random config when no tunnel is marked
            // started, or stops the running one.
            new Handler().postDelayed(() -> {
                if (!OpenVPNService.vpnStart) {
                    String value = PropertiesService.getDailyQuota(Main.this, UStats.getHumanDate());
                    if (!value.isEmpty()) {
                        value = TotalTraffic.calc((long) Double.parseDouble(value));
                        if (value.contains("MB")) {
                            double limit = Double.parseDouble(value.substring(0, value.lastIndexOf(" ")).trim());
                            if (limit >= TotalTraffic.limitInMB) {
                                Toast.makeText(Main.this, "Daily data limit exceeded", Toast.LENGTH_SHORT).show();
                                // Leaves only the delayed runnable, so the quota warning is all
                                // that happens.
                                return;
                            }
                        }
                    }

                    ExecutorService executor = Executors.newSingleThreadExecutor();
                    executor.execute(() -> {
                        List<String> fileUrlList = DataManager.getAllServerFiles();
                        if (!fileUrlList.isEmpty()) {
                            // An empty choice ends the worker with nothing started.
                            selectedConf = DataManager.chooseRandomFile(fileUrlList, Main.this);
                            if (!selectedConf.isEmpty())
                                runOnUiThread(() -> prepareVpn(true));
                        } else {
                            // No server files yet, so the list is fetched again.
                            runOnUiThread(Main.this::getAllServerJson);
                        }
                    });
                } else {
                    prepareVpn(true);
                }
            }, 3000);

        }
    }

    /**
     * Removes the previous banner and adds a new AdView for banner_main. The layADs container is
     * set to the banner height, converted from dp to pixels, so the space matches the adaptive
     * size.
     */
    private void loadBanner() {
        adContainerView = findViewById(R.id.ad_view_container);
        adContainerView.removeAllViews();
        findViewById(R.id.border).setVisibility(View.VISIBLE);
        adView = new AdView(this);
        adView.setAdUnitId(banner_main);
        adContainerView.addView(adView);
        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);
        findViewById(R.id.layADs).getLayoutParams().height = (int) Resizer.convertDpToPixel(adSize.getHeight(), this);
        adView.loadAd(ConsentSDK.getAdRequest(this));
    }

    AdView adView;

    /**
     * The adaptive size needs the width in dp, so pixels are divided by density: 1080 pixels at
     * density 2.625 give 411 dp after truncation.
     */
    private AdSize getAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        int adWidth = (int) (widthPixels / density);

        // Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    /**
     * Runs after the first CONNECTED of a start. Every path ends by showing the connected panel,
     * hiding the spinner and opening ConnectionDetail with "Connected": ad dismissed, ad failed,
     * throttled, the "11" id or a thrown exception.
     */
    private void callInterstitial() {

        try {
            // Uses the ad that loadInterstitial cached with the same fullscreen_connection unit.
            if (interstitialAd != null && !fullscreen_connection.equalsIgnoreCase("11")) {
                interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        // Counts only dismissed ads, toward the throttle shared with the
                        // server-bar tap.
                        Resizer.ads_CountLeft++;
                        if (!isFinishing()) {
                            binding.switchGif.setVisibility(View.GONE);
                            binding.clOne.setVisibility(View.GONE);
                            binding.clTwo.setVisibility(View.VISIBLE);
                        }
                        startActivity(new Intent(Main.this, ConnectionDetail.class).putExtra("Status", "Connected"));
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                        if (!isFinishing()) {
                            binding.switchGif.setVisibility(View.GONE);
                            binding.clOne.setVisibility(View.GONE);
                            binding.clTwo.setVisibility(View.VISIBLE);
                        }
                        startActivity(new Intent(Main.this, ConnectionDetail.class).putExtra("Status", "Connected"));
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        interstitialAd = null;

                    }
                });

                // Same window and cap as the server-bar path. Within the window, the ad shows only
                // below ads_CountGap; past it, the count restarts at 0 and a new window begins.
                if (SystemClock.elapsedRealtime() - Resizer.oneMinAds_TimeLeft < Resizer.oneMinAds_TimeGap) {
                    if (Resizer.ads_CountLeft < Resizer.ads_CountGap) {
                        interstitialAd.show(Main.this);
                    } else {
                        if (!isFinishing()) {
                            binding.switchGif.setVisibility(View.GONE);
                            binding.clOne.setVisibility(View.GONE);
                            binding.clTwo.setVisibility(View.VISIBLE);
                        }
                        startActivity(new Intent(Main.this, ConnectionDetail.class).putExtra("Status", "Connected"));

                    }
                } else {
                    Resizer.ads_CountLeft = 0;
                    Resizer.oneMinAds_TimeLeft = SystemClock.elapsedRealtime();
                    interstitialAd.show(Main.this);
                }
            } else {
                if (!fullscreen_connection.equalsIgnoreCase("11")) {
                    // No cached ad, so one is loaded on demand with the same callbacks and
                    // throttle applied on arrival. A failed load goes straight to
                    // ConnectionDetail.
                    InterstitialAd.load(Main.this, fullscreen_connection, ConsentSDK.getAdRequest(Main.this),
                            new InterstitialAdLoadCallback() {
                                @Override
                                public void onAdLoaded(@NonNull InterstitialAd loadedAd) {
                                    loadedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                                        @Override
                                        public void onAdDismissedFullScreenContent() {

                                            Resizer.ads_CountLeft++;
                                            if (!isFinishing()) {
                                                binding.switchGif.setVisibility(View.GONE);
                                                binding.clOne.setVisibility(View.GONE);
                                                binding.clTwo.setVisibility(View.VISIBLE);
                                            }
                                            startActivity(new Intent(Main.this, ConnectionDetail.class).putExtra("Status", "Connected"));
                                        }

                                        @Override
                                        public void onAdFailedToShowFullScreenContent(AdError adError) {
                                            if (!isFinishing()) {
                                                binding.switchGif.setVisibility(View.GONE);
                                                binding.clOne.setVisibility(View.GONE);
                                                binding.clTwo.setVisibility(View.VISIBLE);
                                            }
                                            startActivity(new Intent(Main.this, ConnectionDetail.class).putExtra("Status", "Connected"));
                                        }

                                        @Override
                                        public void onAdShowedFullScreenContent() {
                                        }
                                    });
                                    if (SystemClock.elapsedRealtime() - Resizer.oneMinAds_TimeLeft < Resizer.oneMinAds_TimeGap) {
                                        if (Resizer.ads_CountLeft < Resizer.ads_CountGap) {
                                            loadedAd.show(Main.this);
                                        } else {
                                            if (!isFinishing()) {
                                                binding.switchGif.setVisibility(View.GONE);
                                                binding.clOne.setVisibility(View.GONE);
                                                binding.clTwo.setVisibility(View.VISIBLE);
                                            }
                                            startActivity(new Intent(Main.this, ConnectionDetail.class).putExtra("Status", "Connected"));

                                        }
                                    } else {
                                        Resizer.ads_CountLeft = 0;
                                        Resizer.oneMinAds_TimeLeft = SystemClock.elapsedRealtime();
                                        loadedAd.show(Main.this);
                                    }

                                }

                                @Override
                                public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                                    if (!isFinishing()) {
                                        binding.switchGif.setVisibility(View.GONE);
                                        binding.clOne.setVisibility(View.GONE);
                                        binding.clTwo.setVisibility(View.VISIBLE);
                                    }
                                    startActivity(new Intent(Main.this, ConnectionDetail.class).putExtra("Status", "Connected"));

                                }
                            });

                } else {
                    // The default "11" id means no connection interstitial at all.
                    if (!isFinishing()) {
                        binding.switchGif.setVisibility(View.GONE);
                        binding.clOne.setVisibility(View.GONE);
                        binding.clTwo.setVisibility(View.VISIBLE);
                    }
                    startActivity(new Intent(Main.this, ConnectionDetail.class).putExtra("Status", "Connected"));

                }
            }
        } catch (Exception e) {
            // Any exception from the ad calls still completes the connect flow.
            if (!isFinishing()) {
                binding.switchGif.setVisibility(View.GONE);
                binding.clOne.setVisibility(View.GONE);
                binding.clTwo.setVisibility(View.VISIBLE);
            }
            startActivity(new Intent(Main.this, ConnectionDetail.class).putExtra("Status", "Connected"));

        }
    }

    BroadcastReceiver allDataReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
        }

    };

}
