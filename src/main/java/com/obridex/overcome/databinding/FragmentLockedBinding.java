/*
 * Binds fragment_locked: two images, ce and fortyDay, and an unlock button under a
 * CoordinatorLayout root. The inflate overloads inflate the layout and pass the root to bind. bind
 * resolves the three children by id and throws, naming the first one absent, so all three fields
 * are non-null on any returned binding.
 */
package com.obridex.overcome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.obridex.overcome.R;

public final class FragmentLockedBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ImageView ce;

  @NonNull
  public final ImageView fortyDay;

  @NonNull
  public final Button unlockButton;

  /**
   * Private so that instances come only from bind, after the three lookups.
   */
  private FragmentLockedBinding(@NonNull CoordinatorLayout rootView, @NonNull ImageView ce,
      @NonNull ImageView fortyDay, @NonNull Button unlockButton) {
    this.rootView = rootView;
    this.ce = ce;
    this.fortyDay = fortyDay;
    this.unlockButton = unlockButton;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLockedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLockedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. The view is added below if attachToParent is true,
    // and then parent must not be null.
    View root = inflater.inflate(R.layout.fragment_locked, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLockedBinding bind(@NonNull View rootView) {
    // id keeps the last id tried. If both ce and unlock_button are absent, ce is checked first, so
    // the message names ce.
    int id;
    missingId: {
      id = R.id.ce;
      ImageView ce = (ImageView) rootView.findViewById(id);
      if (ce == null) {
        break missingId;
      }

      id = R.id.forty_day;
      ImageView fortyDay = (ImageView) rootView.findViewById(id);
      if (fortyDay == null) {
        break missingId;
      }

      id = R.id.unlock_button;
      Button unlockButton = (Button) rootView.findViewById(id);
      if (unlockButton == null) {
        break missingId;
      }

      // Throws ClassCastException if the root passed to bind is not a CoordinatorLayout.
      return new FragmentLockedBinding((CoordinatorLayout) rootView, ce, fortyDay, unlockButton);
    }
    // The message carries the resource name of the failed id, not its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
