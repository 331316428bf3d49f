/*
 * Binds fragment_intro: an included header reached as banner, a get-started button, two images,
 * and a quote with its quoter, all under a CoordinatorLayout root. The inflate overloads end in
 * bind. bind finds each child by id in order and throws, naming the first one absent. The banner
 * view is handed to HeaderBinding.bind, so callers reach it through a HeaderBinding rather than a
 * plain View.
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
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.obridex.overcome.R;

public final class FragmentIntroBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Holds the HeaderBinding built from the view with id banner, not that view itself.
   */
  @NonNull
  public final HeaderBinding banner;

  @NonNull
  public final Button getStartedButton;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final TextView quote;

  @NonNull
  public final TextView quoter;

  /**
   * Private; bind calls it only after every lookup has succeeded and the banner has been bound.
   */
  private FragmentIntroBinding(@NonNull CoordinatorLayout rootView, @NonNull HeaderBinding banner,
      @NonNull Button getStartedButton, @NonNull ImageView image, @NonNull ImageView logo,
      @NonNull TextView quote, @NonNull TextView quoter) {
    this.rootView = rootView;
    this.banner = banner;
    this.getStartedButton = getStartedButton;
    this.image = image;
    this.logo = logo;
    this.quote = quote;
    this.quoter = quoter;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentIntroBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentIntroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and adding below lets the parent shape layout params. A
    // non-null parent is required when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_intro, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentIntroBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.banner;
      // The banner is fetched untyped because only HeaderBinding.bind needs it. That call runs
      // before the button, image and text lookups below.
      View banner = rootView.findViewById(id);
      if (banner == null) {
        break missingId;
      }
      HeaderBinding binding_banner = HeaderBinding.bind(banner);

      id = R.id.get_started_button;
      Button getStartedButton = (Button) rootView.findViewById(id);
      if (getStartedButton == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = (ImageView) rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = (ImageView) rootView.findViewById(id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.quote;
      TextView quote = (TextView) rootView.findViewById(id);
      if (quote == null) {
        break missingId;
      }

      id = R.id.quoter;
      TextView quoter = (TextView) rootView.findViewById(id);
      if (quoter == null) {
        break missingId;
      }

      return new FragmentIntroBinding((CoordinatorLayout) rootView, binding_banner, getStartedButton,
          image, logo, quote, quoter);
    }
    // id still holds the first id whose lookup failed; getResourceName gives its readable name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
