/*
 * Binds the fragment_camera layout, whose root is a ConstraintLayout, to typed fields for eighteen
 * child views: buttons, recycler views, layouts, a SurfaceView, a text view, an icon and a
 * progress indicator. Both inflate methods inflate the layout and hand the result to bind, which
 * can also take a view inflated elsewhere. bind looks up each child by ID in a fixed order, stops
 * at the first missing one and throws with its resource name. Only when every lookup succeeds is
 * the private constructor called, so each public field is non-null. The layout root and the child
 * stored in rootView are different views.
 */
package me.dorbenix.dorbenix.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.CircularProgressIndicator;

import me.dorbenix.dorbenix.R;
import me.dorbenix.dorbenix.ui.views.FiltersRecyclerView;

public final class FragmentCameraBinding implements ViewBinding {
  /**
   * The layout root, returned by getRoot(); it is not the same view as the public rootView field.
   */
  @NonNull
  private final ConstraintLayout constraintRoot;

  @NonNull
  public final AppCompatImageButton cameraChangeButton;

  @NonNull
  public final ImageButton cameraImageButton;

  @NonNull
  public final FrameLayout carouselHolder;

  @NonNull
  public final RelativeLayout controlsView;

  @NonNull
  public final FiltersRecyclerView emojisRecyclerView;

  @NonNull
  public final LinearLayout filtersLayout;

  @NonNull
  public final FiltersRecyclerView filtersRecyclerView;

  @NonNull
  public final RecyclerView groupsRecyclerView;

  @NonNull
  public final AppCompatImageButton hamburgerButton;

  @NonNull
  public final RelativeLayout loadingView;

  @NonNull
  public final TextView mouthHintTextView;

  @NonNull
  public final LinearLayout openMouthLayout;

  /**
   * A RelativeLayout child whose ID is rootView, not the layout root; use getRoot() to reach the
   * ConstraintLayout.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final SurfaceView surfaceView;

  @NonNull
  public final AppCompatImageButton takeImageVideoImageButton;

  @NonNull
  public final LinearLayout tapToActivateLayout;

  @NonNull
  public final ImageView userMessageIcon;

  @NonNull
  public final CircularProgressIndicator videoProgress;

  /**
   * Private, so bind is the only route in and every argument has already passed a null check.
   */
  private FragmentCameraBinding(@NonNull ConstraintLayout constraintRoot,
      @NonNull AppCompatImageButton cameraChangeButton, @NonNull ImageButton cameraImageButton,
      @NonNull FrameLayout carouselHolder, @NonNull RelativeLayout controlsView,
      @NonNull FiltersRecyclerView emojisRecyclerView, @NonNull LinearLayout filtersLayout,
      @NonNull FiltersRecyclerView filtersRecyclerView, @NonNull RecyclerView groupsRecyclerView,
      @NonNull AppCompatImageButton hamburgerButton, @NonNull RelativeLayout loadingView,
      @NonNull TextView mouthHintTextView, @NonNull LinearLayout openMouthLayout,
      @NonNull RelativeLayout rootView, @NonNull SurfaceView surfaceView,
      @NonNull AppCompatImageButton takeImageVideoImageButton,
      @NonNull LinearLayout tapToActivateLayout, @NonNull ImageView userMessageIcon,
      @NonNull CircularProgressIndicator videoProgress) {
    this.constraintRoot = constraintRoot;
    this.cameraChangeButton = cameraChangeButton;
    this.cameraImageButton = cameraImageButton;
    this.carouselHolder = carouselHolder;
    this.controlsView = controlsView;
    this.emojisRecyclerView = emojisRecyclerView;
    this.filtersLayout = filtersLayout;
    this.filtersRecyclerView = filtersRecyclerView;
    this.groupsRecyclerView = groupsRecyclerView;
    this.hamburgerButton = hamburgerButton;
    this.loadingView = loadingView;
    this.mouthHintTextView = mouthHintTextView;
    this.openMouthLayout = openMouthLayout;
    this.rootView = rootView;
    this.surfaceView = surfaceView;
    this.takeImageVideoImageButton = takeImageVideoImageButton;
    this.tapToActivateLayout = tapToActivateLayout;
    this.userMessageIcon = userMessageIcon;
    this.videoProgress = videoProgress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the ConstraintLayout root rather than the field named rootView.
    return constraintRoot;
  }

  @NonNull
  public static FragmentCameraBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params for the inflated root; it is never attached here.
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.fragment_camera, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCameraBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A break leaves this labeled block before the return and reaches the exception below. id is
    // updated before each lookup, so the reported view is the first missing one in this order: if
    // hamburgerButton and videoProgress were both absent, only hamburgerButton would be named.
    missingId: {
      id = R.id.cameraChangeButton;
      AppCompatImageButton cameraChangeButton = ViewBindings.findChildViewById(rootView, id);
      if (cameraChangeButton == null) {
        break missingId;
      }

      id = R.id.cameraImageButton;
      ImageButton cameraImageButton = ViewBindings.findChildViewById(rootView, id);
      if (cameraImageButton == null) {
        break missingId;
      }

      id = R.id.carouselHolder;
      FrameLayout carouselHolder = ViewBindings.findChildViewById(rootView, id);
      if (carouselHolder == null) {
        break missingId;
      }

      id = R.id.controlsView;
      RelativeLayout controlsView = ViewBindings.findChildViewById(rootView, id);
      if (controlsView == null) {
        break missingId;
      }

      id = R.id.emojisRecyclerView;
      // The emoji list uses the same FiltersRecyclerView type as filtersRecyclerView, but is a
      // separate view with its own ID.
      FiltersRecyclerView emojisRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (emojisRecyclerView == null) {
        break missingId;
      }

      id = R.id.filtersLayout;
      LinearLayout filtersLayout = ViewBindings.findChildViewById(rootView, id);
      if (filtersLayout == null) {
        break missingId;
      }

      id = R.id.filtersRecyclerView;
      FiltersRecyclerView filtersRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (filtersRecyclerView == null) {
        break missingId;
      }

      id = R.id.groupsRecyclerView;
      RecyclerView groupsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (groupsRecyclerView == null) {
        break missingId;
      }

      id = R.id.hamburgerButton;
      AppCompatImageButton hamburgerButton = ViewBindings.findChildViewById(rootView, id);
      if (hamburgerButton == null) {
        break missingId;
      }

      id = R.id.loadingView;
      RelativeLayout loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.mouthHintTextView;
      TextView mouthHintTextView = ViewBindings.findChildViewById(rootView, id);
      if (mouthHintTextView == null) {
        break missingId;
      }

      id = R.id.openMouthLayout;
      LinearLayout openMouthLayout = ViewBindings.findChildViewById(rootView, id);
      if (openMouthLayout == null) {
        break missingId;
      }

      // This looks up the child with ID rootView, not the view passed to bind.
      id = R.id.rootView;
      // The trailing underscore keeps this local from shadowing the parameter rootView, which the
      // cast and the error message still use.
      RelativeLayout rootView_ = ViewBindings.findChildViewById(rootView, id);
      if (rootView_ == null) {
        break missingId;
      }

      id = R.id.surfaceView;
      SurfaceView surfaceView = ViewBindings.findChildViewById(rootView, id);
      if (surfaceView == null) {
        break missingId;
      }

      id = R.id.takeImageVideoImageButton;
      AppCompatImageButton takeImageVideoImageButton = ViewBindings.findChildViewById(rootView, id);
      if (takeImageVideoImageButton == null) {
        break missingId;
      }

      id = R.id.tapToActivateLayout;
      LinearLayout tapToActivateLayout = ViewBindings.findChildViewById(rootView, id);
      if (tapToActivateLayout == null) {
        break missingId;
      }

      id = R.id.userMessageIcon;
      ImageView userMessageIcon = ViewBindings.findChildViewById(rootView, id);
      if (userMessageIcon == null) {
        break missingId;
      }

      id = R.id.videoProgress;
      CircularProgressIndicator videoProgress = ViewBindings.findChildViewById(rootView, id);
      if (videoProgress == null) {
        break missingId;
      }

      // The parameter is cast to become constraintRoot, and it throws ClassCastException if the
      // bound view is not a ConstraintLayout; rootView_ is passed separately to fill the public
      // rootView field.
      return new FragmentCameraBinding((ConstraintLayout) rootView, cameraChangeButton,
          cameraImageButton, carouselHolder, controlsView, emojisRecyclerView, filtersLayout,
          filtersRecyclerView, groupsRecyclerView, hamburgerButton, loadingView, mouthHintTextView,
          openMouthLayout, rootView_, surfaceView, takeImageVideoImageButton, tapToActivateLayout,
          userMessageIcon, videoProgress);
    }
    // getResourceName gives the package:type/entry form, so a missing surface view produces a
    // message ending in me.dorbenix.dorbenix:id/surfaceView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
