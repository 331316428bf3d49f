/*
 * Binds fragment_preferences: an app bar, a toolbar and a FrameLayout list container under a
 * CoordinatorLayout root. inflate ends in bind. bind finds the three children by id in order and
 * throws, naming the first one absent, so every field of a returned binding is set.
 */
package com.obridex.overcome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.obridex.overcome.R;
import com.google.android.material.appbar.AppBarLayout;

public final class FragmentPreferencesBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  /**
   * Found by the platform id android.R.id.list_container, not by an id from the app's own R class.
   */
  @NonNull
  public final FrameLayout listContainer;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private; only bind constructs it, once the three views are found.
   */
  private FragmentPreferencesBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull FrameLayout listContainer,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.listContainer = listContainer;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPreferencesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPreferencesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only. It is added below when attachToParent is true,
    // which then requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_preferences, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPreferencesBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.app_bar;
      AppBarLayout appBar = (AppBarLayout) rootView.findViewById(id);
      if (appBar == null) {
        break missingId;
      }

      // Because this id comes from the framework's resources, a missing container is named in the
      // message under the android package rather than the app's.
      id = android.R.id.list_container;
      FrameLayout listContainer = (FrameLayout) rootView.findViewById(id);
      if (listContainer == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a CoordinatorLayout.
      return new FragmentPreferencesBinding((CoordinatorLayout) rootView, appBar, listContainer,
          toolbar);
    }
    // id is whichever of the three lookups failed first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
