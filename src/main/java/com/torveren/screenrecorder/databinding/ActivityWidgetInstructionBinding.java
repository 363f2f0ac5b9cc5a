/*
 * Binds seven views of the activity_widget_instruction layout, including three text views, to
 * typed fields. inflate parses the layout and passes its root to bind. bind resolves the ids in a
 * fixed order, stopping at the first absent one. It then either builds a binding with every field
 * non-null or throws with that id's resource name. Because the constructor is private, bind is the
 * only way to obtain an instance.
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

public final class ActivityWidgetInstructionBinding implements ViewBinding {
  /**
   * The root passed to bind, cast to RelativeLayout; getRoot returns this same object.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final RelativeLayout header;

  @NonNull
  public final ImageView headerTitle;

  @NonNull
  public final TextView one;

  @NonNull
  public final ImageView start;

  @NonNull
  public final TextView three;

  @NonNull
  public final TextView two;

  /**
   * Parameter order must match the call in bind, and several neighbours share a type: one, three
   * and two are all TextView. Swapping two of them would still compile but bind the wrong views.
   */
  private ActivityWidgetInstructionBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView back, @NonNull RelativeLayout header, @NonNull ImageView headerTitle,
      @NonNull TextView one, @NonNull ImageView start, @NonNull TextView three,
      @NonNull TextView two) {
    this.rootView = rootView;
    this.back = back;
    this.header = header;
    this.headerTitle = headerTitle;
    this.one = one;
    this.start = start;
    this.three = three;
    this.two = two;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the root exactly as bound.
    return rootView;
  }

  @NonNull
  public static ActivityWidgetInstructionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWidgetInstructionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the layout root as the returned view, so bind receives the root even when a
    // parent is given. A true flag attaches it below and requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_widget_instruction, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWidgetInstructionBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view can be named in the exception.
    int id;
    // Labeled block: a break exits to the error path below, with id left at the lookup that
    // returned null.
    missingId: {
      id = R.id.back;
      ImageView back = rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      id = R.id.header;
      RelativeLayout header = rootView.findViewById(id);
      if (header == null) {
        break missingId;
      }

      id = R.id.headerTitle;
      ImageView headerTitle = rootView.findViewById(id);
      if (headerTitle == null) {
        break missingId;
      }

      id = R.id.one;
      TextView one = rootView.findViewById(id);
      if (one == null) {
        break missingId;
      }

      id = R.id.start;
      ImageView start = rootView.findViewById(id);
      if (start == null) {
        break missingId;
      }

      // Looked up before two, so when both are absent the message names three.
      id = R.id.three;
      TextView three = rootView.findViewById(id);
      if (three == null) {
        break missingId;
      }

      id = R.id.two;
      TextView two = rootView.findViewById(id);
      if (two == null) {
        break missingId;
      }

      // The arguments pass three before two to match the constructor's parameter order, not the
      // visual numbering.
      return new ActivityWidgetInstructionBinding((RelativeLayout) rootView, back, header,
          headerTitle, one, start, three, two);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing view is reported; the remaining lookups never run.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
