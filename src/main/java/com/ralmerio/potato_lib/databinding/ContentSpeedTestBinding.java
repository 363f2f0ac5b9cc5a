package com.ralmerio.potato_lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ralmerio.potato_lib.R;

/**
 * Exposes a clear, named reference to each view that has an `id` in an XML layout.
 *
 * Use the static `inflate` method of this class to create
 * a new layout instance. Use the static `bind` method of this class to create an object based around
 * an set of Views obtained at runtime.
 */
public final class ContentSpeedTestBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Only the root is held, because this layout exposes no child views.
   */
  private ContentSpeedTestBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentSpeedTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentSpeedTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent must be non-null whenever attachToParent is true, or addView throws.
    View root = inflater.inflate(R.layout.content_speed_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * With no child views to look up, the explicit null check is the only thing that rejects a null
   * root. A root that is not a ConstraintLayout throws ClassCastException at the cast.
   */
  @NonNull
  public static ContentSpeedTestBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ContentSpeedTestBinding((ConstraintLayout) rootView);
  }
}
