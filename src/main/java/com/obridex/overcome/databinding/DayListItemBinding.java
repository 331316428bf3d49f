/*
 * Wraps a day_list_item view: a FrameLayout root with an icon, a progress bar and two TextViews,
 * dayText and dayOnProgress. inflate creates the tree and passes it to bind, which resolves every
 * child by ID once; any missing child aborts construction with a NullPointerException that names
 * it.
 */
package com.obridex.overcome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.obridex.overcome.R;

/** Binds day_list_item. */
public final class DayListItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView dayIcon;

  @NonNull
  public final TextView dayOnProgress;

  @NonNull
  public final ProgressBar dayProgress;

  @NonNull
  public final TextView dayText;

  private DayListItemBinding(@NonNull FrameLayout rootView, @NonNull ImageView dayIcon,
      @NonNull TextView dayOnProgress, @NonNull ProgressBar dayProgress,
      @NonNull TextView dayText) {
    this.rootView = rootView;
    this.dayIcon = dayIcon;
    this.dayOnProgress = dayOnProgress;
    this.dayProgress = dayProgress;
    this.dayText = dayText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DayListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not applied, and the view is returned
    // unattached for callers that attach it later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DayListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.day_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DayListItemBinding bind(@NonNull View rootView) {
    // id is updated before each lookup, so after a break it names the failing view. For example,
    // if day_icon and day_on_progress resolve but day_progress does not, the message carries
    // day_progress's resource name and day_text is never looked up.
    int id;
    missingId: {
      id = R.id.day_icon;
      ImageView dayIcon = (ImageView) rootView.findViewById(id);
      if (dayIcon == null) {
        break missingId;
      }

      id = R.id.day_on_progress;
      TextView dayOnProgress = (TextView) rootView.findViewById(id);
      if (dayOnProgress == null) {
        break missingId;
      }

      id = R.id.day_progress;
      // If a view with this ID exists but is not a ProgressBar, the cast throws ClassCastException
      // rather than the missing-view error.
      ProgressBar dayProgress = (ProgressBar) rootView.findViewById(id);
      if (dayProgress == null) {
        break missingId;
      }

      id = R.id.day_text;
      TextView dayText = (TextView) rootView.findViewById(id);
      if (dayText == null) {
        break missingId;
      }

      return new DayListItemBinding((FrameLayout) rootView, dayIcon, dayOnProgress, dayProgress,
          dayText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
