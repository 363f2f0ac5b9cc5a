/*
 * Instruction screen. Tapping its start button sends the user to the device home screen and closes
 * it, and the back button only closes it.
 */
package com.torveren.screenrecorder.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.torveren.screenrecorder.databinding.ActivityWidgetInstructionBinding;
import com.torveren.screenrecorder.utils.HelperResizer;

public class WidgetInstructionActivity extends AppCompatActivity {

    ActivityWidgetInstructionBinding binding;
    /**
     * Shared by both buttons, so a tap on either within 1000 ms of an accepted tap on the other is
     * also ignored.
     */
    private long mLastClickTime = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityWidgetInstructionBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        resize();
        binding.back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                    return;
                }
                mLastClickTime = SystemClock.elapsedRealtime();
                onBackPressed();
            }
        });
        binding.start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                    return;
                }
                mLastClickTime = SystemClock.elapsedRealtime();
                // ACTION_MAIN with CATEGORY_HOME opens the launcher. NEW_TASK lets it start in its
                // own task, and finish() removes this screen from the back stack.
                Intent intent = new Intent(Intent.ACTION_MAIN);
                intent.addCategory(Intent.CATEGORY_HOME);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                finish();
            }
        });
    }

    private void resize() {
        // Called before the size and margin calls below, the same order the other screens use.
        HelperResizer.getheightandwidth(this);
        HelperResizer.setSize(binding.header, 1080, 150, true);
        HelperResizer.setSize(binding.back, 80, 80, true);
        HelperResizer.setSize(binding.headerTitle, 413, 49, true);
        HelperResizer.setSize(binding.start, 874, 115, true);
        HelperResizer.setMargins(binding.back, 30, 0, 30, 0);
        HelperResizer.setMargins(binding.start, 0, 0, 0, 150);


    }


    @Override
    public void onBackPressed() {
        finish();
    }
}
