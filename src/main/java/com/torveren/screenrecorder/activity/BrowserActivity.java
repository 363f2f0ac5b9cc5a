/*
 * Runs an in-app browser whose tabs, history, bookmarks and home-screen shortcuts live in the
 * database behind four view models. onCreate starts LiveData observers that fill webPageList,
 * historyList and bookmarkModelList, and ui() then picks the active tab (the row whose status is
 * true). It shows either the shortcut grid or the web view, and it wires every button. The field
 * id holds the active tab's index in webPageList, and loading, refresh, home and back all read it.
 * Tab switches, new tabs and leaving a page write the change to the database and then restart the
 * activity through reloadData(), so the screen is rebuilt from the stored rows. The history and
 * bookmark screens report back through startForResult.
 */
package com.torveren.screenrecorder.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebBackForwardList;
import android.webkit.WebHistoryItem;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;

import com.torveren.screenrecorder.R;
import com.torveren.screenrecorder.adapter.TabListAdapter;
import com.torveren.screenrecorder.adapter.WebListAdapter;
import com.torveren.screenrecorder.databinding.ActivityBrowserBinding;
import com.torveren.screenrecorder.db.view_model.BookMarkViewModal;
import com.torveren.screenrecorder.db.view_model.HistoryViewModal;
import com.torveren.screenrecorder.db.view_model.WebPageViewModal;
import com.torveren.screenrecorder.db.view_model.WebViewModal;
import com.torveren.screenrecorder.dialog.ShowMoreDialog;
import com.torveren.screenrecorder.dialog.ShowTabListDialog;
import com.torveren.screenrecorder.interfaces.NetworkCall;
import com.torveren.screenrecorder.model.BookmarkModel;
import com.torveren.screenrecorder.model.HistoryModel;
import com.torveren.screenrecorder.model.WebModel;
import com.torveren.screenrecorder.model.WebPageModel;
import com.torveren.screenrecorder.utils.Common;
import com.torveren.screenrecorder.utils.HelperResizer;
import com.torveren.screenrecorder.utils.LoadWebView;
import com.torveren.screenrecorder.utils.NetworkUtils;

import java.util.ArrayList;
import java.util.List;

public class BrowserActivity extends AppCompatActivity implements NetworkCall, TabListAdapter.TabListInterface, WebListAdapter.WebIconClick, ShowTabListDialog.ShowTabListInterface, ShowMoreDialog.ShowMoreInterface {
    String TAG = "BrowserActivity";
    LoadWebView loadWebView;
    ActivityBrowserBinding binding;
    public List<WebPageModel> webPageList = new ArrayList<>();
    ShowTabListDialog dialog;
    WebListAdapter webListAdapter;
    public List<WebModel> webList = new ArrayList<>();
    public List<HistoryModel> historyList = new ArrayList<>();
    WebPageViewModal webPageViewModal;
    WebViewModal webViewModal;
    HistoryViewModal historyViewModal;
    BookMarkViewModal bookMarkViewModal;
    public List<BookmarkModel> bookmarkModelList = new ArrayList<>();
    NetworkUtils networkUtils;
    /**
     * One timestamp is shared by the tab-count, minimize and refresh buttons, so a tap on any of
     * them within 1000 ms of the last accepted tap is ignored.
     */
    private long mLastClickTime = 0;
    /**
     * Position of the active tab inside webPageList, not its database id; loadWebPage, clickHome
     * and onBackPressed all index with it.
     */
    public int id;
    /**
     * Database id of the bookmark matching the current URL; checkStatusBookmark sets it only when
     * a match is found.
     */
    int bId = -1;
    /**
     * Index into bookmarkModelList of the current page's bookmark, or -1 when the page is not
     * bookmarked.
     */
    int bookmarkPosition = -1;
    ShowMoreDialog showMoreDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityBrowserBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // LoadWebView receives the whole binding, so it drives the web view and its related views
        // directly.
        loadWebView = new LoadWebView(binding, this);
        webPageViewModal = ViewModelProviders.of(this).get(WebPageViewModal.class);
        webViewModal = ViewModelProviders.of(this).get(WebViewModal.class);
        historyViewModal = ViewModelProviders.of(this).get(HistoryViewModal.class);
        bookMarkViewModal = ViewModelProviders.of(this).get(BookMarkViewModal.class);
        // The activity is passed as the NetworkCall, so network callbacks such as clickRestart
        // land here.
        networkUtils = new NetworkUtils(this, this);

        getAllWebPageData();
        getAllHistoryData();
        getAllBookmarkData();
        resize();
        // ui() indexes into webPageList, so it runs half a second later to give the LiveData
        // observers time to deliver the stored rows, and waits on while none have arrived.
        new Handler().postDelayed(this::ui, 500);
    }

    @Override
    protected void onResume() {
        super.onResume();
        networkUtils.registerMethod();
    }

    @Override
    public void onPause() {
        networkUtils.unRegisterMethod();
        super.onPause();
    }

    /**
     * Sizes are width and height pairs in which the header, footer and search bar take 1080 as the
     * full width; getheightandwidth is called before every setSize call.
     */
    private void resize() {
        HelperResizer.getheightandwidth(this);
        HelperResizer.setSize(binding.header, 1080, 150, true);

        HelperResizer.setSize(binding.minimize, 80, 80, true);
        HelperResizer.setSize(binding.left, 80, 80, true);
        HelperResizer.setSize(binding.right, 80, 80, true);
        HelperResizer.setSize(binding.browserTitle, 666, 94, true);

        HelperResizer.setSize(binding.footer, 1080, 215, true);
        HelperResizer.setSize(binding.home, 102, 102, true);
        HelperResizer.setSize(binding.bookmark, 102, 102, true);
        HelperResizer.setSize(binding.history, 102, 102, true);
        HelperResizer.setSize(binding.tabSize, 102, 102, true);
        HelperResizer.setSize(binding.refresh, 102, 102, true);
        HelperResizer.setSize(binding.more, 102, 102, true);

        HelperResizer.setSize(binding.searchBar, 1080, 240, true);
        HelperResizer.setSize(binding.cl1, 987, 181, true);
        HelperResizer.setSize(binding.searchEt, 666, 94, true);
        HelperResizer.setSize(binding.searchUp, 63, 42, true);
        HelperResizer.setSize(binding.searchDown, 63, 42, true);
        HelperResizer.setSize(binding.searchClose, 60, 60, true);

        HelperResizer.setSize(binding.notFound, 694, 449, true);
        HelperResizer.setMargins(binding.searchClose, 25, 0, 0, 0);
    }

    public void getAllWebPageData() {
        webPageViewModal.getAllWebData().observe(this, new Observer<List<WebPageModel>>() {
            @Override
            public void onChanged(List<WebPageModel> webPageModelList) {
                // The list reference is replaced on every change, and id is recomputed from it so
                // the active-tab index always matches the latest rows.
                webPageList = webPageModelList;
                id = getPositionFromListById(webPageList);
                // With no tab stored yet, a blank home tab is added, as the splash does on first
                // launch.
                if (webPageList.isEmpty()) {
                    webPageViewModal.insert(new WebPageModel("Home Page", "", "", true));
                }
            }
        });
    }

    public void getAllHistoryData() {
        historyViewModal.getAllHistory().observe(this, new Observer<List<HistoryModel>>() {
            @Override
            public void onChanged(List<HistoryModel> historyModelList) {
                historyList = historyModelList;
            }
        });
    }

    public void getAllBookmarkData() {
        bookMarkViewModal.getAllBookmark().observe(this, new Observer<List<BookmarkModel>>() {
            @Override
            public void onChanged(List<BookmarkModel> bookmarkModels) {
                bookmarkModelList = bookmarkModels;
            }
        });
    }

    /**
     * The first block retries every 500 ms until the tab list has rows, and stops once the
     * activity is destroyed. After that it shows the active tab and attaches the listeners.
     * clickHome calls this again, which attaches fresh listeners over the old ones.
     */
    private void ui() {
        if (webPageList.isEmpty()) {
            if (!isDestroyed()) new Handler().postDelayed(this::ui, 500);
            return;
        }
        id = getPositionFromListById(webPageList);
        binding.tabSize.setText(webPageList.size() + "");
        // This must run before the title check below, because checkStatus is what writes the
        // active tab's link into browserTitle.
        checkStatus(webPageList);
        // A tab named "Home Page" shows the shortcut grid. Tabs with any other name, including the
        // empty name given to links opened from outside, load the text that checkStatus put in the
        // title.
        if (webPageList.get(id).getWebName().equals("Home Page")) {
            binding.browserPage.setVisibility(View.GONE);
            binding.homePage.setVisibility(View.VISIBLE);
            loadHomePage();
        } else {
            if (!binding.browserTitle.getText().toString().equals("")) {
                binding.homePage.setVisibility(View.GONE);
                binding.browserPage.setVisibility(View.VISIBLE);
                loadWebPage(binding.browserTitle.getText().toString());
            }
        }

        // The 1000 ms guard keeps a double tap from opening the tab dialog twice.
        binding.tabSize.setOnClickListener(view -> {
            if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                return;
            }
            mLastClickTime = SystemClock.elapsedRealtime();
            openTabList();
        });
        binding.minimize.setOnClickListener(view -> {
            if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                return;
            }
            mLastClickTime = SystemClock.elapsedRealtime();
            finish();
        });
        binding.refresh.setOnClickListener(view -> {
            if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                return;
            }
            mLastClickTime = SystemClock.elapsedRealtime();
            clickRefresh();
        });
        binding.browserTitle.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (binding.homePage.getVisibility() == View.VISIBLE) {
                        binding.homePage.setVisibility(View.GONE);
                        binding.browserPage.setVisibility(View.VISIBLE);
                    }
                    // The typed text is encoded and appended to the search prefix from resources.
                    loadWebPage(getResources().getString(R.string.search) + Uri.encode(v.getText().toString()));
                    // toggleSoftInput flips the keyboard opened for typing into the title so the
                    // page is visible; any exception it throws is ignored.
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    try {
                        imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
                    } catch (Exception ignored) {
                    }
                    return true;
                }
                return false;
            }
        });
        // A new dialog is built on every tap. The ShowMoreInterface callbacks dismiss it through
        // the showMoreDialog field, so they rely on this having run first.
        binding.more.setOnClickListener(view -> {
            showMoreDialog = new ShowMoreDialog(this, this);
            showMoreDialog.show();
        });
        binding.searchClose.setOnClickListener(view -> binding.searchBar.setVisibility(View.GONE));
        // Each edit re-runs findAll with the box's full text, so matches always reflect the
        // current query, and an empty query is passed on as is.
        binding.searchEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                binding.webview.findAll(binding.searchEt.getText().toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // findNext(true) steps to the next match and searchUp's findNext(false) to the previous
        // one.
        binding.searchDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.webview.findNext(true);
            }
        });

        binding.searchUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.webview.findNext(false);
            }
        });
        binding.home.setOnClickListener(view -> clickHome());
        binding.left.setOnClickListener(view -> clickLeftArrow());
        binding.right.setOnClickListener(view -> clickRightArrow());
        // The current URL is looked up among the bookmarks on every tap, so the button adds the
        // page when it is absent and removes it when present.
        binding.bookmark.setOnClickListener(view -> {
            bookmarkPosition = checkStatusBookmark(bookmarkModelList);
            clickBookmark(bookmarkPosition, bId);
        });
        binding.history.setOnClickListener(view -> clickHistory());
        // An empty listener makes the view clickable, so taps on the search bar are consumed
        // instead of reaching the page beneath it.
        binding.searchBar.setOnClickListener(view -> {

        });
        binding.cl1.setOnClickListener(view -> {

        });
    }

    /**
     * Returns the index of the first bookmark whose link equals the web view's current URL, and
     * stores that row's id in bId. For example, with links [a.com, b.com] and current URL b.com,
     * it returns 1. When there is no match it returns -1, including for an empty list or a null
     * URL.
     */
    public int checkStatusBookmark(List<BookmarkModel> bookmarkModels) {
        int index = 0;
        for (BookmarkModel model : bookmarkModels) {
            if (model.getWebLink().equals(binding.webview.getUrl())) {
                bId = model.getId();
                return index;
            }
            index += 1;
        }
        return -1;
    }

    /**
     * Compares the root view's bottom with the bottom of the visible window frame. A gap larger
     * than 100 dp counts as an open keyboard; at density 3.0 that means more than 300 px.
     */
    private boolean keyboardShown(View rootView) {
        final int softKeyboardHeight = 100;
        Rect r = new Rect();
        rootView.getWindowVisibleDisplayFrame(r);
        DisplayMetrics dm = rootView.getResources().getDisplayMetrics();
        int heightDiff = rootView.getBottom() - r.bottom;
        return heightDiff > softKeyboardHeight * dm.density;
    }

    /**
     * Builds a four-column grid from the current webList, then observes the shortcut table so
     * every stored change replaces the adapter's list.
     */
    public void loadHomePage() {
        webListAdapter = new WebListAdapter(this, webList, this);
        binding.recycleView.setHasFixedSize(true);
        binding.recycleView.setLayoutManager(new GridLayoutManager(this, 4));
        binding.recycleView.setAdapter(webListAdapter);
        webViewModal.getAllWebData().observe(this, new Observer<List<WebModel>>() {
            @Override
            public void onChanged(List<WebModel> webModels) {
                webList = webModels;
                webListAdapter.updateList(webModels);
            }
        });
    }

    /**
     * Passes the active tab's database id along with the URL, so this needs webPageList to hold a
     * row at index id.
     */
    public void loadWebPage(String url) {
        loadWebView.loadWebViewURL(url, webPageViewModal, webPageList.get(id).getId());
    }

    /**
     * Called back through NetworkCall. When the network is up, it calls onResume, which registers
     * the network listener again; otherwise it only shows a toast.
     */
    @Override
    public void clickRestart() {
        if (Common.isNetworkAvailable(this)) {
            onResume();
        } else {
            Toast.makeText(this, "Please Start Internet", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Every tab is scanned and no early return is made, so if several rows are active, the last
     * one sets id and the title. An empty link shows "Web Browser" and hides the moreLl row.
     */
    public void checkStatus(List<WebPageModel> webPageModels) {
        int index = 0;
        for (WebPageModel model : webPageModels) {
            if (model.isStatus()) {
                id = index;
                binding.browserTitle.setText(model.getWebLink().equals("") ? "Web Browser" : model.getWebLink());
                binding.moreLl.setVisibility(model.getWebLink().equals("") ? View.GONE : View.VISIBLE);
            }
            index += 1;
        }
    }

    public void openTabList() {
        // Kept in a field because the tab-list callbacks below dismiss it.
        dialog = new ShowTabListDialog(this, webPageViewModal, this, this);
        dialog.show();
    }

    @Override
    public void onBackPressed() {
        // Back first walks the web view's history. When nothing is left, it saves the visited
        // pages to history, turns the active tab back into a home tab and rebuilds the screen. On
        // the home grid, back closes the activity.
        if (binding.browserPage.getVisibility() == View.VISIBLE) {
            if (binding.webview.canGoBack()) {
                binding.webview.goBack();
            } else {
                setHistoryData();
                WebPageModel model = new WebPageModel("Home Page", "", "", true);
                webPageViewModal.update(webPageList.get(id).getId(), model);
                reloadData();
            }
        } else {
            finish();
        }
    }

    /**
     * Returns the index of the first active tab. With no active tab, and also for an empty list,
     * it returns 0, so callers must make sure the list has rows before indexing it.
     */
    public int getPositionFromListById(List<WebPageModel> webPageModels) {
        int index = 0;
        for (WebPageModel model : webPageModels) {
            if (model.isStatus()) return index;
            index += 1;
        }
        return 0;
    }


    /**
     * Starts a fresh instance without a transition and finishes this one, so onCreate re-reads
     * every table and the screen reflects the database writes just made.
     */
    public void reloadData() {
        startActivity(new Intent(this, BrowserActivity.class));
        overridePendingTransition(0, 0);
        finish();
    }

    @Override
    public void iconClick(int position, boolean isDelete) {
        if (isDelete) {
            webViewModal.deleteByID(position);
        } else {
            WebPageModel model = new WebPageModel(webList.get(position).getWebName(), webList.get(position).getWebLink(), "", true);
            webPageViewModal.update(webPageList.get(id).getId(), model);
            reloadData();
        }
    }

    @Override
    public void clickTabListRemove(int position) {
        dialog.dismiss();
        // Closing the active tab deletes it, marks the row with id 1 active and rebuilds the
        // screen. Closing any other tab only deletes it and sets the count label to the current
        // list size minus one, without waiting for the observer.
        if (webPageList.get(position).isStatus()) {
            webPageViewModal.deleteByID(webPageList.get(position).getId());
            webPageViewModal.updateStatus(1, true);
            reloadData();
        } else {
            webPageViewModal.deleteByID(webPageList.get(position).getId());
            binding.tabSize.setText((webPageList.size() - 1) + "");
        }
    }

    @Override
    public void clickTabListItem(int position) {
        // Tapping the tab that is already active only closes the dialog. Otherwise all tabs are
        // cleared before the chosen one is set, so only it is active after the restart.
        if (webPageList.get(position).isStatus()) {
            dialog.dismiss();
        } else {
            updateStatus(webPageList);
            dialog.dismiss();
            webPageViewModal.updateStatus(webPageList.get(position).getId(), true);
            reloadData();
        }
    }

    @Override
    public void clickAdd() {
        // Every tab is deactivated first, so the inserted home tab is the only active row when the
        // restarted screen looks for it.
        updateStatus(webPageList);
        WebPageModel model = new WebPageModel("Home Page", "", "", true);
        webPageViewModal.insert(model);
        reloadData();
    }

    /**
     * Issues one status write per tab in the list.
     */
    public void updateStatus(List<WebPageModel> webPageModels) {
        for (WebPageModel model : webPageModels) {
            webPageViewModal.updateStatus(model.getId(), false);
        }
    }

    /**
     * Rewrites the active tab as a home tab. After 500 ms, ui() runs again so the observer can
     * deliver the changed row and the grid is shown.
     */
    public void clickHome() {
        WebPageModel model = new WebPageModel("Home Page", "", "", true);
        webPageViewModal.update(webPageList.get(id).getId(), model);
        new Handler().postDelayed(this::ui, 500);
    }

    public void clickRightArrow() {
        // Forward and back only act while the web page is showing, and only when the web view has
        // an entry in that direction.
        if (binding.browserPage.getVisibility() == View.VISIBLE) {
            if (binding.webview.canGoForward()) {
                binding.webview.goForward();
            }
        }
    }

    public void clickLeftArrow() {
        if (binding.browserPage.getVisibility() == View.VISIBLE) {
            if (binding.webview.canGoBack()) {
                binding.webview.goBack();
            }
        }
    }

    public void clickHistory() {
        Intent i = new Intent(this, HistoryActivity.class);
        // SINGLE_TOP avoids stacking a second history screen; its result comes back through
        // startForResult.
        i.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startForResult.launch(i);
    }

    @Override
    public void clickSaveBookmarkToHomeScreen() {
        showMoreDialog.dismiss();
        Toast.makeText(this, "Shortcut Added", Toast.LENGTH_SHORT).show();
        // Saves the page's current title and URL as a shortcut on the home grid.
        WebModel model = new WebModel(binding.webview.getTitle(), binding.webview.getUrl(), "", true);
        webViewModal.insert(model);
        showMoreDialog.dismiss();
    }

    public void clickBookmark(int position, int bookmarkId) {
        // On the home grid, the button opens the bookmark list. On a page, position -1 adds the
        // current page and any other position removes that entry from bookmarkModelList.
        if (binding.homePage.getVisibility() == View.VISIBLE) {
            Intent i = new Intent(this, BookmarkActivity.class);
            i.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startForResult.launch(i);
        } else {
            if (position == -1) {
                BookmarkModel model = new BookmarkModel(binding.webview.getTitle(), binding.webview.getUrl(), "");
                bookMarkViewModal.insert(model);
                Toast.makeText(this, "Add Bookmark", Toast.LENGTH_SHORT).show();
            } else {
                bookMarkViewModal.delete(bookmarkModelList.get(position));
                Toast.makeText(this, "Remove Bookmark", Toast.LENGTH_SHORT).show();
            }
            getAllBookmarkData();
        }
    }

    @Override
    public void clickFindInPage() {
        showMoreDialog.dismiss();
        // Only reveals the bar; the searchEt watcher and the up and down buttons drive the search
        // itself.
        binding.searchBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void clickAddWidget() {
        showMoreDialog.dismiss();
        Intent i = new Intent(this, WidgetInstructionActivity.class);
        i.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(i);
    }

    public void clickRefresh() {
        // "Web Browser" is the title checkStatus gives a tab with no link, so there is nothing to
        // reload. Otherwise the tab's stored link is reloaded, not the web view's current URL.
        if (!binding.browserTitle.getText().toString().equals("Web Browser")) {
            loadWebPage(webPageList.get(id).getWebLink());
        }
    }

    @Override
    public void clickShare() {
        showMoreDialog.dismiss();
        // Shares the current URL as plain text through the system chooser.
        Intent sendIntent = new Intent(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        sendIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Title Of The Post");
        sendIntent.putExtra(Intent.EXTRA_TEXT, binding.webview.getUrl());
        startActivity(Intent.createChooser(sendIntent, "Share link!"));
    }

    public void setHistoryData() {
        // Walks the web view's back and forward list from its first entry to its last. A URL
        // already in history is deleted and inserted again, so it becomes the newest row. For
        // example, with pages [a, b] and a stored as id 7, row 7 is deleted, then a and b are
        // inserted.
        WebBackForwardList mWebBackForwardList = binding.webview.copyBackForwardList();
        int navcount = mWebBackForwardList.getSize();
        for (int i = 0; i < navcount; i++) {
            WebHistoryItem item = mWebBackForwardList.getItemAtIndex(i);
            String link = item.getUrl();
            String title = item.getTitle();
            // This local id holds a history row id and shadows the active-tab field id.
            int id = isExist(historyList, link);

            if (id != -1) {
                historyViewModal.deleteByID(id);
                HistoryModel model = new HistoryModel(title, link, "", false);
                historyViewModal.insert(model);
            } else {
                HistoryModel model = new HistoryModel(title, link, "", false);
                historyViewModal.insert(model);
            }
        }
    }

    /**
     * Returns the database id of the first history row with this link, not its position, or -1 if
     * there is none.
     */
    public int isExist(List<HistoryModel> list, String website) {
        for (HistoryModel model : list) {
            if (model.getWebLink().equals(website)) {
                return model.getId();
            }
        }
        return -1;
    }

    /**
     * Maps a history row id to its position. An unknown id falls back to position 0.
     */
    public int getPositionFromListById(List<HistoryModel> historyList, int id) {
        int index = 0;
        for (HistoryModel model : historyList) {
            if (model.getId() == id) return index;
            index += 1;
        }
        return 0;
    }

    /**
     * Maps a bookmark id to its position in the list, with the same fallback to 0.
     */
    public int getPositionFromListByIdB(List<BookmarkModel> bookmarkList, int id) {
        int index = 0;
        for (BookmarkModel model : bookmarkList) {
            if (model.getId() == id) return index;
            index += 1;
        }
        return 0;
    }

    /**
     * Registered while the field is initialised, which is before the activity starts, as the
     * Activity Result API requires. A RESULT_OK result names its sender in the ActivityName extra.
     * After re-observing that list, it waits 500 ms, finds the clicked row by id, switches to the
     * page view and loads that row's link. Any other result only refreshes both lists.
     */
    ActivityResultLauncher<Intent> startForResult = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    if (result.getResultCode() == Activity.RESULT_OK) {
                        Intent data = result.getData();
                        if (data != null) {
                            if (data.getStringExtra("ActivityName").equals("HistoryActivity")) {
                                getAllHistoryData();
                                new Handler().postDelayed(() -> {
                                    int id = data.getIntExtra("HistoryClick", -1);
                                    if (binding.homePage.getVisibility() == View.VISIBLE) {
                                        binding.homePage.setVisibility(View.GONE);
                                        binding.browserPage.setVisibility(View.VISIBLE);
                                    }
                                    loadWebPage(historyList.get(getPositionFromListById(historyList, id)).getWebLink());
                                }, 500);
                            } else if (data.getStringExtra("ActivityName").equals("BookmarkActivity")) {
                                getAllBookmarkData();
                                new Handler().postDelayed(() -> {
                                    int id = data.getIntExtra("BookMarkClick", -1);
                                    if (binding.homePage.getVisibility() == View.VISIBLE) {
                                        binding.homePage.setVisibility(View.GONE);
                                        binding.browserPage.setVisibility(View.VISIBLE);
                                    }
                                    loadWebPage(bookmarkModelList.get(getPositionFromListByIdB(bookmarkModelList, id)).getWebLink());
                                }, 500);
                            }
                        }
                    } else {
                        getAllHistoryData();
                        getAllBookmarkData();
                    }
                }
            });
}
