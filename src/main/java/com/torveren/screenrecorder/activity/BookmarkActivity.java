/*
 * Shows the saved bookmarks from a view model in a one-column list, newest first, and lets the
 * user filter them by name, delete one or all of them, or pick one to hand its id back to the
 * activity that started this one as a result. The ui method builds the adapter and view model,
 * starts observing the bookmarks, and wires every listener. Each observed update replaces
 * arrayList and switches between the list and the empty layout, and filter only ever narrows what
 * the adapter shows. The search, delete and back buttons share one click timestamp, so a tap on
 * any of them blocks all three for a second.
 */
package com.torveren.screenrecorder.activity;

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
import com.torveren.screenrecorder.adapter.BookmarkListAdapter;
import com.torveren.screenrecorder.databinding.ActivityBookmarkBinding;
import com.torveren.screenrecorder.db.view_model.BookMarkViewModal;
import com.torveren.screenrecorder.dialog.DeleteHistoryDialog;
import com.torveren.screenrecorder.model.BookmarkModel;
import com.torveren.screenrecorder.utils.HelperResizer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BookmarkActivity extends AppCompatActivity implements BookmarkListAdapter.BookmarkInterface {
    /**
     * Set in onCreate before resize and ui run, since both read their views from it.
     */
    ActivityBookmarkBinding binding;
    /**
     * Holds the latest full observed list; filter and the search toggle read it, so it is never
     * narrowed by a search.
     */
    public List<BookmarkModel> arrayList = new ArrayList<>();
    BookmarkListAdapter bookmarkListAdapter;
    BookMarkViewModal bookMarkViewModal;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bookmark);
        binding = ActivityBookmarkBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        resize();
        ui();
    }

    private void ui() {
        // Starts with an empty list; rows appear only once the observer delivers data.
        bookmarkListAdapter = new BookmarkListAdapter(BookmarkActivity.this, arrayList, this);
        binding.recycleView.setHasFixedSize(true);
        binding.recycleView.setLayoutManager(new GridLayoutManager(this, 1));
        binding.recycleView.setAdapter(bookmarkListAdapter);

        // Must be created before getAllBookmarkData, which calls into it straight away.
        bookMarkViewModal = ViewModelProviders.of(this).get(BookMarkViewModal.class);

        getAllBookmarkData();

        binding.search.setOnClickListener(view ->  {
            // With a tap at 5000 ms, a second tap at 5600 ms gives 600 < 1000 and is ignored, even
            // when it lands on the delete or back button.
            if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                return;
            }
            mLastClickTime = SystemClock.elapsedRealtime();
            // Closing the search field hands the full arrayList back to the adapter, undoing any
            // filter.
            if (binding.searchEt.getVisibility() == View.VISIBLE) {
                binding.searchEt.setVisibility(View.GONE);
                bookmarkListAdapter.updateList(arrayList);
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
                // Runs on every edit; empty text keeps every entry, since any name contains the
                // empty string.
                filter(s.toString());
            }
        });

        binding.delete.setOnClickListener(view -> {
            if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                return;
            }
            mLastClickTime = SystemClock.elapsedRealtime();
            // An open search field is hidden and the soft keyboard toggled before the dialog; any
            // exception from the keyboard call is dropped.
            if (binding.searchEt.getVisibility() == View.VISIBLE) {
                binding.searchEt.setVisibility(View.GONE);
                try{
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
                }catch (Exception e){
                }
            }
            //clear data
            DeleteHistoryDialog dialog = new DeleteHistoryDialog(BookmarkActivity.this, getResources().getString(R.string.delete_history_dialog));
            // Nothing is removed unless the dialog's callback runs; the screen changes only
            // through the observer, not here.
            dialog.show(() -> {
                dialog.dismiss();
                bookMarkViewModal.deleteAllBookmark();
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
        HelperResizer.setSize(binding.headerTitle, 223, 46, true);
        HelperResizer.setSize(binding.search, 80, 80, true);
        HelperResizer.setSize(binding.delete, 80, 80, true);
        HelperResizer.setSize(binding.searchEt, 884, 112, true);
        HelperResizer.setSize(binding.noData, 982, 720, true);
        HelperResizer.setSize(binding.noDatatxt, 456, 44, true);
        HelperResizer.setPadding(binding.header, 30, 0, 30, 0);
        HelperResizer.setMargins(binding.delete, 0, 0, 30, 0);
        HelperResizer.setMargins(binding.searchEt, 0, 70, 0, 70);
    }

    public void getAllBookmarkData() {
        // Tied to this activity's lifecycle, so updates stop when it is destroyed; registered once
        // from ui.
        bookMarkViewModal.getAllBookmark().observe(this, new Observer<List<BookmarkModel>>() {
            @Override
            public void onChanged(List<BookmarkModel> bookmarkModels) {

                arrayList = bookmarkModels;

                // Reverses the observed list in place, so the newest bookmark is shown first. Each
                // change delivers a fresh list, so the reversal is applied once per update.
                Collections.reverse(arrayList);

                // An empty list also hides search and delete, so neither can be used with nothing
                // to act on.
                if (arrayList.size() > 0) {
                    binding.nodatalayout.setVisibility(View.GONE);
                    binding.recycleView.setVisibility(View.VISIBLE);
                    binding.search.setVisibility(View.VISIBLE);
                    binding.delete.setVisibility(View.VISIBLE);
                    bookmarkListAdapter.updateList(arrayList);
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
    public void clickDelete(int position) {
        // Takes the row from the adapter's own list rather than arrayList; the screen updates only
        // when the observer fires.
        bookMarkViewModal.delete(bookmarkListAdapter.arrayList.get(position));
    }

    @Override
    public void clickItem(int id) {
        Intent intent = new Intent().putExtra("BookMarkClick", id).putExtra("ActivityName", "BookmarkActivity");
        // The caller reads "BookMarkClick" as the bookmark's id and "ActivityName" to tell where
        // the result came from.
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onBackPressed() {
        // The caller gets no bookmark id.
        setResult(RESULT_CANCELED, new Intent());
        finish();
    }

    /**
     * Shared by the search, delete and back listeners; starting at 0 lets the first tap through.
     */
    private long mLastClickTime = 0;

    public void filter(String text) {
        List<BookmarkModel> temp = new ArrayList<>();
        for (BookmarkModel d : arrayList) {
            // Case-insensitive substring match on the web name, so "goo" matches "Google".
            if (d.getWebName().toLowerCase().contains(text.toLowerCase())) {
                temp.add(d);
            }
        }
        // Only the adapter gets the subset; arrayList stays whole so a later search starts from
        // all bookmarks.
        bookmarkListAdapter.updateList(temp);
    }

}
