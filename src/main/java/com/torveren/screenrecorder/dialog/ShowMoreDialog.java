/*
 * Shows a transparent menu of four icons. The ShowMoreInterface arrives through the constructor,
 * so it is set before any tap. Each icon calls its own callback (bookmark to home screen, find in
 * page, share and add widget) without dismissing the menu. A tap on the outer layout dismisses it,
 * while taps on the tab panel are swallowed.
 */
package com.torveren.screenrecorder.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import com.torveren.screenrecorder.R;
import com.torveren.screenrecorder.databinding.ShowMoreDislogBinding;
import com.torveren.screenrecorder.utils.HelperResizer;

public class ShowMoreDialog extends Dialog {

    private ShowMoreDislogBinding binding;
    public Context context;
    ShowMoreInterface showMoreInterface;

    public ShowMoreDialog(Context context, ShowMoreInterface showMoreInterface) {
        super(context, R.style.Theme_Transparent);
        this.context = context;
        this.showMoreInterface = showMoreInterface;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        binding = ShowMoreDislogBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        initUI();
    }

    private void initUI() {

        HelperResizer.getheightandwidth(context);
        HelperResizer.setSize(binding.mainLayout, 181, 768, true);
        HelperResizer.setSize(binding.tabRl, 181, 726, true);

        HelperResizer.setSize(binding.bookmarkToHomescreenIcon, 102, 102, true);
        HelperResizer.setSize(binding.addSearchIcon, 102, 102, true);
        HelperResizer.setSize(binding.shareIcon, 102, 102, true);
        HelperResizer.setSize(binding.findInPageIcon, 102, 102, true);
        HelperResizer.setSize(binding.arrow, 63, 42, true);

        HelperResizer.setMargins(binding.mainLayout, 0, 0, 10, 150);

        binding.mainRl.setOnClickListener(v -> dismiss());
        // The empty listener stops taps on the panel between the icons from reaching mainRl and
        // closing the menu.
        binding.tabRl.setOnClickListener(v -> {
        });

        // Closing after a choice is left to the callback; the menu stays open when it is called.
        binding.bookmarkToHomescreenIcon.setOnClickListener(v -> {
            showMoreInterface.clickSaveBookmarkToHomeScreen();
        });
        binding.findInPageIcon.setOnClickListener(v -> {
            showMoreInterface.clickFindInPage();
        });
        binding.shareIcon.setOnClickListener(v -> {
            showMoreInterface.clickShare();
        });
        // The addSearchIcon triggers clickAddWidget, not a search callback, so any change to these
        // pairings must keep this mapping.
        binding.addSearchIcon.setOnClickListener(v -> {
            showMoreInterface.clickAddWidget();
        });
    }

    public interface ShowMoreInterface {
        void clickSaveBookmarkToHomeScreen();

        void clickFindInPage();

        void clickShare();

        void clickAddWidget();
    }
}
