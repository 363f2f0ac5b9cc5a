/*
 * Gives typed access to the six identified views of the activity_home layout, so callers use
 * fields rather than repeated lookups. The inflate overloads build the view tree and hand its top
 * view to bind. bind resolves each id under that root in a fixed order, and calls the private
 * constructor only when every lookup succeeds. The first absent id raises a NullPointerException
 * naming the resource. getRoot returns the top RelativeLayout.
 */
package com.torveren.screenrecorder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.torveren.screenrecorder.R;

public final class ActivityHomeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ConstraintLayout footer;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final ImageView map;

  @NonNull
  public final ImageView more;

  @NonNull
  public final ImageView vpn;

  @NonNull
  public final ImageView wifi;

  /**
   * Private, so every instance comes from bind after all six views have been found; the final
   * fields are never reassigned afterwards.
   */
  private ActivityHomeBinding(@NonNull RelativeLayout rootView,
      @NonNull ConstraintLayout footer, @NonNull FrameLayout frameLayout, @NonNull ImageView map,
      @NonNull ImageView more, @NonNull ImageView vpn, @NonNull ImageView wifi) {
    this.rootView = rootView;
    this.footer = footer;
    this.frameLayout = frameLayout;
    this.map = map;
    this.more = more;
    this.vpn = vpn;
    this.wifi = wifi;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching, because LayoutInflater returns the parent instead of the
    // inflated view when asked to attach. Adding the view by hand keeps root pointing at the
    // layout's own top view, while a given parent still supplies its layout params.
    View root = inflater.inflate(R.layout.activity_home, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, which needs a non-null parent; the view is
      // appended as the parent's last child.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHomeBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.footer;
      ConstraintLayout footer = rootView.findViewById(id);
      if (footer == null) {
        break missingId;
      }

      id = R.id.frameLayout;
      FrameLayout frameLayout = rootView.findViewById(id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.map;
      ImageView map = rootView.findViewById(id);
      if (map == null) {
        break missingId;
      }

      id = R.id.more;
      ImageView more = rootView.findViewById(id);
      if (more == null) {
        break missingId;
      }

      id = R.id.vpn;
      ImageView vpn = rootView.findViewById(id);
      if (vpn == null) {
        break missingId;
      }

      id = R.id.wifi;
      ImageView wifi = rootView.findViewById(id);
      if (wifi == null) {
        break missingId;
      }

      // Assumes the root is a RelativeLayout; any other root type fails here with
      // ClassCastException after all six lookups have passed.
      return new ActivityHomeBinding((RelativeLayout) rootView, footer, frameLayout, map, more, vpn,
          wifi);
    }
    // Turns the numeric id into its full resource name, so a layout without footer yields a
    // message ending in id/footer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
