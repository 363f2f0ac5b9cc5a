/*
 * Receives links that other apps open with ACTION_VIEW and adds each one as a new active browser
 * tab. It observes the stored tabs and waits until they have arrived, deactivates every existing
 * tab, then inserts the link with status true. Finally it starts BrowserActivity, which shows that
 * tab, and finishes itself. A second link sent while the activity is still alive goes through
 * onNewIntent along the same path.
 */
package com.torveren.screenrecorder.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.torveren.screenrecorder.R;
import com.torveren.screenrecorder.db.view_model.WebPageViewModal;
import com.torveren.screenrecorder.model.WebPageModel;

import java.util.List;
import java.util.Objects;

public class DefaultBrowserActivity extends AppCompatActivity {
    String data = "";
    String action;
    String url;
    WebPageViewModal webPageViewModal;
    /**
     * Stays null until the observer first delivers rows; the delayed task checks it before
     * deactivating tabs.
     */
    List<WebPageModel> webPageModelList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_default_browser);
        webPageViewModal = ViewModelProviders.of(this).get(WebPageViewModal.class);
        getAllWebPageData();
        dispatchIntent(getIntent());
    }

    public void getAllWebPageData() {
        webPageViewModal.getAllWebData().observe(this, new Observer<List<WebPageModel>>() {
            @Override
            public void onChanged(List<WebPageModel> webPageModels) {
                webPageModelList = webPageModels;
            }
        });
    }

    public void updateStatus(List<WebPageModel> webPageModels) {
        for (WebPageModel model : webPageModels) {
            webPageViewModal.updateStatus(model.getId(), false);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent comes first because dispatchIntent reads the link through getIntent rather
        // than through its argument.
        setIntent(intent);
        dispatchIntent(getIntent());
    }

    private void dispatchIntent(Intent intent) {
        action = intent.getAction();
        // EXTRA_TEXT is read into url, but only ACTION_VIEW intents add a tab.
        url = intent.getStringExtra(Intent.EXTRA_TEXT);
        data = "";
        if (Intent.ACTION_VIEW.equals(action)) {
            data = Objects.requireNonNull(getIntent().getData()).toString();
            // Kept apart from the field, which a later link overwrites before this one is stored.
            String link = data;
            // The delay gives the observer time to fill webPageModelList before every tab is
            // deactivated; while it is still empty, the link waits another half second.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (webPageModelList == null) {
                        if (!isDestroyed()) new Handler().postDelayed(this, 500);
                        return;
                    }
                    updateStatus(webPageModelList);
                    // The empty tab name keeps BrowserActivity from treating the row as a home
                    // tab, so the link itself is loaded.
                    WebPageModel model = new WebPageModel("", link, "", true);
                    webPageViewModal.insert(model);
                    reloadData();
                }
            }, 500);
        }
    }

    /**
     * Opening BrowserActivity without a transition and finishing here leaves only the browser on
     * screen, with the new tab active.
     */
    public void reloadData() {
        startActivity(new Intent(this, BrowserActivity.class));
        overridePendingTransition(0, 0);
        finish();
    }
}
