/*
 * Gives typed access to the eight views of one layout resource. The inflate overloads inflate the
 * layout and hand the root to bind, and bind also takes a root that was inflated elsewhere. bind
 * looks up seven children by ID in a fixed order. The root itself becomes mainRl, so the root must
 * be a RelativeLayout. A missing child ends binding with an exception that names the resource.
 */
package com.torveren.screenrecorder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.torveren.screenrecorder.R;

public final class ShowMoreDislogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView addSearchIcon;

  @NonNull
  public final ImageView arrow;

  @NonNull
  public final ImageView bookmarkToHomescreenIcon;

  @NonNull
  public final ImageView findInPageIcon;

  @NonNull
  public final RelativeLayout mainLayout;

  /**
   * This holds the same object as rootView, because bind passes the root for both constructor
   * arguments.
   */
  @NonNull
  public final RelativeLayout mainRl;

  @NonNull
  public final ImageView shareIcon;

  @NonNull
  public final ConstraintLayout tabRl;

  private ShowMoreDislogBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView addSearchIcon, @NonNull ImageView arrow,
      @NonNull ImageView bookmarkToHomescreenIcon, @NonNull ImageView findInPageIcon,
      @NonNull RelativeLayout mainLayout, @NonNull RelativeLayout mainRl,
      @NonNull ImageView shareIcon, @NonNull ConstraintLayout tabRl) {
    this.rootView = rootView;
    this.addSearchIcon = addSearchIcon;
    this.arrow = arrow;
    this.bookmarkToHomescreenIcon = bookmarkToHomescreenIcon;
    this.findInPageIcon = findInPageIcon;
    this.mainLayout = mainLayout;
    this.mainRl = mainRl;
    this.shareIcon = shareIcon;
    this.tabRl = tabRl;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShowMoreDislogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShowMoreDislogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach the view; parent only supplies layout params. With
    // attachToParent true, addView below attaches the root and requires a non-null parent.
    View root = inflater.inflate(R.layout.show_more_dislog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShowMoreDislogBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first one missing is reported by its ID.
    int id;
    missingId: {
      id = R.id.add_search_icon;
      // findViewById searches the root and its descendants. The assignment casts the match to the
      // declared type, so a view that has this ID but a different class throws ClassCastException
      // instead of the missing-view error.
      ImageView addSearchIcon = rootView.findViewById(id);
      if (addSearchIcon == null) {
        break missingId;
      }

      id = R.id.arrow;
      ImageView arrow = rootView.findViewById(id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.bookmark_to_homescreen_icon;
      ImageView bookmarkToHomescreenIcon = rootView.findViewById(id);
      if (bookmarkToHomescreenIcon == null) {
        break missingId;
      }

      id = R.id.find_in_page_icon;
      ImageView findInPageIcon = rootView.findViewById(id);
      if (findInPageIcon == null) {
        break missingId;
      }

      id = R.id.main_layout;
      RelativeLayout mainLayout = rootView.findViewById(id);
      if (mainLayout == null) {
        break missingId;
      }

      // There is no lookup here and id is not reassigned. A root that is not a RelativeLayout
      // fails this cast before the remaining checks run.
      RelativeLayout mainRl = (RelativeLayout) rootView;

      id = R.id.share_icon;
      ImageView shareIcon = rootView.findViewById(id);
      if (shareIcon == null) {
        break missingId;
      }

      id = R.id.tab_rl;
      // In this layout tab_rl must be a ConstraintLayout. ShowTabListDislogBinding expects a
      // RelativeLayout under the same ID, because each binding reads its own layout.
      ConstraintLayout tabRl = rootView.findViewById(id);
      if (tabRl == null) {
        break missingId;
      }

      return new ShowMoreDislogBinding((RelativeLayout) rootView, addSearchIcon, arrow,
          bookmarkToHomescreenIcon, findInPageIcon, mainLayout, mainRl, shareIcon, tabRl);
    }
    // For example, if the first six lookups succeed and tab_rl is absent, id is R.id.tab_rl when
    // control leaves the block. getResourceName turns it into the readable name used in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
