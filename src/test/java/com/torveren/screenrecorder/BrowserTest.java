/*
 * Robolectric tests that walk through tabs, navigation, history, bookmarks, the link receiver and
 * the search widget of the browser. Each test starts from a freshly seeded database whose rows
 * Room loads on its own threads. waitFor keeps idling the main looper until that data reaches the
 * activity's lists, and later() runs past the screens' timed delays. Opening a tab, a shortcut or
 * a result usually makes BrowserActivity start a new copy of itself. follow() builds that copy
 * from the started intent, and browser() waits until its tabs match the expected state.
 */
package com.torveren.screenrecorder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import com.torveren.screenrecorder.activity.BookmarkActivity;
import com.torveren.screenrecorder.activity.BrowserActivity;
import com.torveren.screenrecorder.activity.DefaultBrowserActivity;
import com.torveren.screenrecorder.activity.HistoryActivity;
import com.torveren.screenrecorder.activity.WidgetInstructionActivity;
import com.torveren.screenrecorder.db.database.BrowserDatabase;
import com.torveren.screenrecorder.db.view_model.BookMarkViewModal;
import com.torveren.screenrecorder.db.view_model.WebPageViewModal;
import com.torveren.screenrecorder.db.view_model.WebViewModal;
import com.torveren.screenrecorder.model.BookmarkModel;
import com.torveren.screenrecorder.model.WebModel;
import com.torveren.screenrecorder.model.WebPageModel;
import com.torveren.screenrecorder.utils.Common;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

/**
 * The browser through its activities, on Room's real database. Page loads go
 * through Robolectric's WebView, which reports them to the app's clients; the test adds each
 * loaded page to the WebView's history, as the engine does.
 */
@RunWith(RobolectricTestRunner.class)
public class BrowserTest {
    /**
     * The same application is used for the view models, the database and the activities each test
     * builds.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /** Seeds the tables as SplashScreenActivity does on first launch. */
    @Before
    public void seed() throws Exception {
        // Each test gets a fresh database, so the first tab is row 1 again; earlier tests leave the
        // process-wide instance of their own application.
        Field instance = BrowserDatabase.class.getDeclaredField("instance");
        // Resets the private static singleton so that the next getInstance builds a new database
        // for this test.
        instance.setAccessible(true);
        // Closes the instance left by the previous test before dropping it.
        if (instance.get(null) != null) ((BrowserDatabase) instance.get(null)).close();
        instance.set(null, null);
        // Seeds the shortcuts in Common's order with empty icons and not edited, so grid row i
        // shows Common.webName[i].
        WebViewModal webViewModal = new WebViewModal(app);
        for (int i = 0; i < Common.webName.length; i++) {
            webViewModal.insert(new WebModel(Common.webName[i], Common.webLink[i], "", false));
        }
        // One tab, active, showing the home grid.
        new WebPageViewModal(app).insert(new WebPageModel("Home Page", "", "", true));
    }

    @Test
    public void browseFromTheShortcutGrid() throws Exception {
        BrowserActivity browser = start();
        RecyclerView grid = browser.findViewById(R.id.recycleView);
        // The grid fills asynchronously once Room's query reaches the main looper.
        waitFor(() -> grid.getAdapter().getItemCount() == Common.webName.length);
        assertEquals(Common.webName[0], ((TextView) row(grid, 0).findViewById(R.id.name)).getText().toString());

        row(grid, 0).findViewById(R.id.mainRl).performClick();
        // Tapping a shortcut starts a new BrowserActivity, which is ready once tab 0 holds the
        // shortcut's link.
        browser = browser(follow(browser, BrowserActivity.class), tabs -> tabs.get(0).getWebLink().equals(Common.webLink[0]));
        assertEquals(Common.webLink[0], url(browser));
        // Text that is not a link is loaded as the search prefix followed by the words.
        String search = browser.getString(R.string.search) + "cats";
        load(browser, "cats");
        assertEquals(search, url(browser));

        // left and right go back and forward through the WebView history that load() and browser()
        // push.
        browser.findViewById(R.id.left).performClick();
        assertEquals(Common.webLink[0], webView(browser).getUrl());
        browser.findViewById(R.id.right).performClick();
        assertEquals(search, webView(browser).getUrl());
        browser.findViewById(R.id.left).performClick();
        // The engine reports the back navigation's progress, which the tab's row follows.
        shadowOf(webView(browser)).getWebChromeClient().onProgressChanged(webView(browser), 100);
        BrowserActivity current = browser;
        // The row only changes after the progress callback above reports the page.
        waitFor(() -> current.webPageList.get(0).getWebLink().equals(Common.webLink[0]));
        browser.findViewById(R.id.refresh).performClick();
        // refresh reloads the page the tab is on.
        assertEquals(Common.webLink[0], url(browser));

        more(browser, R.id.share_icon);
        // Sharing goes through a chooser, so the send intent is wrapped in EXTRA_INTENT.
        Intent send = shadowOf(browser).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Common.webLink[0], send.getStringExtra(Intent.EXTRA_TEXT));
        more(browser, R.id.find_in_page_icon);
        assertEquals(View.VISIBLE, browser.findViewById(R.id.search_bar).getVisibility());
        // Adds the current page to the home grid, which is checked after returning home.
        more(browser, R.id.bookmark_to_homescreen_icon);

        browser.findViewById(R.id.home).performClick();
        // The home button turns the active tab back into "Home Page".
        waitFor(() -> current.webPageList.get(0).getWebName().equals("Home Page"));
        later();
        assertEquals(View.VISIBLE, browser.findViewById(R.id.homePage).getVisibility());
        RecyclerView shortcuts = browser.findViewById(R.id.recycleView);
        waitFor(() -> shortcuts.getAdapter().getItemCount() == Common.webName.length + 1);
        // The added shortcut follows the seeded ones at index webName.length, and it is marked as
        // user-added.
        assertTrue(current.webList.get(Common.webName.length).isEdited);
    }

    @Test
    public void tabsAreListedAddedSwitchedAndClosed() throws Exception {
        BrowserActivity browser = start();
        RecyclerView tabs = tabList(browser);
        assertEquals(1, tabs.getAdapter().getItemCount());
        // A lone tab cannot be closed, so its remove button is hidden.
        assertEquals(View.GONE, row(tabs, 0).findViewById(R.id.remove).getVisibility());

        ShadowDialog.getLatestDialog().findViewById(R.id.add).performClick();
        // Adding a tab restarts the browser with two tabs, the new one active and the first
        // inactive.
        browser = browser(follow(browser, BrowserActivity.class), list -> list.size() == 2 && !list.get(0).isStatus());
        assertEquals("2", ((TextView) browser.findViewById(R.id.tab_size)).getText().toString());
        assertEquals(View.VISIBLE, browser.findViewById(R.id.homePage).getVisibility());
        load(browser, "two");

        // Opening tab 0 restarts the browser with that tab active.
        row(tabList(browser), 0).findViewById(R.id.open).performClick();
        browser = browser(follow(browser, BrowserActivity.class), list -> list.get(0).isStatus() && !list.get(1).isStatus());
        BrowserActivity current = browser;
        assertEquals(View.VISIBLE, browser.findViewById(R.id.homePage).getVisibility());

        // Closing an inactive tab updates the count in place, without starting another browser.
        row(tabList(browser), 1).findViewById(R.id.remove).performClick();
        assertEquals("1", ((TextView) browser.findViewById(R.id.tab_size)).getText().toString());
        waitFor(() -> current.webPageList.size() == 1);
    }

    @Test
    public void closingTheActiveTabActivatesTheFirst() throws Exception {
        BrowserActivity browser = start();
        tabList(browser);
        ShadowDialog.getLatestDialog().findViewById(R.id.add).performClick();
        // Before the close, tab 2 is the active one.
        browser = browser(follow(browser, BrowserActivity.class), list -> list.size() == 2 && !list.get(0).isStatus());

        row(tabList(browser), 1).findViewById(R.id.remove).performClick();
        // Closing the active tab restarts the browser with the remaining first tab active.
        browser = browser(follow(browser, BrowserActivity.class), list -> list.size() == 1 && list.get(0).isStatus());
        assertEquals("1", ((TextView) browser.findViewById(R.id.tab_size)).getText().toString());
    }

    @Test
    public void closingATabBeforeTheActiveOneKeepsTheActiveTab() throws Exception {
        BrowserActivity browser = start();
        for (int count = 2; count <= 3; count++) {
            // A copy of count, because the lambda below can only use an effectively final value.
            int tabs = count;
            tabList(browser);
            ShadowDialog.getLatestDialog().findViewById(R.id.add).performClick();
            browser = browser(follow(browser, BrowserActivity.class), list -> list.size() == tabs && list.stream().filter(WebPageModel::isStatus).count() == 1);
        }
        // Removes the middle tab of three while the third is active.
        row(tabList(browser), 1).findViewById(R.id.remove).performClick();
        BrowserActivity current = browser;
        waitFor(() -> current.webPageList.size() == 2);

        load(browser, "three");
        String link = browser.getString(R.string.search) + "three";
        waitFor(() -> current.webPageList.get(1).getWebLink().equals(link));
        // The active tab moved from index 2 to index 1, and the load went to it; tab 0 still has
        // its empty home link.
        assertEquals("", current.webPageList.get(0).getWebLink());
    }

    @Test
    public void historyIsRecordedListedSearchedOpenedAndDeleted() throws Exception {
        BrowserActivity browser = start();
        String beta = browser.getString(R.string.search) + "beta";
        load(browser, "alpha");
        load(browser, "beta");
        // Leaving the tab records the two pages as history.
        browser = leave(browser);
        BrowserActivity current = browser;
        waitFor(() -> current.historyList.size() == 2);

        browser.findViewById(R.id.history).performClick();
        HistoryActivity history = follow(browser, HistoryActivity.class);
        waitFor(() -> history.arrayList.size() == 2);
        RecyclerView list = history.findViewById(R.id.recycleView);
        // History lists the newest first, so row 0 is beta.
        assertEquals(beta, ((TextView) row(list, 0).findViewById(R.id.link)).getText().toString());
        history.findViewById(R.id.search).performClick();
        ((TextView) history.findViewById(R.id.searchEt)).setText("alpha");
        // The search keeps only rows that match "alpha".
        assertEquals(1, list.getAdapter().getItemCount());
        View remove = row(list, 0).findViewById(R.id.remove);
        // A tap that lands while the list changes for the next keystroke, before it is laid out
        // again, does nothing.
        ((TextView) history.findViewById(R.id.searchEt)).setText("alph");
        remove.performClick();
        row(list, 0).findViewById(R.id.remove).performClick();
        // Only the second tap, on the row laid out again, removes alpha; beta is left.
        waitFor(() -> history.arrayList.size() == 1);

        row(list, 0).findViewById(R.id.open).performClick();
        // Opening the row finishes HistoryActivity with the link, which the browser then loads.
        answer(browser, history);
        assertEquals(beta, url(browser));

        browser.findViewById(R.id.history).performClick();
        HistoryActivity again = follow(browser, HistoryActivity.class);
        waitFor(() -> again.arrayList.size() == 1);
        again.findViewById(R.id.delete).performClick();
        // Deleting all needs the confirm dialog's own delete button.
        ShadowDialog.getLatestDialog().findViewById(R.id.delete).performClick();
        waitFor(() -> again.arrayList.isEmpty());
        // The empty layout shows once the list has no rows.
        assertEquals(View.VISIBLE, again.findViewById(R.id.nodatalayout).getVisibility());
    }

    @Test
    public void revisitedPageReplacesItsHistoryRow() throws Exception {
        BrowserActivity browser = start();
        load(browser, "alpha");
        // Records alpha with id 1.
        browser = leave(browser);
        BrowserActivity first = browser;
        waitFor(() -> first.historyList.size() == 1);
        load(browser, "alpha");
        load(browser, "beta");
        BrowserActivity second = leave(browser);
        // The second leave inserts alpha and beta as ids 2 and 3 and drops the old alpha row.
        // Because ids are never reused, id 3 only appears after both inserts.
        waitFor(() -> second.historyList.stream().anyMatch(model -> model.getId() == 3));
        // Two rows remain, one per link.
        assertEquals(2, second.historyList.size());
    }

    @Test
    public void bookmarksAreToggledListedSearchedOpenedAndDeleted() throws Exception {
        BrowserActivity browser = start();
        String alpha = browser.getString(R.string.search) + "alpha";
        load(browser, "alpha");
        BrowserActivity current = browser;
        // The star adds the page once, removes it on a second tap, and adds it again on a third.
        browser.findViewById(R.id.bookmark).performClick();
        waitFor(() -> current.bookmarkModelList.size() == 1);
        browser.findViewById(R.id.bookmark).performClick();
        waitFor(() -> current.bookmarkModelList.isEmpty());
        browser.findViewById(R.id.bookmark).performClick();
        load(browser, "beta");
        browser.findViewById(R.id.bookmark).performClick();
        // alpha re-added plus beta.
        waitFor(() -> current.bookmarkModelList.size() == 2);

        BookmarkActivity bookmarks = bookmarks(browser);
        waitFor(() -> bookmarks.arrayList.size() == 2);
        RecyclerView list = bookmarks.findViewById(R.id.recycleView);
        // Opens the search field, which filters the list on each change.
        bookmarks.findViewById(R.id.search).performClick();
        ((TextView) bookmarks.findViewById(R.id.searchEt)).setText("alpha");
        assertEquals(1, list.getAdapter().getItemCount());
        later();
        // A second tap past the 1 s guard closes the search and shows every bookmark again.
        bookmarks.findViewById(R.id.search).performClick();
        assertEquals(2, list.getAdapter().getItemCount());
        // Newest first, so this removes beta.
        row(list, 0).findViewById(R.id.remove).performClick();
        waitFor(() -> bookmarks.arrayList.size() == 1);

        row(list, 0).findViewById(R.id.open).performClick();
        answer(browser, bookmarks);
        // Opening the remaining bookmark loads alpha in the browser.
        assertEquals(alpha, url(browser));

        BookmarkActivity again = bookmarks(browser);
        waitFor(() -> again.arrayList.size() == 1);
        again.findViewById(R.id.delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.delete).performClick();
        waitFor(() -> again.arrayList.isEmpty());
    }

    @Test
    public void deletingAFoundBookmarkDeletesThatOne() throws Exception {
        BookMarkViewModal viewModal = new BookMarkViewModal(app);
        for (String name : new String[]{"Alpha", "Beta", "Gamma"}) {
            // Inserted in this order, so the list shows Gamma, Beta, Alpha.
            viewModal.insert(new BookmarkModel(name, "https://" + name.toLowerCase() + ".example", ""));
        }
        BookmarkActivity bookmarks = Robolectric.buildActivity(BookmarkActivity.class).setup().get();
        waitFor(() -> bookmarks.arrayList.size() == 3);
        later();
        bookmarks.findViewById(R.id.search).performClick();
        ((TextView) bookmarks.findViewById(R.id.searchEt)).setText("alp");
        // Row 0 of the filtered list is Alpha. Gamma sits at row 0 of the full list, so the check
        // below proves the found row is the one deleted.
        row(bookmarks.findViewById(R.id.recycleView), 0).findViewById(R.id.remove).performClick();
        waitFor(() -> bookmarks.arrayList.size() == 2);
        assertEquals("Gamma", bookmarks.arrayList.get(0).getWebName());
        // Gamma and Beta remain, still newest first.
        assertEquals("Beta", bookmarks.arrayList.get(1).getWebName());
    }

    @Test
    public void linkFromAnotherAppOpensInANewTab() throws Exception {
        String link = "https://example.org/page";
        // A view intent from another app, as the system would deliver it to the default browser.
        DefaultBrowserActivity receiver = Robolectric.buildActivity(DefaultBrowserActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse(link))).setup().get();
        LiveData<List<WebPageModel>> tabs = ViewModelProviders.of(receiver).get(WebPageViewModal.class).getAllWebData();
        // Waits for the receiver to have the stored tabs, then lets its delay pass before it opens
        // the browser.
        waitFor(() -> tabs.getValue() != null && !tabs.getValue().isEmpty());
        later();
        // The link opens as a new active second tab next to the seeded one.
        BrowserActivity browser = browser(follow(receiver, BrowserActivity.class), list -> list.size() == 2 && !list.get(0).isStatus());
        assertEquals(link, url(browser));
        assertEquals("2", ((TextView) browser.findViewById(R.id.tab_size)).getText().toString());
    }

    @Test
    public void widgetInstructionsLeadToTheHomeScreen() throws Exception {
        BrowserActivity browser = start();
        // The add-search item in the menu opens the widget instructions.
        more(browser, R.id.add_search_icon);
        WidgetInstructionActivity instructions = follow(browser, WidgetInstructionActivity.class);
        later();
        instructions.findViewById(R.id.start).performClick();
        Intent home = shadowOf(instructions).getNextStartedActivity();
        assertEquals(Intent.ACTION_MAIN, home.getAction());
        assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
        // start opens the launcher's home screen and closes the instructions.
        assertTrue(instructions.isFinishing());
    }

    @Test
    public void placedSearchWidgetOpensTheBrowser() throws Exception {
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
        // Builds the widget from the app's AppWidget provider and its layout, as the launcher
        // would after placing it.
        View widget = widgets.getViewFor(widgets.createWidget(AppWidget.class, R.layout.app_widget));
        assertNotNull(widget.findViewById(R.id.search_logo));
        assertNotNull(widget.findViewById(R.id.site_logo));
        // A tap on the widget must open BrowserActivity through the application.
        widget.performClick();
        Intent open = shadowOf(app).getNextStartedActivity();
        assertEquals(BrowserActivity.class.getName(), open.getComponent().getClassName());

        // Tapped before the app's first launch has stored a tab, it opens on a blank home tab.
        new WebPageViewModal(app).deleteAllWebData();
        // The delete runs on a database thread, so this polls the table directly until it is
        // empty.
        waitFor(() -> {
            try (Cursor tabs = BrowserDatabase.getInstance(app).getOpenHelper().getReadableDatabase().query("SELECT COUNT(*) FROM web_page")) {
                return tabs.moveToFirst() && tabs.getInt(0) == 0;
            }
        });
        // Finding no stored tab, the browser creates a single home tab itself.
        BrowserActivity browser = browser(Robolectric.buildActivity(BrowserActivity.class, open).setup().get(), tabs -> tabs.size() == 1);
        assertEquals("Home Page", browser.webPageList.get(0).getWebName());
        assertEquals(View.VISIBLE, browser.findViewById(R.id.homePage).getVisibility());
    }

    private static BrowserActivity start() throws InterruptedException {
        // On a freshly seeded database the browser loads exactly the seeded tab.
        return browser(Robolectric.buildActivity(BrowserActivity.class).setup().get(), tabs -> tabs.size() == 1);
    }

    /** Waits until the tabs have arrived as expected, with one active, then lets the screen show them. */
    private static BrowserActivity browser(BrowserActivity browser, Predicate<List<WebPageModel>> ready) throws InterruptedException {
        // Runs the page-started and page-finished callbacks for the URL last loaded, as the engine
        // would.
        shadowOf(webView(browser)).performSuccessfulPageLoadClientCallbacks();
        // Also requires at least one active tab, so a half-written tab list does not count as
        // ready.
        waitFor(() -> !browser.webPageList.isEmpty() && ready.test(browser.webPageList) && browser.webPageList.stream().anyMatch(WebPageModel::isStatus));
        // Runs past the screen's delayed setup.
        later();
        // Gives the WebView a history entry for its page, so back and forward have something to
        // work on.
        if (url(browser) != null) shadowOf(webView(browser)).pushEntryToHistory(url(browser));
        return browser;
    }

    /** Types into the address bar, then the engine adds the page to its history. */
    private static void load(BrowserActivity browser, String text) throws InterruptedException {
        TextView address = browser.findViewById(R.id.browser_title);
        address.setText(text);
        // The search action is what makes the browser load the typed text.
        address.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        shadowOf(webView(browser)).pushEntryToHistory(url(browser));
        later();
        // Returns once the active tab's row holds the new URL.
        loaded(browser);
    }

    /** The page's progress reaches the active tab's row. */
    private static void loaded(BrowserActivity browser) throws InterruptedException {
        // browser.id is the index of the active tab in webPageList.
        waitFor(() -> browser.webPageList.get(browser.id).getWebLink().equals(url(browser)));
    }

    /** Back until the tab turns into a home page, which records the visited pages. */
    private static BrowserActivity leave(BrowserActivity browser) throws InterruptedException {
        while (webView(browser).canGoBack()) browser.onBackPressed();
        // One more back once the history is empty turns the tab into a home page and restarts the
        // browser.
        browser.onBackPressed();
        return browser(follow(browser, BrowserActivity.class), list -> list.get(0).getWebName().equals("Home Page"));
    }

    private static BookmarkActivity bookmarks(BrowserActivity browser) throws InterruptedException {
        browser.findViewById(R.id.home).performClick();
        // The bookmark list opens from the home page, so the test goes home first and waits for
        // the tab to change.
        waitFor(() -> browser.webPageList.get(browser.id).getWebName().equals("Home Page"));
        later();
        // On the home page this button opens the bookmark list instead of starring a page.
        browser.findViewById(R.id.bookmark).performClick();
        return follow(browser, BookmarkActivity.class);
    }

    /** Hands the finished screen's result back to the browser and lets it load the chosen page. */
    private static void answer(BrowserActivity browser, Activity finished) throws InterruptedException {
        assertTrue(finished.isFinishing());
        // Robolectric does not return results on its own, so the finished screen's code and intent
        // are passed to the browser.
        shadowOf(browser).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
        later();
        // Waits until the chosen link has reached the active tab.
        loaded(browser);
    }

    private static RecyclerView tabList(BrowserActivity browser) throws InterruptedException {
        browser.findViewById(R.id.tab_size).performClick();
        RecyclerView tabs = ShadowDialog.getLatestDialog().findViewById(R.id.tab_list);
        // The dialog's adapter fills asynchronously, and it is ready when it shows every tab.
        waitFor(() -> tabs.getAdapter().getItemCount() == browser.webPageList.size());
        return tabs;
    }

    private static void more(BrowserActivity browser, int item) throws InterruptedException {
        browser.findViewById(R.id.more).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(item).performClick();
        // Choosing a menu item closes the menu.
        assertFalse(dialog.isShowing());
        later();
    }

    private static <T extends Activity> T follow(Activity from, Class<T> type) {
        // Consumes the next started intent, so each call follows a different start.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        // A fixed 1080 × 1920 layout binds the scrolled-to row, so it has a view holder to return.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static WebView webView(Activity activity) {
        return activity.findViewById(R.id.webview);
    }

    private static String url(BrowserActivity browser) {
        // The URL last given to the WebView, or null before any load.
        return shadowOf(webView(browser)).getLastLoadedUrl();
    }

    /** Past the screens' 500 ms delays and their 1 s double-tap guards. */
    private static void later() {
        // 1100 ms covers both the 500 ms delays and the 1000 ms guards.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
    }

    /** Room and the repositories work on their own threads; their results reach the main looper. */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // At most 1000 rounds with a 10 ms sleep each, about 10 s of real time.
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        assertTrue("timed out", condition.getAsBoolean());
    }
}
