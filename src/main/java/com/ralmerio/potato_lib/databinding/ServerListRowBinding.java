/*
 * Binds one row of the server list layout, looking up seven children by id and reusing the root
 * itself as an eighth field. bind checks the children in order, throws naming the first one
 * missing, and otherwise passes everything to the private constructor. Being a per-row binding, it
 * can be created once per inflated row and kept alongside it.
 */
package com.ralmerio.potato_lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralmerio.potato_lib.R;

public final class ServerListRowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView active;

  @NonNull
  public final TextView city;

  @NonNull
  public final ImageView done;

  @NonNull
  public final ImageView flagThumb;

  /**
   * Holds the same object as the root returned by getRoot, not a separate child.
   */
  @NonNull
  public final RelativeLayout mainLl;

  @NonNull
  public final TextView name;

  @NonNull
  public final RelativeLayout status;

  @NonNull
  public final ImageView useIt;

  /**
   * Called only from bind, after every looked-up argument has passed its null check.
   */
  private ServerListRowBinding(@NonNull RelativeLayout rootView, @NonNull ImageView active,
      @NonNull TextView city, @NonNull ImageView done, @NonNull ImageView flagThumb,
      @NonNull RelativeLayout mainLl, @NonNull TextView name, @NonNull RelativeLayout status,
      @NonNull ImageView useIt) {
    this.rootView = rootView;
    this.active = active;
    this.city = city;
    this.done = done;
    this.flagThumb = flagThumb;
    this.mainLl = mainLl;
    this.name = name;
    this.status = status;
    this.useIt = useIt;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ServerListRowBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached; a list adapter would normally use the three-argument form so the row gets
    // layout params from its container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ServerListRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplying parent with attachToRoot false gives the row layout params without adding it; if
    // attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.server_list_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ServerListRowBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.active;
      ImageView active = rootView.findViewById(id);
      if (active == null) {
        break missingId;
      }

      id = R.id.city;
      TextView city = rootView.findViewById(id);
      if (city == null) {
        break missingId;
      }

      id = R.id.done;
      ImageView done = rootView.findViewById(id);
      if (done == null) {
        break missingId;
      }

      id = R.id.flag_thumb;
      ImageView flagThumb = rootView.findViewById(id);
      if (flagThumb == null) {
        break missingId;
      }

      // Taken from the root instead of found by id, so it needs no null check and cannot cause the
      // exception below; the cast still fails if the root is not a RelativeLayout.
      RelativeLayout mainLl = (RelativeLayout) rootView;

      id = R.id.name;
      TextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      // Typed as RelativeLayout, so the element with this id must be one, or the assignment throws
      // ClassCastException.
      id = R.id.status;
      RelativeLayout status = rootView.findViewById(id);
      if (status == null) {
        break missingId;
      }

      id = R.id.use_it;
      ImageView useIt = rootView.findViewById(id);
      if (useIt == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; rootView is passed twice in effect, once as the
      // root and once as mainLl.
      return new ServerListRowBinding((RelativeLayout) rootView, active, city, done, flagThumb,
          mainLl, name, status, useIt);
    }
    // id holds the first failed lookup; for example, with active, city and done found but
    // flag_thumb missing, the message names flag_thumb and later ids are not searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
