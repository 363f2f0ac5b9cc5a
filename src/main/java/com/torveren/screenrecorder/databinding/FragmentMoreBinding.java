/*
 * Collects the twelve child views of the fragment_more layout, plus its root, into final fields
 * built in one step. A caller either inflates the layout through an inflate overload or passes an
 * existing view tree to bind. bind checks each required id in a set order and builds the object
 * only after all lookups succeed. Because the constructor is private and is called only from bind,
 * a binding with a missing field is never created. A failed lookup ends in an exception that names
 * the missing id.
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

import com.torveren.screenrecorder.R;

public final class FragmentMoreBinding implements ViewBinding {
  /**
   * Exposed through getRoot. bind sets it to the same view it searched, so every field below is a
   * descendant of this root or the root itself.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final ImageView changeLocation;

  @NonNull
  public final RelativeLayout changeLocationRl;

  @NonNull
  public final ImageView changeLocationText;

  @NonNull
  public final RelativeLayout header;

  @NonNull
  public final ImageView headerTitle;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final LinearLayout optionlayout;

  @NonNull
  public final ImageView policy;

  @NonNull
  public final ImageView rate;

  @NonNull
  public final ImageView share;

  private FragmentMoreBinding(@NonNull RelativeLayout rootView, @NonNull ImageView back,
      @NonNull ImageView changeLocation, @NonNull RelativeLayout changeLocationRl,
      @NonNull ImageView changeLocationText, @NonNull RelativeLayout header,
      @NonNull ImageView headerTitle, @NonNull ImageView icon, @NonNull ImageView logo,
      @NonNull LinearLayout optionlayout, @NonNull ImageView policy, @NonNull ImageView rate,
      @NonNull ImageView share) {
    this.rootView = rootView;
    this.back = back;
    this.changeLocation = changeLocation;
    this.changeLocationRl = changeLocationRl;
    this.changeLocationText = changeLocationText;
    this.header = header;
    this.headerTitle = headerTitle;
    this.icon = icon;
    this.logo = logo;
    this.optionlayout = optionlayout;
    this.policy = policy;
    this.rate = rate;
    this.share = share;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMoreBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the root starts without parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but with attach set to false keeps the returned value equal to the
    // layout's root. That root is what bind must receive.
    View root = inflater.inflate(R.layout.fragment_more, parent, false);
    if (attachToParent) {
      // The parent must be non-null when attachToParent is true, because addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMoreBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // findViewById checks rootView itself and then its descendants. A view found anywhere in the
      // tree satisfies the lookup.
      id = R.id.back;
      ImageView back = rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      id = R.id.changeLocation;
      ImageView changeLocation = rootView.findViewById(id);
      if (changeLocation == null) {
        break missingId;
      }

      // Each id is stored before its lookup so that a break carries exactly this view's id to the
      // error below. Reordering these steps changes which id a failed bind reports when several
      // are missing.
      id = R.id.change_location_rl;
      RelativeLayout changeLocationRl = rootView.findViewById(id);
      if (changeLocationRl == null) {
        break missingId;
      }

      id = R.id.change_location_text;
      ImageView changeLocationText = rootView.findViewById(id);
      if (changeLocationText == null) {
        break missingId;
      }

      id = R.id.header;
      RelativeLayout header = rootView.findViewById(id);
      if (header == null) {
        break missingId;
      }

      id = R.id.headerTitle;
      ImageView headerTitle = rootView.findViewById(id);
      if (headerTitle == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = rootView.findViewById(id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.optionlayout;
      LinearLayout optionlayout = rootView.findViewById(id);
      if (optionlayout == null) {
        break missingId;
      }

      id = R.id.policy;
      ImageView policy = rootView.findViewById(id);
      if (policy == null) {
        break missingId;
      }

      id = R.id.rate;
      ImageView rate = rootView.findViewById(id);
      if (rate == null) {
        break missingId;
      }

      id = R.id.share;
      ImageView share = rootView.findViewById(id);
      if (share == null) {
        break missingId;
      }

      // The root is cast without a lookup. A root of another class fails here with
      // ClassCastException, not with the missing-view message.
      return new FragmentMoreBinding((RelativeLayout) rootView, back, changeLocation,
          changeLocationRl, changeLocationText, header, headerTitle, icon, logo, optionlayout,
          policy, rate, share);
    }
    // getResourceName yields the name in package:type/entry form. A missing back view therefore
    // gives a message ending in id/back, not a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
