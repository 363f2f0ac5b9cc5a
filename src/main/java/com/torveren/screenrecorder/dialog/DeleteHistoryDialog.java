/*
 * Shows a transparent confirmation dialog for deleting history. Callers open it with
 * show(Callback). Tapping the outer layout or cancel dismisses it, while delete reports clickOk to
 * the callback and leaves dismissing to the caller.
 */
package com.torveren.screenrecorder.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import com.torveren.screenrecorder.R;
import com.torveren.screenrecorder.databinding.DeleteHistoryDislogBinding;
import com.torveren.screenrecorder.utils.HelperResizer;

public class DeleteHistoryDialog extends Dialog {

    private DeleteHistoryDislogBinding binding;
    public Context context;
    Callback callback;
    String title;

    public DeleteHistoryDialog(Context context, String title) {
        super(context, R.style.Theme_Transparent);
        this.context = context;
        this.title = title;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // Views are inflated here, on the first show, so binding is null until the dialog has been
        // shown once.
        binding = DeleteHistoryDislogBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        initUI();
    }

    /**
     * Stores the callback before showing, because the delete button calls it without a null check.
     */
    public void show(Callback callback) {
        this.callback = callback;
        show();
    }

    private void initUI() {
        binding.mainRl.setOnClickListener(v -> dismiss());
        // An empty listener makes mainLl consume its taps, so touches on the card do not reach the
        // dismiss handler on mainRl.
        binding.mainLl.setOnClickListener(v -> {
        });

        binding.cancel.setOnClickListener(v -> dismiss());
        binding.delete.setOnClickListener(v -> callback.clickOk());

        HelperResizer.getheightandwidth(context);
        HelperResizer.setSize(binding.mainLl, 875, 430, true);
        HelperResizer.setSize(binding.title, 770, 156, true);
        HelperResizer.setSize(binding.delete, 374, 95, true);
        HelperResizer.setSize(binding.cancel, 374, 95, true);
    }

    public interface Callback {
        void clickOk();
    }
}
