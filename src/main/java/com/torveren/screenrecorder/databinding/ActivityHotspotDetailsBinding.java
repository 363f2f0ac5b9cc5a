/*
 * Gathers the 28 identified views of the activity_hotspot_details layout into one holder of final,
 * non-null fields, so callers reach each view through a typed field. inflate builds the tree from
 * the layout and passes its top view to bind. bind resolves every id under that root in a fixed
 * order and only then calls the private constructor, which copies each view into its field. The
 * first absent id stops the lookups and raises a NullPointerException naming that resource, so no
 * partly filled holder is ever returned. getRoot hands back the top RelativeLayout.
 */
package com.torveren.screenrecorder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.gms.ads.nativead.NativeAdView;
import com.torveren.screenrecorder.R;

public final class ActivityHotspotDetailsBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which narrows the ViewBinding return type to
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView adAdvertiser;

  @NonNull
  public final TextView adAttribution;

  @NonNull
  public final TextView adBody;

  /**
   * Looked up as AppCompatButton. findViewById returns a generic type, so if the view under
   * ad_call_to_action has another type, bind fails with ClassCastException at the assignment, not
   * with the missing-view error.
   */
  @NonNull
  public final AppCompatButton adCallToAction;

  @NonNull
  public final TextView adHeadline;

  @NonNull
  public final ImageView adIcon;

  @NonNull
  public final RatingBar adStars;

  /**
   * bind checks only that each id resolves somewhere under the root, not how the views nest, so
   * this view and the ad_ views are held as independent fields.
   */
  @NonNull
  public final NativeAdView adView;

  @NonNull
  public final TextView address;

  @NonNull
  public final ImageView addressIcon;

  @NonNull
  public final LinearLayout adlayout;

  @NonNull
  public final ImageView back;

  @NonNull
  public final ConstraintLayout cl;

  @NonNull
  public final FrameLayout flNativeAds;

  @NonNull
  public final RelativeLayout header;

  @NonNull
  public final ImageView headerTitle;

  @NonNull
  public final TextView hotspotName;

  @NonNull
  public final LinearLayout llOne;

  @NonNull
  public final LinearLayout llTwo;

  @NonNull
  public final TextView location;

  @NonNull
  public final ImageView locationIcon;

  @NonNull
  public final TextView password;

  @NonNull
  public final ImageView passwordIcon;

  @NonNull
  public final ImageView showLocation;

  @NonNull
  public final ImageView showPassword;

  @NonNull
  public final TextView speed;

  @NonNull
  public final ImageView speedIcon;

  @NonNull
  public final ImageView wifiIcon;

  /**
   * Private, so instances come only from bind, which has already checked each of the 28 views
   * against null.
   */
  private ActivityHotspotDetailsBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView adAdvertiser, @NonNull TextView adAttribution, @NonNull TextView adBody,
      @NonNull AppCompatButton adCallToAction, @NonNull TextView adHeadline,
      @NonNull ImageView adIcon, @NonNull RatingBar adStars, @NonNull NativeAdView adView,
      @NonNull TextView address, @NonNull ImageView addressIcon, @NonNull LinearLayout adlayout,
      @NonNull ImageView back, @NonNull ConstraintLayout cl, @NonNull FrameLayout flNativeAds,
      @NonNull RelativeLayout header, @NonNull ImageView headerTitle,
      @NonNull TextView hotspotName, @NonNull LinearLayout llOne, @NonNull LinearLayout llTwo,
      @NonNull TextView location, @NonNull ImageView locationIcon, @NonNull TextView password,
      @NonNull ImageView passwordIcon, @NonNull ImageView showLocation,
      @NonNull ImageView showPassword, @NonNull TextView speed, @NonNull ImageView speedIcon,
      @NonNull ImageView wifiIcon) {
    this.rootView = rootView;
    this.adAdvertiser = adAdvertiser;
    this.adAttribution = adAttribution;
    this.adBody = adBody;
    this.adCallToAction = adCallToAction;
    this.adHeadline = adHeadline;
    this.adIcon = adIcon;
    this.adStars = adStars;
    this.adView = adView;
    this.address = address;
    this.addressIcon = addressIcon;
    this.adlayout = adlayout;
    this.back = back;
    this.cl = cl;
    this.flNativeAds = flNativeAds;
    this.header = header;
    this.headerTitle = headerTitle;
    this.hotspotName = hotspotName;
    this.llOne = llOne;
    this.llTwo = llTwo;
    this.location = location;
    this.locationIcon = locationIcon;
    this.password = password;
    this.passwordIcon = passwordIcon;
    this.showLocation = showLocation;
    this.showPassword = showPassword;
    this.speed = speed;
    this.speedIcon = speedIcon;
    this.wifiIcon = wifiIcon;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHotspotDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHotspotDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false to keep the returned view the inflated layout rather than the parent; attaching
    // is done by hand below. A non-null parent still supplies layout params.
    View root = inflater.inflate(R.layout.activity_hotspot_details, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true; the view is added as the parent's
      // last child.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHotspotDetailsBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, with its id kept for the error message.
    int id;
    missingId: {
      // Lookups run in field order, so when several ids are absent the message names the earliest,
      // ad_advertiser before any later one.
      id = R.id.ad_advertiser;
      TextView adAdvertiser = rootView.findViewById(id);
      if (adAdvertiser == null) {
        break missingId;
      }

      id = R.id.ad_attribution;
      TextView adAttribution = rootView.findViewById(id);
      if (adAttribution == null) {
        break missingId;
      }

      id = R.id.ad_body;
      TextView adBody = rootView.findViewById(id);
      if (adBody == null) {
        break missingId;
      }

      id = R.id.ad_call_to_action;
      AppCompatButton adCallToAction = rootView.findViewById(id);
      if (adCallToAction == null) {
        break missingId;
      }

      id = R.id.ad_headline;
      TextView adHeadline = rootView.findViewById(id);
      if (adHeadline == null) {
        break missingId;
      }

      id = R.id.ad_icon;
      ImageView adIcon = rootView.findViewById(id);
      if (adIcon == null) {
        break missingId;
      }

      id = R.id.ad_stars;
      RatingBar adStars = rootView.findViewById(id);
      if (adStars == null) {
        break missingId;
      }

      id = R.id.ad_view;
      NativeAdView adView = rootView.findViewById(id);
      if (adView == null) {
        break missingId;
      }

      // findViewById searches only this root and its descendants, so ids that also appear in other
      // layouts do not interfere here.
      id = R.id.address;
      TextView address = rootView.findViewById(id);
      if (address == null) {
        break missingId;
      }

      id = R.id.address_icon;
      ImageView addressIcon = rootView.findViewById(id);
      if (addressIcon == null) {
        break missingId;
      }

      id = R.id.adlayout;
      LinearLayout adlayout = rootView.findViewById(id);
      if (adlayout == null) {
        break missingId;
      }

      id = R.id.back;
      ImageView back = rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      id = R.id.cl;
      ConstraintLayout cl = rootView.findViewById(id);
      if (cl == null) {
        break missingId;
      }

      id = R.id.flNativeAds;
      FrameLayout flNativeAds = rootView.findViewById(id);
      if (flNativeAds == null) {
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

      // If an id occurs more than once under the root, findViewById returns the first match in its
      // traversal, and only that view is bound.
      id = R.id.hotspot_name;
      TextView hotspotName = rootView.findViewById(id);
      if (hotspotName == null) {
        break missingId;
      }

      id = R.id.llOne;
      LinearLayout llOne = rootView.findViewById(id);
      if (llOne == null) {
        break missingId;
      }

      id = R.id.llTwo;
      LinearLayout llTwo = rootView.findViewById(id);
      if (llTwo == null) {
        break missingId;
      }

      id = R.id.location;
      TextView location = rootView.findViewById(id);
      if (location == null) {
        break missingId;
      }

      id = R.id.location_icon;
      ImageView locationIcon = rootView.findViewById(id);
      if (locationIcon == null) {
        break missingId;
      }

      id = R.id.password;
      TextView password = rootView.findViewById(id);
      if (password == null) {
        break missingId;
      }

      id = R.id.password_icon;
      ImageView passwordIcon = rootView.findViewById(id);
      if (passwordIcon == null) {
        break missingId;
      }

      id = R.id.show_location;
      ImageView showLocation = rootView.findViewById(id);
      if (showLocation == null) {
        break missingId;
      }

      // If the layout lacked show_password, the 24 earlier lookups would succeed, the block would
      // be left here, and the message would end in id/show_password.
      id = R.id.show_password;
      ImageView showPassword = rootView.findViewById(id);
      if (showPassword == null) {
        break missingId;
      }

      id = R.id.speed;
      TextView speed = rootView.findViewById(id);
      if (speed == null) {
        break missingId;
      }

      id = R.id.speed_icon;
      ImageView speedIcon = rootView.findViewById(id);
      if (speedIcon == null) {
        break missingId;
      }

      id = R.id.wifi_icon;
      ImageView wifiIcon = rootView.findViewById(id);
      if (wifiIcon == null) {
        break missingId;
      }

      // The cast requires the root to be a RelativeLayout; any other type fails with
      // ClassCastException even though every lookup passed.
      return new ActivityHotspotDetailsBinding((RelativeLayout) rootView, adAdvertiser,
          adAttribution, adBody, adCallToAction, adHeadline, adIcon, adStars, adView, address,
          addressIcon, adlayout, back, cl, flNativeAds, header, headerTitle, hotspotName, llOne,
          llTwo, location, locationIcon, password, passwordIcon, showLocation, showPassword, speed,
          speedIcon, wifiIcon);
    }
    // Converts the id kept at the break into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
