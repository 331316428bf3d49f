/*
 * Wraps fragment_tab_assessment: a LinearLayout root with a question TextView, a SeekBar, and back
 * and next Buttons. inflate creates the tree and bind resolves those four children once, giving
 * callers typed fields to show the question, read the bar position and wire both buttons.
 */
package com.obridex.overcome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.obridex.overcome.R;

/** Binds fragment_tab_assessment. */
public final class FragmentTabAssessmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SeekBar assessmentBar;

  @NonNull
  public final TextView assessmentQuestion;

  @NonNull
  public final Button backButton;

  @NonNull
  public final Button nextButton;

  private FragmentTabAssessmentBinding(@NonNull LinearLayout rootView,
      @NonNull SeekBar assessmentBar, @NonNull TextView assessmentQuestion,
      @NonNull Button backButton, @NonNull Button nextButton) {
    this.rootView = rootView;
    this.assessmentBar = assessmentBar;
    this.assessmentQuestion = assessmentQuestion;
    this.backButton = backButton;
    this.nextButton = nextButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTabAssessmentBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form inflates with no parent and leaves the view detached for the caller to
    // place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTabAssessmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_tab_assessment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTabAssessmentBinding bind(@NonNull View rootView) {
    int id;
    // Each ID is written to id before its lookup, so the exception after the labeled block names
    // the first absent child. For example, with assessment_bar present and assessment_question
    // absent, the message names assessment_question and neither button is searched.
    missingId: {
      id = R.id.assessment_bar;
      // A view under assessment_bar that is not a SeekBar throws ClassCastException here rather
      // than the missing-view error.
      SeekBar assessmentBar = (SeekBar) rootView.findViewById(id);
      if (assessmentBar == null) {
        break missingId;
      }

      id = R.id.assessment_question;
      TextView assessmentQuestion = (TextView) rootView.findViewById(id);
      if (assessmentQuestion == null) {
        break missingId;
      }

      id = R.id.back_button;
      Button backButton = (Button) rootView.findViewById(id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.next_button;
      Button nextButton = (Button) rootView.findViewById(id);
      if (nextButton == null) {
        break missingId;
      }

      // The root cast happens only after all four children resolve, so a wrong root type surfaces
      // after the child checks.
      return new FragmentTabAssessmentBinding((LinearLayout) rootView, assessmentBar,
          assessmentQuestion, backButton, nextButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
