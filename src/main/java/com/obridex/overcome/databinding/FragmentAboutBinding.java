/*
 * Wraps the fragment_about screen: a CoordinatorLayout root with a Toolbar, a sign-up Button and a
 * version TextView. inflate builds the tree and bind resolves those three children, so callers can
 * set the version text and attach click handling through the fields.
 */
package com.obridex.overcome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.obridex.overcome.R;

/** Binds fragment_about. */
public final class FragmentAboutBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final Button signUpButton;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView version;

  private FragmentAboutBinding(@NonNull CoordinatorLayout rootView, @NonNull Button signUpButton,
      @NonNull Toolbar toolbar, @NonNull TextView version) {
    this.rootView = rootView;
    this.signUpButton = signUpButton;
    this.toolbar = toolbar;
    this.version = version;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAboutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given, it supplies layout params to the inflated root, even though
    // attaching is deferred to the addView call below.
    View root = inflater.inflate(R.layout.fragment_about, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAboutBinding bind(@NonNull View rootView) {
    // Lookups run sign_up_button, toolbar, version. The first that returns null exits the labeled
    // block with id still set to it, so the error message names exactly that view.
    int id;
    missingId: {
      id = R.id.sign_up_button;
      Button signUpButton = (Button) rootView.findViewById(id);
      if (signUpButton == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Toolbar here is the AndroidX widget; a platform android.widget.Toolbar under this ID would
      // fail the cast.
      Toolbar toolbar = (Toolbar) rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.version;
      TextView version = (TextView) rootView.findViewById(id);
      if (version == null) {
        break missingId;
      }

      return new FragmentAboutBinding((CoordinatorLayout) rootView, signUpButton, toolbar, version);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
