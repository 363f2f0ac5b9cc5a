/*
 * Binds the activity_history layout to typed fields. These are the same ten child ids and view
 * types that the bookmark binding uses, resolved against a different layout. Either inflate
 * overload ends in bind, which looks up each id in turn and builds the instance only if every view
 * is present. On the first miss it throws a NullPointerException with that id's name. Fields are
 * final and assigned once, so each binding refers to one inflated tree.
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

public final class ActivityHistoryBinding implements ViewBinding {
  /**
   * Holds the layout root, cast to RelativeLayout in bind; a root of any other type throws
   * ClassCastException there.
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

  /**
   * Named like a text view but typed as ImageView, matching the view found under R.id.noDatatxt.
   */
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
   * Private, so instances are only built by bind once every lookup has succeeded.
   */
  private ActivityHistoryBinding(@NonNull RelativeLayout rootView, @NonNull ImageView back,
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
  public static ActivityHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root stays detached and its layout_ attributes have
    // no container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the returned view is the layout root; an attach through
    // inflate would return parent instead and break the cast in bind.
    View root = inflater.inflate(R.layout.activity_history, parent, false);
    if (attachToParent) {
      // Only for attachToParent true, and then parent must be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHistoryBinding bind(@NonNull View rootView) {
    // id is set before each findViewById, so when a lookup is null and the code breaks out, id
    // still identifies the missing view; lookups go in field order and stop at the first miss.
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

      // Reached only when all ten views were found.
      return new ActivityHistoryBinding((RelativeLayout) rootView, back, delete, header, headerTitle,
          noData, noDatatxt, nodatalayout, recycleView, search, searchEt);
    }
    // getResourceName gives the id's package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
