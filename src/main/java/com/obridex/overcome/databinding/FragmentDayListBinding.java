/*
 * Wraps fragment_day_list, a FrameLayout root holding the RecyclerView of days. inflate builds the
 * tree and bind resolves that one list, so callers get a typed handle without their own lookup.
 */
package com.obridex.overcome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.obridex.overcome.R;

/** Binds fragment_day_list. */
public final class FragmentDayListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView dayList;

  private FragmentDayListBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView dayList) {
    this.rootView = rootView;
    this.dayList = dayList;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDayListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach: the view comes back detached, with the root's layout_ attributes
    // dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDayListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_day_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDayListBinding bind(@NonNull View rootView) {
    // Only day_list is looked up, so a failure always reports that ID; a root that is not a
    // FrameLayout fails the cast in the return instead.
    int id;
    missingId: {
      id = R.id.day_list;
      RecyclerView dayList = (RecyclerView) rootView.findViewById(id);
      if (dayList == null) {
        break missingId;
      }

      return new FragmentDayListBinding((FrameLayout) rootView, dayList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
