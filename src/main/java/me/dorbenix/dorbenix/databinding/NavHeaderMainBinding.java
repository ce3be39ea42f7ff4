/*
 * Holds typed references to the views of the nav_header_main layout, so callers can reach them
 * without repeated id lookups. A caller gets an instance through inflate, which inflates the
 * layout and hands its root to bind, or by calling bind directly on an already inflated view. bind
 * looks up twenty-one child views by id and passes them with the root to the private constructor
 * only when every one is found. The fields are final, so the set of views is fixed for the life of
 * the instance.
 */
package me.dorbenix.dorbenix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import me.dorbenix.dorbenix.R;

/**
 * Implements ViewBinding so generic code can reach the header's root through getRoot; every field
 * is non-null once an instance exists, because bind never builds one with a view missing.
 */
public final class NavHeaderMainBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatButton beautyButton;

  @NonNull
  public final AppCompatImageView beautyText;

  @NonNull
  public final AppCompatImageButton closeButton;

  @NonNull
  public final AppCompatButton contactButton;

  @NonNull
  public final AppCompatImageView contactText;

  @NonNull
  public final AppCompatButton brarelioButton;

  @NonNull
  public final AppCompatImageView brarelioText;

  @NonNull
  public final AppCompatButton incredimojiButton;

  @NonNull
  public final AppCompatImageView incredimojiText;

  @NonNull
  public final AppCompatImageView maskstext;

  @NonNull
  public final SwitchCompat newMasksSwitch;

  @NonNull
  public final SwitchCompat purchasedSwitch;

  @NonNull
  public final AppCompatImageView purchasedText;

  @NonNull
  public final RelativeLayout purchasedView;

  @NonNull
  public final AppCompatButton shareButton;

  @NonNull
  public final AppCompatImageView shareText;

  @NonNull
  public final AppCompatTextView subscriptionSubtitle;

  @NonNull
  public final AppCompatTextView subscriptionTitle;

  @NonNull
  public final AppCompatButton upgradeButton;

  @NonNull
  public final AppCompatImageView upgradeText;

  @NonNull
  public final TextView versionText;

  /**
   * Private so that instances come only from bind, which has already checked each argument; the
   * references are stored as given without being checked again.
   */
  private NavHeaderMainBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatButton beautyButton, @NonNull AppCompatImageView beautyText,
      @NonNull AppCompatImageButton closeButton, @NonNull AppCompatButton contactButton,
      @NonNull AppCompatImageView contactText, @NonNull AppCompatButton brarelioButton,
      @NonNull AppCompatImageView brarelioText, @NonNull AppCompatButton incredimojiButton,
      @NonNull AppCompatImageView incredimojiText, @NonNull AppCompatImageView maskstext,
      @NonNull SwitchCompat newMasksSwitch, @NonNull SwitchCompat purchasedSwitch,
      @NonNull AppCompatImageView purchasedText, @NonNull RelativeLayout purchasedView,
      @NonNull AppCompatButton shareButton, @NonNull AppCompatImageView shareText,
      @NonNull AppCompatTextView subscriptionSubtitle, @NonNull AppCompatTextView subscriptionTitle,
      @NonNull AppCompatButton upgradeButton, @NonNull AppCompatImageView upgradeText,
      @NonNull TextView versionText) {
    this.rootView = rootView;
    this.beautyButton = beautyButton;
    this.beautyText = beautyText;
    this.closeButton = closeButton;
    this.contactButton = contactButton;
    this.contactText = contactText;
    this.brarelioButton = brarelioButton;
    this.brarelioText = brarelioText;
    this.incredimojiButton = incredimojiButton;
    this.incredimojiText = incredimojiText;
    this.maskstext = maskstext;
    this.newMasksSwitch = newMasksSwitch;
    this.purchasedSwitch = purchasedSwitch;
    this.purchasedText = purchasedText;
    this.purchasedView = purchasedView;
    this.shareButton = shareButton;
    this.shareText = shareText;
    this.subscriptionSubtitle = subscriptionSubtitle;
    this.subscriptionTitle = subscriptionTitle;
    this.upgradeButton = upgradeButton;
    this.upgradeText = upgradeText;
    this.versionText = versionText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent, LayoutInflater cannot resolve the root's XML layout params against a
   * parent, and the caller must add getRoot() to a hierarchy itself.
   */
  @NonNull
  public static NavHeaderMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavHeaderMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the inflater returns the layout's own root rather than
    // parent, while a non-null parent still lets layout params be built for that parent's type.
    View root = inflater.inflate(R.layout.nav_header_main, parent, false);
    // Attaching is done by hand after inflation, so a true attachToParent requires a non-null
    // parent for the direct addView call.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attaching, so if a view is missing the root is already in parent when
    // the exception is thrown.
    return bind(root);
  }

  /**
   * Checks the views in field order and stops at the first one missing; for example, if
   * closeButton is absent, beautyButton and beautyText are found, id holds R.id.closeButton at the
   * break, and the message names that entry.
   */
  @NonNull
  public static NavHeaderMainBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is not found.
    int id;
    // Each break skips the constructor call and falls through to the error path below, with id
    // still set to the view that was just looked up.
    missingId: {
      id = R.id.beautyButton;
      // findChildViewById returns null when no child of rootView has the id; its result is
      // assigned to the declared type without a check, so a view of another class under this id
      // fails with ClassCastException.
      AppCompatButton beautyButton = ViewBindings.findChildViewById(rootView, id);
      if (beautyButton == null) {
        break missingId;
      }

      id = R.id.beautyText;
      AppCompatImageView beautyText = ViewBindings.findChildViewById(rootView, id);
      if (beautyText == null) {
        break missingId;
      }

      id = R.id.closeButton;
      AppCompatImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.contactButton;
      AppCompatButton contactButton = ViewBindings.findChildViewById(rootView, id);
      if (contactButton == null) {
        break missingId;
      }

      id = R.id.contactText;
      AppCompatImageView contactText = ViewBindings.findChildViewById(rootView, id);
      if (contactText == null) {
        break missingId;
      }

      id = R.id.brarelioButton;
      AppCompatButton brarelioButton = ViewBindings.findChildViewById(rootView, id);
      if (brarelioButton == null) {
        break missingId;
      }

      id = R.id.brarelioText;
      AppCompatImageView brarelioText = ViewBindings.findChildViewById(rootView, id);
      if (brarelioText == null) {
        break missingId;
      }

      id = R.id.incredimojiButton;
      AppCompatButton incredimojiButton = ViewBindings.findChildViewById(rootView, id);
      if (incredimojiButton == null) {
        break missingId;
      }

      id = R.id.incredimojiText;
      AppCompatImageView incredimojiText = ViewBindings.findChildViewById(rootView, id);
      if (incredimojiText == null) {
        break missingId;
      }

      id = R.id.maskstext;
      AppCompatImageView maskstext = ViewBindings.findChildViewById(rootView, id);
      if (maskstext == null) {
        break missingId;
      }

      id = R.id.newMasksSwitch;
      SwitchCompat newMasksSwitch = ViewBindings.findChildViewById(rootView, id);
      if (newMasksSwitch == null) {
        break missingId;
      }

      id = R.id.purchasedSwitch;
      SwitchCompat purchasedSwitch = ViewBindings.findChildViewById(rootView, id);
      if (purchasedSwitch == null) {
        break missingId;
      }

      id = R.id.purchasedText;
      AppCompatImageView purchasedText = ViewBindings.findChildViewById(rootView, id);
      if (purchasedText == null) {
        break missingId;
      }

      id = R.id.purchasedView;
      RelativeLayout purchasedView = ViewBindings.findChildViewById(rootView, id);
      if (purchasedView == null) {
        break missingId;
      }

      id = R.id.shareButton;
      AppCompatButton shareButton = ViewBindings.findChildViewById(rootView, id);
      if (shareButton == null) {
        break missingId;
      }

      id = R.id.shareText;
      AppCompatImageView shareText = ViewBindings.findChildViewById(rootView, id);
      if (shareText == null) {
        break missingId;
      }

      id = R.id.subscriptionSubtitle;
      AppCompatTextView subscriptionSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionSubtitle == null) {
        break missingId;
      }

      id = R.id.subscriptionTitle;
      AppCompatTextView subscriptionTitle = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionTitle == null) {
        break missingId;
      }

      id = R.id.upgradeButton;
      AppCompatButton upgradeButton = ViewBindings.findChildViewById(rootView, id);
      if (upgradeButton == null) {
        break missingId;
      }

      id = R.id.upgradeText;
      AppCompatImageView upgradeText = ViewBindings.findChildViewById(rootView, id);
      if (upgradeText == null) {
        break missingId;
      }

      id = R.id.versionText;
      TextView versionText = ViewBindings.findChildViewById(rootView, id);
      if (versionText == null) {
        break missingId;
      }

      // Reached only when all twenty-one lookups returned views; the root is cast to
      // RelativeLayout only here, so a root of another type fails at this point rather than
      // earlier.
      return new NavHeaderMainBinding((RelativeLayout) rootView, beautyButton, beautyText,
          closeButton, contactButton, contactText, brarelioButton, brarelioText, incredimojiButton,
          incredimojiText, maskstext, newMasksSwitch, purchasedSwitch, purchasedText, purchasedView,
          shareButton, shareText, subscriptionSubtitle, subscriptionTitle, upgradeButton,
          upgradeText, versionText);
    }
    // Turns the numeric id into its full package:type/entry resource name, so the message
    // identifies the view by name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here keeps bind's @NonNull contract, so a layout mismatch surfaces at binding time
    // instead of at a later field access.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
