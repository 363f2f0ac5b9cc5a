/*
 * Drives the browser screen's WebView for one stored page. It loads a URL, keeps http and https
 * links inside the WebView, hands other schemes to outside apps, and swaps the WebView for a
 * not-found view when a load fails. While a page loads, the title bar shows "Loading..." and then
 * the page title. Each progress update writes the current title and URL back through the view
 * model under the given id. The constructor supplies the binding and context that the callbacks
 * use.
 */
package com.torveren.screenrecorder.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.torveren.screenrecorder.databinding.ActivityBrowserBinding;
import com.torveren.screenrecorder.db.view_model.WebPageViewModal;
import com.torveren.screenrecorder.model.WebPageModel;

public class LoadWebView {

    ActivityBrowserBinding binding;
    Context context;

    public LoadWebView(ActivityBrowserBinding binding, Context context) {
        this.binding = binding;
        this.context = context;
    }

    /**
     * The id selects the stored page record that onProgressChanged overwrites; each call installs
     * new clients, which replace any set earlier.
     */
    public void loadWebViewURL(String strURL, WebPageViewModal webPageViewModal, int id) {

        binding.webview.getSettings().setAllowFileAccess(true);
        binding.webview.loadUrl(strURL);
        binding.webview.getSettings().setJavaScriptEnabled(true);

        binding.webview.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // The error view stays until the next onPageStarted, which brings the WebView
                // back.
                binding.webview.setVisibility(View.GONE);
                binding.notFound.setVisibility(View.VISIBLE);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true stops the WebView's own handling, so a null URL is simply
                // dropped.
                if (url == null) {
                    return true;
                } else if (url.startsWith("http://") || url.startsWith("https://")) {

                    // The page is loaded explicitly here because returning true cancels the
                    // default load.
                    view.loadUrl(url);
                    return true;
                } else {
                    // Non-web schemes are handed to other apps
                    try {
                        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        i.addCategory(Intent.CATEGORY_BROWSABLE);
                        // With component and selector cleared, the system picks the target app
                        // from the URI; if no app handles it, the exception is swallowed and
                        // navigation is still cancelled.
                        i.setComponent(null);
                        i.setSelector(null);
                        context.startActivity(i);
                    } catch (Exception exception) {

                    }
                    return true;
                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Also clears any error state left by a previous load.
                binding.browserTitle.setText("Loading...");
                binding.webview.setVisibility(View.VISIBLE);
                binding.notFound.setVisibility(View.GONE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                binding.browserTitle.setText(binding.webview.getTitle());
            }
        });


        binding.webview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);

                // Runs on every progress step, so the record is rewritten many times per page and
                // ends up holding the last title and URL reported.
                WebPageModel webPageModel = new WebPageModel(view.getTitle(), view.getUrl(), "", true);
                webPageViewModal.update(id, webPageModel);

            }


            @Override
            public void onReceivedIcon(WebView view, Bitmap icon) {
                super.onReceivedIcon(view, icon);

            }


            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // Replaces the loading text as soon as the title arrives, before onPageFinished.
                binding.browserTitle.setText(title);
            }


        });
    }

}
