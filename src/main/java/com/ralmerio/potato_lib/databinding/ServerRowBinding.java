/*
 * Binds a card row with two required children: inflate builds the tree, bind finds both by id, and
 * the constructor stores them with the root. A missing child makes bind throw with that child's
 * resource name instead of returning a binding.
 */
package com.ralmerio.potato_lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralmerio.potato_lib.R;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;

public final class ServerRowBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextView name;

  @NonNull
  public final ShapeableImageView thumb;

  /**
   * Private, so bind is the only route to an instance and its null checks always run first.
   */
  private ServerRowBinding(@NonNull MaterialCardView rootView, @NonNull TextView name,
      @NonNull ShapeableImageView thumb) {
    this.rootView = rootView;
    this.name = name;
    this.thumb = thumb;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ServerRowBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root with no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ServerRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies only layout params; with attachToParent true it must be non-null because
    // addView is called on it.
    View root = inflater.inflate(R.layout.server_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ServerRowBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // The same id is looked up by MainBinding and ServerListRowBinding, but the search stays
      // inside this card's tree.
      id = R.id.name;
      TextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      id = R.id.thumb;
      // Declared as ShapeableImageView, so the element with this id must be that class or a
      // subclass, or the assignment throws ClassCastException.
      ShapeableImageView thumb = rootView.findViewById(id);
      if (thumb == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root element is not a MaterialCardView.
      return new ServerRowBinding((MaterialCardView) rootView, name, thumb);
    }
    // If name is missing, thumb is never searched for, so the message reports only name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
