/*
 * Drives the app's Wi-Fi finder screens end to end under Robolectric, talking to a
 * ReplacementServer that is started once for the whole class. Each test seeds the app's
 * SharedPreferences (usually through storeConfig), builds the screens with Robolectric
 * controllers, and waits for background fetches with waitFor, which alternates idling the main
 * looper with short sleeps. Robolectric never launches a started activity, so navigation is
 * followed by popping the next started Intent, building the target screen from it, and feeding
 * results back with receiveResult. The static Common.arrayListHotspot is shared by the app and the
 * tests: setUp empties it, and the tests read it for hotspot counts, names and map markers.
 */
package com.torveren.screenrecorder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.torveren.screenrecorder.activity.HomeActivity;
import com.torveren.screenrecorder.activity.HotspotDetailsActivity;
import com.torveren.screenrecorder.activity.OptionActivity;
import com.torveren.screenrecorder.activity.SelectCityActivity;
import com.torveren.screenrecorder.activity.SelectCountryActivity;
import com.torveren.screenrecorder.model.Hotspot;
import com.torveren.screenrecorder.utils.Common;
import com.torveren.screenrecorder.utils.SpUtils;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.Iterator;
import java.util.function.BooleanSupplier;

import stubserver.ReplacementServer;

/**
 * The Wi-Fi finder (location, hotspot list, details, map and the More tab's change location)
 * against the replacement server and stubs/data/hotspots.json.
 */
@RunWith(RobolectricTestRunner.class)
public class WifiFinderTest {
    /**
     * The Robolectric application; prefs() opens its SharedPreferences, which are the ones the
     * screens read and write CityId and the settings in.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Runs once before any test, so every test in the class shares one server.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        ReplacementServer.start();
    }

    @Before
    public void setUp() {
        // The list is static and is not reset between tests, yet several tests wait on its size or
        // emptiness, so a leftover list would end those waits early.
        Common.arrayListHotspot.clear();
        // Lets the first tap pass the screens' 1000 ms double-tap guards.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    @Test
    public void pickingACountryAndCityStoresTheCityAndOpensHome() throws Exception {
        // Granted before OptionActivity is built, so the wifiMap tap runs with location access
        // already allowed.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        OptionActivity option = Robolectric.buildActivity(OptionActivity.class).setup().get();
        option.findViewById(R.id.wifiMap).performClick();
        // getNextStartedActivity removes and returns the Intent the screen started; the test then
        // builds that screen itself from the same Intent, so any extras set by OptionActivity
        // reach it.
        Intent countryIntent = shadowOf(option).getNextStartedActivity();
        assertEquals(SelectCountryActivity.class.getName(), countryIntent.getComponent().getClassName());

        ActivityController<SelectCountryActivity> countryScreen = Robolectric.buildActivity(SelectCountryActivity.class, countryIntent).setup();
        // Paused and resumed while the countries still load: the one fetch fills the list.
        countryScreen.pause().resume();
        SelectCountryActivity country = countryScreen.get();
        RecyclerView countries = country.findViewById(R.id.recycleView);
        // The adapter is only set once the country data has arrived, so its presence is what marks
        // the end of the fetch.
        waitFor(() -> countries.getAdapter() != null);
        assertTrue(ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing));
        // query_1..6 page through the five countries of the data file, none twice.
        assertEquals("Aldoria,Belmarsh,Corvana,Dellmark,Estova", rowTexts(countries, R.id.country_name));
        ((EditText) country.findViewById(R.id.searchEt)).setText("ALD");
        assertEquals("Aldoria", rowTexts(countries, R.id.country_name));
        // After filtering, Aldoria is the only row, so it is at adapter position 0.
        countries.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.mainRl).performClick();
        Intent cityIntent = shadowOf(country).getNextStartedActivity();
        assertEquals(SelectCityActivity.class.getName(), cityIntent.getComponent().getClassName());

        SelectCityActivity city = Robolectric.buildActivity(SelectCityActivity.class, cityIntent).setup().get();
        RecyclerView cities = city.findViewById(R.id.recycleView);
        waitFor(() -> cities.getAdapter() != null);
        assertEquals("Brightwater,Coldharbor", rowTexts(cities, R.id.country_name));
        ((EditText) city.findViewById(R.id.searchEt)).setText("cold");
        assertEquals("Coldharbor", rowTexts(cities, R.id.country_name));
        // Tapping select on Coldharbor has to write its id "102" under CityId and finish with
        // RESULT_OK; both results are checked below.
        cities.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.select).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(city).getResultCode());
        assertEquals("102", prefs().getString("CityId", null));

        // Replays the city screen's OK result; the country screen must react by finishing, and its
        // own result code is then handed on to OptionActivity.
        shadowOf(country).receiveResult(cityIntent, Activity.RESULT_OK, new Intent());
        assertTrue(country.isFinishing());
        // Given the result the country screen set, OptionActivity must go on to HomeActivity.
        shadowOf(option).receiveResult(countryIntent, shadowOf(country).getResultCode(), new Intent());
        assertEquals(HomeActivity.class.getName(), shadowOf(option).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void wifiTabListsTheFreeHotspotsUntilShowMore() throws Exception {
        // City 101 has seven hotspots in the data, the count asserted just below.
        storeConfig("101");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        RecyclerView list = home.findViewById(R.id.recycleView);
        waitFor(() -> list.getAdapter() != null);
        // The full list keeps all seven hotspots, while the adapter shows only Common.returnSize()
        // of them; the expected rows below are in alphabetical order.
        assertEquals(7, Common.arrayListHotspot.size());
        assertEquals(Common.returnSize(), list.getAdapter().getItemCount());
        assertEquals("Blue Hotel,City Library,Green Cafe,Market Bakery,Old Town Bar", rowTexts(list, R.id.hotspot_name));

        // Show more opens a dialog; its unlock button lifts the cap to all seven rows and hides
        // the show-more button.
        home.findViewById(R.id.show_more_hotspot_result).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.unlock).performClick();
        assertEquals(7, list.getAdapter().getItemCount());
        assertEquals(View.GONE, home.findViewById(R.id.show_more_hotspot_result).getVisibility());
    }

    @Test
    public void aHotspotRowOpensItsDetailsAndPassword() throws Exception {
        storeConfig("101");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        RecyclerView list = home.findViewById(R.id.recycleView);
        waitFor(() -> list.getAdapter() != null);
        // Called only for the layout it performs: without a measure and layout pass there are no
        // view holders, and findViewHolderForAdapterPosition(1) would return null.
        rowTexts(list, R.id.hotspot_name);
        // Position 1 is City Library in the alphabetical rows; on the Wi-Fi tab its show_more
        // button opens the details screen.
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.show_more).performClick();
        Intent detailsIntent = shadowOf(home).getNextStartedActivity();
        assertEquals(HotspotDetailsActivity.class.getName(), detailsIntent.getComponent().getClassName());

        HotspotDetailsActivity details = Robolectric.buildActivity(HotspotDetailsActivity.class, detailsIntent).setup().get();
        assertEquals("City Library", text(details, R.id.hotspot_name));
        assertEquals("5 Book Lane", text(details, R.id.address));
        assertEquals("40.1 Mbps", text(details, R.id.speed));
        details.findViewById(R.id.show_password).performClick();
        // The password is filled in asynchronously after the tap, so the test polls for it rather
        // than asserting at once.
        waitFor(() -> "readmore".equals(text(details, R.id.password)));

        details.findViewById(R.id.show_location).performClick();
        // The started activity is a chooser, and the directions Intent travels inside its
        // EXTRA_INTENT.
        Intent chooser = shadowOf(details).getNextStartedActivity();
        Intent route = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(route.getDataString().endsWith("&daddr=45.503,12.248"));
        // No location fix yet: the route starts where the device is.
        assertFalse(route.getDataString().contains("saddr"));
        details.findViewById(R.id.back).performClick();
        assertTrue(details.isFinishing());
    }

    @Test
    public void mapTabMarksTheHotspotsAroundTheCityAndFollowsTheList() throws Exception {
        storeConfig("101");
        // The "Number" extra chooses HomeActivity's tab: 1 opens the map tab here, and 3 opens the
        // More tab in the change-location test.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, new Intent(app, HomeActivity.class).putExtra("Number", 1)).setup().get();
        RecyclerView list = home.findViewById(R.id.recycleView);
        waitFor(() -> list.getAdapter() != null);
        // A scroll that settles before the markers are drawn has no marker to show.
        list.smoothScrollToPosition(1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        // The markers are drawn one second after the map is ready.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // The map tab fragment sits in R.id.frameLayout, and its SupportMapFragment is a child
        // fragment; the one-element array lets the getMapAsync lambda hand back the map.
        Fragment mapTab = home.getSupportFragmentManager().findFragmentById(R.id.frameLayout);
        GoogleMap[] map = new GoogleMap[1];
        ((SupportMapFragment) mapTab.getChildFragmentManager().findFragmentById(R.id.map)).getMapAsync(m -> map[0] = m);
        // Runs the getMapAsync callback, so map[0] is set before it is read.
        ShadowLooper.idleMainLooper();
        // For city 101 the camera is expected on the coordinates 45.5, 12.25.
        assertEquals(45.5, map[0].getCameraPosition().target.latitude, 1e-9);
        assertEquals(12.25, map[0].getCameraPosition().target.longitude, 1e-9);
        // Markers follow the capped list: each of the first Common.returnSize() hotspots must
        // carry a marker with its name and latitude, and each hotspot past the cap must have none.
        for (int i = 0; i < Common.arrayListHotspot.size(); i++) {
            Hotspot hotspot = Common.arrayListHotspot.get(i);
            if (i < Common.returnSize()) {
                assertEquals(hotspot.getName(), hotspot.getMarker().getTitle());
                assertEquals(hotspot.getLat(), hotspot.getMarker().getPosition().latitude, 1e-9);
            } else {
                assertNull(hotspot.getMarker());
            }
        }

        // Three seconds lets the smooth scroll settle; afterwards only the marker of the first
        // visible row may show its info window.
        list.smoothScrollToPosition(3);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        int shown = ((LinearLayoutManager) list.getLayoutManager()).findFirstVisibleItemPosition();
        // A first visible row above 0 proves the scroll really moved, so the info-window check is
        // not just a check on row 0.
        assertTrue(shown > 0);
        for (int i = 0; i < Common.returnSize(); i++) {
            assertEquals(i == shown, Common.arrayListHotspot.get(i).getMarker().isInfoWindowShown());
        }

        // On the map tab, the row's show_more button starts directions to that hotspot rather than
        // opening its details.
        list.findViewHolderForAdapterPosition(shown).itemView.findViewById(R.id.show_more).performClick();
        Intent route = shadowOf(home).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        Hotspot target = Common.arrayListHotspot.get(shown);
        // No location fix yet: the route starts where the device is.
        assertEquals("http://maps.google.com/maps?f=d&hl=en&daddr=" + target.getLat() + "," + target.getLng(), route.getDataString());
    }

    @Test
    public void leavingTheMapWhileItLoadsDrawsNothing() throws Exception {
        storeConfig("101");
        Intent mapTab = new Intent(app, HomeActivity.class).putExtra("Number", 1);
        // Left before the hotspots have arrived.
        Robolectric.buildActivity(HomeActivity.class, mapTab).setup().pause().stop().destroy();
        // The request still finishes and fills the static list after the screen is gone; the
        // second screen below starts with that list.
        waitFor(() -> !Common.arrayListHotspot.isEmpty());

        // Left before the markers are drawn, a second after the map is ready.
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class, mapTab).setup();
        RecyclerView list = home.get().findViewById(R.id.recycleView);
        waitFor(() -> list.getAdapter() != null);
        // Destroyed after the list is shown but before the one-second marker delay; idling two
        // seconds then runs past that delay.
        home.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(Common.arrayListHotspot.stream().allMatch(hotspot -> hotspot.getMarker() == null));
    }

    @Test
    public void countryFetchFailuresEndTheWaitAndAreNotCached() throws Exception {
        // A temporary stubs folder with its own firestore/Details_1.json; the old stubs.dir value
        // is saved here and restored in finally, so later tests read the usual data again.
        File stubs = Files.createTempDirectory("stubs").toFile();
        File firestore = new File(stubs, "firestore");
        firestore.mkdirs();
        String dir = System.getProperty("stubs.dir");
        System.setProperty("stubs.dir", stubs.getPath());
        try {
            // A Details_1.json that is not JSON must make the country load fail with a toast, and
            // must leave no dialog showing.
            Files.write(new File(firestore, "Details_1.json").toPath(), "not json".getBytes(StandardCharsets.UTF_8));
            Robolectric.buildActivity(SelectCountryActivity.class).setup().get();
            waitFor(() -> ShadowToast.getLatestToast() != null);
            assertEquals("Failed to load the countries", ShadowToast.getTextOfLatestToast());
            assertTrue(ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing));

            // query_3 asks for nothing the API knows: the countries of the other queries show, uncached.
            JSONArray details = new JSONArray(new String(Files.readAllBytes(Paths.get("stubs/data/firestore/Details_1.json")), StandardCharsets.UTF_8));
            details.getJSONObject(0).put("query_3", "{\"query\": \"{ nothing }\"}");
            Files.write(new File(firestore, "Details_1.json").toPath(), details.toString().getBytes(StandardCharsets.UTF_8));
            SelectCountryActivity partial = Robolectric.buildActivity(SelectCountryActivity.class).setup().get();
            RecyclerView countries = partial.findViewById(R.id.recycleView);
            waitFor(() -> countries.getAdapter() != null);
            // Only four countries appear, without Estova, once query_3 has been replaced.
            assertEquals("Aldoria,Belmarsh,Corvana,Dellmark", rowTexts(countries, R.id.country_name));
            // Because one query failed, the partial country list is not cached, so a later visit
            // fetches all of it again.
            assertNull(SpUtils.getCountryList(app));
        } finally {
            if (dir == null) System.clearProperty("stubs.dir");
            else System.setProperty("stubs.dir", dir);
        }
    }

    @Test
    public void changeLocationRunsThePickerAndReloadsTheNewCity() throws Exception {
        storeConfig("101");
        // Number 3 opens the More tab, which holds the changeLocation button.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, new Intent(app, HomeActivity.class).putExtra("Number", 3)).setup().get();
        home.findViewById(R.id.changeLocation).performClick();
        Intent picker = shadowOf(home).getNextStartedActivity();
        assertEquals(SelectCountryActivity.class.getName(), picker.getComponent().getClassName());
        // What SelectCityActivity stores when Dunmore is picked.
        prefs().edit().putString("CityId", "201").apply();
        // The OK result makes HomeActivity reload the hotspots for the stored CityId 201; the
        // single hotspot and the new cityLatitude of 50.2 show that the reload happened.
        shadowOf(home).receiveResult(picker, Activity.RESULT_OK, new Intent());
        waitFor(() -> Common.arrayListHotspot.size() == 1);
        assertEquals("Hill Hostel", Common.arrayListHotspot.get(0).getName());
        assertEquals(50.2, Common.cityLatitude, 1e-9);
    }

    @Test
    public void showMoreLimitNeverExceedsTheCityAndUnlocksForTheDayOnly() throws Exception {
        // City 102 has two hotspots, and a Show_More_Result from a past day does not unlock
        // anything.
        storeConfig("102");
        prefs().edit().putString("Show_More_Result", "1-11-2022").apply();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        RecyclerView list = home.findViewById(R.id.recycleView);
        waitFor(() -> list.getAdapter() != null);
        // Two rows, not Common.returnSize(): the cap never goes above the number of hotspots the
        // city has, and the show-more button stays visible.
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, home.findViewById(R.id.show_more_hotspot_result).getVisibility());

        // Emptied so that the next HomeActivity loads city 101 again instead of reusing city 102's
        // list.
        Common.arrayListHotspot.clear();
        storeConfig("101");
        // Today's date from Common.getCurrentDate counts as unlocked, so all seven rows show and
        // the button is hidden.
        prefs().edit().putString("Show_More_Result", Common.getCurrentDate()).apply();
        HomeActivity unlocked = Robolectric.buildActivity(HomeActivity.class).setup().get();
        RecyclerView all = unlocked.findViewById(R.id.recycleView);
        waitFor(() -> all.getAdapter() != null);
        assertEquals(7, all.getAdapter().getItemCount());
        assertEquals(View.GONE, unlocked.findViewById(R.id.show_more_hotspot_result).getVisibility());
    }

    @Test
    public void unknownIdsGiveEmptyResults() throws Exception {
        // Unknown ids 999 for the city and 99 for the country: the adapters are still set, but
        // with no rows, and the city screen shows its no-data layout.
        storeConfig("999");
        prefs().edit().putString("CountryId", "99").apply();
        SelectCityActivity city = Robolectric.buildActivity(SelectCityActivity.class).setup().get();
        RecyclerView cities = city.findViewById(R.id.recycleView);
        waitFor(() -> cities.getAdapter() != null);
        assertEquals(View.VISIBLE, city.findViewById(R.id.nodatalayout).getVisibility());

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        RecyclerView list = home.findViewById(R.id.recycleView);
        waitFor(() -> list.getAdapter() != null);
        assertEquals(0, list.getAdapter().getItemCount());
    }

    private SharedPreferences prefs() {
        // The same preferences file the app uses, which is why CityId values written here and by
        // SelectCityActivity are what the screens see.
        return app.getSharedPreferences(app.getString(R.string.app_name), Context.MODE_PRIVATE);
    }

    /** The Details_1 settings SelectCountryActivity stores, and the chosen city. */
    private void storeConfig(String cityId) throws Exception {
        // Every key of the first object in Details_1.json is copied as a string, together with the
        // city and Is_First_Time set to false; apply updates the in-memory preferences at once, so
        // a screen built right afterwards already sees them.
        JSONObject details = new JSONArray(new String(Files.readAllBytes(Paths.get("stubs/data/firestore/Details_1.json")), StandardCharsets.UTF_8)).getJSONObject(0);
        SharedPreferences.Editor editor = prefs().edit().putString("CityId", cityId).putBoolean("Is_First_Time", false);
        for (Iterator<String> keys = details.keys(); keys.hasNext(); ) {
            String key = keys.next();
            editor.putString(key, details.getString(key));
        }
        editor.apply();
    }

    /** Lays the list out and joins the texts of the given view of its visible rows. */
    private static String rowTexts(RecyclerView list, int id) {
        // Runs pending main-looper work first, such as a search filter's result being posted to
        // the adapter.
        ShadowLooper.idleMainLooper();
        // Robolectric views have no size until they are measured, so a fixed 1080 by 4000 pixel
        // area is given; this lays out every row that fits, and those rows become the list's
        // children.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        StringBuilder texts = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            // Rows are joined in child order with commas, for example "Brightwater,Coldharbor";
            // the given id must be a TextView in every row.
            texts.append(i == 0 ? "" : ",").append(((TextView) list.getChildAt(i).findViewById(id)).getText());
        }
        return texts.toString();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Runs the main looper until the app's background requests have brought the condition. */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // At most 200 rounds of 50 ms, about ten seconds; the sleep gives the background requests
        // time to run, and the idle delivers what they post to the main thread.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        // One last idle and then an assert, so a condition that never becomes true fails the test
        // instead of returning quietly.
        ShadowLooper.idleMainLooper();
        assertTrue(condition.getAsBoolean());
    }
}
