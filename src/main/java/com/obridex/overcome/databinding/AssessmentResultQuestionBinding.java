/*
 * Holds typed references to the question text and the nested results list of an
 * assessment_result_question view, whose root is a LinearLayout. inflate builds the view tree and
 * hands it to bind, which looks up each required child once, so callers read the public fields
 * instead of searching the tree again.
 */
package com.obridex.overcome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.obridex.overcome.R;

/** Binds assessment_result_question. */
public final class AssessmentResultQuestionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView questionText;

  @NonNull
  public final RecyclerView resultsList;

  private AssessmentResultQuestionBinding(@NonNull LinearLayout rootView,
      @NonNull TextView questionText, @NonNull RecyclerView resultsList) {
    this.rootView = rootView;
    this.questionText = questionText;
    this.resultsList = resultsList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AssessmentResultQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AssessmentResultQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false still lets a non-null parent supply layout params. Adding
    // the view is left to the explicit addView below, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.assessment_result_question, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AssessmentResultQuestionBinding bind(@NonNull View rootView) {
    // id always holds the last ID looked up, so when a lookup returns null and the labeled block
    // is exited, the error names that view. For example, with question_text found but results_list
    // absent, the message names results_list.
    int id;
    missingId: {
      id = R.id.question_text;
      TextView questionText = (TextView) rootView.findViewById(id);
      if (questionText == null) {
        break missingId;
      }

      id = R.id.results_list;
      RecyclerView resultsList = (RecyclerView) rootView.findViewById(id);
      if (resultsList == null) {
        break missingId;
      }

      return new AssessmentResultQuestionBinding((LinearLayout) rootView, questionText,
          resultsList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
