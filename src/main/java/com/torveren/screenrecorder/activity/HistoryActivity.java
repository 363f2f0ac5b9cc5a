/*
 * Lists saved history entries in reversed stored order, with search, delete-all and per-item
 * actions. ui builds the adapter over arrayList and then getAllHistoryData observes the view
 * model. Each emission replaces arrayList, reverses it, and either feeds the adapter or shows the
 * empty layout. Search text filters that same arrayList by web name, so a filter always starts
 * from the last full emission. Tapping an item returns its id to the caller with RESULT_OK, while
 * back returns RESULT_CANCELED.
 */
package com.torveren.screenrecorder.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;

import com.torveren.screenrecorder.R;
import com.torveren.screenrecorder.adapter.HistoryListAdapter;
import com.torveren.screenrecorder.databinding.ActivityHistoryBinding;
import com.torveren.screenrecorder.db.view_model.HistoryViewModal;
import com.torveren.screenrecorder.dialog.DeleteHistoryDialog;
import com.torveren.screenrecorder.model.HistoryModel;
import com.torveren.screenrecorder.utils.HelperResizer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class HistoryActivity extends AppCompatActivity implements HistoryListAdapter.HistoryINterface {
    ActivityHistoryBinding binding;
    HistoryListAdapter historyListAdapter;
    /**
     * Holds the last full list from the view model. filter only reads it, so the adapter can show
     * a subset while this still holds every entry.
     */
    public List<HistoryModel> arrayList = new ArrayList<>();
    HistoryViewModal historyViewModal;
    /**
     * Shared by the search, delete and back buttons as one 1000 ms tap guard.
     */
    private long mLastClickTime = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityHistoryBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        resize();
        ui();
    }

    private void ui() {
        historyListAdapter = new HistoryListAdapter(this, arrayList, this);
        binding.recycleView.setHasFixedSize(true);
        binding.recycleView.setLayoutManager(new GridLayoutManager(this, 1));
        binding.recycleView.setAdapter(historyListAdapter);
        // The view model has to exist before getAllHistoryData runs, because that method observes
        // it.
        historyViewModal = ViewModelProviders.of(this).get(HistoryViewModal.class);

        getAllHistoryData();

        // Hiding the search field gives the adapter the full list again but keeps the typed text.
        // Showing the field again doesn't re-filter until the text changes.
        binding.search.setOnClickListener(view -> {
            if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                return;
            }
            mLastClickTime = SystemClock.elapsedRealtime();
            if (binding.searchEt.getVisibility() == View.VISIBLE) {
                binding.searchEt.setVisibility(View.GONE);
                historyListAdapter.updateList(arrayList);

            } else {
                binding.searchEt.setVisibility(View.VISIBLE);
            }

        });

        binding.searchEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {

                filter(s.toString());
            }
        });

        binding.delete.setOnClickListener(view -> {
            if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                return;
            }
            mLastClickTime = SystemClock.elapsedRealtime();
            // toggleSoftInput flips the keyboard state; it doesn't force the keyboard closed.
            if (binding.searchEt.getVisibility() == View.VISIBLE) {
                binding.searchEt.setVisibility(View.GONE);

                try {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
                } catch (Exception e) {
                }

            }
            // Entries are cleared only on OK. The list on screen changes only through the observer
            // in getAllHistoryData, not here.
            DeleteHistoryDialog dialog = new DeleteHistoryDialog(this, getResources().getString(R.string.delete_history_dialog));
            dialog.show(new DeleteHistoryDialog.Callback() {
                @Override
                public void clickOk() {
                    dialog.dismiss();
                    historyViewModal.deleteAllHistory();
                }
            });

        });

        binding.back.setOnClickListener(view -> {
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
        HelperResizer.setSize(binding.headerTitle, 162, 49, true);
        HelperResizer.setSize(binding.search, 80, 80, true);
        HelperResizer.setSize(binding.delete, 80, 80, true);
        HelperResizer.setSize(binding.searchEt, 884, 112, true);
        HelperResizer.setSize(binding.noData, 982, 720, true);
        HelperResizer.setSize(binding.noDatatxt, 456, 44, true);
        HelperResizer.setPadding(binding.header, 30, 0, 30, 0);
        HelperResizer.setMargins(binding.delete, 0, 0, 30, 0);
        HelperResizer.setMargins(binding.searchEt, 0, 70, 0, 70);
    }


    public void getAllHistoryData() {
        historyViewModal.getAllHistory().observe(HistoryActivity.this, new Observer<List<HistoryModel>>() {
            @Override
            public void onChanged(List<HistoryModel> allHistoryData) {
                // arrayList takes the emitted list itself, and Collections.reverse flips it in
                // place, so an emission of A, B, C is shown as C, B, A.
                arrayList = allHistoryData;
                Collections.reverse(arrayList);
                // An empty emission hides the list and the search and delete buttons, and shows
                // the no-data layout instead.
                if (arrayList.size() > 0) {
                    binding.nodatalayout.setVisibility(View.GONE);
                    binding.recycleView.setVisibility(View.VISIBLE);
                    binding.search.setVisibility(View.VISIBLE);
                    binding.delete.setVisibility(View.VISIBLE);
                    historyListAdapter.updateList(arrayList);
                } else {
                    binding.recycleView.setVisibility(View.GONE);
                    binding.search.setVisibility(View.GONE);
                    binding.delete.setVisibility(View.GONE);
                    binding.nodatalayout.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    public void clickDelete(int id) {
        // Only asks the view model to delete; the list on screen changes when the observer
        // receives the next emission.
        historyViewModal.deleteByID(id);
    }

    @Override
    public void clickItem(int id) {
        // The id goes back under the key HistoryClick, with ActivityName set to HistoryActivity,
        // and the screen then closes.
        setResult(RESULT_OK, new Intent().putExtra("HistoryClick", id).putExtra("ActivityName", "HistoryActivity"));
        finish();

    }

    @Override
    public void onBackPressed() {
        setResult(RESULT_CANCELED, new Intent());
        finish();
    }

    public void filter(String text) {

        List<HistoryModel> temp = new ArrayList<>();
        for (HistoryModel d : arrayList) {
            // Case-insensitive substring match on getWebName. For example, "Net" keeps an entry
            // named "my network", and empty text keeps every entry.
            if (d.getWebName().toLowerCase().contains(text.toLowerCase())) {
                temp.add(d);
            }
        }
        //update recyclerview
        historyListAdapter.updateList(temp);
    }
}
