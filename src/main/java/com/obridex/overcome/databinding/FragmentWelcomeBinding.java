/*
 * Holds typed references to the six child views of the fragment_welcome layout under its
 * CoordinatorLayout root. inflate builds the view tree from the layout and hands it to bind. bind
 * looks up every child by id and constructs the binding only once all of them are found; a missing
 * view ends in a NullPointerException naming that id. The fields are final and set once in the
 * private constructor, so callers can get an instance only through inflate or bind.
 */
package com.obridex.overcome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.obridex.overcome.R;

/** Binds fragment_welcome. */
public final class FragmentWelcomeBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FrameLayout fullVideoPlayer;

  @NonNull
  public final Button getStartedButton;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final Button signUpButton;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final WebView webview;

  private FragmentWelcomeBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FrameLayout fullVideoPlayer, @NonNull Button getStartedButton,
      @NonNull ProgressBar progressBar, @NonNull Button signUpButton, @NonNull Toolbar toolbar,
      @NonNull WebView webview) {
    this.rootView = rootView;
    this.fullVideoPlayer = fullVideoPlayer;
    this.getStartedButton = getStartedButton;
    this.progressBar = progressBar;
    this.signUpButton = signUpButton;
    this.toolbar = toolbar;
    this.webview = webview;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWelcomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWelcomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached and adds the root by hand afterwards. When attachToParent is true
    // the parent must be non-null, since addView is called on it.
    View root = inflater.inflate(R.layout.fragment_welcome, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWelcomeBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id in id before searching. A break out of this labelled block
    // therefore leaves the id of the first missing view, which the lines after the block turn into
    // a resource name for the message.
    missingId: {
      id = R.id.full_video_player;
      FrameLayout fullVideoPlayer = (FrameLayout) rootView.findViewById(id);
      if (fullVideoPlayer == null) {
        break missingId;
      }

      id = R.id.get_started_button;
      Button getStartedButton = (Button) rootView.findViewById(id);
      if (getStartedButton == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = (ProgressBar) rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.sign_up_button;
      Button signUpButton = (Button) rootView.findViewById(id);
      if (signUpButton == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.webview;
      WebView webview = (WebView) rootView.findViewById(id);
      if (webview == null) {
        break missingId;
      }

      // The cast holds only when the layout's root is a CoordinatorLayout; any other root makes
      // bind throw ClassCastException.
      return new FragmentWelcomeBinding((CoordinatorLayout) rootView, fullVideoPlayer,
          getStartedButton, progressBar, signUpButton, toolbar, webview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
