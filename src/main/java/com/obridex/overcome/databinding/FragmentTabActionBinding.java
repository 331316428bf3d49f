/*
 * Wraps fragment_tab_action: a FrameLayout root holding a WebView, a FrameLayout named
 * fullVideoPlayer, a ProgressBar and a next Button. inflate creates the tree and bind resolves the
 * four children once, so callers reach each one through a field.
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
import androidx.viewbinding.ViewBinding;

import com.obridex.overcome.R;

/** Binds fragment_tab_action. */
public final class FragmentTabActionBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final WebView blogWebview;

  @NonNull
  public final FrameLayout fullVideoPlayer;

  @NonNull
  public final Button nextButton;

  @NonNull
  public final ProgressBar progressBar;

  private FragmentTabActionBinding(@NonNull FrameLayout rootView, @NonNull WebView blogWebview,
      @NonNull FrameLayout fullVideoPlayer, @NonNull Button nextButton,
      @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.blogWebview = blogWebview;
    this.fullVideoPlayer = fullVideoPlayer;
    this.nextButton = nextButton;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTabActionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTabActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating creates the WebView as part of this tree; attaching is left to the addView below,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_tab_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTabActionBinding bind(@NonNull View rootView) {
    // Children are found in the order blog_webview, full_video_player, next_button, progress_bar,
    // and the first null exits with id set to it. For example, a missing next_button is reported
    // even if progress_bar is also missing.
    int id;
    missingId: {
      id = R.id.blog_webview;
      WebView blogWebview = (WebView) rootView.findViewById(id);
      if (blogWebview == null) {
        break missingId;
      }

      id = R.id.full_video_player;
      // fullVideoPlayer is typed as a FrameLayout, so a view under this ID that does not derive
      // from FrameLayout fails the cast.
      FrameLayout fullVideoPlayer = (FrameLayout) rootView.findViewById(id);
      if (fullVideoPlayer == null) {
        break missingId;
      }

      id = R.id.next_button;
      Button nextButton = (Button) rootView.findViewById(id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = (ProgressBar) rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      // The root type is checked last, only after all four children resolve.
      return new FragmentTabActionBinding((FrameLayout) rootView, blogWebview, fullVideoPlayer,
          nextButton, progressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
