/*
 * Start screen. It scales its logo and start button, opens OptionActivity when start is tapped,
 * and sends the back button to ExitActivity instead of closing. NetworkUtils is registered in
 * onResume and unregistered in onPause, and clickRestart re-enters onResume when a network is
 * available.
 */
package com.torveren.screenrecorder.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.torveren.screenrecorder.databinding.ActivityStartBinding;
import com.torveren.screenrecorder.interfaces.NetworkCall;
import com.torveren.screenrecorder.utils.Common;
import com.torveren.screenrecorder.utils.HelperResizer;
import com.torveren.screenrecorder.utils.NetworkUtils;

public class StartActivity extends AppCompatActivity implements NetworkCall {

    ActivityStartBinding binding;
    private long mLastClickTime = 0;

    NetworkUtils networkUtils;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityStartBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Called before the setSize and setMargins calls that follow, the same order the other
        // screens use.
        HelperResizer.getheightandwidth(this);
        HelperResizer.setSize(binding.logo, 879, 846, true);
        HelperResizer.setSize(binding.startRl, 964, 573, true);
        HelperResizer.setSize(binding.start, 821, 215, true);

        HelperResizer.setMargins(binding.logo, 0, 150, 0, 170);
        HelperResizer.setMargins(binding.start, 0, 0, 0, 60);

        networkUtils = new NetworkUtils(this, this);

        // Taps within 1000 ms of the last accepted one are ignored, so a quick double tap opens
        // OptionActivity only once. SINGLE_TOP reuses OptionActivity if it is already on top.
        binding.start.setOnClickListener(v -> {
            if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                return;
            }
            mLastClickTime = SystemClock.elapsedRealtime();
            startActivity(new Intent(StartActivity.this, OptionActivity.class).setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
        });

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

    @Override
    public void clickRestart() {
        if (Common.isNetworkAvailable(this)) {
            onResume();
        } else {
            Toast.makeText(this, "Please Start Internet", Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public void onBackPressed() {
        startActivity(new Intent(StartActivity.this, ExitActivity.class).setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
    }


}
