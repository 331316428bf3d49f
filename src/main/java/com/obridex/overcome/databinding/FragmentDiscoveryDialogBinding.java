/*
 * Binds fragment_discovery_dialog: a complete button, an image, four text views (header,
 * subheader, text, title) and a toolbar, under a CoordinatorLayout root. Both inflate overloads
 * inflate the layout and hand the root to bind, and bind can also be called on a view inflated
 * elsewhere. Each of the seven children is found by id in a fixed order, and the first one absent
 * stops binding with an exception, so a returned binding never holds a null view.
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
import androidx.viewbinding.ViewBinding;

import com.obridex.overcome.R;

public final class FragmentDiscoveryDialogBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final Button completeButton;

  @NonNull
  public final ImageView discoveryImage;

  @NonNull
  public final TextView header;

  @NonNull
  public final TextView subheader;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextView title;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Only bind calls this, after all seven lookups have succeeded.
   */
  private FragmentDiscoveryDialogBinding(@NonNull CoordinatorLayout rootView,
      @NonNull Button completeButton, @NonNull ImageView discoveryImage, @NonNull TextView header,
      @NonNull TextView subheader, @NonNull TextView text, @NonNull TextView title,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.completeButton = completeButton;
    this.discoveryImage = discoveryImage;
    this.header = header;
    this.subheader = subheader;
    this.text = text;
    this.title = title;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDiscoveryDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent, so no parent supplies layout params for the
    // root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDiscoveryDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_discovery_dialog, parent, false);
    // The view is attached here rather than by the inflater; parent must be non-null whenever
    // attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDiscoveryDialogBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup, so after a break it holds the id that failed. For
    // example, if header is absent, the block exits at that check, the message names header, and
    // text, title and toolbar are never searched.
    int id;
    missingId: {
      id = R.id.complete_button;
      Button completeButton = (Button) rootView.findViewById(id);
      if (completeButton == null) {
        break missingId;
      }

      id = R.id.discovery_image;
      ImageView discoveryImage = (ImageView) rootView.findViewById(id);
      if (discoveryImage == null) {
        break missingId;
      }

      id = R.id.header;
      TextView header = (TextView) rootView.findViewById(id);
      if (header == null) {
        break missingId;
      }

      id = R.id.subheader;
      TextView subheader = (TextView) rootView.findViewById(id);
      if (subheader == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = (TextView) rootView.findViewById(id);
      if (text == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      return new FragmentDiscoveryDialogBinding((CoordinatorLayout) rootView, completeButton,
          discoveryImage, header, subheader, text, title, toolbar);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message. The
    // exception is a NullPointerException whichever view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
