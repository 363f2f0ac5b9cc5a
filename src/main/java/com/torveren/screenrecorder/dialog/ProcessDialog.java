/*
 * Shows a transparent, non-interactive progress dialog made of a card with a gif and text. Nothing
 * in it dismisses itself, so the caller must call dismiss when the work ends.
 */
package com.torveren.screenrecorder.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import com.torveren.screenrecorder.R;
import com.torveren.screenrecorder.databinding.ProgressDialogLayoutBinding;
import com.torveren.screenrecorder.utils.HelperResizer;

public class ProcessDialog extends Dialog {

    private ProgressDialogLayoutBinding binding;
    public Context context;

    public ProcessDialog(Context context) {
        super(context, R.style.Theme_Transparent);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        binding = ProgressDialogLayoutBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        initUI();
    }

    private void initUI() {
        // Empty listeners swallow taps on both the backdrop and the card, so touches do nothing.
        // The back key is not intercepted here, so the default dialog cancelling still applies.
        binding.mainRl.setOnClickListener(v -> {

        });
        binding.mainLl.setOnClickListener(v -> {

        });

        HelperResizer.getheightandwidth(context);
        HelperResizer.setSize(binding.mainLl, 551, 227, true);
        HelperResizer.setSize(binding.gif, 227, 227, true);
        HelperResizer.setSize(binding.text, 208, 45, true);
    }
}
