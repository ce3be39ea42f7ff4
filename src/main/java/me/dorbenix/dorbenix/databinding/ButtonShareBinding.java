/*
 * Binds the button_share layout, a RelativeLayout containing a Button and two ImageViews, to typed
 * fields. Either inflate method ends in bind, which finds each child by ID and throws on the first
 * one missing. A returned binding therefore holds all three child views.
 */
package me.dorbenix.dorbenix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import me.dorbenix.dorbenix.R;

public final class ButtonShareBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button button;

  @NonNull
  public final ImageView buttonImage;

  @NonNull
  public final ImageView premiumImage;

  private ButtonShareBinding(@NonNull RelativeLayout rootView, @NonNull Button button,
      @NonNull ImageView buttonImage, @NonNull ImageView premiumImage) {
    this.rootView = rootView;
    this.button = button;
    this.buttonImage = buttonImage;
    this.premiumImage = premiumImage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ButtonShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ButtonShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params for the root; attaching is a separate step. When
    // attachToParent is true, parent must not be null, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.button_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ButtonShareBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup, so a break reports the first missing view in the order button,
    // buttonImage, premiumImage.
    missingId: {
      id = R.id.button;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.buttonImage;
      ImageView buttonImage = ViewBindings.findChildViewById(rootView, id);
      if (buttonImage == null) {
        break missingId;
      }

      id = R.id.premiumImage;
      ImageView premiumImage = ViewBindings.findChildViewById(rootView, id);
      if (premiumImage == null) {
        break missingId;
      }

      // Casting requires the bound root to be a RelativeLayout; another type throws
      // ClassCastException.
      return new ButtonShareBinding((RelativeLayout) rootView, button, buttonImage, premiumImage);
    }
    // With a missing premiumImage, the message would end in me.dorbenix.dorbenix:id/premiumImage,
    // from getResourceName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
