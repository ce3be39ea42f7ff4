/*
 * Wires HomeActivity's views and click handlers from a view tree, and later undoes that wiring.
 * The constructor looks up each required view by resource ID, casts it to the field's type and
 * stores it on the activity. It also attaches click listeners that forward to the activity's
 * handler methods. unbind clears the same fields and listeners. The base class binds first on
 * construction and unbinds last, so this class covers only the home-screen views.
 */
package me.dorbenix.dorbenix.screens.home;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import me.dorbenix.dorbenix.R;
import me.dorbenix.dorbenix.base.BaseActivity_ViewBinding;
import me.dorbenix.dorbenix.views.MRRCarouselView;
import me.dorbenix.dorbenix.views.RecordButton;
import me.dorbenix.dorbenix.views.VerticalSeekBar;

public class HomeActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * The activity being bound. unbind sets it to null, and that is how a second unbind call is
   * detected.
   */
  private HomeActivity target;

  /**
   * The views that carry click listeners are kept so unbind can remove those listeners. The
   * cameraToolbarButton view has no activity field, so this is the only reference to it.
   */
  private View view2131689603;

  private View view2131689604;

  private View view2131689598;

  @UiThread
  public HomeActivity_ViewBinding(HomeActivity target) {
    // Uses the window's decor view as the search root, so every ID must exist somewhere in the
    // activity's whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeActivity_ViewBinding(final HomeActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each lookup throws if the ID is absent or the view has another type, and the quoted
    // description names the field in the message. A layout change therefore fails here instead of
    // leaving a null field.
    target.rootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", FrameLayout.class);
    target.filtersRecyclerView = Utils.findRequiredViewAsType(source, R.id.filtersRecyclerView, "field 'filtersRecyclerView'", MRRCarouselView.class);
    target.masksRecyclerView = Utils.findRequiredViewAsType(source, R.id.masksRecyclerView, "field 'masksRecyclerView'", MRRCarouselView.class);
    target.effectsRecyclerView = Utils.findRequiredViewAsType(source, R.id.effectsRecyclerView, "field 'effectsRecyclerView'", MRRCarouselView.class);
    target.homeTextItemsRecyclerView = Utils.findRequiredViewAsType(source, R.id.homeTextItemsRecyclerView, "field 'homeTextItemsRecyclerView'", RecyclerView.class);
    // A view that is both a field and a click target is found once, then cast for the field and
    // kept for later listener removal.
    view = Utils.findRequiredView(source, R.id.takeImageVideoImageButton, "field 'takeImageVideoImageButton' and method 'onTakeImageVideoClick'");
    target.takeImageVideoImageButton = Utils.castView(view, R.id.takeImageVideoImageButton, "field 'takeImageVideoImageButton'", RecordButton.class);
    view2131689603 = view;
    // Butter Knife's debouncing listener calls doClick, which forwards the tap to the activity.
    // The anonymous class captures the final target parameter.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTakeImageVideoClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.cameraImageButton, "field 'cameraImageButton' and method 'onCameraButtonClick'");
    target.cameraImageButton = Utils.castView(view, R.id.cameraImageButton, "field 'cameraImageButton'", ImageButton.class);
    view2131689604 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCameraButtonClick();
      }
    });
    target.arView = Utils.findRequiredViewAsType(source, R.id.surfaceViewContainer, "field 'arView'", SurfaceView.class);
    target.seekBarControlsLayout = Utils.findRequiredViewAsType(source, R.id.seekBarControlsLayout, "field 'seekBarControlsLayout'", LinearLayout.class);
    target.verticalSeekBar = Utils.findRequiredViewAsType(source, R.id.verticalSeekBar, "field 'verticalSeekBar'", VerticalSeekBar.class);
    target.frameOverlayImageView = Utils.findRequiredViewAsType(source, R.id.frameOverlayImageView, "field 'frameOverlayImageView'", ImageView.class);
    target.hintOpenMouthLayout = Utils.findRequiredViewAsType(source, R.id.hintOpenMouthLayout, "field 'hintOpenMouthLayout'", LinearLayout.class);
    target.hintAdjustMaskLayout = Utils.findRequiredViewAsType(source, R.id.hintAdjustMaskLayout, "field 'hintAdjustMaskLayout'", RelativeLayout.class);
    // Only a click handler is bound here, and the activity gets no field for this button.
    view = Utils.findRequiredView(source, R.id.cameraToolbarButton, "method 'onCameraToolbarButtonClick'");
    view2131689598 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCameraToolbarButtonClick();
      }
    });
  }

  @Override
  public void unbind() {
    HomeActivity target = this.target;
    // Calling unbind twice throws here instead of nulling the fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields lets the activity drop its references to the old view tree.
    target.rootView = null;
    target.filtersRecyclerView = null;
    target.masksRecyclerView = null;
    target.effectsRecyclerView = null;
    target.homeTextItemsRecyclerView = null;
    target.takeImageVideoImageButton = null;
    target.cameraImageButton = null;
    target.arView = null;
    target.seekBarControlsLayout = null;
    target.verticalSeekBar = null;
    target.frameOverlayImageView = null;
    target.hintOpenMouthLayout = null;
    target.hintAdjustMaskLayout = null;

    // Removing the listeners stops the views from holding the anonymous classes that capture the
    // activity.
    view2131689603.setOnClickListener(null);
    view2131689603 = null;
    view2131689604.setOnClickListener(null);
    view2131689604 = null;
    view2131689598.setOnClickListener(null);
    view2131689598 = null;

    super.unbind();
  }
}
