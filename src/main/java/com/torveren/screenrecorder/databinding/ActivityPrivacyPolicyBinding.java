/*
 * Wraps the five identified views of the activity_privacy_policy layout in typed final fields.
 * Inflation produces the view tree, and bind resolves back, backImage, topBar, topText and webView
 * in that order. The holder is constructed only when all five are found; otherwise a
 * NullPointerException names the first missing id.
 */
package com.torveren.screenrecorder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torveren.screenrecorder.R;

public final class ActivityPrivacyPolicyBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout back;

  @NonNull
  public final ImageView backImage;

  @NonNull
  public final RelativeLayout topBar;

  @NonNull
  public final TextView topText;

  @NonNull
  public final WebView webView;

  /**
   * Private, so instances exist only after bind has found all five views.
   */
  private ActivityPrivacyPolicyBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout back,
      @NonNull ImageView backImage, @NonNull RelativeLayout topBar, @NonNull TextView topText,
      @NonNull WebView webView) {
    this.rootView = rootView;
    this.back = back;
    this.backImage = backImage;
    this.topBar = topBar;
    this.topText = topText;
    this.webView = webView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPrivacyPolicyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPrivacyPolicyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, because LayoutInflater would return the parent rather than this
    // layout's view; a given parent still supplies layout params.
    View root = inflater.inflate(R.layout.activity_privacy_policy, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true; the view is added as the parent's
      // last child.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPrivacyPolicyBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.back;
      RelativeLayout back = rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      id = R.id.backImage;
      ImageView backImage = rootView.findViewById(id);
      if (backImage == null) {
        break missingId;
      }

      id = R.id.topBar;
      RelativeLayout topBar = rootView.findViewById(id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.topText;
      TextView topText = rootView.findViewById(id);
      if (topText == null) {
        break missingId;
      }

      id = R.id.webView;
      // Typed as WebView; another view type under webView fails with ClassCastException at this
      // assignment, not with the missing-view error.
      WebView webView = rootView.findViewById(id);
      if (webView == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root, or it throws ClassCastException after every
      // lookup has passed.
      return new ActivityPrivacyPolicyBinding((RelativeLayout) rootView, back, backImage, topBar,
          topText, webView);
    }
    // A layout without topText, for example, stops after three lookups, and this yields a name
    // ending in id/topText.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
