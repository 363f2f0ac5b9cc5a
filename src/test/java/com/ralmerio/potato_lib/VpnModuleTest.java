/*
 * Robolectric tests that drive the VPN screens and the app's launch path against a local
 * replacement server. Each activity is built through start(), which records its controller so that
 * pauseActivities can pause it after the test. next(), waitFor() and idle() advance the main
 * looper and also sleep in real time, so that background downloads and the VPN service can catch
 * up with the posted delays. OpenVPNService and ShadowVpnService hold static state across tests,
 * so idleVpn resets it before each one.
 */
package com.ralmerio.potato_lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralmerio.potato_lib.Activities.ConnectionDetail;
import com.ralmerio.potato_lib.Activities.Main;
import com.ralmerio.potato_lib.Activities.ServerList;
import com.ralmerio.potato_lib.Activities.VpnSplash;
import com.ralmerio.potato_lib.Utils.DataManager;
import com.ralmerio.potato_lib.Utils.Utils;
import com.torveren.screenrecorder.activity.HomeActivity;
import com.torveren.screenrecorder.activity.SplashScreenActivity;
import com.torveren.screenrecorder.activity.StartActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVpnService;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import de.blinkt.openvpn.core.OpenVPNService;
import de.blinkt.openvpn.utils.TotalTraffic;
import de.blinkt.openvpn.utils.UStats;
import stubserver.ReplacementServer;

/**
 * The VPN module against the replacement server and the OpenVPN stand-in: the VPN tab, connect
 * and disconnect, picking a server, the connection details and the VPN at launch, then the rules
 * they rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class VpnModuleTest {
    /**
     * One list per test instance, in start order. serverWithoutCityConnectsAndShowsItsName relies
     * on index 0 being Main.
     */
    private final List<ActivityController<?>> controllers = new ArrayList<>();

    @BeforeClass
    public static void startServer() throws Exception {
        // Runs once before any test in the class, so every test talks to the same server.
        ReplacementServer.start();
    }

    @Before
    public void idleVpn() {
        // These are static fields, so a connection left over from an earlier test would otherwise
        // carry over.
        OpenVPNService.vpnStart = false;
        OpenVPNService.setDefaultStatus();
        Main.reConnect = true;
        // A null prepare result makes VpnService.prepare report that consent is already given, so
        // connect goes straight ahead unless a test sets an intent.
        ShadowVpnService.setPrepareResult(null);
    }

    @After
    public void pauseActivities() {
        // Takes each activity of the test through onPause before the next test resets the shared
        // VPN state.
        for (ActivityController<?> controller : controllers) controller.pause();
    }

    @Test
    public void vpnTabOpensMainAfterDailyUnlock() {
        HomeActivity home = start(HomeActivity.class, null);
        // Lets the home screen finish its delayed setup before the VPN tab is tapped.
        idle(1000);
        home.findViewById(com.torveren.screenrecorder.R.id.vpn).performClick();
        idle(1000);
        home.findViewById(com.torveren.screenrecorder.R.id.start_vpn).performClick();
        // Unlocking in the dialog is what lets HomeActivity start Main.
        ShadowDialog.getLatestDialog().findViewById(com.torveren.screenrecorder.R.id.unlock).performClick();

        // Built from the intent HomeActivity just started, so Main sees the same extras it would
        // get in the app.
        Main main = start(Main.class, next(home));
        assertEquals("Not Connected", text(main, R.id.connection_state));
    }

    @Test
    public void connectThenDisconnect() {
        // A non-null prepare result makes connect ask for consent first, through the intent it
        // starts.
        ShadowVpnService.setPrepareResult(new Intent("android.net.vpn.PREPARE"));
        Main main = startMainWithServers();
        main.findViewById(R.id.connect).performClick();
        // Refused at first: nothing starts, and the buttons answer again.
        shadowOf(main).receiveResult(next(main), Activity.RESULT_CANCELED, null);
        assertEquals(View.GONE, main.findViewById(R.id.clickGone).getVisibility());
        assertFalse(OpenVPNService.vpnStart);
        main.findViewById(R.id.connect).performClick();
        // The second tap asks for consent again, and this intent is the request to answer.
        Intent consent = next(main);
        // Cleared before granting, so a later prepare check finds consent already given.
        ShadowVpnService.setPrepareResult(null);
        shadowOf(main).receiveResult(consent, Activity.RESULT_OK, null);

        // Connecting opens the connection details, tagged with a Status extra.
        Intent detail = next(main);
        assertEquals(ConnectionDetail.class.getName(), detail.getComponent().getClassName());
        assertEquals("Connected", detail.getStringExtra("Status"));
        assertEquals("Connected", text(main, R.id.connection_state));
        // The profile's username holds the path of the server file it connected with, so it must
        // be one of the listed servers.
        assertTrue(DataManager.getAllServerFiles().contains(OpenVPNService.getProfile().mUsername));

        main.findViewById(R.id.disConnect).performClick();
        assertEquals("Disconnected", next(main).getStringExtra("Status"));
        assertEquals("Not Connected", text(main, R.id.connection_state));
        assertFalse(OpenVPNService.vpnStart);
    }

    @Test
    public void pickedServerIsConnected() {
        Main main = startMainWithServers();
        // Tapping the bar makes Main start ServerList for a result.
        main.findViewById(R.id.server_select_bar).performClick();
        Intent listIntent = next(main);
        ServerList list = start(ServerList.class, listIntent);
        RecyclerView rows = list.findViewById(R.id.server_recycle);
        // Lets the list's adapter bind its rows before they are counted.
        idle(100);

        List<String> servers = DataManager.getAllServerFiles();
        // There is one row more than there are files, because row 0 is always "Default Server".
        assertEquals(servers.size() + 1, rows.getChildCount());
        assertEquals("Default Server", text(rows.getChildAt(0), R.id.name));
        for (int i = 0; i < servers.size(); i++) {
            // chopToName yields the file name. For example, ".../Alpha_Beta.ovpn" becomes
            // "Alpha_Beta", which splits into name "Alpha" and city "Beta".
            String[] name = Utils.chopToName(servers.get(i)).replace(".ovpn", "").split("_");
            assertEquals(name[0], text(rows.getChildAt(i + 1), R.id.name));
            assertEquals(name[1], text(rows.getChildAt(i + 1), R.id.city));
        }
        String chosen = servers.get(servers.size() - 1);
        // Row i + 1 shows server i, so the last server sits at row servers.size().
        rows.getChildAt(servers.size()).findViewById(R.id.use_it).performClick();
        waitFor(list::isFinishing);
        // Robolectric does not deliver a finished activity's result on its own, so the test hands
        // ServerList's result code and intent to Main.
        shadowOf(main).receiveResult(listIntent, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());

        // The connection comes up asynchronously; waitFor polls for up to 10 s.
        waitFor(() -> "CONNECTED".equals(OpenVPNService.getStatus()));
        assertEquals(chosen, OpenVPNService.getProfile().mUsername);
        String[] name = Utils.chopToName(chosen).replace(".ovpn", "").split("_");
        assertEquals(name[0], text(main, R.id.name));
        assertEquals(name[1], text(main, R.id.city));
    }

    @Test
    public void connectionDetailShowsTheConnection() {
        Main main = startMainWithServers();
        // With consent already given by idleVpn, connect goes straight to the details screen.
        main.findViewById(R.id.connect).performClick();
        ConnectionDetail detail = start(ConnectionDetail.class, next(main));
        // 2.5 s lets the duration counter tick at least once, so it reads 00:00:01 through
        // 00:00:09.
        idle(2500);

        String[] name = Utils.chopToName(OpenVPNService.getProfile().mUsername).replace(".ovpn", "").split("_");
        assertEquals(name[0], text(detail, R.id.name));
        assertEquals(name[1], text(detail, R.id.city));
        // Checks that the status image was inflated from the connected drawable.
        assertEquals(R.drawable.connected, shadowOf(((ImageView) detail.findViewById(R.id.status)).getDrawable()).getCreatedFromResId());
        assertTrue(text(detail, R.id.duration).matches("00:00:0[1-9]"));
    }

    @Test
    public void serverWithoutCityConnectsAndShowsItsName() {
        Main main = startMainWithServers();
        main.findViewById(R.id.server_select_bar).performClick();
        Intent listIntent = next(main);
        // What ServerList leaves after downloading a server whose file name has no city.
        String solo = DataManager.ALL_FOL + "Solo.ovpn";
        // On success, downloadFile returns the id it was given, here the first server's path.
        assertEquals(DataManager.getAllServerFiles().get(0), DataManager.downloadFile(DataManager.getAllServerFiles().get(0), "Solo.ovpn", main));
        // The same extra key and path that ServerList would return.
        shadowOf(main).receiveResult(listIntent, Activity.RESULT_OK, new Intent().putExtra("result", solo));

        waitFor(() -> "CONNECTED".equals(OpenVPNService.getStatus()));
        assertEquals(solo, OpenVPNService.getProfile().mUsername);
        assertEquals("Solo", text(main, R.id.name));
        // "Solo" has no "_", so the split yields one element and the city is shown empty.
        assertEquals("", text(main, R.id.city));
        ActivityController<?> shown = controllers.get(0);
        // A pause and resume must not reset the shown name.
        shown.pause().resume();
        assertEquals("Solo", text(main, R.id.name));

        // Started with only a Status extra, so the details screen must find the server name from
        // the running profile.
        ConnectionDetail detail = start(ConnectionDetail.class, new Intent().putExtra("Status", "Connected"));
        idle(500);
        assertEquals("Solo", text(detail, R.id.name));
        assertEquals("", text(detail, R.id.city));
    }

    @Test
    public void repeatedConnectedStateKeepsOneTimer() {
        Main main = start(Main.class, null);
        ConnectionDetail detail = start(ConnectionDetail.class, new Intent(main, ConnectionDetail.class).putExtra("Status", "Connected"));
        LocalBroadcastManager broadcasts = LocalBroadcastManager.getInstance(detail);
        broadcasts.sendBroadcast(new Intent("connectionState").putExtra("state", "CONNECTED"));
        broadcasts.sendBroadcast(new Intent("connectionState").putExtra("state", "CONNECTED"));
        // Delivers both queued CONNECTED broadcasts before any time passes.
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3500));
        // 3500 ms is 3 whole seconds. A second timer started by the repeated state would push the
        // count past that.
        assertEquals("00:00:03", text(detail, R.id.duration));
    }

    @Test
    public void launchWithAConfigThatFailsToStartGivesUp() {
        // A SIM country of "us" sends the launch through VpnSplash.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(TelephonyManager.class)).setSimCountryIso("us");
        ShadowVpnService.setPrepareResult(new Intent("android.net.vpn.PREPARE"));
        SplashScreenActivity launch = start(SplashScreenActivity.class, null);
        VpnSplash splash = start(VpnSplash.class, next(launch));
        // VpnSplash asks for consent because the prepare result is set.
        Intent consent = next(splash);
        // The downloaded config names no server to connect to.
        File config = new File(Utils.getParentFolder(splash), Utils.chopToName(DataManager.getSelectedSplash()));
        assertTrue(config.exists());
        try {
            // Leaves a config with only "client" in it, so starting from it fails.
            Files.write(config.toPath(), "client\n".getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new AssertionError(e);
        }
        ShadowVpnService.setPrepareResult(null);
        // Grants consent; the prepare result is cleared first so the check that follows passes.
        shadowOf(splash).receiveResult(consent, Activity.RESULT_OK, null);

        waitFor(splash::isFinishing);
        assertEquals(Activity.RESULT_CANCELED, shadowOf(splash).getResultCode());
        // The failed config is deleted and no connection comes up.
        assertFalse(config.exists());
        assertEquals("Not Connected", OpenVPNService.getStatus());
    }

    @Test
    public void launchInListedCountryConnectsThroughVpnSplash() {
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(TelephonyManager.class)).setSimCountryIso("us");
        ShadowVpnService.setPrepareResult(new Intent("android.net.vpn.PREPARE"));
        SplashScreenActivity launch = start(SplashScreenActivity.class, null);
        Intent vpnIntent = next(launch);
        VpnSplash splash = start(VpnSplash.class, vpnIntent);
        Intent consent = next(splash);
        ShadowVpnService.setPrepareResult(null);
        shadowOf(splash).receiveResult(consent, Activity.RESULT_OK, null);

        waitFor(splash::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(splash).getResultCode());
        assertEquals("CONNECTED", OpenVPNService.getStatus());
        assertEquals(DataManager.getSelectedSplash(), OpenVPNService.getProfile().mUsername);
        // Hands VpnSplash's result back to the launch screen, which then marks the first launch
        // done and moves on.
        shadowOf(launch).receiveResult(vpnIntent, Activity.RESULT_OK, shadowOf(splash).getResultIntent());
        assertTrue(launch.getSharedPreferences("bdcPref", Context.MODE_PRIVATE).getBoolean("isFirstUser", false));
        assertEquals(StartActivity.class.getName(), next(launch).getComponent().getClassName());
    }

    @Test
    public void launchPastTheDailyLimitClosesVpnSplashAndStartsNothing() {
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(TelephonyManager.class)).setSimCountryIso("us");
        SplashScreenActivity launch = start(SplashScreenActivity.class, null);
        Intent vpnIntent = next(launch);
        launch.getSharedPreferences("daily_usage", Context.MODE_PRIVATE).edit()
                .putString(UStats.getHumanDate(), String.valueOf(600L * 1024 * 1024)).commit();
        VpnSplash splash = start(VpnSplash.class, vpnIntent);
        // Gives VpnSplash time to check the limit and finish.
        idle(2000);

        assertTrue(splash.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(splash).getResultCode());
        assertNull(shadowOf(splash).peekNextStartedActivity());
        // Nothing was downloaded into the app's folder.
        assertEquals(0, Utils.getParentFolder(splash).list().length);
        assertFalse(OpenVPNService.vpnStart);
        assertEquals("Not Connected", OpenVPNService.getStatus());
        // A cancelled VPN start still lets the launch screen go on to StartActivity.
        shadowOf(launch).receiveResult(vpnIntent, Activity.RESULT_CANCELED, null);
        assertEquals(StartActivity.class.getName(), next(launch).getComponent().getClassName());
    }

    @Test
    public void dailyLimitStopsAConnect() {
        // A static limit of 500, which the 600 × 1024 × 1024 bytes written below are set to
        // exceed.
        TotalTraffic.limitInMB = 500;
        Main main = startMainWithServers();
        main.getSharedPreferences("daily_usage", Context.MODE_PRIVATE).edit()
                .putString(UStats.getHumanDate(), String.valueOf(600L * 1024 * 1024)).commit();
        main.findViewById(R.id.connect).performClick();
        idle(2000);

        assertEquals("Daily data limit exceeded", ShadowToast.getTextOfLatestToast());
        assertFalse(OpenVPNService.vpnStart);
        // The limit stops the connect before the details screen starts.
        assertNull(shadowOf(main).peekNextStartedActivity());
    }

    @Test
    public void withoutCredentialsVpnSplashGivesUp() throws Exception {
        File empty = Files.createTempDirectory("nofirestore").toFile();
        String dir = System.getProperty("stubs.dir");
        // Points stubs.dir at an empty temporary folder for this test only, so the server has no
        // credentials to give.
        System.setProperty("stubs.dir", empty.getPath());
        try {
            VpnSplash splash = start(VpnSplash.class, null);
            waitFor(splash::isFinishing);
            assertEquals(Activity.RESULT_CANCELED, shadowOf(splash).getResultCode());
            assertEquals("Not Connected", OpenVPNService.getStatus());
        } finally {
            // Restores the earlier value, or clears it if none was set, so later tests see the
            // server's own folder.
            if (dir == null) System.clearProperty("stubs.dir");
            else System.setProperty("stubs.dir", dir);
        }
    }

    @Test
    public void noServerOrFailedDownloadGivesEmptyId() {
        Context context = RuntimeEnvironment.getApplication();
        // Loads the server data before the two lookups below.
        DataManager.getData(context, false);
        idle(100);
        // An empty list gives the empty id rather than failing.
        assertEquals("", DataManager.chooseRandomFile(Collections.emptyList(), context));
        // A failed download also gives the empty id and leaves no partial file behind.
        assertEquals("", DataManager.downloadFile(DataManager.ALL_FOL + "Nowhere_Land.ovpn", "Nowhere_Land.ovpn", context));
        assertFalse(new File(Utils.getParentFolder(context), "Nowhere_Land.ovpn").exists());
    }

    private Main startMainWithServers() {
        Main main = start(Main.class, null);
        // Main fetches the server list in the background; tests that pick or connect need it to be
        // non-empty.
        waitFor(() -> !DataManager.getAllServerFiles().isEmpty());
        return main;
    }

    private <T extends Activity> T start(Class<T> type, Intent intent) {
        // setup() takes the activity through create, start and resume, and makes it visible.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        controllers.add(controller);
        return controller.get();
    }

    /** Waits for the next activity that the given one starts. */
    private static Intent next(Activity activity) {
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        // peek only waits; get consumes the intent, so the next call sees the activity started
        // after it.
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Runs the main looper, its clock in step with real time, until the condition holds (10 s at most). */
    private static void waitFor(BooleanSupplier condition) {
        // At most 100 rounds of 100 ms, which is 10 s of looper time and real time.
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) idle(100);
        assertTrue(condition.getAsBoolean());
    }

    private static void idle(long millis) {
        // Moves the main looper's clock forward, then sleeps the same span, so background threads
        // keep pace with delays posted on the looper.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    private static String text(Activity activity, int id) {
        // The view must be a TextView; anything else throws a ClassCastException.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Same as the activity version, for views inside a list row or dialog.
     */
    private static String text(android.view.View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
