/*
 * Lets the user pick a city for the country saved in preferences, then returns the choice to the
 * caller. Each onResume resizes the views, shows a progress dialog and starts ProcessAsyncTask.
 * Its background step posts a query template from preferences to a stored base URL and fills the
 * shared city list. Back on the main thread it sorts the list, binds a CityAdapter, switches
 * between the list and the empty view, and loads a banner when there are enough cities. Typing
 * filters the list. Choosing a city saves it and returns RESULT_OK, while back returns
 * RESULT_CANCELED.
 */
package com.torveren.screenrecorder.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;

import com.ayoubfletcher.consentsdk.ConsentSDK;
import com.ralmerio.potato_lib.Utils.Resizer;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.torveren.screenrecorder.R;
import com.torveren.screenrecorder.adapter.CityAdapter;
import com.torveren.screenrecorder.databinding.ActivitySelectCityBinding;
import com.torveren.screenrecorder.dialog.ProcessDialog;
import com.torveren.screenrecorder.interfaces.NetworkCall;
import com.torveren.screenrecorder.model.City;
import com.torveren.screenrecorder.utils.Common;
import com.torveren.screenrecorder.utils.HelperResizer;
import com.torveren.screenrecorder.utils.NetworkUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

public class SelectCityActivity extends AppCompatActivity implements CityAdapter.CityInterface, NetworkCall {
    ActivitySelectCityBinding binding;
    CityAdapter cityAdapter;
    /**
     * Full, unfiltered city list. The background task fills it, the main thread sorts it, and
     * filter reads it.
     */
    ArrayList<City> arrayListCity = new ArrayList<>();
    ProcessDialog dialog;
    SharedPreferences sp;
    SharedPreferences.Editor editor;
    NetworkUtils networkUtils;
    AdView adView;
    private FrameLayout adContainerView;
    /**
     * Time of the last accepted back tap, used for the one-second guard.
     */
    private long mLastClickTime = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivitySelectCityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Passes this activity as both the context and the NetworkCall listener that receives
        // clickRestart.
        networkUtils = new NetworkUtils(this, this);

        // Preferences are named after the app_name string. The query template, base URL, country
        // id and flag URL are all read from this same store.
        sp = getSharedPreferences(getResources().getString(R.string.app_name), MODE_PRIVATE);
        editor = sp.edit();
    }

    /**
     * Runs from every onResume, so each resume builds a new dialog and fetches the city list
     * again.
     */
    private void ui() {
        resize();
        dialog = new ProcessDialog(this);
        new ProcessAsyncTask().execute();

        binding.searchEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Filters again after every edit, using the full text of the field.
                filter(s.toString());
            }
        });

        binding.back.setOnClickListener(view -> {
            // Same one-second guard: a second tap within 1000 ms of the accepted one is dropped.
            if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                return;
            }
            mLastClickTime = SystemClock.elapsedRealtime();

            onBackPressed();

        });

    }

    private void resize() {
        HelperResizer.getheightandwidth(this);

        HelperResizer.setSize(binding.header, 1080, 150, true);
        HelperResizer.setSize(binding.back, 80, 80, true);
        HelperResizer.setSize(binding.headerTitle, 181, 49, true);
        HelperResizer.setSize(binding.search, 1080, 150, true);
        HelperResizer.setSize(binding.noData, 982, 720, true);
        HelperResizer.setSize(binding.noDatatxt, 456, 44, true);


        HelperResizer.setMargins(binding.back, 30, 0, 30,  0);
        HelperResizer.setMargins(binding.searchEt, 50, 0, 50, 0);
        HelperResizer.setMargins(binding.recycleView, 0, 40, 0, 0);

        HelperResizer.setPadding(binding.searchEt, 50, 0, 50, 0);

    }

    /**
     * Runs on the AsyncTask background thread and blocks on the HTTP call. Any exception, whether
     * from the network, JSON parsing or a missing key, is swallowed. The list then keeps whatever
     * cities were added before the failure, possibly none.
     */
    public void getDataForCountry() {
        try {

            OkHttpClient client = new OkHttpClient().newBuilder()
                    .build();
            MediaType mediaType = MediaType.parse("application/json");


            // The body is the query_7 template with the literal ENTER_COUNTRY_ID replaced by the
            // stored CountryId; a missing preference becomes an empty string.
            RequestBody body = RequestBody.create(mediaType, sp.getString("query_7", "").replace("ENTER_COUNTRY_ID", sp.getString("CountryId", "")));
            Request request = new Request.Builder()
                    .url(sp.getString("base_url", ""))
                    .method("POST", body)
                    .addHeader("Content-Type", "application/json")
                    .build();

            Response response = client.newCall(request).execute();
            String jsonData = response.body().string();
            JSONObject object = new JSONObject(jsonData);
            // Cities are read from the data.country.cities path of the response.
            JSONObject data = object.getJSONObject("data");
            JSONObject country = data.getJSONObject("country");
            //City Array
            JSONArray jsonArray = country.getJSONArray("cities");
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                // Builds each City from hotspotsCount, id, name, slug and __typename, in that
                // argument order.
                arrayListCity.add(new City(jsonObject.getInt("hotspotsCount"), jsonObject.getString("id"), jsonObject.getString("name"), jsonObject.getString("slug"), jsonObject.getString("__typename")));
            }

        } catch (Exception e) {
        }
    }

    @Override
    public void clickCity(String cityId, String cityName) {
        // Saves the choice under CityId and CityName and sets Is_First_Time to false; apply writes
        // the change asynchronously.
        editor.putString("CityId", cityId);
        editor.putString("CityName", cityName);
        editor.putBoolean("Is_First_Time", false);
        editor.apply();

        // RESULT_OK tells the caller a city was stored; back returns RESULT_CANCELED instead.
        setResult(RESULT_OK, new Intent());
        finish();
    }

    /**
     * Matches a case-insensitive substring against the full list, not the last filtered result. An
     * empty query matches every city, because contains("") is true.
     */
    public void filter(String text) {
        ArrayList<City> temp = new ArrayList<>();
        String query = text.toLowerCase();
        for (City item : arrayListCity) {
            if (item.getName().toLowerCase().contains(query)) {
                temp.add(item);
            }
        }
        cityAdapter.updateList(temp);
    }

    @Override
    public void onBackPressed() {
        setResult(RESULT_CANCELED, new Intent());
        finish();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registers the network listener before ui starts the fetch; onPause unregisters it before
        // calling super.
        networkUtils.registerMethod();
        ui();
    }

    @Override
    public void onPause() {
        networkUtils.unRegisterMethod();
        super.onPause();
    }

    @Override
    public void clickRestart() {
        // Reruns onResume, and so the whole fetch, only when the network is available; otherwise
        // it shows a toast and leaves the screen as it is.
        if (Common.isNetworkAvailable(this)) {
            onResume();
        } else {
            Toast.makeText(this, "Please Start Internet", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Inner class that uses the activity's dialog, list, binding and preferences directly.
     */
    class ProcessAsyncTask extends AsyncTask<String, Void, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Clears the list on the main thread before the fetch, so a refetch on resume does not
            // add duplicate cities.
            dialog.show();
            arrayListCity.clear();
        }

        @Override
        protected String doInBackground(String... strings) {
            getDataForCountry();
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            dialog.dismiss();

            // Sorts by name ignoring case, so "berlin" comes before "Cairo".
            Collections.sort(arrayListCity, new Comparator<City>() {
                @Override
                public int compare(final City object1, final City object2) {
                    return object1.getName().compareToIgnoreCase(object2.getName());
                }
            });


            // Builds a new adapter on every run, passing the flag_url preference and this activity
            // as the click listener.
            cityAdapter = new CityAdapter(SelectCityActivity.this, arrayListCity, sp.getString("flag_url", ""), SelectCityActivity.this);
            binding.recycleView.setHasFixedSize(true);
            binding.recycleView.setLayoutManager(new GridLayoutManager(SelectCityActivity.this, 1));
            binding.recycleView.setAdapter(cityAdapter);

            // A list with no cities shows the empty-state layout instead of the RecyclerView.
            if (arrayListCity.size() > 0) {
                binding.recycleView.setVisibility(View.VISIBLE);
                binding.nodatalayout.setVisibility(View.GONE);
            } else {
                binding.recycleView.setVisibility(View.GONE);
                binding.nodatalayout.setVisibility(View.VISIBLE);
            }

            // The banner loads only for more than three cities. With exactly three, the ad views
            // are set INVISIBLE, which keeps their layout space.
            if (arrayListCity.size() > 3) {
                loadBanner();
                binding.adViewContainer.setVisibility(View.VISIBLE);
                binding.layADs.setVisibility(View.VISIBLE);
                binding.border.setVisibility(View.VISIBLE);
            } else {
                binding.adViewContainer.setVisibility(View.INVISIBLE);
                binding.layADs.setVisibility(View.INVISIBLE);
                binding.border.setVisibility(View.INVISIBLE);
            }
        }
    }

    private void loadBanner() {
        adContainerView = findViewById(R.id.ad_view_container);
        // Empties the container first, so loading again on a later resume replaces the old AdView
        // rather than adding a second one.
        adContainerView.removeAllViews();
        findViewById(R.id.border).setVisibility(View.VISIBLE);
        adView = new AdView(this);
        adView.setAdUnitId(SplashScreenActivity.banner_city);
        adContainerView.addView(adView);

        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);
        // The ad height is in dp and is converted to pixels for the wrapper layout's height.
        findViewById(R.id.layADs).getLayoutParams().height = (int) Resizer.convertDpToPixel(adSize.getHeight(), this);

        // Start loading the ad in the background.
        adView.loadAd(ConsentSDK.getAdRequest(this));
    }

    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = this.getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        // Converts the width to dp; for example, 1080 px at density 3.0 gives a 360 dp ad width.
        int adWidth = (int) (widthPixels / density);

        // Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }
}
