/*
 * Gives typed access to the views of one layout resource, so callers need no lookups of their own.
 * Both inflate overloads inflate the layout and end in bind, and bind also accepts a root that was
 * inflated elsewhere. bind stops with an exception as soon as a required child is missing. The
 * root must be a RelativeLayout, and mainRl is that root object rather than a separate child.
 */
package com.torveren.screenrecorder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torveren.screenrecorder.R;

public final class ShowAdsDislogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout mainLl;

  /**
   * This holds the same object as rootView, because bind passes the root for both constructor
   * arguments.
   */
  @NonNull
  public final RelativeLayout mainRl;

  @NonNull
  public final ImageView title;

  @NonNull
  public final TextView titleTitle;

  @NonNull
  public final ImageView unlock;

  private ShowAdsDislogBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout mainLl,
      @NonNull RelativeLayout mainRl, @NonNull ImageView title, @NonNull TextView titleTitle,
      @NonNull ImageView unlock) {
    this.rootView = rootView;
    this.mainLl = mainLl;
    this.mainRl = mainRl;
    this.title = title;
    this.titleTitle = titleTitle;
    this.unlock = unlock;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShowAdsDislogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShowAdsDislogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing false stops the inflater from attaching the view, while parent still supplies layout
    // params. Attaching happens below, so attachToParent true with a null parent throws in
    // addView.
    View root = inflater.inflate(R.layout.show_ads_dislog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShowAdsDislogBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first one missing is reported by its ID.
    int id;
    missingId: {
      id = R.id.mainLl;
      RelativeLayout mainLl = rootView.findViewById(id);
      if (mainLl == null) {
        break missingId;
      }

      // mainRl is not looked up, so id keeps its last value. A root of another type throws
      // ClassCastException here instead of the missing-view error.
      RelativeLayout mainRl = (RelativeLayout) rootView;

      id = R.id.title;
      ImageView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title_title;
      TextView titleTitle = rootView.findViewById(id);
      if (titleTitle == null) {
        break missingId;
      }

      id = R.id.unlock;
      ImageView unlock = rootView.findViewById(id);
      if (unlock == null) {
        break missingId;
      }

      return new ShowAdsDislogBinding((RelativeLayout) rootView, mainLl, mainRl, title, titleTitle,
          unlock);
    }
    // id still holds the last ID tried. For example, if title is found but title_title is not, id
    // is R.id.title_title and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
