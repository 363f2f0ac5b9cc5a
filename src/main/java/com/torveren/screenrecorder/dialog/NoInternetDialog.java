/*
 * Shows a blocking no-internet dialog. Once shown with show(NetworkCall), it ignores outside
 * touches and every key, so the only exit is the restart button. That button calls
 * networkCall.clickRestart and leaves any dismissal or retry to the callback.
 */
package com.torveren.screenrecorder.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;

import com.torveren.screenrecorder.R;
import com.torveren.screenrecorder.databinding.NoInternetDislogBinding;
import com.torveren.screenrecorder.interfaces.NetworkCall;
import com.torveren.screenrecorder.utils.HelperResizer;

public class NoInternetDialog extends Dialog implements DialogInterface.OnKeyListener {

    private NoInternetDislogBinding binding;
    public Context context;
    NetworkCall networkCall;

    public NoInternetDialog(Context context) {
        super(context, R.style.Theme_Transparent);
        this.context = context;
    }

    public void show(NetworkCall networkCall) {
        this.networkCall = networkCall;
        show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        binding = NoInternetDislogBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Together with the key listener and the empty outer click listener, this stops the user
        // from cancelling the dialog.
        setCanceledOnTouchOutside(false);
        setOnKeyListener(this);

        initUI();
    }

    private void initUI() {
        binding.mainRl.setOnClickListener(v -> {

        });
        binding.mainLl.setOnClickListener(v -> {

        });
        // networkCall is only set by show(NetworkCall); showing the dialog with plain show()
        // leaves it null when this button is tapped.
        binding.restart.setOnClickListener(v -> networkCall.clickRestart());

        HelperResizer.getheightandwidth(context);
        HelperResizer.setSize(binding.mainLl, 875, 1103, true);
        HelperResizer.setSize(binding.logo, 557, 577, true);
        HelperResizer.setSize(binding.text, 664, 109, true);
        HelperResizer.setSize(binding.restart, 418, 103, true);

    }

    /**
     * Returning true consumes every key event, including back, so the default cancel on back never
     * runs.
     */
    @Override
    public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
        return true;
    }
}
