/*
 * Gives typed access to the views of one layout resource: an icon, a background container, a name
 * label, a remove icon and the root. The inflate overloads inflate the layout and pass the root to
 * bind. bind checks four children by ID, and the root is used as mainRl. A missing child raises an
 * exception that names the resource.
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

public final class WebListLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final RelativeLayout mainBg;

  /**
   * This holds the same object as rootView, because bind passes the root for both constructor
   * arguments.
   */
  @NonNull
  public final RelativeLayout mainRl;

  @NonNull
  public final TextView name;

  @NonNull
  public final ImageView remove;

  private WebListLayoutBinding(@NonNull RelativeLayout rootView, @NonNull ImageView icon,
      @NonNull RelativeLayout mainBg, @NonNull RelativeLayout mainRl, @NonNull TextView name,
      @NonNull ImageView remove) {
    this.rootView = rootView;
    this.icon = icon;
    this.mainBg = mainBg;
    this.mainRl = mainRl;
    this.name = name;
    this.remove = remove;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WebListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WebListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below, so attachToParent true needs a non-null parent. parent
    // only supplies layout params to the inflater.
    View root = inflater.inflate(R.layout.web_list_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WebListLayoutBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first one missing is reported by its ID.
    int id;
    missingId: {
      id = R.id.icon;
      ImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.main_bg;
      RelativeLayout mainBg = rootView.findViewById(id);
      if (mainBg == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so id keeps R.id.main_bg. A root that is not a
      // RelativeLayout throws ClassCastException here.
      RelativeLayout mainRl = (RelativeLayout) rootView;

      id = R.id.name;
      TextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      id = R.id.remove;
      ImageView remove = rootView.findViewById(id);
      if (remove == null) {
        break missingId;
      }

      return new WebListLayoutBinding((RelativeLayout) rootView, icon, mainBg, mainRl, name, remove);
    }
    // For example, if icon and main_bg are found but name is missing, id is R.id.name. The message
    // reports that ID, and the remove lookup is never reached.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
