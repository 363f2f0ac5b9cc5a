/*
 * Binds a layout whose only required child is a progress bar, using the same inflate-then-bind
 * path as the other bindings but with a single lookup.
 */
package com.ralmerio.potato_lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralmerio.potato_lib.R;

public final class ProgressbardBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ProgressBar progressBar1;

  private ProgressbardBinding(@NonNull RelativeLayout rootView,
      @NonNull ProgressBar progressBar1) {
    this.rootView = rootView;
    this.progressBar1 = progressBar1;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgressbardBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProgressbardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; if attachToParent is true it must be non-null,
    // since addView is called on it.
    View root = inflater.inflate(R.layout.progressbard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProgressbardBinding bind(@NonNull View rootView) {
    // With a single view there is nothing to order, so the check throws directly instead of
    // breaking out of a labelled block.
    int id = R.id.progressBar1;
    ProgressBar progressBar1 = rootView.findViewById(id);
    if (progressBar1 == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast throws ClassCastException if the layout's root element is not a RelativeLayout.
    return new ProgressbardBinding((RelativeLayout) rootView, progressBar1);
  }
}
