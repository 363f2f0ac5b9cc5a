/*
 * Binds the views of the activity_browser layout to typed fields for callers that drive the
 * browser screen. An inflate overload, or a root handed straight to bind, leads to one bind call
 * that resolves twenty-five child views by id in a fixed order. The instance is built only if
 * every view is found. On the first miss, bind throws a NullPointerException that carries that
 * id's resource name. The fields are final and set once in the private constructor, so each
 * binding stays tied to a single inflated tree.
 */
package com.torveren.screenrecorder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.torveren.screenrecorder.R;

public final class ActivityBrowserBinding implements ViewBinding {
  /**
   * Holds the layout root, cast from the bound view to RelativeLayout; a root of any other type
   * makes bind throw ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView bookmark;

  @NonNull
  public final RelativeLayout browserPage;

  /**
   * Field names are camel case, while several ids are written with underscores, e.g.
   * R.id.browser_title feeds this field; search by the id, not the field name, when editing the
   * layout.
   */
  @NonNull
  public final EditText browserTitle;

  @NonNull
  public final ConstraintLayout cl1;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final LinearLayout footer;

  @NonNull
  public final ConstraintLayout header;

  @NonNull
  public final ImageView history;

  @NonNull
  public final ImageView home;

  @NonNull
  public final RelativeLayout homePage;

  @NonNull
  public final ImageView left;

  @NonNull
  public final ImageView minimize;

  @NonNull
  public final ImageView more;

  @NonNull
  public final LinearLayout moreLl;

  /**
   * Filled from R.id.not_found.
   */
  @NonNull
  public final ImageView notFound;

  @NonNull
  public final RecyclerView recycleView;

  @NonNull
  public final ImageView refresh;

  @NonNull
  public final ImageView right;

  /**
   * searchBar, searchClose, searchDown, searchEt and searchUp come from the ids search_bar,
   * search_close, search_down, search_et and search_up.
   */
  @NonNull
  public final RelativeLayout searchBar;

  @NonNull
  public final ImageView searchClose;

  @NonNull
  public final ImageView searchDown;

  @NonNull
  public final EditText searchEt;

  @NonNull
  public final ImageView searchUp;

  /**
   * A TextView, unlike the ImageView controls around it; it is looked up under R.id.tab_size.
   */
  @NonNull
  public final TextView tabSize;

  /**
   * The WebView is looked up like any other child, so a layout without R.id.webview makes bind
   * throw before any binding exists.
   */
  @NonNull
  public final WebView webview;

  /**
   * Private, so every instance has passed the null checks in bind; the argument order must match
   * both the fields and the call in bind.
   */
  private ActivityBrowserBinding(@NonNull RelativeLayout rootView, @NonNull ImageView bookmark,
      @NonNull RelativeLayout browserPage, @NonNull EditText browserTitle,
      @NonNull ConstraintLayout cl1, @NonNull ConstraintLayout constraintLayout,
      @NonNull LinearLayout footer, @NonNull ConstraintLayout header, @NonNull ImageView history,
      @NonNull ImageView home, @NonNull RelativeLayout homePage, @NonNull ImageView left,
      @NonNull ImageView minimize, @NonNull ImageView more, @NonNull LinearLayout moreLl,
      @NonNull ImageView notFound, @NonNull RecyclerView recycleView, @NonNull ImageView refresh,
      @NonNull ImageView right, @NonNull RelativeLayout searchBar, @NonNull ImageView searchClose,
      @NonNull ImageView searchDown, @NonNull EditText searchEt, @NonNull ImageView searchUp,
      @NonNull TextView tabSize, @NonNull WebView webview) {
    this.rootView = rootView;
    this.bookmark = bookmark;
    this.browserPage = browserPage;
    this.browserTitle = browserTitle;
    this.cl1 = cl1;
    this.constraintLayout = constraintLayout;
    this.footer = footer;
    this.header = header;
    this.history = history;
    this.home = home;
    this.homePage = homePage;
    this.left = left;
    this.minimize = minimize;
    this.more = more;
    this.moreLl = moreLl;
    this.notFound = notFound;
    this.recycleView = recycleView;
    this.refresh = refresh;
    this.right = right;
    this.searchBar = searchBar;
    this.searchClose = searchClose;
    this.searchDown = searchDown;
    this.searchEt = searchEt;
    this.searchUp = searchUp;
    this.tabSize = tabSize;
    this.webview = webview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBrowserBinding inflate(@NonNull LayoutInflater inflater) {
    // The single-argument form leaves the root detached and without a parent to resolve its layout
    // params against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBrowserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout root rather than parent;
    // attaching manually below keeps bind working on that root.
    View root = inflater.inflate(R.layout.activity_browser, parent, false);
    if (attachToParent) {
      // This runs only when attachToParent is true, and then parent must not be null, because
      // addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBrowserBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so when a lookup returns null and the code breaks out of the
    // block, id names the missing view. The checks run from bookmark to webview, and only the
    // first absent view is reported.
    int id;
    missingId: {
      id = R.id.bookmark;
      ImageView bookmark = rootView.findViewById(id);
      if (bookmark == null) {
        break missingId;
      }

      id = R.id.browserPage;
      RelativeLayout browserPage = rootView.findViewById(id);
      if (browserPage == null) {
        break missingId;
      }

      // findViewById searches rootView and its descendants; a view with this id but of a type
      // other than EditText fails with ClassCastException when it is assigned.
      id = R.id.browser_title;
      EditText browserTitle = rootView.findViewById(id);
      if (browserTitle == null) {
        break missingId;
      }

      id = R.id.cl1;
      ConstraintLayout cl1 = rootView.findViewById(id);
      if (cl1 == null) {
        break missingId;
      }

      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = rootView.findViewById(id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.footer;
      LinearLayout footer = rootView.findViewById(id);
      if (footer == null) {
        break missingId;
      }

      id = R.id.header;
      ConstraintLayout header = rootView.findViewById(id);
      if (header == null) {
        break missingId;
      }

      id = R.id.history;
      ImageView history = rootView.findViewById(id);
      if (history == null) {
        break missingId;
      }

      id = R.id.home;
      ImageView home = rootView.findViewById(id);
      if (home == null) {
        break missingId;
      }

      id = R.id.homePage;
      RelativeLayout homePage = rootView.findViewById(id);
      if (homePage == null) {
        break missingId;
      }

      id = R.id.left;
      ImageView left = rootView.findViewById(id);
      if (left == null) {
        break missingId;
      }

      id = R.id.minimize;
      ImageView minimize = rootView.findViewById(id);
      if (minimize == null) {
        break missingId;
      }

      id = R.id.more;
      ImageView more = rootView.findViewById(id);
      if (more == null) {
        break missingId;
      }

      id = R.id.moreLl;
      LinearLayout moreLl = rootView.findViewById(id);
      if (moreLl == null) {
        break missingId;
      }

      id = R.id.not_found;
      ImageView notFound = rootView.findViewById(id);
      if (notFound == null) {
        break missingId;
      }

      id = R.id.recycleView;
      RecyclerView recycleView = rootView.findViewById(id);
      if (recycleView == null) {
        break missingId;
      }

      id = R.id.refresh;
      ImageView refresh = rootView.findViewById(id);
      if (refresh == null) {
        break missingId;
      }

      id = R.id.right;
      ImageView right = rootView.findViewById(id);
      if (right == null) {
        break missingId;
      }

      id = R.id.search_bar;
      RelativeLayout searchBar = rootView.findViewById(id);
      if (searchBar == null) {
        break missingId;
      }

      id = R.id.search_close;
      ImageView searchClose = rootView.findViewById(id);
      if (searchClose == null) {
        break missingId;
      }

      id = R.id.search_down;
      ImageView searchDown = rootView.findViewById(id);
      if (searchDown == null) {
        break missingId;
      }

      id = R.id.search_et;
      EditText searchEt = rootView.findViewById(id);
      if (searchEt == null) {
        break missingId;
      }

      id = R.id.search_up;
      ImageView searchUp = rootView.findViewById(id);
      if (searchUp == null) {
        break missingId;
      }

      id = R.id.tab_size;
      TextView tabSize = rootView.findViewById(id);
      if (tabSize == null) {
        break missingId;
      }

      id = R.id.webview;
      WebView webview = rootView.findViewById(id);
      if (webview == null) {
        break missingId;
      }

      // Reached only when all twenty-five lookups returned non-null.
      return new ActivityBrowserBinding((RelativeLayout) rootView, bookmark, browserPage,
          browserTitle, cl1, constraintLayout, footer, header, history, home, homePage, left,
          minimize, more, moreLl, notFound, recycleView, refresh, right, searchBar, searchClose,
          searchDown, searchEt, searchUp, tabSize, webview);
    }
    // Builds the message from the id's package:type/entry name, e.g. the entry not_found when only
    // that view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
