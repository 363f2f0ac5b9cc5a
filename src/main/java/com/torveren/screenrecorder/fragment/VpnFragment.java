/*
 * Shows a start button that opens the Main activity, and the button stays unlocked for the rest of
 * the day once it is unlocked. While locked, a tap first shows ShowAdsDialog. Its OK stores
 * today's date, switches the button image and opens Main; its cancel only closes the dialog. Taps
 * on the start button within one second of the last accepted tap are ignored.
 */
package com.torveren.screenrecorder.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.ralmerio.potato_lib.Activities.Main;
import com.torveren.screenrecorder.R;
import com.torveren.screenrecorder.databinding.FragmentVpnBinding;
import com.torveren.screenrecorder.dialog.ShowAdsDialog;
import com.torveren.screenrecorder.utils.Common;
import com.torveren.screenrecorder.utils.HelperResizer;

public class VpnFragment extends Fragment {
    FragmentVpnBinding binding;
    SharedPreferences sp;
    /**
     * Kept as a field so the dialog's clickOk can write the unlock date.
     */
    SharedPreferences.Editor editor;
    int type = 0; // 0 for unlock , 1 for lock

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentVpnBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    private long mLastClickTime = 0;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        resizer();
        sp = getContext().getSharedPreferences(getResources().getString(R.string.app_name), Context.MODE_PRIVATE);
        editor = sp.edit();
        // The stored string must equal Common.getCurrentDate() exactly, so it unlocks only on the
        // day it was written. On any other day, or with nothing stored, the screen starts locked.
        if (sp.getString("Show_VPN", "1-11-2022").equals(Common.getCurrentDate())) {
            Glide.with(getContext()).load(R.drawable.effect_show_limited_vpn).into(binding.startVpn);
        } else {
            Glide.with(getContext()).load(R.drawable.effect_unlock_limit_vpn).into(binding.startVpn);
            type = 1;
        }
        binding.startVpn.setOnClickListener(view1 -> {
            // Mis-clicking prevention, using threshold of 1000 ms
            if (SystemClock.elapsedRealtime() - mLastClickTime < 1000){
                return;
            }
            mLastClickTime = SystemClock.elapsedRealtime();
            if (type == 1) {
                ShowAdsDialog showAdsDialog = new ShowAdsDialog(getContext(), "VpnFragment");
                showAdsDialog.show(new ShowAdsDialog.Callback() {
                    @Override
                    public void clickCancel() {

                        showAdsDialog.dismiss();
                    }

                    @Override
                    public void clickOk() {
                        type = 0;
                        // apply() writes in the background. On the same day, the next
                        // onViewCreated reads this value and starts unlocked.
                        editor.putString("Show_VPN", Common.getCurrentDate());
                        editor.apply();
                        showAdsDialog.dismiss();
                        // The image is updated in place so it matches type 0 without rebuilding
                        // the view.
                        Glide.with(getContext()).load(R.drawable.effect_show_limited_vpn).into(binding.startVpn);
                        startActivity(new Intent(getContext(), Main.class).setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
                    }
                });
            } else
                startActivity(new Intent(getContext(), Main.class).setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
        });
        binding.back.setOnClickListener(v -> {

            getActivity().onBackPressed();
        });

    }

    private void resizer() {
        HelperResizer.setSize(binding.header, 1080, 150, true);
        HelperResizer.setSize(binding.back, 80, 80, true);
        HelperResizer.setSize(binding.logo, 842, 853, true);
        HelperResizer.setSize(binding.headerTitle, 225, 46, true);
        HelperResizer.setSize(binding.startVpn, 682, 95, true);
        HelperResizer.setSize(binding.vpntxt, 617, 89, true);
    }
}
