/*
 * Shows the selected city's hotspots on a map, with a horizontal list below it. If the shared
 * Common.arrayListHotspot already has entries, the list and map are set up at once. Otherwise a
 * background task clears the list, fetches the city's hotspots over HTTP, sorts them by name and
 * then does the same setup. When the map is ready the camera moves to the city centre stored in
 * Common and a one-shot location request starts; one second later markers are attached to the
 * hotspots. Letting the list come to rest opens the first visible hotspot's info window, and
 * tapping a row offers a route to that hotspot.
 */
package com.torveren.screenrecorder.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.torveren.screenrecorder.R;
import com.torveren.screenrecorder.adapter.HotspotMapAdapter;
import com.torveren.screenrecorder.databinding.FragmentMapBinding;
import com.torveren.screenrecorder.dialog.ProcessDialog;
import com.torveren.screenrecorder.model.Hotspot;
import com.torveren.screenrecorder.utils.Common;
import com.torveren.screenrecorder.utils.HelperResizer;
import com.torveren.screenrecorder.utils.SingleShotLocationProvider;

import java.util.Collections;
import java.util.Comparator;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

public class MapFragment extends Fragment implements HotspotMapAdapter.HotspotMapInterface {
    /**
     * View binding inflated in onCreateView; every view this class touches is reached through it.
     */
    FragmentMapBinding binding;
    HotspotMapAdapter hotspotMapAdapter;
    ProcessDialog dialog;
    /**
     * Preferences file named after the app name string. It supplies the request template, endpoint
     * and city id to getDataForCity, and the date string that decides how many markers are drawn.
     */
    SharedPreferences sp;
    /**
     * Set only in the map-ready callback. drawMarker uses it, so markers can be added only after
     * onMapReady has run.
     */
    private GoogleMap mMap;
    /**
     * Device position set by requestLocation(). Both stay 0.0 until the location callback fires;
     * clickHotspot uses them as the route start once set.
     */
    double latitude;
    double longitude;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The single-argument inflate does not attach the root to the container; the fragment
        // manager adds the returned view itself.
        binding = FragmentMapBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        resize();
        dialog = new ProcessDialog(getContext());
        // Must be assigned before either setup path, because both the adapter and getDataForCity
        // read it.
        sp = getContext().getSharedPreferences(getResources().getString(R.string.app_name), Context.MODE_PRIVATE);
        // A non-empty list from an earlier fetch is reused as it is. An empty one starts
        // ProcessAsyncTask, whose onPostExecute repeats the list and map setup below once data has
        // arrived.
        if (Common.arrayListHotspot.size() > 0) {
            // Declared final because the scroll listener captures it to find the first visible
            // row.
            final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false);
            hotspotMapAdapter = new HotspotMapAdapter(getContext(), Common.arrayListHotspot, sp, this);
            binding.recycleView.setHasFixedSize(true);
            binding.recycleView.setLayoutManager(linearLayoutManager);
            binding.recycleView.setAdapter(hotspotMapAdapter);
            binding.recycleView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                }

                @Override
                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    } else if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        // Markers are attached in the map callback one second after the map is
                        // ready. A list position maps to its marker because both walk
                        // Common.arrayListHotspot in the same order; a row with no marker yet, or
                        // no visible row, shows nothing.
                        int firstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
                        if (firstVisibleItemPosition != RecyclerView.NO_POSITION && Common.arrayListHotspot.get(firstVisibleItemPosition).getMarker() != null)
                            Common.arrayListHotspot.get(firstVisibleItemPosition).getMarker().showInfoWindow();
                    }
                }
            });
            // The map lives in a child fragment declared in the layout. If it is not found, no
            // callback runs, so no markers are drawn and no location is requested.
            SupportMapFragment mapFragment = (SupportMapFragment)
                    getChildFragmentManager().findFragmentById(R.id.map);
            if (mapFragment != null) {
                mapFragment.getMapAsync(callback);
            }
        } else
            new ProcessAsyncTask().execute();

        binding.back.setOnClickListener(v -> getActivity().onBackPressed());
    }

    /**
     * Sets fixed width and height pairs through HelperResizer, for example 1080 by 150 for the
     * header. The list gets only a 40 bottom margin, and the back button gets 30 on the left and
     * right.
     */
    private void resize() {
        HelperResizer.setSize(binding.header, 1080, 150, true);
        HelperResizer.setSize(binding.back, 80, 80, true);
        HelperResizer.setSize(binding.headerTitle, 355, 46, true);


        HelperResizer.setMargins(binding.back, 30, 0, 30, 0);
        HelperResizer.setMargins(binding.recycleView, 0, 0, 0, 40);
    }

    @Override
    public void clickHotspot(int pos) {
        try {
            // Route from the device position to the tapped hotspot. Any exception while building
            // or starting the intent is swallowed, so a tap can do nothing.
            String uri = Common.routeUri(latitude, longitude, Common.arrayListHotspot.get(pos).getLat(), Common.arrayListHotspot.get(pos).getLng());
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            // The chooser asks the user which app should handle the route URI on each tap.
            startActivity(Intent.createChooser(intent, "Select an application"));
        } catch (Exception ignored) {
        }
    }

    /**
     * Keeps the blocking fetch off the main thread. onPreExecute and onPostExecute run on the main
     * thread, so the dialog and views are touched only there.
     */
    class ProcessAsyncTask extends AsyncTask<String, Void, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Stays visible until onPostExecute, which also runs when the fetch failed.
            dialog.show();
            // Must run before doInBackground, because getDataForCity only appends to the list.
            Common.arrayListHotspot.clear();
        }

        @Override
        protected String doInBackground(String... strings) {
            getDataForCity();
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            // The user may have left the screen while the fetch ran.
            if (!isAdded()) return;
            dialog.dismiss();
            // Same wiring as the direct path in onViewCreated. After a failed fetch the list may
            // be empty, and the camera then uses whatever centre Common already holds.
            final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false);
            hotspotMapAdapter = new HotspotMapAdapter(getContext(), Common.arrayListHotspot, sp, MapFragment.this);
            binding.recycleView.setHasFixedSize(true);
            binding.recycleView.setLayoutManager(linearLayoutManager);
            binding.recycleView.setAdapter(hotspotMapAdapter);
            binding.recycleView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                }

                @Override
                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    } else if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        int firstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
                        if (firstVisibleItemPosition != RecyclerView.NO_POSITION && Common.arrayListHotspot.get(firstVisibleItemPosition).getMarker() != null)
                            Common.arrayListHotspot.get(firstVisibleItemPosition).getMarker().showInfoWindow();
                    }
                }
            });
            SupportMapFragment mapFragment = (SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.map);
            if (mapFragment != null) {
                mapFragment.getMapAsync(callback);
            }
        }
    }

    /**
     * Called from ProcessAsyncTask.doInBackground because execute() blocks until the response
     * arrives. It posts the stored JSON template to the stored base URL, with ENTER_CITY_ID
     * replaced by the stored city id. From data.city it writes the centre into Common, appends one
     * Hotspot per array entry and then sorts the list. Any exception is only logged; hotspots
     * already appended stay in the list and the sort is skipped.
     */
    public void getDataForCity() {
        try {
            OkHttpClient client = new OkHttpClient().newBuilder()
                    .build();
            MediaType mediaType = MediaType.parse("application/json");
            // If no template is stored the body is empty, and if no city id is stored the
            // placeholder becomes an empty string.
            RequestBody body = RequestBody.create(mediaType, sp.getString("query_8", "").replace("ENTER_CITY_ID", sp.getString("CityId", "")));
            Request request = new Request.Builder()
                    .url(sp.getString("base_url", ""))
                    .method("POST", body)
                    .addHeader("Content-Type", "application/json")
                    .build();
            Response response = client.newCall(request).execute();

            JSONObject jsonObject = new JSONObject(response.body().string());
            JSONArray array = jsonObject.getJSONObject("data").getJSONObject("city").getJSONArray("hotspots");
            // The centre is stored before the hotspot loop, so a failure inside the loop still
            // leaves the camera target updated.
            Common.cityLatitude = jsonObject.getJSONObject("data").getJSONObject("city").getDouble("centerLat");
            Common.cityLongitude = jsonObject.getJSONObject("data").getJSONObject("city").getDouble("centerLng");

            for (int i = 0; i < array.length(); i++) {
                JSONObject components = array.getJSONObject(i);
                // Every field is required. getString, getInt and getDouble throw on a missing key,
                // which ends the loop at that entry.
                Hotspot hotspot = new Hotspot(components.getString("address"), components.getString("downloadSpeed"), components.getString("uuid"),
                        components.getInt("lastConnectedAt"), components.getDouble("lat"), components.getDouble("lng"),
                        components.getString("name"), components.getString("ssid"), components.getString("category"), components.getString("__typename"));
                Common.arrayListHotspot.add(hotspot);
            }
            // Sort by name
            Collections.sort(Common.arrayListHotspot, new Comparator<Hotspot>() {
                @Override
                public int compare(Hotspot o1, Hotspot o2) {
                    // Both names are lowercased and then compared ignoring case, so "beta" sorts
                    // before "Cafe".
                    return o1.getName().toLowerCase().compareToIgnoreCase(o2.getName().toLowerCase());
                }
            });
        } catch (Exception e) {
            Log.d("TAG", "getDataForCity: " + e);
        }
    }

    /**
     * Used by both setup paths. It runs once for each getMapAsync call.
     */
    private OnMapReadyCallback callback = new OnMapReadyCallback() {
        @Override
        public void onMapReady(GoogleMap googleMap) {
            // Starts the location request first. The fix arrives later and only fills latitude and
            // longitude; it is not used to place the camera.
            requestLocation();
            mMap = googleMap;
            // A fixed one-second wait before markers are drawn. new Handler() binds to the current
            // thread's looper, which here is the main thread that delivers onMapReady.
            new Handler().postDelayed(() -> {
                // Nothing is drawn once the user has left the screen.
                if (!isAdded()) return;
                // If the stored string equals today's date from Common.getCurrentDate, every
                // hotspot gets a marker. Otherwise only the first Common.returnSize() entries do,
                // and the rest keep no marker, so scrolling to them opens no info window.
                if (sp.getString("Show_More_Result", "1-11-2022").equals(Common.getCurrentDate())) {
                    for (int i = 0; i < Common.arrayListHotspot.size(); i++) {
                        LatLng position = new LatLng(Common.arrayListHotspot.get(i).getLat(), Common.arrayListHotspot.get(i).getLng());
                        // The marker is stored on the hotspot so the list's scroll listener can
                        // find it by position.
                        Common.arrayListHotspot.get(i).setMarker(drawMarker(position, Common.arrayListHotspot.get(i).getName()));
                    }
                } else {
                    for (int i = 0; i < Common.returnSize(); i++) {
                        LatLng position = new LatLng(Common.arrayListHotspot.get(i).getLat(), Common.arrayListHotspot.get(i).getLng());
                        Common.arrayListHotspot.get(i).setMarker(drawMarker(position, Common.arrayListHotspot.get(i).getName()));
                    }
                }
            }, 1000);
            LatLng latLng = new LatLng(Common.cityLatitude, Common.cityLongitude);
            // Runs at once, before the delayed markers, at zoom level 12.
            mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 12));
        }
    };

    /**
     * Asks SingleShotLocationProvider for one fix. The callback only stores the coordinates for
     * clickHotspot.
     */
    public void requestLocation() {
        SingleShotLocationProvider.requestSingleUpdate(getContext(),
                new SingleShotLocationProvider.LocationCallback() {
                    @Override
                    public void onNewLocationAvailable(SingleShotLocationProvider.GPSCoordinates location) {
                        latitude = location.latitude;
                        longitude = location.longitude;
                    }
                });
    }

    /**
     * Flat marker centered on the point (anchor 0.5, 0.5), with the hotspot name as the title that
     * showInfoWindow displays.
     */
    private Marker drawMarker(LatLng point, String title) {
        // Depends on mMap having been set by onMapReady.
        return mMap.addMarker(new MarkerOptions()
                .position(point)
                .flat(true)
                .anchor(0.5f, 0.5f)
                .icon(bitmapFromVector(getContext(), R.drawable.marker))
                .title(title));
    }

    /**
     * Map markers take a BitmapDescriptor, so the drawable is drawn at its intrinsic size into an
     * ARGB_8888 bitmap. drawMarker calls this once per marker, which builds a new bitmap each
     * time.
     */
    private BitmapDescriptor bitmapFromVector(Context context, int vectorResId) {
        // below line is use to generate a drawable.
        Drawable vectorDrawable = ContextCompat.getDrawable(context, vectorResId);

        // below line is use to set bounds to our vector drawable.
        vectorDrawable.setBounds(0, 0, vectorDrawable.getIntrinsicWidth(), vectorDrawable.getIntrinsicHeight());

        // below line is use to create a bitmap for our
        // drawable which we have added.
        Bitmap bitmap = Bitmap.createBitmap(vectorDrawable.getIntrinsicWidth(), vectorDrawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);

        // below line is use to add bitmap in our canvas.
        Canvas canvas = new Canvas(bitmap);

        // below line is use to draw our
        // vector drawable in canvas.
        vectorDrawable.draw(canvas);

        // after generating our bitmap we are returning our bitmap.
        return BitmapDescriptorFactory.fromBitmap(bitmap);
    }
}
