/*
 * Gives typed access to the fragment_wifi_list layout: its RelativeLayout root, a header area, a
 * RecyclerView, and a show-more image inside smhr_rl. The inflate overloads create the view tree
 * and forward its root to bind. bind resolves six ids one after another and builds the object only
 * if none is absent. If one is absent, bind throws a NullPointerException naming the first failing
 * id. The fields are final and assigned once, in the private constructor.
 */
package com.torveren.screenrecorder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.torveren.screenrecorder.R;

public final class FragmentWifiListBinding implements ViewBinding {
  /**
   * Only reachable through getRoot. Its class is fixed by the cast in bind.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final RelativeLayout header;

  @NonNull
  public final ImageView headerTitle;

  /**
   * This is the list view itself. The binding only looks it up; setting an adapter or a layout
   * manager is left to the caller.
   */
  @NonNull
  public final RecyclerView recycleView;

  @NonNull
  public final ImageView showMoreHotspotResult;

  @NonNull
  public final RelativeLayout smhrRl;

  private FragmentWifiListBinding(@NonNull RelativeLayout rootView, @NonNull ImageView back,
      @NonNull RelativeLayout header, @NonNull ImageView headerTitle,
      @NonNull RecyclerView recycleView, @NonNull ImageView showMoreHotspotResult,
      @NonNull RelativeLayout smhrRl) {
    this.rootView = rootView;
    this.back = back;
    this.header = header;
    this.headerTitle = headerTitle;
    this.recycleView = recycleView;
    this.showMoreHotspotResult = showMoreHotspotResult;
    this.smhrRl = smhrRl;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWifiListBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attaching. The returned root therefore has no parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWifiListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false, inflate returns the inflated root even though parent is supplied for
    // layout params. bind relies on getting that root.
    View root = inflater.inflate(R.layout.fragment_wifi_list, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWifiListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The tree is searched from rootView, which counts as a match itself, then through its
      // descendants. Views outside this tree are never found.
      id = R.id.back;
      ImageView back = rootView.findViewById(id);
      if (back == null) {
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

      id = R.id.recycleView;
      RecyclerView recycleView = rootView.findViewById(id);
      if (recycleView == null) {
        break missingId;
      }

      // Snake-case resource ids such as show_more_hotspot_result and smhr_rl map to camel-case
      // fields. The lookup depends only on the id in the layout.
      id = R.id.show_more_hotspot_result;
      ImageView showMoreHotspotResult = rootView.findViewById(id);
      if (showMoreHotspotResult == null) {
        break missingId;
      }

      id = R.id.smhr_rl;
      RelativeLayout smhrRl = rootView.findViewById(id);
      if (smhrRl == null) {
        break missingId;
      }

      // Reached only after all six lookups return non-null views. A root that is not a
      // RelativeLayout throws ClassCastException here.
      return new FragmentWifiListBinding((RelativeLayout) rootView, back, header, headerTitle,
          recycleView, showMoreHotspotResult, smhrRl);
    }
    // Only the first missing id is reported, because the block is left at that id's check. Any
    // later views are not examined.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
