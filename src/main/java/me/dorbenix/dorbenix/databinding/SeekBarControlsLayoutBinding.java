/*
 * Wraps the root of the seek_bar_controls_layout layout in a binding that exposes only that root,
 * since no child views are looked up. inflate inflates the layout, optionally adds it to parent,
 * and passes it to bind, which null-checks and casts it.
 */
package me.dorbenix.dorbenix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import me.dorbenix.dorbenix.R;

public final class SeekBarControlsLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private SeekBarControlsLayoutBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SeekBarControlsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SeekBarControlsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so a true attachToParent needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.seek_bar_controls_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SeekBarControlsLayoutBinding bind(@NonNull View rootView) {
    // With no child lookups, nothing else touches rootView, and casting null would succeed and
    // store null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a ConstraintLayout.
    return new SeekBarControlsLayoutBinding((ConstraintLayout) rootView);
  }
}
