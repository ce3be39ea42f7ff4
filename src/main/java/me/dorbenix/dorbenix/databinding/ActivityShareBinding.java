/*
 * Binds the activity_share layout, a RelativeLayout root, to typed fields for a close button, five
 * ShareButton views, an image view, two separate video views and a LinearLayout. The inflate
 * methods inflate that layout and then call bind, which can also take a view inflated elsewhere.
 * bind resolves the children one by one in a fixed order and stops at the first absent one,
 * throwing with that view's resource name. A binding is built only when all ten lookups succeed,
 * so its public fields are never null.
 */
package me.dorbenix.dorbenix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import me.dorbenix.dorbenix.R;
import me.dorbenix.dorbenix.ui.views.ScalableVideoView;
import me.dorbenix.dorbenix.ui.views.ShareButton;

public final class ActivityShareBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final ShareButton facebookButton;

  @NonNull
  public final ShareButton instagramButton;

  @NonNull
  public final ShareButton messengerButton;

  @NonNull
  public final ShareButton saveButton;

  @NonNull
  public final ShareButton shareButton;

  @NonNull
  public final ImageView shareImageView;

  @NonNull
  public final VideoView shareVideoView;

  @NonNull
  public final LinearLayout shareView;

  /**
   * A ScalableVideoView, kept apart from shareVideoView; the two are different views with
   * different IDs.
   */
  @NonNull
  public final ScalableVideoView videoView;

  private ActivityShareBinding(@NonNull RelativeLayout rootView, @NonNull ImageButton closeButton,
      @NonNull ShareButton facebookButton, @NonNull ShareButton instagramButton,
      @NonNull ShareButton messengerButton, @NonNull ShareButton saveButton,
      @NonNull ShareButton shareButton, @NonNull ImageView shareImageView,
      @NonNull VideoView shareVideoView, @NonNull LinearLayout shareView,
      @NonNull ScalableVideoView videoView) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.facebookButton = facebookButton;
    this.instagramButton = instagramButton;
    this.messengerButton = messengerButton;
    this.saveButton = saveButton;
    this.shareButton = shareButton;
    this.shareImageView = shareImageView;
    this.shareVideoView = shareVideoView;
    this.shareView = shareView;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params for the inflated root; it is never attached here.
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShareBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Leaving this labeled block by break skips the return and falls through to the exception
    // below. Since id is updated right before each lookup, the reported ID is the first missing
    // one in this order; if both saveButton and shareView were absent, only saveButton would be
    // named.
    missingId: {
      id = R.id.closeButton;
      ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.facebookButton;
      ShareButton facebookButton = ViewBindings.findChildViewById(rootView, id);
      if (facebookButton == null) {
        break missingId;
      }

      id = R.id.instagramButton;
      ShareButton instagramButton = ViewBindings.findChildViewById(rootView, id);
      if (instagramButton == null) {
        break missingId;
      }

      id = R.id.messengerButton;
      ShareButton messengerButton = ViewBindings.findChildViewById(rootView, id);
      if (messengerButton == null) {
        break missingId;
      }

      id = R.id.saveButton;
      ShareButton saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.shareButton;
      ShareButton shareButton = ViewBindings.findChildViewById(rootView, id);
      if (shareButton == null) {
        break missingId;
      }

      id = R.id.shareImageView;
      ImageView shareImageView = ViewBindings.findChildViewById(rootView, id);
      if (shareImageView == null) {
        break missingId;
      }

      // This plain VideoView and the videoView below are looked up separately; removing either
      // from the layout makes bind throw.
      id = R.id.shareVideoView;
      VideoView shareVideoView = ViewBindings.findChildViewById(rootView, id);
      if (shareVideoView == null) {
        break missingId;
      }

      id = R.id.shareView;
      LinearLayout shareView = ViewBindings.findChildViewById(rootView, id);
      if (shareView == null) {
        break missingId;
      }

      id = R.id.videoView;
      ScalableVideoView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      // The cast requires the bound view to be a RelativeLayout; any other root type throws
      // ClassCastException.
      return new ActivityShareBinding((RelativeLayout) rootView, closeButton, facebookButton,
          instagramButton, messengerButton, saveButton, shareButton, shareImageView, shareVideoView,
          shareView, videoView);
    }
    // getResourceName gives the package:type/entry form, so a missing close button produces a
    // message ending in me.dorbenix.dorbenix:id/closeButton.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
