/*
 * Binds the country_adapter_layout views: a country-name text view, a select image and the root,
 * which also serves as mainRl. inflate parses the layout and passes the root to bind. bind looks
 * up the two children and returns a binding with all fields non-null, or throws naming the first
 * missing view.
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

public final class CountryAdapterLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView countryName;

  /**
   * Same object as the private root, not a separate child view.
   */
  @NonNull
  public final RelativeLayout mainRl;

  @NonNull
  public final ImageView select;

  private CountryAdapterLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView countryName, @NonNull RelativeLayout mainRl, @NonNull ImageView select) {
    this.rootView = rootView;
    this.countryName = countryName;
    this.mainRl = mainRl;
    this.select = select;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CountryAdapterLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CountryAdapterLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets it supply the root's layout params; false keeps the returned view
    // the layout root. The root is attached below only when asked for.
    View root = inflater.inflate(R.layout.country_adapter_layout, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CountryAdapterLayoutBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view can be named in the exception.
    int id;
    // A break skips the return and goes to the throw below.
    missingId: {
      id = R.id.country_name;
      TextView countryName = rootView.findViewById(id);
      if (countryName == null) {
        break missingId;
      }

      // Taken from the root rather than looked up, so it cannot fail, although the cast throws
      // ClassCastException for a non-RelativeLayout root.
      RelativeLayout mainRl = (RelativeLayout) rootView;

      id = R.id.select;
      ImageView select = rootView.findViewById(id);
      if (select == null) {
        break missingId;
      }

      // Reached only when both country_name and select were found.
      return new CountryAdapterLayoutBinding((RelativeLayout) rootView, countryName, mainRl, select);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // If both lookups failed, only country_name is reported, since it is tried first.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
