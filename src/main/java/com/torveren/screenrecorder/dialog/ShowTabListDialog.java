/*
 * Shows the open web pages as a one-column list in a transparent dialog. On the first show, initUI
 * builds a TabListAdapter over arrayList and subscribes it to WebPageViewModal.getAllWebData, so
 * each change to the stored pages replaces the list and refreshes the adapter. Row interactions go
 * to the TabListInterface handed to the adapter. The add button closes the dialog and then calls
 * clickAdd.
 */
package com.torveren.screenrecorder.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;

import com.torveren.screenrecorder.R;
import com.torveren.screenrecorder.adapter.TabListAdapter;
import com.torveren.screenrecorder.databinding.ShowTabListDislogBinding;
import com.torveren.screenrecorder.db.view_model.WebPageViewModal;
import com.torveren.screenrecorder.model.WebPageModel;
import com.torveren.screenrecorder.utils.HelperResizer;

import java.util.ArrayList;
import java.util.List;

public class ShowTabListDialog extends Dialog {

    private ShowTabListDislogBinding binding;
    public Context context;
    ShowTabListInterface showTabListInterface;
    /**
     * Starts empty and is replaced by each list the LiveData delivers. The field is public, so
     * outside readers see the latest list.
     */
    public List<WebPageModel> arrayList = new ArrayList<>();
    TabListAdapter tabListAdapter;
    WebPageViewModal webPageViewModal;
    TabListAdapter.TabListInterface tabListInterface;
    boolean clickAdd = false;

    public ShowTabListDialog(Context context, WebPageViewModal webPageViewModal, ShowTabListInterface showTabListInterface, TabListAdapter.TabListInterface tabListInterface) {
        super(context, R.style.Theme_Transparent);
        this.context = context;
        this.webPageViewModal = webPageViewModal;
        this.showTabListInterface = showTabListInterface;
        this.tabListInterface = tabListInterface;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        binding = ShowTabListDislogBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        initUI();
    }

    private void initUI() {

        // The adapter is built before the observer is registered, because onChanged calls
        // updateList on it.
        tabListAdapter = new TabListAdapter(context, arrayList, tabListInterface);
        binding.tabList.setHasFixedSize(true);
        binding.tabList.setLayoutManager(new GridLayoutManager(context, 1));
        binding.tabList.setAdapter(tabListAdapter);

        // context must be a LifecycleOwner, or this cast throws. The observer follows that owner's
        // lifecycle, not the dialog's, so it keeps receiving updates after dismiss.
        webPageViewModal.getAllWebData().observe((LifecycleOwner) context, new Observer<List<WebPageModel>>() {
            @Override
            public void onChanged(List<WebPageModel> webPageModels) {
                arrayList.clear();
                // The field now refers to the delivered list itself, which is then handed to the
                // adapter.
                arrayList = webPageModels;
                tabListAdapter.updateList(arrayList);
            }
        });

        binding.mainRl.setOnClickListener(v -> dismiss());
        binding.tabRl.setOnClickListener(v -> {
        });
        binding.add.setOnClickListener(v -> {
            // Dismissing first means clickAdd runs while the dialog is already closing.
            dismiss();
            showTabListInterface.clickAdd();
        });

        HelperResizer.getheightandwidth(context);
        HelperResizer.setSize(binding.tabRl, 1080, 1213, true);
        HelperResizer.setSize(binding.add, 114, 114, true);
        HelperResizer.setPadding(binding.tabRl, 0, 20, 0, 20);
        HelperResizer.setMargins(binding.tabRl, 0, 0, 0, 150);
    }

    public interface ShowTabListInterface {
        void clickAdd();
    }
}
