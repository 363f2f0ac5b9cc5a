/*
 * Gates the start of a VPN connection and reports the outcome through the activity result.
 * onCreate registers this screen as the listener for all four DataManager callbacks and then calls
 * NextCallProcess, which checks the network and today's traffic before asking DataManager for
 * data. A successful fetch leads to showDialog or prepareVpn, which ask for VPN consent and start
 * the tunnel. Errors go through startProcess, which may retry. Broadcast receivers are registered
 * in onResume and unregistered in onPause; they finish the screen on connection-state changes,
 * with RESULT_OK once the tunnel reports CONNECTED. The static rejectUsrServicesCnt caps both
 * kinds of retry.
 */
package com.ralmerio.potato_lib.Activities;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.VpnService;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.ralmerio.potato_lib.R;
import com.ralmerio.potato_lib.Utils.DataManager;
import com.ralmerio.potato_lib.Utils.Utils;
import com.ralmerio.potato_lib.Utils.VpnManger;
import com.ralmerio.potato_lib.databinding.ActivitySplashBinding;

import de.blinkt.openvpn.core.OpenVPNService;
import de.blinkt.openvpn.utils.PropertiesService;
import de.blinkt.openvpn.utils.TotalTraffic;
import de.blinkt.openvpn.utils.UStats;

import java.io.File;
import java.util.concurrent.Executors;

public class VpnSplash extends AppCompatActivity implements DataManager.OnCredentialDataUpdate, DataManager.OnCredentialError, DataManager.OnlineDataGetError, DataManager.OnlineDataGetSuccess {

    private final static String TAG = "VpnSplash";
    private int height;
    private int width;
    private Dialog dialog;

    public static boolean isfromWebActivity;
    //Reject User Services;
    public static int rejectUsrServicesCnt = 0;
    /**
     * Both counters start at 1 and are compared with rejectUsrServicesCnt before being
     * incremented. With a limit of 3, attempts at counter 1 and 2 retry, and the third gives up
     * with RESULT_CANCELED. With the default limit of 0, the first refusal or error gives up.
     */
    private int rejectCounter = 1, rejecterrCounter = 1;
    SharedPreferences sharedPreferences;
    /**
     * Reloaded from the "bdcPref" preferences on every onCreate, so the static value follows the
     * last stored preference.
     */
    public static boolean hasMatch;
    SharedPreferences.Editor myEdit;

    private ProgressDialog progressDialog;
    boolean fromSplash = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // The same preference file is read again in startProcess for the "wifiisRepeat" flag.
        sharedPreferences = getSharedPreferences("bdcPref", MODE_PRIVATE);
        myEdit = sharedPreferences.edit();
        hasMatch = sharedPreferences.getBoolean("hasMatch", false);
        fromSplash = getIntent().getBooleanExtra("fromSplash", false);

        setContentView(ActivitySplashBinding.inflate(getLayoutInflater()).getRoot());

        height = getResources().getDisplayMetrics().heightPixels;
        width = getResources().getDisplayMetrics().widthPixels;

        DataManager.setOnCredentialDataUpdate(this);
        DataManager.setOnCredentialError(this);
        DataManager.setOnlineDataGetError(this);
        DataManager.setOnlineDataGetSuccess(this);

        // Today's stored usage seeds TotalTraffic.lastSession. An empty string means nothing is
        // recorded yet, so the session starts at 0. A non-numeric value would throw
        // NumberFormatException here.
        String data = PropertiesService.getDailyQuota(VpnSplash.this, UStats.getHumanDate());
        if (!data.isEmpty())
            TotalTraffic.lastSession = Double.parseDouble(data);
        else
            TotalTraffic.lastSession = 0d;

        // Built here so the receivers and onResume always find a non-null dialog, even before
        // showDialog replaces it.
        progressDialog = new ProgressDialog(this, R.style.AppCompatAlertDialogStyle);
        progressDialog.setMessage("Loading...");
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setCancelable(false);

        NextCallProcess();
    }

    /**
     * Without a network the screen finishes with no explicit result, so the caller receives the
     * activity default of RESULT_CANCELED.
     */
    void NextCallProcess() {
        if (DataManager.checkNetwork(VpnSplash.this)) {
            String data = PropertiesService.getDailyQuota(VpnSplash.this, UStats.getHumanDate());
            if (!data.isEmpty()) {
                // The stored byte count is formatted by TotalTraffic.calc. Only a value in
                // megabytes is compared with the limit. For example, "512.3 MB" parses to 512.3
                // and finishes the screen when limitInMB is 500 or less. Any other unit skips the
                // check.
                String in = TotalTraffic.calc((long) Double.parseDouble(data));
                if (in.contains("MB")) {
                    double amount = Double.parseDouble(in.substring(0, in.lastIndexOf(" ")).trim());
                    Log.i("TAG1234", "updateByteCount: " + amount);
                    if (amount >= TotalTraffic.limitInMB) {
                        finish();
                        return;
                    }
                }
            }
            // The outcome arrives asynchronously through the callbacks registered in onCreate, not
            // through a return value.
            DataManager.getData(VpnSplash.this, false);
        } else {
            finish();
        }
    }

    private void showDialog() {
        // The dialog is rebuilt on each call, so the receivers below show and dismiss the instance
        // created here; one still showing is dismissed first.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        progressDialog = new ProgressDialog(this, R.style.AppCompatAlertDialogStyle);
        progressDialog.setMessage("Loading...");
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setCancelable(false);

        // VpnService.prepare returns an Intent while the user has not yet granted VPN consent, and
        // returns null once consent exists.
        Intent intent = VpnService.prepare(VpnSplash.this);
        if (intent != null) {
            // Request code 2 is the one onActivityResult checks; the consent screen's answer comes
            // back there.
            startActivityForResult(intent, 2);
        } else {
            if (!isFinishing()) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
            VpnManger.setVpnStart(false);
            VpnManger.prepareVpn(VpnSplash.this, false);
            if (progressDialog != null) {
                // The progress stays up until vpnStatusReceiver sees a final state or onResume
                // decides to close.
                progressDialog.show();
            }
        }
    }

    private void recursiveDelete() {
        File folder = Utils.getParentFolder(this);
        if (folder.exists()) {
            File[] files = folder.listFiles();
            if (files != null) {
                for (File file : files) {
                    file.delete();
                }
            }
        }
    }

    /**
     * Scales sizes from a 1080x1920 design to the real screen. For example, a design width of 540
     * on a 720-pixel-wide screen gives 540*720/1080 = 360.
     */
    private void setLayout(View view, int designWidth, int designHeight) {
        view.getLayoutParams().width = (designWidth * width) / 1080;
        view.getLayoutParams().height = (designHeight * height) / 1920;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 2) {
            // The result code is not trusted; consent is checked again with prepare, and null
            // means it was granted.
            Intent intent = VpnService.prepare(VpnSplash.this);
            if (intent == null) {
                // A tunnel service that is already running needs no new start, so the screen
                // closes without setting a result.
                if (Utils.isMyServiceRunning(VpnSplash.this, OpenVPNService.class)) {
                    finish();
                } else {
                    if (!isFinishing()) {
                        if (dialog != null && dialog.isShowing()) {
                            dialog.dismiss();
                        }
                    }
                    VpnManger.prepareVpn(VpnSplash.this, false);
                    if (progressDialog != null) {
                        progressDialog.show();
                    }
                }
            } else {
                // A refusal reopens the consent flow through showDialog until the counter reaches
                // the limit.
                if (rejectCounter < rejectUsrServicesCnt) {
                    showDialog();
                } else {
                    setResult(Activity.RESULT_CANCELED, new Intent());
                    finish();
                }
                rejectCounter++;
            }
        }
    }

    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A "show_dialog" system broadcast restarts the whole consent-and-connect sequence.
            showDialog();
        }
    };

    private final BroadcastReceiver vpnStatusReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                // Reads the state name from local "connectionState" broadcasts; a missing extra is
                // ignored.
                String status = intent.getStringExtra("state");
                if (status != null) {
                    if ("DISCONNECTED".equals(status)) {
                        // On DISCONNECTED the service status is reset and the progress hidden, but
                        // the screen stays open.
                        OpenVPNService.setDefaultStatus();
                        if (!VpnSplash.this.isFinishing() && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                    } else if ("CONNECTED".equals(status)) {
                        Log.i(TAG, "getDataTime vpn connected" + Utils.getHumanDate());
                        if (!VpnSplash.this.isFinishing() && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        // CONNECTED is the only path in this receiver that reports RESULT_OK.
                        VpnSplash.this.setResult(Activity.RESULT_OK, new Intent());
                        finish();
                    } else if ("WAIT".equals(status) || "AUTH".equals(status) || "RECONNECTING".equals(status)) {
                        if (!VpnSplash.this.isFinishing() && !progressDialog.isShowing()) {
                            progressDialog.show();
                        }
                    } else if ("NONETWORK".equals(status)) {
                        if (!VpnSplash.this.isFinishing() && !progressDialog.isShowing()) {
                            progressDialog.show();
                        }
                        // NONETWORK alone is not final: the screen closes only when DataManager
                        // also finds no network.
                        if (!DataManager.checkNetwork(VpnSplash.this)) {
                            if (!VpnSplash.this.isFinishing() && progressDialog.isShowing()) {
                                progressDialog.dismiss();
                            }
                            finish();
                        }
                    }
                }
            } catch (Exception e) {
                // Any failure while handling a state closes the screen without an explicit result.
                e.printStackTrace();
                finish();
            }
        }
    };

    private final BroadcastReceiver internetStateRec = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    };

    private final BroadcastReceiver stopReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    };

    @Override
    protected void onResume() {
        // The local receivers are registered here and unregistered in onPause, and so are the
        // system ones below. This keeps each registration paired with one unregister, which the
        // unregister calls need to avoid throwing.
        LocalBroadcastManager.getInstance(this).registerReceiver(vpnStatusReceiver, new IntentFilter("connectionState"));
        LocalBroadcastManager.getInstance(this).registerReceiver(stopReceiver, new IntentFilter("de.blinkt.openvpn.core.Service_Stop"));

        super.onResume();
        registerReceiver(receiver, new IntentFilter("show_dialog"));
        registerReceiver(internetStateRec, new IntentFilter("no_interner"));
        if (dialog != null && !dialog.isShowing()) {
            if (progressDialog.isShowing()) {
                if (Utils.isMyServiceRunning(VpnSplash.this, OpenVPNService.class)) {
                    if (OpenVPNService.getStatus().equals("CONNECTED")) {
                        progressDialog.dismiss();
                        finish();
                    }
                } else {
                    progressDialog.dismiss();
                    finish();
                }
            } else {
                finish();
            }
        }
    }

    @Override
    protected void onPause() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(vpnStatusReceiver);
        LocalBroadcastManager.getInstance(VpnSplash.this).unregisterReceiver(stopReceiver);
        super.onPause();
        unregisterReceiver(receiver);
        unregisterReceiver(internetStateRec);
    }

    @Override
    public void onCredentialDataUpdate() {
        Log.i(TAG, "getDataTime start splash down " + Utils.getHumanDate());

        // getSplashData runs off the UI thread on a new single-thread executor per call. This is
        // why onlineDataGetSuccess switches back with runOnUiThread before touching dialogs.
        Executors.newSingleThreadExecutor().execute(() -> {
            DataManager.getSplashData(VpnSplash.this);
            Log.i(TAG, "getDataTime finish splash down : " + Utils.getHumanDate());
        });
    }

    @Override
    public void onCredentialError(Exception e) {
        Log.i(TAG, "onCredentialError: " + e);
        startProcess();
    }

    @Override
    public void onlineDataGetError(Exception e) {
        Log.i(TAG, "onlineDataGetError: " + e);
        startProcess();
    }

    private Boolean checkVPNStatus() {
        // A VPN network that is still connecting is treated the same as a connected one.
        NetworkInfo info = ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE)).getNetworkInfo(ConnectivityManager.TYPE_VPN);
        // No VPN network present means no VPN connection
        return info != null && info.isConnectedOrConnecting();
    }

    void startProcess() {
        if (checkVPNStatus()) {
            setResult(Activity.RESULT_OK, new Intent());
            finish();
        } else {
            // Retrying after an error happens only when "wifiisRepeat" is "1", compared
            // case-insensitively. Any other value, or a missing one, cancels at once.
            if (getSharedPreferences("bdcPref", MODE_PRIVATE).getString("wifiisRepeat", "0").equalsIgnoreCase("1")) {

                if (rejecterrCounter < rejectUsrServicesCnt) {
                    // A retry goes back through the network and quota checks, not straight to
                    // another fetch.
                    NextCallProcess();
                } else {
                    setResult(Activity.RESULT_CANCELED, new Intent());
                    finish();
                }
                rejecterrCounter++;
            } else {
                setResult(Activity.RESULT_CANCELED, new Intent());
                finish();
            }
        }
    }

    @Override
    public void onlineDataGetSuccess() {
        // If the tunnel service is already running it is restarted directly through prepareVpn;
        // otherwise showDialog first handles consent.
        if (Utils.isMyServiceRunning(VpnSplash.this, OpenVPNService.class)) {
            runOnUiThread(() -> {
                VpnManger.setVpnStart(false);
                VpnManger.prepareVpn(VpnSplash.this, false);
                if (!isFinishing()) {
                    progressDialog.show();
                }
            });
        } else {
            runOnUiThread(VpnSplash.this::showDialog);
        }
    }
}
