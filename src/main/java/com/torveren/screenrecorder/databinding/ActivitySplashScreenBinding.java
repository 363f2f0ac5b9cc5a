/*
 * Binds the three views of the activity_splash_screen layout, one of them a Lottie animation view.
 * inflate parses the layout and hands the root to bind. bind looks up gif, logo and text in that
 * order and returns a binding only if all three exist; otherwise it throws, naming the first one
 * missing.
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

import com.airbnb.lottie.LottieAnimationView;
import com.torveren.screenrecorder.R;

public final class ActivitySplashScreenBinding implements ViewBinding {
  /**
   * The layout root, which bind requires to be a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LottieAnimationView gif;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final ImageView text;

  private ActivitySplashScreenBinding(@NonNull RelativeLayout rootView,
      @NonNull LottieAnimationView gif, @NonNull ImageView logo, @NonNull ImageView text) {
    this.rootView = rootView;
    this.gif = gif;
    this.logo = logo;
    this.text = text;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the returned view the layout root; attaching, when asked for, is done next and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_splash_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashScreenBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view can be named in the exception.
    int id;
    // A break leaves this block for the throw below, carrying the id that failed.
    missingId: {
      id = R.id.gif;
      LottieAnimationView gif = rootView.findViewById(id);
      if (gif == null) {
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

      // Reached only with all three views found; the cast fails if the root is not a
      // RelativeLayout.
      return new ActivitySplashScreenBinding((RelativeLayout) rootView, gif, logo, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // If gif and text were both absent, only gif is named, since checking stops at the first null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
