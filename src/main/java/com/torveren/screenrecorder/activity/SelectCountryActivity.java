/*
 * Shows a searchable list of countries and passes the chosen one on to SelectCityActivity.
 * onResume runs ui(). If the SpUtils cache holds at least one country, ui() fills the list from
 * it; otherwise it runs getData(). getData reads the Details_1 Firestore collection, stores its
 * base_url, query and flag_url strings in the shared preferences, and queues query_1 to query_6
 * for ProcessAsyncTask. That task POSTs each query from a background thread through
 * getDataForCountry, and every reply appends to the shared arrayListCountry; the task then sorts
 * the list by name, caches it unless a query failed, and binds it to the adapter. The result that
 * comes back from SelectCityActivity decides whether this screen finishes with RESULT_OK or stays
 * open.
 */
package com.torveren.screenrecorder.activity;

import android.app.Activity;
import android.content.Context;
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

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;

import com.ayoubfletcher.consentsdk.ConsentSDK;
import com.ralmerio.potato_lib.Utils.Resizer;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.QuerySnapshot;
import com.torveren.screenrecorder.R;
import com.torveren.screenrecorder.adapter.CountryAdapter;
import com.torveren.screenrecorder.databinding.ActivitySelectCountryBinding;
import com.torveren.screenrecorder.dialog.ProcessDialog;
import com.torveren.screenrecorder.interfaces.NetworkCall;
import com.torveren.screenrecorder.model.Country;
import com.torveren.screenrecorder.utils.Common;
import com.torveren.screenrecorder.utils.HelperResizer;
import com.torveren.screenrecorder.utils.NetworkUtils;
import com.torveren.screenrecorder.utils.SpUtils;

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

/**
 * Acts both as the adapter's click callback, through clickCountry, and as the NetworkCall whose
 * clickRestart retries the load.
 */
public class SelectCountryActivity extends AppCompatActivity implements CountryAdapter.CountryInterface, NetworkCall {

    ActivitySelectCountryBinding binding;

    CountryAdapter countryAdapter;
    /**
     * Query strings read from Firestore in getData. The list is cleared at the start of each fetch
     * and then read in order by ProcessAsyncTask on its background thread.
     */
    ArrayList<String> queries = new ArrayList<>();
    FirebaseFirestore db;
    /**
     * Master list that the adapter is built on and that filter() searches. It is either replaced
     * by the cached list or cleared and refilled by ProcessAsyncTask, and filtering never removes
     * items from it.
     */
    ArrayList<Country> arrayListCountry = new ArrayList<>();
    /**
     * Set when a query of the running fetch failed, so that its partial list is not cached.
     */
    boolean queryFailed;

    /**
     * Created once in onCreate from sp and reused for every write here; each batch of puts ends
     * with apply().
     */
    SharedPreferences.Editor editor;
    SharedPreferences sp;

    /**
     * Besides showing progress, its showing state marks a running fetch, and ui() checks that
     * state before doing anything.
     */
    ProcessDialog dialog;

    NetworkUtils networkUtils;

    /**
     * Time of the last accepted back tap, taken from elapsedRealtime; taps within 1000 ms of it
     * are ignored.
     */
    private long mLastClickTime = 0;
    private FrameLayout adContainerView;
    AdView adView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivitySelectCountryBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Passes this activity twice, once as the NetworkCall implementation. Registration happens
        // in onResume and is undone in onPause.
        networkUtils = new NetworkUtils(this, this);
        sp = getSharedPreferences(getResources().getString(R.string.app_name), Context.MODE_PRIVATE);
        editor = sp.edit();

    }


    /**
     * Runs on every onResume, which includes each clickRestart. It creates a new dialog and
     * resizes the views, then picks the data source: a non-empty cached list is shown directly,
     * while a null or empty cache leads to getData().
     */
    private void ui() {
        // A fetch still running, while its dialog shows, fills the list itself.
        if (dialog != null && dialog.isShowing()) return;
        db = FirebaseFirestore.getInstance();
        dialog = new ProcessDialog(this);
        resize();
        // A cached list of 0 countries counts the same as no cache, so an empty result never
        // sticks and the next resume fetches again.
        if (SpUtils.getCountryList(this) != null) {
            if (SpUtils.getCountryList(this).size() > 0) {
                arrayListCountry = SpUtils.getCountryList(this);
                countryAdapter = new CountryAdapter(SelectCountryActivity.this, arrayListCountry, sp.getString("flag_url", ""), SelectCountryActivity.this);
                binding.recycleView.setHasFixedSize(true);
                binding.recycleView.setLayoutManager(new GridLayoutManager(this, 1));
                binding.recycleView.setAdapter(countryAdapter);
                if (arrayListCountry.size() > 0) {
                    binding.recycleView.setVisibility(View.VISIBLE);
                    binding.nodatalayout.setVisibility(View.GONE);
                } else {
                    binding.recycleView.setVisibility(View.GONE);
                    binding.nodatalayout.setVisibility(View.VISIBLE);
                }

                // The banner loads only when more than 3 countries are listed. With 3 or fewer,
                // its views are INVISIBLE rather than GONE, so they keep their space in the
                // layout.
                if (arrayListCountry.size() > 3) {
                    loadBanner();
                    binding.adViewContainer.setVisibility(View.VISIBLE);
                    binding.layADs.setVisibility(View.VISIBLE);
                    binding.border.setVisibility(View.VISIBLE);
                } else {
                    binding.adViewContainer.setVisibility(View.INVISIBLE);
                    binding.layADs.setVisibility(View.INVISIBLE);
                    binding.border.setVisibility(View.INVISIBLE);
                }
            } else {
                getData();
            }
        } else {
            getData();
        }
        // Filters again on every edit, using the whole current text; only afterTextChanged does
        // any work.
        binding.searchEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                filter(editable.toString());
            }
        });
        // Drops taps within 1000 ms of the last accepted one; for example, a second tap 400 ms
        // later does nothing.
        binding.back.setOnClickListener(v -> {
            if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                return;
            }
            mLastClickTime = SystemClock.elapsedRealtime();
            onBackPressed();
        });

    }


    private void resize() {
        // Called before every setSize, setMargins and setPadding call for this screen's views, the
        // same order the other screens in this app use.
        HelperResizer.getheightandwidth(this);
        HelperResizer.setSize(binding.header, 1080, 150, true);
        HelperResizer.setSize(binding.back, 80, 80, true);
        HelperResizer.setSize(binding.headerTitle, 272, 49, true);
        HelperResizer.setSize(binding.search, 1080, 150, true);
        HelperResizer.setSize(binding.noData, 982, 720, true);
        HelperResizer.setSize(binding.noDatatxt, 456, 44, true);
        HelperResizer.setMargins(binding.back, 30, 0, 30, 0);
        HelperResizer.setMargins(binding.searchEt, 50, 0, 50, 0);
        HelperResizer.setMargins(binding.recycleView, 0, 40, 0, 0);
        HelperResizer.setPadding(binding.searchEt, 50, 0, 50, 0);
    }


    /**
     * Shows the dialog first, which also stops ui() from starting a second fetch until the dialog
     * is dismissed. Every outcome dismisses it: the empty and failure branches here, and the
     * success branch through ProcessAsyncTask.onPostExecute.
     */
    private void getData() {
        dialog.show();
        queries.clear();
        db.collection("Details_1")
                .get().addOnSuccessListener(new OnSuccessListener<QuerySnapshot>() {
                    @Override
                    public void onSuccess(QuerySnapshot queryDocumentSnapshots) {
                        if (!queryDocumentSnapshots.isEmpty()) {

                            // Each document writes over the same preference keys, so with several
                            // documents the last one's values remain, while queries grows by six
                            // entries per document.
                            for (DocumentSnapshot snapshot : queryDocumentSnapshots.getDocuments()) {
                                editor.putString("base_url", snapshot.getString("base_url"));
                                editor.putString("query_1", snapshot.getString("query_1"));
                                editor.putString("query_2", snapshot.getString("query_2"));
                                editor.putString("query_3", snapshot.getString("query_3"));
                                editor.putString("query_4", snapshot.getString("query_4"));
                                editor.putString("query_5", snapshot.getString("query_5"));
                                editor.putString("query_6", snapshot.getString("query_6"));
                                editor.putString("query_7", snapshot.getString("query_7"));
                                editor.putString("query_8", snapshot.getString("query_8"));
                                editor.putString("query_9", snapshot.getString("query_9"));
                                editor.putString("flag_url", snapshot.getString("flag_url"));
                                // apply() updates the in-memory preferences at once, so the
                                // background task's sp.getString("base_url") already sees the new
                                // value.
                                editor.apply();
                                // Only query_1 to query_6 are queued for fetching; query_7 to
                                // query_9 are stored in the preferences only.
                                queries.add(snapshot.getString("query_1"));
                                queries.add(snapshot.getString("query_2"));
                                queries.add(snapshot.getString("query_3"));
                                queries.add(snapshot.getString("query_4"));
                                queries.add(snapshot.getString("query_5"));
                                queries.add(snapshot.getString("query_6"));
                            }
                            // Started from the main-thread success callback, as AsyncTask
                            // requires. Its onPreExecute clears the old list before any request
                            // runs.
                            new ProcessAsyncTask().execute();


                        } else {
                            // Nothing is cached on this path, so the next ui() call queries
                            // Firestore again.
                            dialog.dismiss();
                            Toast.makeText(SelectCountryActivity.this, "No data found in Database", Toast.LENGTH_SHORT).show();
                        }
                    }
                }).addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                        dialog.dismiss();
                        Toast.makeText(SelectCountryActivity.this, "Failed to load the countries", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Blocking call, run from ProcessAsyncTask.doInBackground. It POSTs the query string as a JSON
     * body to the stored base_url. The expected reply is
     * {"data":{"countries":[{id,name,slug,code,hotspotsCount,__typename}, ...]}}. Any exception
     * (network, HTTP body, missing key) is swallowed. Countries parsed before the failure stay in
     * the list, the rest of that reply is lost, and queryFailed is set.
     */
    public void getDataForCountry(String query) {
        try {
            OkHttpClient okHttpClient = new OkHttpClient().newBuilder().build();
            MediaType mediaType = MediaType.parse("application/json");
            // The query text is sent unchanged as the request body, so each stored query must
            // already be a JSON document.
            RequestBody requestBody = RequestBody.create(mediaType, query);
            Request request = new Request.Builder().url(sp.getString("base_url", "")).method("POST", requestBody).addHeader("Content-Type", "application/json").build();
            // execute() blocks until the reply arrives, which is why this method runs only on the
            // task's thread. Every HTTP status is parsed the same way, and a body that is not JSON
            // throws in the constructor below.
            Response response = okHttpClient.newCall(request).execute();
            JSONObject jsonObject = new JSONObject(response.body().string());

            JSONObject data = jsonObject.getJSONObject("data");
            JSONArray jsonArray = data.getJSONArray("countries");

            // Countries are appended in reply order. Entries repeated across queries are not
            // merged, and sorting waits until onPostExecute.
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject country = jsonArray.getJSONObject(i);
                arrayListCountry.add(new Country(country.getString("id"), country.getString("name"), country.getString("slug"), country.getString("code"), country.getInt("hotspotsCount"), country.getString("__typename")));
            }

        } catch (Exception e) {
            queryFailed = true;
        }
    }

    /**
     * Saves the chosen id and name under CountryId and CountryName, then opens SelectCityActivity
     * through startForResult so that its outcome returns to the callback below.
     */
    @Override
    public void clickCountry(String id, String name) {
        editor.putString("CountryId", id);
        editor.putString("CountryName", name);
        editor.apply();
        Intent intent = new Intent(this, SelectCityActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startForResult.launch(intent);
    }

    /**
     * Keeps countries whose name contains text, ignoring case, and gives the new list to the
     * adapter. arrayListCountry stays whole, so each search starts from all countries; for
     * example, clearing the field after typing "ind" shows the full list again.
     */
    public void filter(String text) {

        ArrayList<Country> filteredList = new ArrayList<>();

        for (Country item : arrayListCountry) {

            if (item.getName().toLowerCase().contains(text.toLowerCase())) {
                filteredList.add(item);
            }
        }

        countryAdapter.updateList(filteredList);
    }

    /**
     * Registered in a field initializer, that is, before onCreate, as the Activity Result API
     * requires. RESULT_OK from the city screen is passed up and this screen closes;
     * RESULT_CANCELED keeps it open and shows a prompt.
     */
    ActivityResultLauncher<Intent> startForResult = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    if (result.getResultCode() == Activity.RESULT_OK) {
                        setResult(Activity.RESULT_OK, new Intent());
                        finish();
                    } else if (result.getResultCode() == Activity.RESULT_CANCELED) {
                        Toast.makeText(SelectCountryActivity.this, "Please Select City", Toast.LENGTH_SHORT).show();
                    }
                }
            });

    /**
     * Reports RESULT_CANCELED to the caller and finishes without calling super; the header's back
     * button also goes through here.
     */
    @Override
    public void onBackPressed() {
        setResult(Activity.RESULT_CANCELED, new Intent());
        finish();
    }

    /**
     * onPreExecute and onPostExecute run on the main thread. The list is therefore cleared and
     * queryFailed reset before any request starts, and the list is bound to the view only after
     * the last request returns.
     */
    class ProcessAsyncTask extends AsyncTask<String, Void, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            arrayListCountry.clear();
            queryFailed = false;

        }

        @Override
        protected String doInBackground(String... strings) {
            // Queries run one after another, so the wait is the sum of all requests. A failure is
            // caught inside getDataForCountry and does not stop the loop.
            for (int i = 0; i <= queries.size() - 1; i++) {
                getDataForCountry(queries.get(i));

            }

            return null;

        }

        @Override
        protected void onPostExecute(String s) {
            // Dismissing here lets the next ui() call proceed past its running-fetch check.
            dialog.dismiss();
            // Case-insensitive ordering by name, so "brazil" sorts before "Chile".
            Collections.sort(arrayListCountry, new Comparator<Country>() {
                @Override
                public int compare(Country lhs, Country rhs) {
                    return (lhs.getName().compareToIgnoreCase(rhs.getName()));
                }
            });
            // Cached so that the next ui() call skips Firestore and the POST requests. A list that
            // lacks a failed query's countries is not, so the next ui() call fetches again.
            if (!queryFailed)
                SpUtils.saveCountryList(SelectCountryActivity.this, arrayListCountry);
            // The adapter is rebuilt with the flag_url that getData saved.
            countryAdapter = new CountryAdapter(SelectCountryActivity.this, arrayListCountry, sp.getString("flag_url", ""), SelectCountryActivity.this);
            binding.recycleView.setHasFixedSize(true);
            binding.recycleView.setLayoutManager(new GridLayoutManager(SelectCountryActivity.this, 1));
            binding.recycleView.setAdapter(countryAdapter);
            if (arrayListCountry.size() > 0) {
                binding.recycleView.setVisibility(View.VISIBLE);
                binding.nodatalayout.setVisibility(View.GONE);
            } else {
                binding.recycleView.setVisibility(View.GONE);
                binding.nodatalayout.setVisibility(View.VISIBLE);
            }
            // Uses the same more-than-3 threshold as the cached path in ui().
            if (arrayListCountry.size() > 3) {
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

    @Override
    protected void onResume() {
        super.onResume();
        // Network monitoring is registered before ui(). Because ui() runs on each resume, the
        // screen refetches only while the cache is empty.
        networkUtils.registerMethod();
        ui();
    }

    @Override
    public void onPause() {
        // Unregisters before super.onPause(), pairing with the registration in onResume.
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

    /**
     * Clears the container first, so a repeated call replaces the old banner instead of stacking a
     * second one. The layADs height is then set from the chosen ad size's height.
     */
    private void loadBanner() {
        adContainerView = findViewById(R.id.ad_view_container);

        adContainerView.removeAllViews();
        findViewById(R.id.border).setVisibility(View.VISIBLE);
        adView = new AdView(this);
        adView.setAdUnitId(SplashScreenActivity.banner_country);
        adContainerView.addView(adView);
        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);
        findViewById(R.id.layADs).getLayoutParams().height = (int) Resizer.convertDpToPixel(adSize.getHeight(), this);

        adView.loadAd(ConsentSDK.getAdRequest(this));

    }

    private AdSize getAdSize() {
        // Determine the screen width to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        // Converts the pixel width to dp. For example, 1080 px at density 2.75 is 392.7, which the
        // int cast truncates to 392.
        int adWidth = (int) (widthPixels / density);

        // Return the adaptive banner size for this width.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }
}
