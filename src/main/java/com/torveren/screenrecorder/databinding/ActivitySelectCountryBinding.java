/*
 * Gives typed access to the views of the activity_select_country layout, which declares the same
 * twelve child ids as the city screen but is inflated from its own layout resource. inflate parses
 * that layout and passes the root to bind. bind resolves each id in turn, stopping at the first
 * null. On success it returns a binding whose final fields are all non-null; otherwise it throws,
 * naming the view it could not find. Instances cannot be built any other way, since the
 * constructor is private.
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

public final class ActivitySelectCountryBinding implements ViewBinding {
  /**
   * Private root, exposed through getRoot; bind casts it to RelativeLayout, so a root of another
   * type fails binding with ClassCastException.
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
   * Only bind calls this, after every lookup has returned a view, so no argument reaching here is
   * null.
   */
  private ActivitySelectCountryBinding(@NonNull RelativeLayout rootView,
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
    // The binding keeps no copy; this is the view that was passed to bind.
    return rootView;
  }

  @NonNull
  public static ActivitySelectCountryBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form that inflates with no parent and leaves the root unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectCountryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only to supply layout params; false keeps inflate returning the root
    // itself, which bind needs, rather than the parent.
    View root = inflater.inflate(R.layout.activity_select_country, parent, false);
    if (attachToParent) {
      // Attaches after inflation; calling with attachToParent true and a null parent fails here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectCountryBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view can be named in the exception.
    int id;
    // A break from anywhere inside jumps straight to the exception below; only a complete set of
    // views reaches the return.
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

      // Runs only when no lookup broke out. The constructor receives the root cast once; a root
      // that is not a RelativeLayout throws here.
      return new ActivitySelectCountryBinding((RelativeLayout) rootView, adViewContainer, back,
          border, header, headerTitle, layADs, noData, noDatatxt, nodatalayout, recycleView, search,
          searchEt);
    }
    // Produces the full name, such as com.torveren.screenrecorder:id/searchEt, so the exception
    // names the view instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // The lookup order decides which id is reported: with ad_view_container and search both
    // missing, the message names ad_view_container, the first one tried.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
