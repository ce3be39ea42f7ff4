/*
 * Holds the views of one effect item: a FrameLayout root with a button, a preview image, a label,
 * a progress bar and two further images. The inflate overloads create the tree from item_effect
 * and pass its root to bind. bind finds each of the six children by ID in a fixed order, then
 * builds the binding with the root cast to FrameLayout. A missing child aborts bind with a
 * NullPointerException naming the first absent ID.
 */
package me.dorbenix.dorbenix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import me.dorbenix.dorbenix.R;

public final class ItemEffectBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView downloadedView;

  @NonNull
  public final Button effectButton;

  @NonNull
  public final ImageView effectImageView;

  @NonNull
  public final TextView effectText;

  @NonNull
  public final ImageView premiumImageView;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Private; only bind creates instances, and only after every child was found.
   */
  private ItemEffectBinding(@NonNull FrameLayout rootView, @NonNull ImageView downloadedView,
      @NonNull Button effectButton, @NonNull ImageView effectImageView, @NonNull TextView effectText,
      @NonNull ImageView premiumImageView, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.downloadedView = downloadedView;
    this.effectButton = effectButton;
    this.effectImageView = effectImageView;
    this.effectText = effectText;
    this.premiumImageView = premiumImageView;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEffectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEffectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout parameters. The returned view is the item root, which is what
    // bind must receive. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.item_effect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEffectBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is updated before every lookup, so on a break it names the view that was not found.
    // Example: with effectText absent, bind stops after the fourth lookup, the message names
    // effectText, and premiumImageView and progressBar are never searched.
    missingId: {
      id = R.id.downloadedView;
      ImageView downloadedView = ViewBindings.findChildViewById(rootView, id);
      if (downloadedView == null) {
        break missingId;
      }

      id = R.id.effectButton;
      Button effectButton = ViewBindings.findChildViewById(rootView, id);
      if (effectButton == null) {
        break missingId;
      }

      id = R.id.effectImageView;
      ImageView effectImageView = ViewBindings.findChildViewById(rootView, id);
      if (effectImageView == null) {
        break missingId;
      }

      id = R.id.effectText;
      TextView effectText = ViewBindings.findChildViewById(rootView, id);
      if (effectText == null) {
        break missingId;
      }

      id = R.id.premiumImageView;
      ImageView premiumImageView = ViewBindings.findChildViewById(rootView, id);
      if (premiumImageView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The cast needs the layout root to be a FrameLayout. Otherwise a ClassCastException is
      // thrown instead of the missing-view error.
      return new ItemEffectBinding((FrameLayout) rootView, downloadedView, effectButton,
          effectImageView, effectText, premiumImageView, progressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
