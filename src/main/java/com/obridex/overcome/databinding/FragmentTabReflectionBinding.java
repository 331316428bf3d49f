/*
 * Wraps fragment_tab_reflection: a NestedScrollView root with a question TextView, an EditText and
 * a next Button. inflate creates the tree and bind resolves the three children once, so callers
 * can show the prompt, read the entered text and handle the button through fields.
 */
package com.obridex.overcome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.obridex.overcome.R;

/** Binds fragment_tab_reflection. */
public final class FragmentTabReflectionBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final Button nextButton;

  @NonNull
  public final EditText reflectionInput;

  @NonNull
  public final TextView reflectionQuestion;

  private FragmentTabReflectionBinding(@NonNull NestedScrollView rootView,
      @NonNull Button nextButton, @NonNull EditText reflectionInput,
      @NonNull TextView reflectionQuestion) {
    this.rootView = rootView;
    this.nextButton = nextButton;
    this.reflectionInput = reflectionInput;
    this.reflectionQuestion = reflectionQuestion;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTabReflectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTabReflectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false here, so the inflater never adds the view. The addView below adds it once
    // and requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_tab_reflection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTabReflectionBinding bind(@NonNull View rootView) {
    int id;
    // Lookups go next_button, reflection_input, reflection_question. The first null exits the
    // labeled block, and getResourceName turns the id left behind into the message.
    missingId: {
      id = R.id.next_button;
      Button nextButton = (Button) rootView.findViewById(id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.reflection_input;
      EditText reflectionInput = (EditText) rootView.findViewById(id);
      if (reflectionInput == null) {
        break missingId;
      }

      id = R.id.reflection_question;
      TextView reflectionQuestion = (TextView) rootView.findViewById(id);
      if (reflectionQuestion == null) {
        break missingId;
      }

      // The root must itself be the NestedScrollView; a different root type fails this cast with
      // ClassCastException.
      return new FragmentTabReflectionBinding((NestedScrollView) rootView, nextButton,
          reflectionInput, reflectionQuestion);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
