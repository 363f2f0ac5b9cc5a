/*
 * Holds the views of one hotspot_adapter_layout row: a flag image, two text views for the hotspot
 * and SSID names, a show-more image and two RelativeLayouts. The inflate overloads create the row
 * and pass its root to bind. bind finds four children by id and takes the root itself as mainRlM.
 * It returns the binding only if none of the lookups fails, and otherwise throws with the name of
 * the first missing id.
 */
package com.torveren.screenrecorder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torveren.screenrecorder.R;

public final class HotspotAdapterLayoutBinding implements ViewBinding {
  /**
   * Shared with mainRlM, which bind sets to this same view.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView flag;

  @NonNull
  public final TextView hotspotName;

  @NonNull
  public final RelativeLayout mainRl;

  /**
   * The row's root itself, assigned in bind by casting, not found by id.
   */
  @NonNull
  public final RelativeLayout mainRlM;

  @NonNull
  public final ImageView showMore;

  @NonNull
  public final TextView ssidName;

  private HotspotAdapterLayoutBinding(@NonNull RelativeLayout rootView, @NonNull ImageView flag,
      @NonNull TextView hotspotName, @NonNull RelativeLayout mainRl,
      @NonNull RelativeLayout mainRlM, @NonNull ImageView showMore,
      @NonNull TextView ssidName) {
    this.rootView = rootView;
    this.flag = flag;
    this.hotspotName = hotspotName;
    this.mainRl = mainRl;
    this.mainRlM = mainRlM;
    this.showMore = showMore;
    this.ssidName = ssidName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HotspotAdapterLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and attaches nothing. Any layout params from the layout root are
    // not resolved against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HotspotAdapterLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach stays false so that the returned view is the row root needed by bind. parent is
    // passed only so layout params fit that container.
    View root = inflater.inflate(R.layout.hotspot_adapter_layout, parent, false);
    if (attachToParent) {
      // attachToParent set to true assumes parent is not null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HotspotAdapterLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Each id is assigned before its lookup. After a break, id holds the one that failed, and
      // the error message depends on that.
      id = R.id.flag;
      ImageView flag = rootView.findViewById(id);
      if (flag == null) {
        break missingId;
      }

      id = R.id.hotspot_name;
      TextView hotspotName = rootView.findViewById(id);
      if (hotspotName == null) {
        break missingId;
      }

      id = R.id.mainRl;
      RelativeLayout mainRl = rootView.findViewById(id);
      if (mainRl == null) {
        break missingId;
      }

      // Needs no check, because the root is never null here. The cast throws ClassCastException if
      // the row root is not a RelativeLayout.
      RelativeLayout mainRlM = (RelativeLayout) rootView;

      id = R.id.show_more;
      ImageView showMore = rootView.findViewById(id);
      if (showMore == null) {
        break missingId;
      }

      id = R.id.ssid_name;
      TextView ssidName = rootView.findViewById(id);
      if (ssidName == null) {
        break missingId;
      }

      // Only reached after flag, hotspot_name, mainRl, show_more and ssid_name were all found.
      return new HotspotAdapterLayoutBinding((RelativeLayout) rootView, flag, hotspotName, mainRl,
          mainRlM, showMore, ssidName);
    }
    // Builds the message from the resource name of the failing id, in package:id/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
