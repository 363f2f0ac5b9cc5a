/*
 * Holds typed references to the views of the connection-detail layout: a native ad block, location
 * labels, status images, and download and upload indicators. Both inflate variants inflate the
 * layout without attaching it, optionally add the root to the parent themselves, and then hand the
 * root to bind. bind looks up every required id under the root and either builds the object or
 * throws for the first id it cannot find. The resulting object only stores references and never
 * reads or changes the views.
 */
package com.ralmerio.potato_lib.databinding;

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

import com.ralmerio.potato_lib.R;
import com.google.android.gms.ads.nativead.NativeAdView;

/**
 * Exposes a clear, named reference to each view that has an `id` in an XML layout.
 *
 * Use the static `inflate` method of this class to create
 * a new layout instance. Use the static `bind` method of this class to create an object based around
 * an set of Views obtained at runtime.
 */
public final class ActivityConnectionDetailBinding implements ViewBinding {
  /**
   * Top-level view of the layout. bind fills it by casting whatever root it is given to
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The ad_* fields up to adStars hold the parts of a native ad. Like every field here, they are
   * found by searching the whole root subtree, not just inside adView.
   */
  @NonNull
  public final TextView adAdvertiser;

  @NonNull
  public final TextView adAttribution;

  @NonNull
  public final TextView adBody;

  @NonNull
  public final AppCompatButton adCallToAction;

  @NonNull
  public final TextView adHeadline;

  @NonNull
  public final ImageView adIcon;

  @NonNull
  public final RatingBar adStars;

  /**
   * Its class comes from the Google Mobile Ads library, so the layout's ad_view element must be of
   * that type or the cast in bind fails.
   */
  @NonNull
  public final NativeAdView adView;

  @NonNull
  public final LinearLayout adlayout;

  @NonNull
  public final TextView city;

  @NonNull
  public final ImageView divider;

  @NonNull
  public final ImageView done;

  @NonNull
  public final ImageView downloadIcon;

  @NonNull
  public final TextView downloadText;

  @NonNull
  public final TextView duration;

  @NonNull
  public final FrameLayout flNativeAds;

  @NonNull
  public final ImageView flag;

  @NonNull
  public final RelativeLayout header;

  @NonNull
  public final ImageView headerTitle;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final TextView name;

  @NonNull
  public final RelativeLayout serverSelectBar;

  @NonNull
  public final LinearLayout speedCl;

  @NonNull
  public final ImageView status;

  @NonNull
  public final RelativeLayout statusRl;

  @NonNull
  public final ImageView uploadIcon;

  @NonNull
  public final TextView uploadText;

  /**
   * Private, so instances come only from bind, which guarantees every argument was found. The
   * constructor just stores the references and does no lookups.
   */
  private ActivityConnectionDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView adAdvertiser, @NonNull TextView adAttribution, @NonNull TextView adBody,
      @NonNull AppCompatButton adCallToAction, @NonNull TextView adHeadline,
      @NonNull ImageView adIcon, @NonNull RatingBar adStars, @NonNull NativeAdView adView,
      @NonNull LinearLayout adlayout, @NonNull TextView city, @NonNull ImageView divider,
      @NonNull ImageView done, @NonNull ImageView downloadIcon, @NonNull TextView downloadText,
      @NonNull TextView duration, @NonNull FrameLayout flNativeAds, @NonNull ImageView flag,
      @NonNull RelativeLayout header, @NonNull ImageView headerTitle, @NonNull ImageView imgBack,
      @NonNull ImageView logo, @NonNull TextView name, @NonNull RelativeLayout serverSelectBar,
      @NonNull LinearLayout speedCl, @NonNull ImageView status,
      @NonNull RelativeLayout statusRl, @NonNull ImageView uploadIcon,
      @NonNull TextView uploadText) {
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
    this.city = city;
    this.divider = divider;
    this.done = done;
    this.downloadIcon = downloadIcon;
    this.downloadText = downloadText;
    this.duration = duration;
    this.flNativeAds = flNativeAds;
    this.flag = flag;
    this.header = header;
    this.headerTitle = headerTitle;
    this.imgBack = imgBack;
    this.logo = logo;
    this.name = name;
    this.serverSelectBar = serverSelectBar;
    this.speedCl = speedCl;
    this.status = status;
    this.statusRl = statusRl;
    this.uploadIcon = uploadIcon;
    this.uploadText = uploadText;
  }

  /**
   * Returns the same root the binding was built from, typed as RelativeLayout rather than plain
   * View.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's XML layout parameters are not resolved against any
   * container and nothing gets attached.
   */
  @NonNull
  public static ActivityConnectionDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent only helps resolve the root's layout parameters. When attachToParent is true it must be
   * non-null, since addView is then called on it.
   */
  @NonNull
  public static ActivityConnectionDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching. The returned View is therefore the layout
    // root itself, not the parent, which is what bind expects.
    View root = inflater.inflate(R.layout.activity_connection_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The lookups in bind search only the inflated root's subtree, so attaching it to a parent
    // first does not change what they find.
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first missing id, checked in the order below. A view
   * that is present but of the wrong class fails its cast with ClassCastException instead.
   */
  @NonNull
  public static ActivityConnectionDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each failed lookup breaks out of this labelled block to the error code after it. Reaching
    // the return means all 28 child views were found.
    missingId: {
      // id is assigned before every lookup so that, after a break, it still holds the id that was
      // missing. For example, if ad_body is absent, id equals R.id.ad_body when control reaches
      // the error code.
      id = R.id.ad_advertiser;
      TextView adAdvertiser = (TextView) rootView.findViewById(id);
      if (adAdvertiser == null) {
        break missingId;
      }

      id = R.id.ad_attribution;
      TextView adAttribution = (TextView) rootView.findViewById(id);
      if (adAttribution == null) {
        break missingId;
      }

      id = R.id.ad_body;
      TextView adBody = (TextView) rootView.findViewById(id);
      if (adBody == null) {
        break missingId;
      }

      id = R.id.ad_call_to_action;
      AppCompatButton adCallToAction = (AppCompatButton) rootView.findViewById(id);
      if (adCallToAction == null) {
        break missingId;
      }

      id = R.id.ad_headline;
      TextView adHeadline = (TextView) rootView.findViewById(id);
      if (adHeadline == null) {
        break missingId;
      }

      id = R.id.ad_icon;
      ImageView adIcon = (ImageView) rootView.findViewById(id);
      if (adIcon == null) {
        break missingId;
      }

      id = R.id.ad_stars;
      RatingBar adStars = (RatingBar) rootView.findViewById(id);
      if (adStars == null) {
        break missingId;
      }

      id = R.id.ad_view;
      NativeAdView adView = (NativeAdView) rootView.findViewById(id);
      if (adView == null) {
        break missingId;
      }

      id = R.id.adlayout;
      LinearLayout adlayout = (LinearLayout) rootView.findViewById(id);
      if (adlayout == null) {
        break missingId;
      }

      id = R.id.city;
      TextView city = (TextView) rootView.findViewById(id);
      if (city == null) {
        break missingId;
      }

      id = R.id.divider;
      ImageView divider = (ImageView) rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.done;
      ImageView done = (ImageView) rootView.findViewById(id);
      if (done == null) {
        break missingId;
      }

      id = R.id.downloadIcon;
      ImageView downloadIcon = (ImageView) rootView.findViewById(id);
      if (downloadIcon == null) {
        break missingId;
      }

      id = R.id.downloadText;
      TextView downloadText = (TextView) rootView.findViewById(id);
      if (downloadText == null) {
        break missingId;
      }

      id = R.id.duration;
      TextView duration = (TextView) rootView.findViewById(id);
      if (duration == null) {
        break missingId;
      }

      id = R.id.flNativeAds;
      FrameLayout flNativeAds = (FrameLayout) rootView.findViewById(id);
      if (flNativeAds == null) {
        break missingId;
      }

      id = R.id.flag;
      ImageView flag = (ImageView) rootView.findViewById(id);
      if (flag == null) {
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

      id = R.id.logo;
      ImageView logo = (ImageView) rootView.findViewById(id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = (TextView) rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      id = R.id.server_select_bar;
      RelativeLayout serverSelectBar = (RelativeLayout) rootView.findViewById(id);
      if (serverSelectBar == null) {
        break missingId;
      }

      id = R.id.speed_cl;
      LinearLayout speedCl = (LinearLayout) rootView.findViewById(id);
      if (speedCl == null) {
        break missingId;
      }

      id = R.id.status;
      ImageView status = (ImageView) rootView.findViewById(id);
      if (status == null) {
        break missingId;
      }

      id = R.id.statusRl;
      RelativeLayout statusRl = (RelativeLayout) rootView.findViewById(id);
      if (statusRl == null) {
        break missingId;
      }

      id = R.id.uploadIcon;
      ImageView uploadIcon = (ImageView) rootView.findViewById(id);
      if (uploadIcon == null) {
        break missingId;
      }

      id = R.id.uploadText;
      TextView uploadText = (TextView) rootView.findViewById(id);
      if (uploadText == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only here, after every child has been found, so a wrong
      // root type shows up as ClassCastException rather than a missing-id error.
      return new ActivityConnectionDetailBinding((RelativeLayout) rootView, adAdvertiser,
          adAttribution, adBody, adCallToAction, adHeadline, adIcon, adStars, adView, adlayout,
          city, divider, done, downloadIcon, downloadText, duration, flNativeAds, flag, header,
          headerTitle, imgBack, logo, name, serverSelectBar, speedCl, status, statusRl, uploadIcon,
          uploadText);
    }
    // Turns the numeric id into its resource name, in the package:type/entry form, for a readable
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws rather than returning null, so callers never receive a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
