/*
 * Gives typed access to the progress_dialog_layout views: a Lottie animation view, a LinearLayout
 * container, an image and the RelativeLayout root. inflate creates the tree and hands the root to
 * bind. bind resolves three ids in order and reuses the root as mainRl. It returns the binding
 * only if all three lookups succeed, and otherwise throws with the first missing id's name.
 */
package com.torveren.screenrecorder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.torveren.screenrecorder.R;

public final class ProgressDialogLayoutBinding implements ViewBinding {
  /**
   * Also stored as mainRl, so both refer to one view.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as the Lottie library's LottieAnimationView. The view with id gif has to be of that
   * class for the field to hold it.
   */
  @NonNull
  public final LottieAnimationView gif;

  @NonNull
  public final LinearLayout mainLl;

  @NonNull
  public final RelativeLayout mainRl;

  @NonNull
  public final ImageView text;

  private ProgressDialogLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull LottieAnimationView gif, @NonNull LinearLayout mainLl,
      @NonNull RelativeLayout mainRl, @NonNull ImageView text) {
    this.rootView = rootView;
    this.gif = gif;
    this.mainLl = mainLl;
    this.mainRl = mainRl;
    this.text = text;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgressDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a container, so no parent-based layout params are applied to the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProgressDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false, the returned view is the layout root that bind expects, not the parent.
    View root = inflater.inflate(R.layout.progress_dialog_layout, parent, false);
    if (attachToParent) {
      // A true attachToParent requires parent to be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProgressDialogLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.gif;
      LottieAnimationView gif = rootView.findViewById(id);
      if (gif == null) {
        break missingId;
      }

      id = R.id.mainLl;
      LinearLayout mainLl = rootView.findViewById(id);
      if (mainLl == null) {
        break missingId;
      }

      // Taken from the root directly, so it cannot be missing and needs no check.
      RelativeLayout mainRl = (RelativeLayout) rootView;

      id = R.id.text;
      ImageView text = rootView.findViewById(id);
      if (text == null) {
        break missingId;
      }

      // Reached only when gif, mainLl and text were all found. The root cast throws
      // ClassCastException for a root that is not a RelativeLayout.
      return new ProgressDialogLayoutBinding((RelativeLayout) rootView, gif, mainLl, mainRl, text);
    }
    // Names the failing id in package:id/entry form. For example, a missing gif view gives a
    // message ending in id/gif.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
