/*
 * Wraps fragment_assessment_results, a FrameLayout root holding a single RecyclerView of
 * questions. inflate builds the tree and bind looks up that list once, giving callers a typed
 * handle on it.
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

/** Binds fragment_assessment_results. */
public final class FragmentAssessmentResultsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView questionList;

  private FragmentAssessmentResultsBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView questionList) {
    this.rootView = rootView;
    this.questionList = questionList;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAssessmentResultsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAssessmentResultsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A true attachToParent requires a non-null parent, because the view is added by the explicit
    // addView rather than by the inflater.
    View root = inflater.inflate(R.layout.fragment_assessment_results, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAssessmentResultsBinding bind(@NonNull View rootView) {
    // With only one required child, id at the throw is always question_list; the labeled block
    // keeps the same failure path that bindings with more children use.
    int id;
    missingId: {
      id = R.id.question_list;
      RecyclerView questionList = (RecyclerView) rootView.findViewById(id);
      if (questionList == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws.
      return new FragmentAssessmentResultsBinding((FrameLayout) rootView, questionList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
