/*
 * Binds fourteen child views of the activity_exit layout to typed fields, including five star
 * ImageViews and the LinearLayout star_ll. A caller gets an instance from an inflate overload,
 * which inflates the layout and calls bind, or by passing an existing root to bind directly. bind
 * looks up each id in a fixed order and builds the instance only if all of them are present;
 * otherwise it throws, naming the first missing id. Fields are final and set only once by the
 * private constructor.
 */
package com.torveren.screenrecorder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.torveren.screenrecorder.R;

public final class ActivityExitBinding implements ViewBinding {
  /**
   * Holds the root, cast to RelativeLayout in bind; a root of any other type fails there with
   * ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView exit;

  @NonNull
  public final ConstraintLayout footer;

  @NonNull
  public final ImageView img;

  @NonNull
  public final ImageView later;

  @NonNull
  public final ImageView logo;

  /**
   * Despite its name, this is a ConstraintLayout, looked up under R.id.main_ll.
   */
  @NonNull
  public final ConstraintLayout mainLl;

  /**
   * The five star fields come from the ids star_one through star_five, and are checked one by one
   * in bind.
   */
  @NonNull
  public final ImageView starFive;

  @NonNull
  public final ImageView starFour;

  @NonNull
  public final LinearLayout starLl;

  @NonNull
  public final ImageView starOne;

  @NonNull
  public final ImageView starThree;

  @NonNull
  public final ImageView starTwo;

  @NonNull
  public final ImageView submit;

  /**
   * Typed as ImageView, so text cannot be set on it through this field.
   */
  @NonNull
  public final ImageView text;

  /**
   * Private, so instances exist only after bind has found every view; the argument order must
   * match the constructor call in bind.
   */
  private ActivityExitBinding(@NonNull RelativeLayout rootView, @NonNull ImageView exit,
      @NonNull ConstraintLayout footer, @NonNull ImageView img, @NonNull ImageView later,
      @NonNull ImageView logo, @NonNull ConstraintLayout mainLl, @NonNull ImageView starFive,
      @NonNull ImageView starFour, @NonNull LinearLayout starLl, @NonNull ImageView starOne,
      @NonNull ImageView starThree, @NonNull ImageView starTwo, @NonNull ImageView submit,
      @NonNull ImageView text) {
    this.rootView = rootView;
    this.exit = exit;
    this.footer = footer;
    this.img = img;
    this.later = later;
    this.logo = logo;
    this.mainLl = mainLl;
    this.starFive = starFive;
    this.starFour = starFour;
    this.starLl = starLl;
    this.starOne = starOne;
    this.starThree = starThree;
    this.starTwo = starTwo;
    this.submit = submit;
    this.text = text;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityExitBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the root keeps no container layout params
    // until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityExitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout root itself; attaching is done
    // separately below.
    View root = inflater.inflate(R.layout.activity_exit, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, and then parent must be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityExitBinding bind(@NonNull View rootView) {
    // Each id is stored before its lookup, so a break out of missingId leaves id set to the view
    // that was not found. With several views absent, only the first one in this order is reported.
    int id;
    missingId: {
      id = R.id.exit;
      ImageView exit = rootView.findViewById(id);
      if (exit == null) {
        break missingId;
      }

      id = R.id.footer;
      // A view with this id that is not a ConstraintLayout fails with ClassCastException on
      // assignment, rather than taking the null path.
      ConstraintLayout footer = rootView.findViewById(id);
      if (footer == null) {
        break missingId;
      }

      id = R.id.img;
      ImageView img = rootView.findViewById(id);
      if (img == null) {
        break missingId;
      }

      id = R.id.later;
      ImageView later = rootView.findViewById(id);
      if (later == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = rootView.findViewById(id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.main_ll;
      ConstraintLayout mainLl = rootView.findViewById(id);
      if (mainLl == null) {
        break missingId;
      }

      id = R.id.star_five;
      ImageView starFive = rootView.findViewById(id);
      if (starFive == null) {
        break missingId;
      }

      id = R.id.star_four;
      ImageView starFour = rootView.findViewById(id);
      if (starFour == null) {
        break missingId;
      }

      id = R.id.star_ll;
      LinearLayout starLl = rootView.findViewById(id);
      if (starLl == null) {
        break missingId;
      }

      id = R.id.star_one;
      ImageView starOne = rootView.findViewById(id);
      if (starOne == null) {
        break missingId;
      }

      id = R.id.star_three;
      ImageView starThree = rootView.findViewById(id);
      if (starThree == null) {
        break missingId;
      }

      id = R.id.star_two;
      ImageView starTwo = rootView.findViewById(id);
      if (starTwo == null) {
        break missingId;
      }

      id = R.id.submit;
      ImageView submit = rootView.findViewById(id);
      if (submit == null) {
        break missingId;
      }

      id = R.id.text;
      ImageView text = rootView.findViewById(id);
      if (text == null) {
        break missingId;
      }

      // Reached only once all fourteen lookups are non-null.
      return new ActivityExitBinding((RelativeLayout) rootView, exit, footer, img, later, logo,
          mainLl, starFive, starFour, starLl, starOne, starThree, starTwo, submit, text);
    }
    // Converts the id into its package:type/entry name so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
