/*
 * Wraps fragment_day_detail: a CoordinatorLayout root holding an AppBarLayout, a
 * CollapsingToolbarLayout, a Toolbar, an ImageView, a NestedScrollView, title and intro TextViews
 * and a next Button. inflate builds the tree and bind resolves all eight children by ID in a fixed
 * order. Callers can then fill the header and body and wire the button without searching the tree.
 * Any absent child stops construction with an exception that names it.
 */
package com.obridex.overcome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.obridex.overcome.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

/** Binds fragment_day_detail. */
public final class FragmentDayDetailBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final Toolbar detailToolbar;

  @NonNull
  public final TextView intro;

  @NonNull
  public final ImageView navImage;

  @NonNull
  public final Button nextButton;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView title;

  @NonNull
  public final CollapsingToolbarLayout toolbarLayout;

  private FragmentDayDetailBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull Toolbar detailToolbar, @NonNull TextView intro,
      @NonNull ImageView navImage, @NonNull Button nextButton, @NonNull NestedScrollView scrollView,
      @NonNull TextView title, @NonNull CollapsingToolbarLayout toolbarLayout) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.detailToolbar = detailToolbar;
    this.intro = intro;
    this.navImage = navImage;
    this.nextButton = nextButton;
    this.scrollView = scrollView;
    this.title = title;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDayDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root is returned unattached and its layout_ attributes are not
    // applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDayDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so the view is added once, by addView
    // below; a true attachToParent with a null parent throws there.
    View root = inflater.inflate(R.layout.fragment_day_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDayDetailBinding bind(@NonNull View rootView) {
    // id tracks the ID being searched; when a lookup returns null, control leaves the labeled
    // block and id names that view. For example, if app_bar, detail_toolbar and intro are found
    // but nav_image is not, the message names nav_image and the remaining four IDs are never
    // searched.
    int id;
    missingId: {
      id = R.id.app_bar;
      AppBarLayout appBar = (AppBarLayout) rootView.findViewById(id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.detail_toolbar;
      Toolbar detailToolbar = (Toolbar) rootView.findViewById(id);
      if (detailToolbar == null) {
        break missingId;
      }

      id = R.id.intro;
      TextView intro = (TextView) rootView.findViewById(id);
      if (intro == null) {
        break missingId;
      }

      id = R.id.nav_image;
      ImageView navImage = (ImageView) rootView.findViewById(id);
      if (navImage == null) {
        break missingId;
      }

      id = R.id.next_button;
      Button nextButton = (Button) rootView.findViewById(id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      // findViewById searches the root and its descendants, so these views may sit at any depth
      // under the root.
      NestedScrollView scrollView = (NestedScrollView) rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      // A view under toolbar_layout that is not a CollapsingToolbarLayout fails this cast with
      // ClassCastException, not the missing-view exception.
      CollapsingToolbarLayout toolbarLayout = (CollapsingToolbarLayout) rootView.findViewById(id);
      if (toolbarLayout == null) {
        break missingId;
      }

      return new FragmentDayDetailBinding((CoordinatorLayout) rootView, appBar, detailToolbar,
          intro, navImage, nextButton, scrollView, title, toolbarLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
