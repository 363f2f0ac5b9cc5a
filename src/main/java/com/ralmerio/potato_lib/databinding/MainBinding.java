/*
 * Binds the main layout: inflate builds the tree and bind resolves twenty-five required children
 * by id, in a fixed order, before handing them with the root to the private constructor. The
 * lookups and the constructor parameters follow the same sequence, so adding a view means adding
 * both a lookup step and a parameter in matching position. If any child is absent, bind throws and
 * names only the first one missing; it never returns a partly filled binding. Each field is a
 * direct reference to a view inside the tree returned by getRoot.
 */
package com.ralmerio.potato_lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.ralmerio.potato_lib.R;

/**
 * Every public field is final and set once in the constructor, so a binding keeps pointing at the
 * same views even if the layout is later changed at runtime.
 */
public final class MainBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout adViewContainer;

  /**
   * Declared as LottieAnimationView, so the element with this id must be that class or a subclass,
   * or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final LottieAnimationView animationWifi;

  /**
   * Typed as plain View, so any view class with this id satisfies the binding.
   */
  @NonNull
  public final View border;

  @NonNull
  public final TextView city;

  @NonNull
  public final RelativeLayout clOne;

  @NonNull
  public final RelativeLayout clTwo;

  @NonNull
  public final RelativeLayout clickGone;

  @NonNull
  public final ImageView connect;

  @NonNull
  public final ImageView connectDisconnect;

  @NonNull
  public final TextView connectionState;

  @NonNull
  public final ImageView disConnect;

  @NonNull
  public final ImageView downArrow;

  @NonNull
  public final ImageView flag;

  @NonNull
  public final RelativeLayout header;

  @NonNull
  public final ImageView headerTitle;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final LinearLayout layADs;

  @NonNull
  public final LottieAnimationView leftSweep;

  @NonNull
  public final TextView name;

  @NonNull
  public final LottieAnimationView rightSweep;

  @NonNull
  public final RelativeLayout rlCd;

  @NonNull
  public final TextView serverIp;

  @NonNull
  public final RelativeLayout serverSelectBar;

  @NonNull
  public final LottieAnimationView switchGif;

  @NonNull
  public final RelativeLayout switchRl;

  /**
   * Arguments arrive in the same order bind looks them up; reordering one side without the other
   * would assign views to the wrong fields where their types match.
   */
  private MainBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout adViewContainer,
      @NonNull LottieAnimationView animationWifi, @NonNull View border, @NonNull TextView city,
      @NonNull RelativeLayout clOne, @NonNull RelativeLayout clTwo,
      @NonNull RelativeLayout clickGone, @NonNull ImageView connect,
      @NonNull ImageView connectDisconnect, @NonNull TextView connectionState,
      @NonNull ImageView disConnect, @NonNull ImageView downArrow, @NonNull ImageView flag,
      @NonNull RelativeLayout header, @NonNull ImageView headerTitle, @NonNull ImageView imgBack,
      @NonNull LinearLayout layADs, @NonNull LottieAnimationView leftSweep, @NonNull TextView name,
      @NonNull LottieAnimationView rightSweep, @NonNull RelativeLayout rlCd,
      @NonNull TextView serverIp, @NonNull RelativeLayout serverSelectBar,
      @NonNull LottieAnimationView switchGif, @NonNull RelativeLayout switchRl) {
    this.rootView = rootView;
    this.adViewContainer = adViewContainer;
    this.animationWifi = animationWifi;
    this.border = border;
    this.city = city;
    this.clOne = clOne;
    this.clTwo = clTwo;
    this.clickGone = clickGone;
    this.connect = connect;
    this.connectDisconnect = connectDisconnect;
    this.connectionState = connectionState;
    this.disConnect = disConnect;
    this.downArrow = downArrow;
    this.flag = flag;
    this.header = header;
    this.headerTitle = headerTitle;
    this.imgBack = imgBack;
    this.layADs = layADs;
    this.leftSweep = leftSweep;
    this.name = name;
    this.rightSweep = rightSweep;
    this.rlCd = rlCd;
    this.serverIp = serverIp;
    this.serverSelectBar = serverSelectBar;
    this.switchGif = switchGif;
    this.switchRl = switchRl;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // The return type is narrowed to RelativeLayout, so callers get layout-specific methods
    // without a cast.
    return rootView;
  }

  @NonNull
  public static MainBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and attachToParent false, so the root is returned detached and
    // without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is used only to create layout params; the view is added by hand below. If
    // attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Each lookup searches rootView and its descendants. A break skips every lookup after the
    // failing one, so a layout missing several ids reports only the earliest in this order.
    missingId: {
      id = R.id.ad_view_container;
      // findViewById infers its type from the assignment, so a view with this id but of another
      // class fails here with ClassCastException rather than through the null check.
      FrameLayout adViewContainer = rootView.findViewById(id);
      if (adViewContainer == null) {
        break missingId;
      }

      id = R.id.animation_wifi;
      LottieAnimationView animationWifi = rootView.findViewById(id);
      if (animationWifi == null) {
        break missingId;
      }

      id = R.id.border;
      // Accepts any view type, so only absence can make this step fail.
      View border = rootView.findViewById(id);
      if (border == null) {
        break missingId;
      }

      id = R.id.city;
      // ServerListRowBinding looks up the same id; because each binding searches only inside its
      // own root, the two never collide.
      TextView city = rootView.findViewById(id);
      if (city == null) {
        break missingId;
      }

      id = R.id.cl_one;
      RelativeLayout clOne = rootView.findViewById(id);
      if (clOne == null) {
        break missingId;
      }

      id = R.id.cl_two;
      RelativeLayout clTwo = rootView.findViewById(id);
      if (clTwo == null) {
        break missingId;
      }

      id = R.id.clickGone;
      RelativeLayout clickGone = rootView.findViewById(id);
      if (clickGone == null) {
        break missingId;
      }

      id = R.id.connect;
      ImageView connect = rootView.findViewById(id);
      if (connect == null) {
        break missingId;
      }

      id = R.id.connectDisconnect;
      ImageView connectDisconnect = rootView.findViewById(id);
      if (connectDisconnect == null) {
        break missingId;
      }

      id = R.id.connection_state;
      TextView connectionState = rootView.findViewById(id);
      if (connectionState == null) {
        break missingId;
      }

      id = R.id.disConnect;
      ImageView disConnect = rootView.findViewById(id);
      if (disConnect == null) {
        break missingId;
      }

      id = R.id.down_arrow;
      ImageView downArrow = rootView.findViewById(id);
      if (downArrow == null) {
        break missingId;
      }

      id = R.id.flag;
      ImageView flag = rootView.findViewById(id);
      if (flag == null) {
        break missingId;
      }

      id = R.id.header;
      RelativeLayout header = rootView.findViewById(id);
      if (header == null) {
        break missingId;
      }

      id = R.id.header_title;
      ImageView headerTitle = rootView.findViewById(id);
      if (headerTitle == null) {
        break missingId;
      }

      id = R.id.imgBack;
      ImageView imgBack = rootView.findViewById(id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.layADs;
      LinearLayout layADs = rootView.findViewById(id);
      if (layADs == null) {
        break missingId;
      }

      id = R.id.left_sweep;
      LottieAnimationView leftSweep = rootView.findViewById(id);
      if (leftSweep == null) {
        break missingId;
      }

      id = R.id.name;
      // This id is shared with ServerListRowBinding and ServerRowBinding, and like the city lookup
      // it resolves only within this root.
      TextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      id = R.id.right_sweep;
      LottieAnimationView rightSweep = rootView.findViewById(id);
      if (rightSweep == null) {
        break missingId;
      }

      id = R.id.rl_cd;
      RelativeLayout rlCd = rootView.findViewById(id);
      if (rlCd == null) {
        break missingId;
      }

      id = R.id.server_ip;
      TextView serverIp = rootView.findViewById(id);
      if (serverIp == null) {
        break missingId;
      }

      id = R.id.server_select_bar;
      RelativeLayout serverSelectBar = rootView.findViewById(id);
      if (serverSelectBar == null) {
        break missingId;
      }

      id = R.id.switchGif;
      LottieAnimationView switchGif = rootView.findViewById(id);
      if (switchGif == null) {
        break missingId;
      }

      id = R.id.switch_rl;
      RelativeLayout switchRl = rootView.findViewById(id);
      if (switchRl == null) {
        break missingId;
      }

      // Runs only when all twenty-five lookups succeeded. The root cast throws ClassCastException
      // if the layout's root element is not a RelativeLayout.
      return new MainBinding((RelativeLayout) rootView, adViewContainer, animationWifi, border,
          city, clOne, clTwo, clickGone, connect, connectDisconnect, connectionState, disConnect,
          downArrow, flag, header, headerTitle, imgBack, layADs, leftSweep, name, rightSweep, rlCd,
          serverIp, serverSelectBar, switchGif, switchRl);
    }
    // id still holds the failed lookup's value; for example, if everything up to flag is found but
    // header is missing, the message names the header id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
