/*
 * Binds a hint layout whose RelativeLayout root holds one TextView. inflate builds the tree from
 * hint_adjust_mask and bind looks the text view up by ID, throwing a NullPointerException that
 * names the ID if it is absent.
 */
package me.dorbenix.dorbenix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import me.dorbenix.dorbenix.R;

public final class HintAdjustMaskBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView adjustMaskTextView;

  @NonNull
  public final RelativeLayout hintAdjustMaskLayout;

  private HintAdjustMaskBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView adjustMaskTextView, @NonNull RelativeLayout hintAdjustMaskLayout) {
    this.rootView = rootView;
    this.adjustMaskTextView = adjustMaskTextView;
    this.hintAdjustMaskLayout = hintAdjustMaskLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HintAdjustMaskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HintAdjustMaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters here. Attaching happens below when attachToParent is
    // true, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.hint_adjust_mask, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HintAdjustMaskBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.adjustMaskTextView;
      TextView adjustMaskTextView = ViewBindings.findChildViewById(rootView, id);
      if (adjustMaskTextView == null) {
        break missingId;
      }

      // This field is the root itself rather than a looked-up child, so it and getRoot return the
      // same object, and no ID check is needed for it.
      RelativeLayout hintAdjustMaskLayout = (RelativeLayout) rootView;

      return new HintAdjustMaskBinding((RelativeLayout) rootView, adjustMaskTextView,
          hintAdjustMaskLayout);
    }
    // adjustMaskTextView is the only lookup that can break out, so id here always holds
    // R.id.adjustMaskTextView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
