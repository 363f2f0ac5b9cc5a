/*
 * Binds the delete_history_dislog layout. Its root doubles as mainRl, and a ConstraintLayout child
 * is held as mainLl next to three image views. inflate parses the layout and hands its root to
 * bind. bind looks up cancel, delete, mainLl and title in that order. It either returns a binding
 * with every field non-null or throws, naming the first id it could not find.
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

public final class DeleteHistoryDislogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView cancel;

  @NonNull
  public final ImageView delete;

  /**
   * A child looked up by id, unlike mainRl, which is the root.
   */
  @NonNull
  public final ConstraintLayout mainLl;

  /**
   * The same object as the private root, so it needs no lookup.
   */
  @NonNull
  public final RelativeLayout mainRl;

  @NonNull
  public final ImageView title;

  /**
   * Private, so instances come only from bind after all four lookups succeed.
   */
  private DeleteHistoryDislogBinding(@NonNull RelativeLayout rootView, @NonNull ImageView cancel,
      @NonNull ImageView delete, @NonNull ConstraintLayout mainLl, @NonNull RelativeLayout mainRl,
      @NonNull ImageView title) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.delete = delete;
    this.mainLl = mainLl;
    this.mainRl = mainRl;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeleteHistoryDislogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeleteHistoryDislogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the returned view the layout root even when a parent is given; attaching, if
    // requested, happens next.
    View root = inflater.inflate(R.layout.delete_history_dislog, parent, false);
    if (attachToParent) {
      // Reached only with attachToParent true, which therefore requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeleteHistoryDislogBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view can be named in the exception.
    int id;
    // Any break jumps past the return to the error path, with id naming the failed lookup.
    missingId: {
      id = R.id.cancel;
      ImageView cancel = rootView.findViewById(id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.delete;
      ImageView delete = rootView.findViewById(id);
      if (delete == null) {
        break missingId;
      }

      id = R.id.mainLl;
      ConstraintLayout mainLl = rootView.findViewById(id);
      if (mainLl == null) {
        break missingId;
      }

      // The root is reused here without a lookup, so id keeps the mainLl value until title is
      // tried; the cast fails for a non-RelativeLayout root.
      RelativeLayout mainRl = (RelativeLayout) rootView;

      id = R.id.title;
      ImageView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // Runs only after cancel, delete, mainLl and title were all found.
      return new DeleteHistoryDislogBinding((RelativeLayout) rootView, cancel, delete, mainLl,
          mainRl, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // With both delete and title missing, only delete is named, as lookups stop at the first null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
