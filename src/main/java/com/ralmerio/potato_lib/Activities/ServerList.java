/*
 * Lists the VPN servers for the user to pick from and returns the chosen one to the calling
 * activity. The list holds DataManager's server files, each with its thumbnail, plus a "Default
 * Server" entry placed first. A pick is fetched on a background thread: the default entry chooses
 * a random file and any other entry downloads the named one. A non-empty response is returned as
 * the "result" extra with RESULT_OK. The progress flag blocks back navigation during the fetch,
 * and a banner ad is loaded only when the list has more than three entries.
 */
package com.ralmerio.potato_lib.Activities;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.ayoubfletcher.consentsdk.ConsentSDK;
import com.ralmerio.potato_lib.Adapters.ServerAdapter;
import com.ralmerio.potato_lib.Models.ServerListModel;
import com.ralmerio.potato_lib.R;
import com.ralmerio.potato_lib.Utils.DataManager;
import com.ralmerio.potato_lib.Utils.Resizer;
import com.ralmerio.potato_lib.Utils.Utils;
import com.ralmerio.potato_lib.databinding.ActivityServerListBinding;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ServerList extends AppCompatActivity {
    private final List<ServerListModel> allServers = new ArrayList<>();
    /**
     * Label of the first entry. Clicks are matched against it by equality to pick the
     * random-server path, so a server file with this exact name would take that path too.
     */
    private final String fastString = "Default Server";
    AdView adView;
    public static String banner_serverlist;
    SharedPreferences sharedPreferences;
    SharedPreferences.Editor myEdit;
    /**
     * True while a selection is being fetched; onBackPressed will not finish the activity while it
     * is set.
     */
    public boolean progress = false;
    private FrameLayout adContainerView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityServerListBinding binding = ActivityServerListBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        Resizer.getheightandwidth(this);
        Resizer.setSize(binding.header, 1080, 150, true);
        Resizer.setSize(binding.imgBack, 80, 80, true);
        Resizer.setSize(binding.headerTitle, 341, 46, true);

        sharedPreferences = getSharedPreferences("bdcPref", MODE_PRIVATE);
        myEdit = sharedPreferences.edit();

        banner_serverlist = sharedPreferences.getString("banner_serverlist", "11");


        List<String> loadedServerNames = DataManager.getAllServerFiles();


        for (String loadedServerName : loadedServerNames) {
            allServers.add(new ServerListModel(DataManager.getThumb(loadedServerName), loadedServerName));
        }

        // Index 0 puts the default entry first. Its thumbnail is the drawable's resource id turned
        // into a string.
        allServers.add(0, new ServerListModel(String.valueOf(R.drawable.server_earth_icon), fastString));

        ServerAdapter serverAdapter = new ServerAdapter(this, allServers, serverName -> {

            progress = true;
            // Each click gets its own single-thread executor, so the fetch runs off the main
            // thread.
            ExecutorService executorService = Executors.newSingleThreadExecutor();
            executorService.execute(() -> {


                Intent resultIntent = new Intent();
                String response;
                if (serverName.equals(fastString)) {
                    response = DataManager.chooseRandomFile(DataManager.getAllServerFiles(), this);
                } else {
                    response = DataManager.downloadFile(serverName, Utils.chopToName(serverName), this);
                }

                // Results are applied on the UI thread. An empty response counts as failure: it is
                // only logged and the activity stays open. Clearing progress here also lets the
                // back button work again.
                runOnUiThread(() -> {
                    if (!isFinishing()) {
                        progress = false;
                    }
                    if (!response.isEmpty()) {
                        resultIntent.putExtra("result", response);
                        setResult(RESULT_OK, resultIntent);
                        finish();
                    } else {
                        Log.e("TAG1234", "onCreate: something went wrong ");
                    }
                });

            });
            // The thread ends once the fetch has run.
            executorService.shutdown();
        });


        binding.serverRecycle.setHasFixedSize(true);
        binding.serverRecycle.setAdapter(serverAdapter);

        binding.imgBack.setOnClickListener(view -> onBackPressed());

        // More than three entries means at least three server files besides the default entry.
        if (allServers.size() > 3) {
            binding.border.setVisibility(View.VISIBLE);
            binding.layADs.setVisibility(View.VISIBLE);
            binding.adViewContainer.setVisibility(View.VISIBLE);
            loadBanner();
        } else {
            binding.border.setVisibility(View.INVISIBLE);
            binding.layADs.setVisibility(View.INVISIBLE);
            binding.adViewContainer.setVisibility(View.INVISIBLE);
        }


    }

    /**
     * Time of the last accepted back press, used to ignore presses that come within 1000 ms of it.
     */
    private long mLastClickTime = 0;

    @Override
    public void onBackPressed() {
        if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
            return;
        }
        // The time is recorded even when progress then blocks finishing, so repeated presses
        // during a fetch keep restarting the 1000 ms window.
        mLastClickTime = SystemClock.elapsedRealtime();
        if (!progress) {

            Intent intent = new Intent();
            setResult(RESULT_CANCELED, intent);
            finish();
        }
    }

    /**
     * Builds the banner in code. The container is cleared and an AdView with the stored unit id is
     * added and sized adaptively. The layADs height is set to the ad's dp height in pixels before
     * the request is sent.
     */
    private void loadBanner() {
        adContainerView = findViewById(R.id.ad_view_container);
        adContainerView.removeAllViews();
        findViewById(R.id.border).setVisibility(View.VISIBLE);
        adView = new AdView(this);
        adView.setAdUnitId(banner_serverlist);
        adContainerView.addView(adView);
        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);
        findViewById(R.id.layADs).getLayoutParams().height = (int) Resizer.convertDpToPixel(adSize.getHeight(), this);
        adView.loadAd(ConsentSDK.getAdRequest(this));
    }

    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        // The width in dp is pixels divided by density. For example, 1080 px at density 2.75 gives
        // 392.7, which the cast truncates to 392.
        float adWidthPixels = outMetrics.widthPixels;


        // Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, (int) (adWidthPixels / density));
    }
}
