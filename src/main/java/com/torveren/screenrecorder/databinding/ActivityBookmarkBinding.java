/*
 * Binds the views of the activity_bookmark layout to typed fields, so callers can reach them
 * without looking each one up. Both inflate overloads end in bind, and a caller may also pass an
 * already inflated root to bind directly. bind looks up ten child views by id and builds the
 * instance only when all of them are found. Otherwise it throws, naming the first id it could not
 * find.
 */
package com.torveren.screenrecorder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.torveren.screenrecorder.R;

public final class ActivityBookmarkBinding implements ViewBinding {
  /**
   * Holds the layout root; bind casts the given view to RelativeLayout, so a root of another type
   * fails with ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final ImageView delete;

  @NonNull
  public final RelativeLayout header;

  @NonNull
  public final ImageView headerTitle;

  @NonNull
  public final ImageView noData;

  @NonNull
  public final ImageView noDatatxt;

  @NonNull
  public final RelativeLayout nodatalayout;

  @NonNull
  public final RecyclerView recycleView;

  @NonNull
  public final ImageView search;

  @NonNull
  public final EditText searchEt;

  /**
   * Private, so instances come only from bind, after every view has been found non-null.
   */
  private ActivityBookmarkBinding(@NonNull RelativeLayout rootView, @NonNull ImageView back,
      @NonNull ImageView delete, @NonNull RelativeLayout header, @NonNull ImageView headerTitle,
      @NonNull ImageView noData, @NonNull ImageView noDatatxt, @NonNull RelativeLayout nodatalayout,
      @NonNull RecyclerView recycleView, @NonNull ImageView search, @NonNull EditText searchEt) {
    this.rootView = rootView;
    this.back = back;
    this.delete = delete;
    this.header = header;
    this.headerTitle = headerTitle;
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
    return rootView;
  }

  @NonNull
  public static ActivityBookmarkBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes get no container to resolve against, and the
    // view stays detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBookmarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated with attachToRoot false, so parent only supplies layout params; attaching by
    // hand below keeps root as the layout's own root, which is what bind expects.
    View root = inflater.inflate(R.layout.activity_bookmark, parent, false);
    if (attachToParent) {
      // An attachToParent of true needs a non-null parent, since addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBookmarkBinding bind(@NonNull View rootView) {
    // Each step stores the id before its lookup, so after a break out of the block, id still holds
    // the view that was missing; with several absent, only the first in this order is reported.
    int id;
    missingId: {
      id = R.id.back;
      ImageView back = rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      id = R.id.delete;
      ImageView delete = rootView.findViewById(id);
      if (delete == null) {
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
      ImageView search = rootView.findViewById(id);
      if (search == null) {
        break missingId;
      }

      id = R.id.searchEt;
      EditText searchEt = rootView.findViewById(id);
      if (searchEt == null) {
        break missingId;
      }

      return new ActivityBookmarkBinding((RelativeLayout) rootView, back, delete, header,
          headerTitle, noData, noDatatxt, nodatalayout, recycleView, search, searchEt);
    }
    // getResourceName turns the numeric id into its package:type/entry form, so the message names
    // the view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
