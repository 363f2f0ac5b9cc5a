/*
 * Binds the app_widget layout, whose root is itself exposed as mainRl alongside two image views.
 * inflate parses the layout and hands the root to bind. bind looks up search_logo and site_logo
 * and either returns a binding or throws, naming the first missing id.
 */
package com.torveren.screenrecorder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torveren.screenrecorder.R;

public final class AppWidgetBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Holds the same object as the private root, so mainRl and getRoot() refer to one view.
   */
  @NonNull
  public final RelativeLayout mainRl;

  @NonNull
  public final ImageView searchLogo;

  @NonNull
  public final ImageView siteLogo;

  private AppWidgetBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout mainRl,
      @NonNull ImageView searchLogo, @NonNull ImageView siteLogo) {
    this.rootView = rootView;
    this.mainRl = mainRl;
    this.searchLogo = searchLogo;
    this.siteLogo = siteLogo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the returned view the layout root; a true flag attaches it afterwards and needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.app_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppWidgetBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view can be named in the exception.
    int id;
    missingId: {
      // The root serves as mainRl directly, so this step needs no lookup, sets no id and cannot
      // break out. The cast throws ClassCastException if the root is not a RelativeLayout.
      RelativeLayout mainRl = (RelativeLayout) rootView;

      id = R.id.search_logo;
      ImageView searchLogo = rootView.findViewById(id);
      if (searchLogo == null) {
        break missingId;
      }

      id = R.id.site_logo;
      ImageView siteLogo = rootView.findViewById(id);
      if (siteLogo == null) {
        break missingId;
      }

      // Reached only when both logos were found.
      return new AppWidgetBinding((RelativeLayout) rootView, mainRl, searchLogo, siteLogo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Only a missing search_logo or site_logo can reach this point, named by whichever lookup
    // failed first.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
