/*
 * Binds the logo, start and startRl views of the activity_start layout. inflate parses the layout
 * and hands its root to bind. bind checks the three ids in order and either returns a binding with
 * all fields non-null or throws, naming the first missing view.
 */
package com.torveren.screenrecorder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torveren.screenrecorder.R;

public final class ActivityStartBinding implements ViewBinding {
  /**
   * The root view returned by getRoot, required by bind to be a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final ImageView start;

  @NonNull
  public final RelativeLayout startRl;

  /**
   * Private, so instances come only from bind, which has already checked all three views.
   */
  private ActivityStartBinding(@NonNull RelativeLayout rootView, @NonNull ImageView logo,
      @NonNull ImageView start, @NonNull RelativeLayout startRl) {
    this.rootView = rootView;
    this.logo = logo;
    this.start = start;
    this.startRl = startRl;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout root; a true flag then attaches it to
    // parent, which must be non-null.
    View root = inflater.inflate(R.layout.activity_start, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStartBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view can be named in the exception.
    int id;
    // Any break jumps to the throw below, with id still set to the failing lookup.
    missingId: {
      id = R.id.logo;
      ImageView logo = rootView.findViewById(id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.start;
      ImageView start = rootView.findViewById(id);
      if (start == null) {
        break missingId;
      }

      id = R.id.startRl;
      RelativeLayout startRl = rootView.findViewById(id);
      if (startRl == null) {
        break missingId;
      }

      // Runs only when all three views were found.
      return new ActivityStartBinding((RelativeLayout) rootView, logo, start, startRl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The first missing id wins: if both start and startRl were absent, the message names start.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
