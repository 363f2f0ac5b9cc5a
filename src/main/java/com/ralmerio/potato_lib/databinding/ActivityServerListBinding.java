package com.ralmerio.potato_lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ralmerio.potato_lib.R;

/**
 * Exposes a clear, named reference to each view that has an `id` in an XML layout.
 *
 * Use the static `inflate` method of this class to create
 * a new layout instance. Use the static `bind` method of this class to create an object based around
 * an set of Views obtained at runtime.
 */
public final class ActivityServerListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * All fields are non-null, because bind builds the binding only after every lookup succeeds.
   */
  @NonNull
  public final FrameLayout adViewContainer;

  @NonNull
  public final View border;

  @NonNull
  public final RelativeLayout header;

  @NonNull
  public final ImageView headerTitle;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final LinearLayout layADs;

  @NonNull
  public final RecyclerView serverRecycle;

  private ActivityServerListBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout adViewContainer, @NonNull View border, @NonNull RelativeLayout header,
      @NonNull ImageView headerTitle, @NonNull ImageView imgBack, @NonNull LinearLayout layADs,
      @NonNull RecyclerView serverRecycle) {
    this.rootView = rootView;
    this.adViewContainer = adViewContainer;
    this.border = border;
    this.header = header;
    this.headerTitle = headerTitle;
    this.imgBack = imgBack;
    this.layADs = layADs;
    this.serverRecycle = serverRecycle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityServerListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so root-element attributes that need one are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityServerListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and adds the view by hand. parent must be non-null when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.activity_server_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups stop at the first missing view, and id then names that view in the error. A view of
   * the wrong type throws ClassCastException instead.
   */
  @NonNull
  public static ActivityServerListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.ad_view_container;
      FrameLayout adViewContainer = (FrameLayout) rootView.findViewById(id);
      if (adViewContainer == null) {
        break missingId;
      }

      id = R.id.border;
      // There is no cast because border is a plain View. Any view type with this id is accepted.
      View border = rootView.findViewById(id);
      if (border == null) {
        break missingId;
      }

      id = R.id.header;
      RelativeLayout header = (RelativeLayout) rootView.findViewById(id);
      if (header == null) {
        break missingId;
      }

      id = R.id.header_title;
      ImageView headerTitle = (ImageView) rootView.findViewById(id);
      if (headerTitle == null) {
        break missingId;
      }

      id = R.id.imgBack;
      ImageView imgBack = (ImageView) rootView.findViewById(id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.layADs;
      LinearLayout layADs = (LinearLayout) rootView.findViewById(id);
      if (layADs == null) {
        break missingId;
      }

      id = R.id.server_recycle;
      RecyclerView serverRecycle = (RecyclerView) rootView.findViewById(id);
      if (serverRecycle == null) {
        break missingId;
      }

      // Requires the layout's root to be a RelativeLayout.
      return new ActivityServerListBinding((RelativeLayout) rootView, adViewContainer, border,
          header, headerTitle, imgBack, layADs, serverRecycle);
    }
    // Gives the missing view's resource name in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
