/*
 * Wraps one row of the history_adapter_layout layout: text views for name and link, images for
 * logo, open and remove, and the containers around them. inflate creates the row from the layout
 * and hands its root to bind. bind looks up each child by id and assigns the root itself as the
 * mainRlFull field. It builds the binding only once every lookup has succeeded, and otherwise
 * throws, naming the first missing id.
 */
package com.torveren.screenrecorder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torveren.screenrecorder.R;

public final class HistoryAdapterLayoutBinding implements ViewBinding {
  /**
   * Also reachable as mainRlFull, since bind assigns the same view to both.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout detailsLl;

  @NonNull
  public final RelativeLayout iconBg;

  @NonNull
  public final TextView link;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final RelativeLayout mainRl;

  /**
   * Always the same object as the root. bind takes it from the root directly and never looks it up
   * by id.
   */
  @NonNull
  public final RelativeLayout mainRlFull;

  @NonNull
  public final TextView name;

  @NonNull
  public final ImageView open;

  @NonNull
  public final ImageView remove;

  private HistoryAdapterLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout detailsLl, @NonNull RelativeLayout iconBg, @NonNull TextView link,
      @NonNull ImageView logo, @NonNull RelativeLayout mainRl,
      @NonNull RelativeLayout mainRlFull, @NonNull TextView name, @NonNull ImageView open,
      @NonNull ImageView remove) {
    this.rootView = rootView;
    this.detailsLl = detailsLl;
    this.iconBg = iconBg;
    this.link = link;
    this.logo = logo;
    this.mainRl = mainRl;
    this.mainRlFull = mainRlFull;
    this.name = name;
    this.open = open;
    this.remove = remove;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HistoryAdapterLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the row with no parent. No layout params derived from a parent are attached to the
    // root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HistoryAdapterLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false gives the root layout params that suit the parent while
    // returning the row's own root. A caller that adds the row to its container itself would pass
    // false here.
    View root = inflater.inflate(R.layout.history_adapter_layout, parent, false);
    if (attachToParent) {
      // Attaching requires a non-null parent. A null parent with attachToParent true fails at this
      // call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HistoryAdapterLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run in the order of the fields. The first absent view stops the block and becomes
      // the reported id.
      id = R.id.detailsLl;
      LinearLayout detailsLl = rootView.findViewById(id);
      if (detailsLl == null) {
        break missingId;
      }

      id = R.id.iconBg;
      RelativeLayout iconBg = rootView.findViewById(id);
      if (iconBg == null) {
        break missingId;
      }

      id = R.id.link;
      TextView link = rootView.findViewById(id);
      if (link == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = rootView.findViewById(id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.mainRl;
      RelativeLayout mainRl = rootView.findViewById(id);
      if (mainRl == null) {
        break missingId;
      }

      // The root plays this role itself, so no lookup or null check is needed. id is not changed,
      // so a later failure still reports the view that failed.
      RelativeLayout mainRlFull = (RelativeLayout) rootView;

      id = R.id.name;
      TextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      id = R.id.open;
      ImageView open = rootView.findViewById(id);
      if (open == null) {
        break missingId;
      }

      id = R.id.remove;
      ImageView remove = rootView.findViewById(id);
      if (remove == null) {
        break missingId;
      }

      // Every lookup has succeeded by now. The root is cast again here, and mainRlFull refers to
      // that same view.
      return new HistoryAdapterLayoutBinding((RelativeLayout) rootView, detailsLl, iconBg, link,
          logo, mainRl, mainRlFull, name, open, remove);
    }
    // Converts the numeric id to a package:id/entry name. For example, a row missing its remove
    // image yields a message ending in id/remove.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
