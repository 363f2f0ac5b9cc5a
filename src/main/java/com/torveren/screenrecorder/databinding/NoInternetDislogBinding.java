/*
 * Binds the no_internet_dislog layout: its RelativeLayout root, a ConstraintLayout container, and
 * three images, one of them for restart. inflate builds the tree and passes the root to bind. bind
 * checks four ids in order and uses the root itself as mainRl. It constructs the binding only when
 * every child exists, and otherwise throws, naming the first missing id.
 */
package com.torveren.screenrecorder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.torveren.screenrecorder.R;

public final class NoInternetDislogBinding implements ViewBinding {
  /**
   * Same object as mainRl, because bind assigns the root to both.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView logo;

  /**
   * Declared as a ConstraintLayout, so the view with id mainLl in the layout has to be of that
   * class. The assignment in bind does not compile-check the class of the view it finds.
   */
  @NonNull
  public final ConstraintLayout mainLl;

  @NonNull
  public final RelativeLayout mainRl;

  @NonNull
  public final ImageView restart;

  @NonNull
  public final ImageView text;

  private NoInternetDislogBinding(@NonNull RelativeLayout rootView, @NonNull ImageView logo,
      @NonNull ConstraintLayout mainLl, @NonNull RelativeLayout mainRl,
      @NonNull ImageView restart, @NonNull ImageView text) {
    this.rootView = rootView;
    this.logo = logo;
    this.mainLl = mainLl;
    this.mainRl = mainRl;
    this.restart = restart;
    this.text = text;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoInternetDislogBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching. The caller decides later where the root goes, for example as a
    // dialog's content.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoInternetDislogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach false keeps the inflated root as the return value, while parent still supplies layout
    // params.
    View root = inflater.inflate(R.layout.no_internet_dislog, parent, false);
    if (attachToParent) {
      // This branch calls addView on parent, so a true attachToParent requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoInternetDislogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.logo;
      ImageView logo = rootView.findViewById(id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.mainLl;
      ConstraintLayout mainLl = rootView.findViewById(id);
      if (mainLl == null) {
        break missingId;
      }

      // The root is used directly, so no lookup or null check is needed. id still holds mainLl's
      // id, which is fine because nothing breaks before the next assignment.
      RelativeLayout mainRl = (RelativeLayout) rootView;

      id = R.id.restart;
      ImageView restart = rootView.findViewById(id);
      if (restart == null) {
        break missingId;
      }

      id = R.id.text;
      ImageView text = rootView.findViewById(id);
      if (text == null) {
        break missingId;
      }

      // All four lookups succeeded. A root of a class other than RelativeLayout would throw
      // ClassCastException here.
      return new NoInternetDislogBinding((RelativeLayout) rootView, logo, mainLl, mainRl, restart,
          text);
    }
    // Reports only the first failing id, in package:id/entry form. If both restart and text are
    // missing, restart is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
