/*
 * Binds fragment_feed_list, whose only bound child is a RecyclerView under a CoordinatorLayout
 * root. inflate builds the layout and passes it to bind. bind finds the list by id and throws if
 * it is absent, so feedList is never null on a returned binding.
 */
package com.obridex.overcome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.obridex.overcome.R;

public final class FragmentFeedListBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final RecyclerView feedList;

  private FragmentFeedListBinding(@NonNull CoordinatorLayout rootView,
      @NonNull RecyclerView feedList) {
    this.rootView = rootView;
    this.feedList = feedList;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFeedListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFeedListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here. The view is added below when attachToParent
    // is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_feed_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFeedListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.feed_list;
      RecyclerView feedList = (RecyclerView) rootView.findViewById(id);
      if (feedList == null) {
        break missingId;
      }

      // Throws ClassCastException if the given root is not a CoordinatorLayout, even when the list
      // was found.
      return new FragmentFeedListBinding((CoordinatorLayout) rootView, feedList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
