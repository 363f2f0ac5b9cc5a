/*
 * Hosts four tab fragments in frameLayout and switches between them from a bottom bar. The first
 * tab comes from the Number intent extra, 0 if absent. Each tab button asks setFragment for its
 * own index, or for -1 when that tab is already current. setFragment replaces the fragment,
 * records the index in the static fragmentNumber and repaints all four tab icons. NetworkUtils is
 * registered while the screen is resumed, and its clickRestart callback re-runs onResume once the
 * network is back.
 */
package com.torveren.screenrecorder.activity;

import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.bumptech.glide.Glide;
import com.torveren.screenrecorder.R;
import com.torveren.screenrecorder.databinding.ActivityHomeBinding;
import com.torveren.screenrecorder.fragment.MapFragment;
import com.torveren.screenrecorder.fragment.MoreFragment;
import com.torveren.screenrecorder.fragment.VpnFragment;
import com.torveren.screenrecorder.fragment.WifiListFragment;
import com.torveren.screenrecorder.interfaces.NetworkCall;
import com.torveren.screenrecorder.utils.Common;
import com.torveren.screenrecorder.utils.HelperResizer;
import com.torveren.screenrecorder.utils.NetworkUtils;

public class HomeActivity extends AppCompatActivity implements NetworkCall {
    ActivityHomeBinding binding;
    NetworkUtils networkUtils;
    int passPos = 0;
    public long lastClickTime = 0;
    /**
     * Static, so it is shared by every HomeActivity instance and outlives any one of them; each
     * setFragment call with an index other than -1 overwrites it.
     */
    public static int fragmentNumber;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityHomeBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        networkUtils = new NetworkUtils(this, this);

        passPos = getIntent().getIntExtra("Number", 0);
        resize();
        ui();
    }

    private void ui() {
        setFragment(passPos);


        // This only hides the button; a Number extra of 2 still opens VpnFragment.
        if (SplashScreenActivity.isVbtnshow) {
            binding.vpn.setVisibility(View.VISIBLE);
        } else {
            binding.vpn.setVisibility(View.GONE);
        }
        binding.wifi.setOnClickListener(view -> {
            if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
                return;
            }
            lastClickTime = SystemClock.elapsedRealtime();
            // Every tab uses the same pattern: ask for the tab's index unless it is already
            // current, in which case -1 makes setFragment do nothing.
            setFragment(fragmentNumber != 0 ? 0 : -1);
        });
        binding.map.setOnClickListener(view -> {
            if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
                return;
            }
            lastClickTime = SystemClock.elapsedRealtime();
            setFragment(fragmentNumber == 1 ? -1 : 1);
        });
        binding.vpn.setOnClickListener(view -> {
            if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
                return;
            }
            lastClickTime = SystemClock.elapsedRealtime();
            setFragment(fragmentNumber == 2 ? -1 : 2);
        });
        binding.more.setOnClickListener(view -> {
            if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
                return;
            }
            lastClickTime = SystemClock.elapsedRealtime();
            setFragment(fragmentNumber == 3 ? -1 : 3);
        });
    }

    private void resize() {
        HelperResizer.getheightandwidth(this);
        HelperResizer.setSize(binding.footer, 1080, 215, true);
        HelperResizer.setSize(binding.wifi, 102, 102, true);
        HelperResizer.setSize(binding.map, 102, 102, true);
        HelperResizer.setSize(binding.vpn, 102, 102, true);
        HelperResizer.setSize(binding.more, 102, 102, true);

    }

    public void setFragment(int pos) {
        if (pos == -1) {
            // -1 means the selected tab is already shown, so nothing changes
        } else {
            passPos = pos;
            fragmentNumber = pos;
            Fragment fragment = null;
            // Any index other than 0, 1 or 2 falls through to MoreFragment, so both 3 and 7 show
            // the more tab; fragmentNumber still stores the raw value.
            if (pos == 0) {
                fragment = new WifiListFragment();
            } else if (pos == 1) {
                fragment = new MapFragment();
            } else if (pos == 2) {
                fragment = new VpnFragment();
            } else {
                fragment = new MoreFragment();
            }
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.replace(R.id.frameLayout, fragment);
            fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
            fragmentTransaction.commit();
            // Each icon loads its pressed image only for the fragment type just created, so
            // exactly one icon is pressed after each change.
            Glide.with(this).load(fragment instanceof WifiListFragment ? R.drawable.wifi_pressed : R.drawable.wifi_unpressed).into(binding.wifi);
            Glide.with(this).load(fragment instanceof MapFragment ? R.drawable.map_pressed : R.drawable.map_unpressed).into(binding.map);
            Glide.with(this).load(fragment instanceof VpnFragment ? R.drawable.vpn_pressed : R.drawable.vpn_unpressed).into(binding.vpn);
            Glide.with(this).load(fragment instanceof MoreFragment ? R.drawable.more_pressed : R.drawable.more_unpressed).into(binding.more);
        }


    }

    @Override
    protected void onResume() {
        super.onResume();
        // registerMethod here is paired with unRegisterMethod in onPause.
        networkUtils.registerMethod();
    }

    @Override
    public void onPause() {
        networkUtils.unRegisterMethod();
        super.onPause();
    }

    @Override
    public void clickRestart() {
        // With the network available, onResume is called directly, which calls registerMethod
        // again; without it, only a toast appears.
        if (Common.isNetworkAvailable(this)) {
            onResume();
        } else {
            Toast.makeText(this, "Please Start Internet", Toast.LENGTH_SHORT).show();
        }

    }


    @Override
    public void onBackPressed() {
        finish();

    }
}
