/*
 * Shows a privacy policy page bundled in the app assets inside a WebView, sizes the top bar and
 * back button through HelperResizer, and closes when back is pressed. The on-screen back button
 * goes through a one-second tap guard before calling onBackPressed.
 */
package com.torveren.screenrecorder.activity;

import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.torveren.screenrecorder.R;
import com.torveren.screenrecorder.databinding.ActivityPrivacyPolicyBinding;
import com.torveren.screenrecorder.utils.HelperResizer;

public class PrivacyPolicyActivity extends AppCompatActivity {

    /**
     * Time of the last accepted back tap, in SystemClock.elapsedRealtime milliseconds; 0 lets the
     * first tap through.
     */
    public long lastClickTime = 0;
    ActivityPrivacyPolicyBinding binding;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityPrivacyPolicyBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Enables file-scheme access on the WebView before it loads the policy page from the app
        // assets.
        binding.webView.getSettings().setAllowFileAccess(true);
        binding.webView.loadUrl("file:///android_asset/Policy_Privacy.html");

        // Screen dimensions are read before any of the setSize calls below.
        HelperResizer.getheightandwidth(this);

        HelperResizer.setSize(findViewById(R.id.topBar), 1080, 150, true);

        HelperResizer.setSize(findViewById(R.id.back), 150, 150, true);
        HelperResizer.setSize(findViewById(R.id.backImage), 95, 95, true);

        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignores taps less than 1000 ms after the last accepted one; for example, if the
                // last tap was at 5000 and this one is at 5800, the gap is 800, so nothing
                // happens.
                if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
                    return;
                }
                lastClickTime = SystemClock.elapsedRealtime();

                onBackPressed();

            }
        });
    }

    @Override
    public void onBackPressed() {
        // Finishes the activity directly, with no result set.
        finish();
    }
}
