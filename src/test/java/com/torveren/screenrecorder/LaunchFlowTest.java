/*
 * Robolectric tests drive the app from its splash screen through start, option, home, privacy
 * policy and exit screens, and through the no-connection dialog, with the replacement server
 * started once for the class. Tests change what the splash screen receives by overwriting the
 * config file on disk, and restoreConfig writes the copy read in startServer back after every
 * test. The helpers waitFor, nextStarted and tap move the main looper's clock so that delayed and
 * background work completes. count reads row counts straight from the app database, and setOnline
 * swaps the shadow network between the original connected info and none.
 */
package com.torveren.screenrecorder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.telephony.TelephonyManager;
import android.webkit.WebView;

import com.ralmerio.potato_lib.Activities.VpnSplash;
import com.torveren.screenrecorder.activity.BrowserActivity;
import com.torveren.screenrecorder.activity.ExitActivity;
import com.torveren.screenrecorder.activity.HomeActivity;
import com.torveren.screenrecorder.activity.OptionActivity;
import com.torveren.screenrecorder.activity.PrivacyPolicyActivity;
import com.torveren.screenrecorder.activity.SelectCountryActivity;
import com.torveren.screenrecorder.activity.SplashScreenActivity;
import com.torveren.screenrecorder.activity.StartActivity;
import com.torveren.screenrecorder.db.database.BrowserDatabase;
import com.torveren.screenrecorder.dialog.NoInternetDialog;
import com.torveren.screenrecorder.utils.Common;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import stubserver.ReplacementServer;

/**
 * Launch, start and choose, the More tab's share, rate and privacy policy, exit and the
 * no-connection dialog, from the screen the user starts on, against the replacement server.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchFlowTest {

    /**
     * Path relative to the working directory; tests overwrite this file to control the values the
     * splash screen gets back from the replacement server.
     */
    private static final Path CONFIG = Paths.get("stubs/data/www/com.torveren.screenrecorderV5.txt");
    /**
     * Text of the config as it stood before any test ran; it is read once in startServer and is
     * the source for every restore.
     */
    private static String shippedConfig;

    private final Application app = RuntimeEnvironment.getApplication();

    @BeforeClass
    public static void startServer() throws IOException {
        ReplacementServer.start();
        // Read once, before any test edits the file, so every test sees and restores the same
        // starting text.
        shippedConfig = new String(Files.readAllBytes(CONFIG), StandardCharsets.UTF_8);
    }

    @After
    public void restoreConfig() throws IOException {
        // Without this restore, a test's rewritten or malformed config would leak into whichever
        // test runs next.
        Files.write(CONFIG, shippedConfig.getBytes(StandardCharsets.UTF_8));
    }

    /** Runs the main looper, its clock moving, until the condition holds (at most 10 s). */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // The condition is checked before the clock moves, so one that already holds returns at
        // once. Each round advances the looper clock 500 ms and sleeps 100 ms of real time so
        // background threads can finish, giving up to 50 s of looper time across 100 rounds.
        for (int i = 0; i < 100; i++) {
            if (condition.getAsBoolean()) return;
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            Thread.sleep(100);
        }
        // Throwing here fails the calling test instead of letting it continue with a condition
        // that never held.
        throw new AssertionError("timed out");
    }

    private static Intent nextStarted(Activity activity) throws InterruptedException {
        // A one-element array lets the lambda keep the intent it found, because a lambda cannot
        // assign a local. getNextStartedActivity removes the intent it returns, so the captured
        // value must be kept.
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Moves the clock past the screens' 1000 ms double-tap guard, then taps. */
    private static void tap(Activity activity, int id) {
        // Two seconds is more than the 1000 ms guard, so a tap that follows another tap is not
        // dropped; the idle after the click runs the work the click posted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private int count(String sql) {
        // The query must return a first row with an integer first column, as COUNT(*) does;
        // try-with-resources closes the cursor even when an assertion fails.
        try (Cursor cursor = BrowserDatabase.getInstance(app).getOpenHelper().getReadableDatabase().query(sql)) {
            cursor.moveToFirst();
            return cursor.getInt(0);
        }
    }

    private final ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
    /**
     * Captured while the shadow still reports a network, so that setOnline(true) can restore that
     * exact object after setOnline(false) cleared it.
     */
    private final NetworkInfo connected = connectivity.getActiveNetworkInfo();

    private void setOnline(boolean online) {
        shadowOf(connectivity).setActiveNetworkInfo(online ? connected : null);
    }

    private Intent launchSplash() throws InterruptedException {
        // setup() runs create, start and resume; the method then waits until the splash screen
        // starts its next activity and returns that intent.
        return nextStarted(Robolectric.buildActivity(SplashScreenActivity.class).setup().get());
    }

    @Test
    public void splashFetchesConfigCachesItSeedsOnceAndOpensStart() throws Exception {
        String web = "SELECT COUNT(*) FROM web", home = "SELECT COUNT(*) FROM web_page WHERE webName = 'Home Page'";
        // Baselines make the seeding checks depend only on rows added by the launch, not on rows
        // present before it.
        int webBefore = count(web), homeBefore = count(home);
        // Changing one colour in the served config proves the value came from a fresh fetch rather
        // than from a cache or a default.
        Files.write(CONFIG, shippedConfig.replace("nativeBtnColor$763EFF", "nativeBtnColor$123ABC").getBytes(StandardCharsets.UTF_8));

        assertEquals(StartActivity.class.getName(), launchSplash().getComponent().getClassName());
        assertEquals("us", SplashScreenActivity.wificnlst);
        assertEquals("#123ABC", SplashScreenActivity.nativeBtnColor);
        SharedPreferences bdcPref = app.getSharedPreferences("bdcPref", Context.MODE_PRIVATE);
        assertEquals("#123ABC", bdcPref.getString("nativeBtnColor", null));
        assertEquals("11", bdcPref.getString("fullscreen_Splash", null));
        // Seeding runs asynchronously, so the test polls until there is one new web row per
        // Common.webName entry and exactly one new Home Page row.
        waitFor(() -> count(web) == webBefore + Common.webName.length && count(home) == homeBefore + 1);

        // The second launch seeds nothing more.
        assertEquals(StartActivity.class.getName(), launchSplash().getComponent().getClassName());
        // Real time in which any background seeding started by the second launch could run;
        // unchanged counts afterwards show that seeding happens only once.
        Thread.sleep(500);
        assertEquals(webBefore + Common.webName.length, count(web));
        assertEquals(homeBefore + 1, count(home));
    }

    @Test
    public void splashOfflineUsesCachedConfigAndStillOpensStart() throws Exception {
        // commit() writes synchronously, so the cached colour is stored before the offline splash
        // screen reads it.
        app.getSharedPreferences("bdcPref", Context.MODE_PRIVATE).edit().putString("nativeBtnColor", "#0A0B0C").commit();
        setOnline(false);

        assertEquals(StartActivity.class.getName(), launchSplash().getComponent().getClassName());
        assertEquals("#0A0B0C", SplashScreenActivity.nativeBtnColor);
    }

    @Test
    public void configFallbacksForMalformedOrMissingValues() throws Exception {
        // The config mixes bad entries: non-numeric ads_CountGap, appopenSplashtime and
        // rejectUsrServicesCnt values, a key with no value, an unknown key and a colour without
        // '#'.
        Files.write(CONFIG, ("wifiisRepeat#ads_CountGap$many#appopenSplashtime$soon#wifi_cnlsttoshobtn#rejectUsrServicesCnt$x#unknown$1#nativeBgColor$ABCDEF#"
                + "fullscreen_Splash$11#appopenSplash$11#israndomno_flagon$0").getBytes(StandardCharsets.UTF_8));
        // The statics are first set away from their expected fallbacks, so the assertions below
        // prove that the splash screen reset them.
        SplashScreenActivity.appopenSplashtime = 30;
        SplashScreenActivity.wifi_cnlsttoshobtn = "us";
        VpnSplash.rejectUsrServicesCnt = 5;

        assertEquals(StartActivity.class.getName(), launchSplash().getComponent().getClassName());
        assertEquals(10, SplashScreenActivity.appopenSplashtime);
        assertEquals("inilaezasa", SplashScreenActivity.wifi_cnlsttoshobtn);
        assertEquals(2, VpnSplash.rejectUsrServicesCnt);
        assertEquals("#ABCDEF", SplashScreenActivity.nativeBgColor);
    }

    @Test
    public void failedAppOpenAdEndsTheSplashWaitEarly() throws Exception {
        Files.write(CONFIG, "israndomno_flagon$0#appopenSplash$app-open-unit#appopenSplashtime$30#fullscreen_Splash$11".getBytes(StandardCharsets.UTF_8));
        // SystemClock here reads the looper clock that waitFor advances; reaching Start in under
        // 30000 ms of it shows the configured 30 s wait was cut short.
        long start = SystemClock.elapsedRealtime();

        assertEquals(StartActivity.class.getName(), launchSplash().getComponent().getClassName());
        assertTrue(SystemClock.elapsedRealtime() - start < 30_000);
    }

    @Test
    public void listedCountryGoesThroughVpnSplashOnlyOnFirstUse() throws Exception {
        // A SIM country of "us" matches the wificnlst value that the first test reads from the
        // shipped config.
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setSimCountryIso("us");

        assertEquals(VpnSplash.class.getName(), launchSplash().getComponent().getClassName());

        // With isFirstUser already set, the same country no longer routes through VpnSplash.
        app.getSharedPreferences("bdcPref", Context.MODE_PRIVATE).edit().putBoolean("isFirstUser", true).commit();
        assertEquals(StartActivity.class.getName(), launchSplash().getComponent().getClassName());
    }

    @Test
    public void startOpensOptionWhoseButtonsOpenWifiFinderAndBrowser() throws Exception {
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        tap(start, R.id.start);
        // No wait is needed here, because the start intent is recorded during the click.
        Intent toOption = shadowOf(start).getNextStartedActivity();
        assertEquals(OptionActivity.class.getName(), toOption.getComponent().getClassName());

        // Granting location permissions first keeps the wifiMap tap from stopping at a permission
        // request.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        OptionActivity option = Robolectric.buildActivity(OptionActivity.class, toOption).setup().get();
        tap(option, R.id.wifiMap);
        assertEquals(SelectCountryActivity.class.getName(), nextStarted(option).getComponent().getClassName());

        // Clearing Is_First_Time in the preferences named after the app sends the next wifiMap tap
        // to HomeActivity instead of SelectCountryActivity.
        app.getSharedPreferences(app.getString(R.string.app_name), Context.MODE_PRIVATE).edit().putBoolean("Is_First_Time", false).commit();
        tap(option, R.id.wifiMap);
        assertEquals(HomeActivity.class.getName(), nextStarted(option).getComponent().getClassName());

        tap(option, R.id.browser);
        assertEquals(BrowserActivity.class.getName(), nextStarted(option).getComponent().getClassName());
    }

    @Test
    public void moreTabSharesRatesAndShowsPrivacyPolicy() throws Exception {
        // The Number extra of 3 opens the tab that holds the share, rate and policy buttons.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, new Intent(app, HomeActivity.class).putExtra("Number", 3)).setup().get();

        tap(home, R.id.share);
        Intent chooser = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the actual send intent inside EXTRA_INTENT.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("com.torveren.screenrecorder"));

        tap(home, R.id.rate);
        Intent rate = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("market://details?id=com.torveren.screenrecorder", rate.getDataString());

        tap(home, R.id.policy);
        Intent policy = shadowOf(home).getNextStartedActivity();
        assertEquals(PrivacyPolicyActivity.class.getName(), policy.getComponent().getClassName());
        PrivacyPolicyActivity page = Robolectric.buildActivity(PrivacyPolicyActivity.class, policy).setup().get();
        WebView webView = page.findViewById(R.id.webView);
        assertEquals("file:///android_asset/Policy_Privacy.html", shadowOf(webView).getLastLoadedUrl());
        // The shadow WebView only records the URL, so the test opens the asset separately to check
        // that it exists.
        assertNotNull(app.getAssets().open("Policy_Privacy.html"));
    }

    @Test
    public void backOnStartOpensExitWhoseRatingMailsOrOpensStoreAndExitCloses() throws Exception {
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        start.onBackPressed();
        Intent toExit = shadowOf(start).getNextStartedActivity();
        assertEquals(ExitActivity.class.getName(), toExit.getComponent().getClassName());

        ExitActivity exit = Robolectric.buildActivity(ExitActivity.class, toExit).setup().get();
        // A three-star rating leads to a mail intent, while four stars below leads to the store
        // page.
        tap(exit, R.id.star_three);
        tap(exit, R.id.submit);
        // The started intent is a chooser, and the mail intent sits inside it.
        Intent mail = shadowOf(exit).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals(app.getString(R.string.e_mail), mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);

        tap(exit, R.id.star_four);
        tap(exit, R.id.submit);
        assertEquals("market://details?id=com.torveren.screenrecorder", shadowOf(exit).getNextStartedActivity().getDataString());

        assertFalse(exit.isFinishing());
        tap(exit, R.id.later);
        assertTrue(exit.isFinishing());
        // A fresh instance is needed because the first one is already finishing after "later".
        ExitActivity again = Robolectric.buildActivity(ExitActivity.class, toExit).setup().get();
        tap(again, R.id.exit);
        assertTrue(again.isFinishing());
    }

    @Test
    public void lostConnectionShowsNoInternetDialogAndRestartClosesItOnceBack() throws Exception {
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        setOnline(false);
        // CONNECTIVITY_ACTION is sticky on Android: a receiver registered again gets the last one.
        app.sendStickyBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // Idling delivers the broadcast to the receiver the start screen registered.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof NoInternetDialog && dialog.isShowing());
        // A second loss, another network dropping, shows no second dialog.
        app.sendStickyBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        // assertSame checks that it is the same dialog object, not just another dialog of the same
        // type.
        assertSame(dialog, ShadowDialog.getLatestDialog());

        // Tapping restart while still offline only shows a toast and leaves the dialog open.
        dialog.findViewById(R.id.restart).performClick();
        assertEquals("Please Start Internet", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());

        setOnline(true);
        dialog.findViewById(R.id.restart).performClick();
        // Idling lets the dismissal that the restart tap posted complete before the visibility
        // check.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
    }
}
