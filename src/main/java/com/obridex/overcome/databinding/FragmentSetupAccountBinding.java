/*
 * Binds fragment_setup_account under a CoordinatorLayout root. Its views are an app bar with a
 * toolbar, a logo, and three text inputs for first name, last name and email, each with a separate
 * TextInputLayout field. There are also a marketing opt-in checkbox, a privacy text and a
 * get-started button. The inflate overloads inflate the layout and pass its root to bind, and bind
 * may also be called on a view inflated elsewhere. bind resolves all twelve children by id in the
 * order the fields are declared and throws on the first one absent, so a returned binding has
 * every field set.
 */
package com.obridex.overcome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.obridex.overcome.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class FragmentSetupAccountBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  /**
   * email is the TextInputEditText and emailLayout a separate TextInputLayout, each bound by its
   * own id. The same pairing holds for firstName and lastName.
   */
  @NonNull
  public final TextInputEditText email;

  @NonNull
  public final TextInputLayout emailLayout;

  @NonNull
  public final TextInputEditText firstName;

  @NonNull
  public final TextInputLayout firstNameLayout;

  @NonNull
  public final Button getStartedButton;

  @NonNull
  public final TextInputEditText lastName;

  @NonNull
  public final TextInputLayout lastNameLayout;

  @NonNull
  public final ImageView logo;

  /**
   * A CheckBox, so its checked state is read from this field directly; the binding keeps no copy
   * of it.
   */
  @NonNull
  public final CheckBox marketingOptIn;

  @NonNull
  public final TextView privacy;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Parameters follow the same order as the lookups in bind. Adding a view means changing the
   * field list, this signature and the call at the end of bind together.
   */
  private FragmentSetupAccountBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull TextInputEditText email,
      @NonNull TextInputLayout emailLayout, @NonNull TextInputEditText firstName,
      @NonNull TextInputLayout firstNameLayout, @NonNull Button getStartedButton,
      @NonNull TextInputEditText lastName, @NonNull TextInputLayout lastNameLayout,
      @NonNull ImageView logo, @NonNull CheckBox marketingOptIn, @NonNull TextView privacy,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.email = email;
    this.emailLayout = emailLayout;
    this.firstName = firstName;
    this.firstNameLayout = firstNameLayout;
    this.getStartedButton = getStartedButton;
    this.lastName = lastName;
    this.lastNameLayout = lastNameLayout;
    this.logo = logo;
    this.marketingOptIn = marketingOptIn;
    this.privacy = privacy;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSetupAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout attributes are not turned into layout params from
    // any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSetupAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent only for layout params. The view is added below if
    // attachToParent is true, and parent must then be non-null.
    View root = inflater.inflate(R.layout.fragment_setup_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSetupAccountBinding bind(@NonNull View rootView) {
    // With twelve lookups, the name in the message is what tells a maintainer which view is
    // missing. For example, if marketing_opt_in is absent, every lookup up to it succeeds, and the
    // break leaves id at R.id.marketing_opt_in. privacy and toolbar are never searched.
    int id;
    missingId: {
      id = R.id.app_bar;
      AppBarLayout appBar = (AppBarLayout) rootView.findViewById(id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.email;
      TextInputEditText email = (TextInputEditText) rootView.findViewById(id);
      if (email == null) {
        break missingId;
      }

      id = R.id.email_layout;
      TextInputLayout emailLayout = (TextInputLayout) rootView.findViewById(id);
      if (emailLayout == null) {
        break missingId;
      }

      id = R.id.first_name;
      TextInputEditText firstName = (TextInputEditText) rootView.findViewById(id);
      if (firstName == null) {
        break missingId;
      }

      id = R.id.first_name_layout;
      TextInputLayout firstNameLayout = (TextInputLayout) rootView.findViewById(id);
      if (firstNameLayout == null) {
        break missingId;
      }

      id = R.id.get_started_button;
      Button getStartedButton = (Button) rootView.findViewById(id);
      if (getStartedButton == null) {
        break missingId;
      }

      id = R.id.last_name;
      TextInputEditText lastName = (TextInputEditText) rootView.findViewById(id);
      if (lastName == null) {
        break missingId;
      }

      id = R.id.last_name_layout;
      TextInputLayout lastNameLayout = (TextInputLayout) rootView.findViewById(id);
      if (lastNameLayout == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = (ImageView) rootView.findViewById(id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.marketing_opt_in;
      CheckBox marketingOptIn = (CheckBox) rootView.findViewById(id);
      if (marketingOptIn == null) {
        break missingId;
      }

      id = R.id.privacy;
      TextView privacy = (TextView) rootView.findViewById(id);
      if (privacy == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // Throws ClassCastException if the given root is not a CoordinatorLayout, even when all
      // twelve children were found.
      return new FragmentSetupAccountBinding((CoordinatorLayout) rootView, appBar, email,
          emailLayout, firstName, firstNameLayout, getStartedButton, lastName, lastNameLayout, logo,
          marketingOptIn, privacy, toolbar);
    }
    // getResourceName converts the failed id to its package:type/entry form. The exception type is
    // NullPointerException regardless of which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
