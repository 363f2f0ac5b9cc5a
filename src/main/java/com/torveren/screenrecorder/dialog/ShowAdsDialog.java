/*
 * Shows a transparent prompt, opened with show(Callback). The title string passed to the
 * constructor picks the heading: two known values show an image heading, and any other value is
 * shown as plain text. Taps on the backdrop call clickCancel and taps on unlock call clickOk.
 * Neither dismisses the dialog, so the callback decides when it closes.
 */
package com.torveren.screenrecorder.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.bumptech.glide.Glide;
import com.torveren.screenrecorder.R;
import com.torveren.screenrecorder.databinding.ShowAdsDislogBinding;
import com.torveren.screenrecorder.utils.HelperResizer;

public class ShowAdsDialog extends Dialog {

    private ShowAdsDislogBinding binding;
    public Context context;
    Callback callback;
    String title;

    public ShowAdsDialog(Context context, String title) {
        super(context, R.style.Theme_Transparent);
        this.context = context;
        this.title = title;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        binding = ShowAdsDislogBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        initUI();
    }

    public void show(Callback callback) {
        this.callback = callback;
        show();
    }

    private void initUI() {
        // Hidden up front so that only the fallback branch below makes the text heading visible.
        binding.titleTitle.setVisibility(View.GONE);

        // title must be non-null, since equals is called on it; matching is exact and
        // case-sensitive.
        if (title.equals("WifiListFragment")) {
            Glide.with(context).load(R.drawable.txt_1).into(binding.title);

            HelperResizer.setSize(binding.mainLl, 875, 410, true);
            HelperResizer.setSize(binding.title, 532, 100, true);

        } else if (title.equals("VpnFragment")) {
            Glide.with(context).load(R.drawable.txt_2).into(binding.title);

            HelperResizer.setSize(binding.mainLl, 875, 430, true);
            HelperResizer.setSize(binding.title, 562, 194, true);
        } else {
            binding.title.setVisibility(View.GONE);
            binding.titleTitle.setVisibility(View.VISIBLE);
            binding.titleTitle.setText(title);

            HelperResizer.setSize(binding.mainLl, 875, 410, true);
        }
        // Unlike the other dialogs, a backdrop tap does not dismiss directly but reports
        // clickCancel.
        binding.mainRl.setOnClickListener(v -> callback.clickCancel());
        binding.mainLl.setOnClickListener(v -> {
        });

        binding.unlock.setOnClickListener(v -> callback.clickOk());

        HelperResizer.getheightandwidth(context);
        HelperResizer.setSize(binding.unlock, 374, 95, true);
        HelperResizer.setMargins(binding.title, 100, 40, 100, 0);
        HelperResizer.setMargins(binding.unlock, 0, 40, 0, 50);
    }

    public interface Callback {
        void clickCancel();

        void clickOk();
    }
}
