/*
 * Binds the fragment_vpn layout's root and six required children into final fields of one object.
 * inflate builds the view tree from the layout and passes its root to bind. bind walks the ids in
 * a fixed order, stops at the first missing one, and turns it into a readable error. Once
 * constructed, the fields do not change and all refer into the same view tree.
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

public final class FragmentVpnBinding implements ViewBinding {
  /**
   * Returned by getRoot. This is the view that bind searched and cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final RelativeLayout header;

  @NonNull
  public final ImageView headerTitle;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final ImageView startVpn;

  @NonNull
  public final ImageView vpntxt;

  private FragmentVpnBinding(@NonNull RelativeLayout rootView, @NonNull ImageView back,
      @NonNull RelativeLayout header, @NonNull ImageView headerTitle,
      @NonNull ImageView logo, @NonNull ImageView startVpn, @NonNull ImageView vpntxt) {
    this.rootView = rootView;
    this.back = back;
    this.header = header;
    this.headerTitle = headerTitle;
    this.logo = logo;
    this.startVpn = startVpn;
    this.vpntxt = vpntxt;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVpnBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so only the inflated tree is returned.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVpnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater create matching layout params. attach false makes the call
    // return the inflated root rather than the parent.
    View root = inflater.inflate(R.layout.fragment_vpn, parent, false);
    if (attachToParent) {
      // Attaching happens only after inflation, and only when asked. A true attachToParent with a
      // null parent fails at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVpnBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The order of these checks decides the reported id when several views are missing. For
      // example, if both back and logo are absent, back is the one named.
      id = R.id.back;
      ImageView back = rootView.findViewById(id);
      if (back == null) {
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

      id = R.id.logo;
      ImageView logo = rootView.findViewById(id);
      if (logo == null) {
        break missingId;
      }

      // The resource name start_vpn differs from the field name startVpn. The lookup uses the
      // resource id, so only the layout's id has to match.
      id = R.id.start_vpn;
      ImageView startVpn = rootView.findViewById(id);
      if (startVpn == null) {
        break missingId;
      }

      id = R.id.vpntxt;
      ImageView vpntxt = rootView.findViewById(id);
      if (vpntxt == null) {
        break missingId;
      }

      // All six lookups have passed when control gets here. The root cast fails with
      // ClassCastException if the layout root is not a RelativeLayout.
      return new FragmentVpnBinding((RelativeLayout) rootView, back, header, headerTitle,
          logo, startVpn, vpntxt);
    }
    // Turns the integer id left by the break into its resource name, in package:id/entry form, for
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
