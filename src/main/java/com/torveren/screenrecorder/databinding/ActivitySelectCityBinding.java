/*
 * Holds typed references to the views of the activity_select_city layout, so callers need no
 * findViewById calls of their own. Either inflate overload parses the layout and hands its root to
 * bind. bind looks up twelve child views by id in a fixed order and then either builds the binding
 * or throws, naming the first id it could not find. Every field is final and set once by the
 * private constructor, so an instance comes only from bind and all its fields are non-null.
 */
package com.torveren.screenrecorder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.torveren.screenrecorder.R;

public final class ActivitySelectCityBinding implements ViewBinding {
  /**
   * The layout's root, kept private and returned by getRoot; bind casts the bound view to
   * RelativeLayout, so the layout's root element must be one.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout adViewContainer;

  @NonNull
  public final ImageView back;

  @NonNull
  public final View border;

  @NonNull
  public final RelativeLayout header;

  @NonNull
  public final ImageView headerTitle;

  @NonNull
  public final LinearLayout layADs;

  @NonNull
  public final ImageView noData;

  @NonNull
  public final ImageView noDatatxt;

  @NonNull
  public final RelativeLayout nodatalayout;

  @NonNull
  public final RecyclerView recycleView;

  @NonNull
  public final RelativeLayout search;

  @NonNull
  public final EditText searchEt;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private ActivitySelectCityBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout adViewContainer, @NonNull ImageView back, @NonNull View border,
      @NonNull RelativeLayout header, @NonNull ImageView headerTitle,
      @NonNull LinearLayout layADs, @NonNull ImageView noData, @NonNull ImageView noDatatxt,
      @NonNull RelativeLayout nodatalayout, @NonNull RecyclerView recycleView,
      @NonNull RelativeLayout search, @NonNull EditText searchEt) {
    this.rootView = rootView;
    this.adViewContainer = adViewContainer;
    this.back = back;
    this.border = border;
    this.header = header;
    this.headerTitle = headerTitle;
    this.layADs = layADs;
    this.noData = noData;
    this.noDatatxt = noDatatxt;
    this.nodatalayout = nodatalayout;
    this.recycleView = recycleView;
    this.search = search;
    this.searchEt = searchEt;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same root object bind received, so views reached through the fields are its
    // descendants.
    return rootView;
  }

  @NonNull
  public static ActivitySelectCityBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectCityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attachToParent is true, so inflate returns the layout root rather
    // than the parent. The parent still shapes the root's layout params, and attaching happens
    // separately below.
    View root = inflater.inflate(R.layout.activity_select_city, parent, false);
    // A true flag needs a non-null parent, because parent is dereferenced here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectCityBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view can be named in the exception.
    int id;
    // Labeled block: any break skips the return and falls to the error path below, with id still
    // holding the lookup that failed.
    missingId: {
      id = R.id.ad_view_container;
      FrameLayout adViewContainer = rootView.findViewById(id);
      if (adViewContainer == null) {
        break missingId;
      }

      id = R.id.back;
      ImageView back = rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      id = R.id.border;
      View border = rootView.findViewById(id);
      if (border == null) {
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

      id = R.id.layADs;
      LinearLayout layADs = rootView.findViewById(id);
      if (layADs == null) {
        break missingId;
      }

      id = R.id.noData;
      ImageView noData = rootView.findViewById(id);
      if (noData == null) {
        break missingId;
      }

      id = R.id.noDatatxt;
      ImageView noDatatxt = rootView.findViewById(id);
      if (noDatatxt == null) {
        break missingId;
      }

      id = R.id.nodatalayout;
      RelativeLayout nodatalayout = rootView.findViewById(id);
      if (nodatalayout == null) {
        break missingId;
      }

      id = R.id.recycleView;
      RecyclerView recycleView = rootView.findViewById(id);
      if (recycleView == null) {
        break missingId;
      }

      id = R.id.search;
      RelativeLayout search = rootView.findViewById(id);
      if (search == null) {
        break missingId;
      }

      id = R.id.searchEt;
      EditText searchEt = rootView.findViewById(id);
      if (searchEt == null) {
        break missingId;
      }

      // Reached only when all twelve lookups found a view; the cast throws ClassCastException if
      // the root is not a RelativeLayout.
      return new ActivitySelectCityBinding((RelativeLayout) rootView, adViewContainer, back, border,
          header, headerTitle, layADs, noData, noDatatxt, nodatalayout, recycleView, search,
          searchEt);
    }
    // Converts the failing id to its resource name for the message; an id unknown to these
    // resources would make this call throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing view is reported, because lookups stop at the first null: if both
    // back and searchEt were absent, only back would be named.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
