/*
 * Wraps one result row from asssessment_result_item: a LinearLayout root holding a
 * ConstraintLayout bar, a barValue view and two TextViews, dayLabel and result. inflate creates
 * the tree and bind resolves all four children once, so callers read fields rather than calling
 * findViewById on every update.
 */
package com.obridex.overcome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.obridex.overcome.R;

/** Binds asssessment_result_item (spelled with three s, as the layout is). */
public final class AsssessmentResultItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout bar;

  @NonNull
  public final View barValue;

  @NonNull
  public final TextView dayLabel;

  @NonNull
  public final TextView result;

  private AsssessmentResultItemBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout bar, @NonNull View barValue, @NonNull TextView dayLabel,
      @NonNull TextView result) {
    this.rootView = rootView;
    this.bar = bar;
    this.barValue = barValue;
    this.dayLabel = dayLabel;
    this.result = result;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AsssessmentResultItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AsssessmentResultItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView separately keeps attachment under this method's
    // control; a true attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R.layout.asssessment_result_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AsssessmentResultItemBinding bind(@NonNull View rootView) {
    // Lookups run in the order bar, bar_value, day_label, result and stop at the first null. id
    // still holds that ID, so the thrown message names only the first missing view.
    int id;
    missingId: {
      id = R.id.bar;
      ConstraintLayout bar = (ConstraintLayout) rootView.findViewById(id);
      if (bar == null) {
        break missingId;
      }

      id = R.id.bar_value;
      // bar_value is kept as a plain View, so any view type under that ID is accepted without a
      // cast.
      View barValue = rootView.findViewById(id);
      if (barValue == null) {
        break missingId;
      }

      id = R.id.day_label;
      TextView dayLabel = (TextView) rootView.findViewById(id);
      if (dayLabel == null) {
        break missingId;
      }

      id = R.id.result;
      TextView result = (TextView) rootView.findViewById(id);
      if (result == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails here with ClassCastException, and only after all
      // children were found.
      return new AsssessmentResultItemBinding((LinearLayout) rootView, bar, barValue, dayLabel,
          result);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
