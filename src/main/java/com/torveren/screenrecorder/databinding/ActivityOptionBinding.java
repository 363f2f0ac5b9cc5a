/*
 * Binds the 17 identified views of the activity_option layout into one holder of final, non-null
 * fields. The first inflate overload delegates to the second, which inflates the layout and passes
 * the result to bind. bind resolves each id under the root in turn and constructs the holder only
 * once all are found. A missing id ends in a NullPointerException that carries the resource name,
 * and getRoot returns the top RelativeLayout.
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
import androidx.viewbinding.ViewBinding;

import com.google.android.gms.ads.nativead.NativeAdView;
import com.torveren.screenrecorder.R;

public final class ActivityOptionBinding implements ViewBinding {
  /**
   * Private and reached through getRoot, whose override returns RelativeLayout in place of the
   * interface's View type.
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
   * Typed as AppCompatButton; a different view type under ad_call_to_action fails in bind with
   * ClassCastException rather than with the missing-view message.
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
   * bind does not check whether the ad_ views lie inside this view; each id only has to resolve
   * somewhere under the root.
   */
  @NonNull
  public final NativeAdView adView;

  @NonNull
  public final LinearLayout adlayout;

  @NonNull
  public final ImageView browser;

  @NonNull
  public final FrameLayout flNativeAds;

  @NonNull
  public final RelativeLayout header;

  @NonNull
  public final ImageView headerText;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final ImageView text;

  @NonNull
  public final ImageView wifiMap;

  /**
   * Private, so the only way to obtain an instance is through bind, after all 17 views have passed
   * the null checks.
   */
  private ActivityOptionBinding(@NonNull RelativeLayout rootView, @NonNull TextView adAdvertiser,
      @NonNull TextView adAttribution, @NonNull TextView adBody,
      @NonNull AppCompatButton adCallToAction, @NonNull TextView adHeadline,
      @NonNull ImageView adIcon, @NonNull RatingBar adStars, @NonNull NativeAdView adView,
      @NonNull LinearLayout adlayout, @NonNull ImageView browser,
      @NonNull FrameLayout flNativeAds, @NonNull RelativeLayout header,
      @NonNull ImageView headerText, @NonNull ImageView imgBack, @NonNull ImageView logo,
      @NonNull ImageView text, @NonNull ImageView wifiMap) {
    this.rootView = rootView;
    this.adAdvertiser = adAdvertiser;
    this.adAttribution = adAttribution;
    this.adBody = adBody;
    this.adCallToAction = adCallToAction;
    this.adHeadline = adHeadline;
    this.adIcon = adIcon;
    this.adStars = adStars;
    this.adView = adView;
    this.adlayout = adlayout;
    this.browser = browser;
    this.flNativeAds = flNativeAds;
    this.header = header;
    this.headerText = headerText;
    this.imgBack = imgBack;
    this.logo = logo;
    this.text = text;
    this.wifiMap = wifiMap;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOptionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so nothing is attached and the layout's root has no container whose
    // layout params it could take.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false because LayoutInflater would otherwise return the parent; adding
    // the view by hand keeps the returned root the layout's own view.
    View root = inflater.inflate(R.layout.activity_option, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true; the inflated view becomes the
      // parent's last child.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOptionBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, with its id kept for the error message.
    int id;
    missingId: {
      // Lookups follow field order, so when several ids are missing the error names the first in
      // that order.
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

      id = R.id.adlayout;
      LinearLayout adlayout = rootView.findViewById(id);
      if (adlayout == null) {
        break missingId;
      }

      // A duplicated id under the root binds only the first match in findViewById's traversal.
      id = R.id.browser;
      ImageView browser = rootView.findViewById(id);
      if (browser == null) {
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

      id = R.id.headerText;
      ImageView headerText = rootView.findViewById(id);
      if (headerText == null) {
        break missingId;
      }

      id = R.id.imgBack;
      ImageView imgBack = rootView.findViewById(id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = rootView.findViewById(id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.text;
      ImageView text = rootView.findViewById(id);
      if (text == null) {
        break missingId;
      }

      // Last lookup: if only wifiMap were absent, all 16 earlier views would have been found and
      // the message would end in id/wifiMap.
      id = R.id.wifiMap;
      ImageView wifiMap = rootView.findViewById(id);
      if (wifiMap == null) {
        break missingId;
      }

      // Assumes the root is a RelativeLayout; another root type fails here with
      // ClassCastException.
      return new ActivityOptionBinding((RelativeLayout) rootView, adAdvertiser, adAttribution,
          adBody, adCallToAction, adHeadline, adIcon, adStars, adView, adlayout, browser,
          flNativeAds, header, headerText, imgBack, logo, text, wifiMap);
    }
    // Maps the id kept at the break to its full resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
