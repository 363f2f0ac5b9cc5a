/*
 * Gives typed access to the views of one layout: an add icon, a RecyclerView, a tab_rl container
 * and the root. The inflate overloads inflate the layout and pass the root to bind. bind checks
 * three children by ID, and the root is used as mainRl. A missing child raises an exception that
 * names the resource.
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

public final class ShowTabListDislogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView add;

  /**
   * This holds the same object as rootView, because bind passes the root for both constructor
   * arguments.
   */
  @NonNull
  public final RelativeLayout mainRl;

  @NonNull
  public final RecyclerView tabList;

  @NonNull
  public final RelativeLayout tabRl;

  private ShowTabListDislogBinding(@NonNull RelativeLayout rootView, @NonNull ImageView add,
      @NonNull RelativeLayout mainRl, @NonNull RecyclerView tabList,
      @NonNull RelativeLayout tabRl) {
    this.rootView = rootView;
    this.add = add;
    this.mainRl = mainRl;
    this.tabList = tabList;
    this.tabRl = tabRl;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShowTabListDislogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShowTabListDislogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below, so attachToParent true needs a non-null parent. parent
    // only supplies layout params to the inflater.
    View root = inflater.inflate(R.layout.show_tab_list_dislog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShowTabListDislogBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first one missing is reported by its ID.
    int id;
    missingId: {
      id = R.id.add;
      ImageView add = rootView.findViewById(id);
      if (add == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so id still holds R.id.add. A root that is not a
      // RelativeLayout throws ClassCastException here.
      RelativeLayout mainRl = (RelativeLayout) rootView;

      id = R.id.tab_list;
      RecyclerView tabList = rootView.findViewById(id);
      if (tabList == null) {
        break missingId;
      }

      id = R.id.tab_rl;
      // Here tab_rl must be a RelativeLayout. A view of another class with this ID fails the
      // implicit cast.
      RelativeLayout tabRl = rootView.findViewById(id);
      if (tabRl == null) {
        break missingId;
      }

      return new ShowTabListDislogBinding((RelativeLayout) rootView, add, mainRl, tabList, tabRl);
    }
    // For example, if add and tab_list are found but tab_rl is missing, id is R.id.tab_rl and the
    // message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
