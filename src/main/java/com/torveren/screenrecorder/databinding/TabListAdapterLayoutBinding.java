/*
 * Gives typed access to the ten views of one layout resource, including the root. The inflate
 * overloads inflate the layout and end in bind, and bind also takes a root that was inflated
 * elsewhere. bind looks up eight children by ID in a fixed order and stops at the first one
 * missing. Both mainRl and mainRlFull are RelativeLayouts, but mainRl is a child found by ID while
 * mainRlFull is the root itself.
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

public final class TabListAdapterLayoutBinding implements ViewBinding {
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

  /**
   * This is a child found by R.id.mainRl. It is a separate object from rootView unless the root
   * itself carries that ID.
   */
  @NonNull
  public final RelativeLayout mainRl;

  /**
   * This holds the same object as rootView, because bind passes the root for both constructor
   * arguments.
   */
  @NonNull
  public final RelativeLayout mainRlFull;

  @NonNull
  public final TextView name;

  @NonNull
  public final ImageView open;

  @NonNull
  public final ImageView remove;

  private TabListAdapterLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout detailsLl, @NonNull RelativeLayout iconBg, @NonNull TextView link,
      @NonNull ImageView logo, @NonNull RelativeLayout mainRl, @NonNull RelativeLayout mainRlFull,
      @NonNull TextView name, @NonNull ImageView open, @NonNull ImageView remove) {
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
  public static TabListAdapterLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabListAdapterLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach the view; parent only supplies layout params. With
    // attachToParent true, addView below attaches the root and needs a non-null parent.
    View root = inflater.inflate(R.layout.tab_list_adapter_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabListAdapterLayoutBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first one missing is reported by its ID.
    int id;
    missingId: {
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
      // Unlike the other bindings, mainRl here is a real lookup. findViewById checks the root
      // before its descendants, so a root that itself had this ID would be returned.
      RelativeLayout mainRl = rootView.findViewById(id);
      if (mainRl == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so id still holds R.id.mainRl. A root that is not
      // a RelativeLayout throws ClassCastException here.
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

      return new TabListAdapterLayoutBinding((RelativeLayout) rootView, detailsLl, iconBg, link,
          logo, mainRl, mainRlFull, name, open, remove);
    }
    // For example, if the first seven lookups succeed and remove is absent, id is R.id.remove.
    // getResourceName turns it into the readable name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
