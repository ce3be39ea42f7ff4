/*
 * Binds a BaseActivity to its views: four view fields are filled from lookups in a source view,
 * and six drawer views get click listeners that all call the activity's onDrawerMenuItemClick with
 * the clicked view. The click views are kept in fields so unbind can detach their listeners.
 * unbind clears the activity's fields and these listeners and works once; a second call throws
 * IllegalStateException.
 */
package me.dorbenix.dorbenix.base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import me.dorbenix.dorbenix.R;
import me.dorbenix.dorbenix.views.CustomDrawerLayout;

public class BaseActivity_ViewBinding implements Unbinder {
  private BaseActivity target;

  /**
   * This and the five fields below keep the six click views, in lookup order, for unbind.
   */
  private View view2131689628;

  private View view2131689629;

  private View view2131689633;

  private View view2131689634;

  private View view2131689635;

  private View view2131689636;

  @UiThread
  public BaseActivity_ViewBinding(BaseActivity target) {
    // The window's decor view is the source, so lookups search the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseActivity_ViewBinding(final BaseActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup finds the id under source and casts it to the given class; the string names the
    // field in the error raised when the view is absent or of the wrong type.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawerLayout, "field 'drawerLayout'", CustomDrawerLayout.class);
    target.appVersionTextView = Utils.findRequiredViewAsType(source, R.id.appVersionTextView, "field 'appVersionTextView'", TextView.class);
    target.switchNotifications = Utils.findRequiredViewAsType(source, R.id.switchNotifications, "field 'switchNotifications'", Switch.class);
    view = Utils.findRequiredView(source, R.id.closeMenuImageButton, "method 'onDrawerMenuItemClick'");
    view2131689628 = view;
    // DebouncingOnClickListener drops rapid repeat clicks before doClick runs; all six listeners
    // share one handler, which receives the clicked view in p0.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDrawerMenuItemClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.recommendButton, "method 'onDrawerMenuItemClick'");
    view2131689629 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDrawerMenuItemClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sendFeedbackMenuItem, "method 'onDrawerMenuItemClick'");
    view2131689633 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDrawerMenuItemClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.visitWebsiteMenuItem, "method 'onDrawerMenuItemClick'");
    view2131689634 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDrawerMenuItemClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.reportCopyrightMenuItem, "method 'onDrawerMenuItemClick'");
    view2131689635 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDrawerMenuItemClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.poweredBbBrareLioMenuItem, "method 'onDrawerMenuItemClick'");
    view2131689636 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDrawerMenuItemClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseActivity target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the field first makes any later unbind call hit the throw above.
    this.target = null;

    target.toolbar = null;
    target.drawerLayout = null;
    target.appVersionTextView = null;
    target.switchNotifications = null;

    // Removing each listener drops the anonymous listener objects, which capture target, from the
    // views.
    view2131689628.setOnClickListener(null);
    view2131689628 = null;
    view2131689629.setOnClickListener(null);
    view2131689629 = null;
    view2131689633.setOnClickListener(null);
    view2131689633 = null;
    view2131689634.setOnClickListener(null);
    view2131689634 = null;
    view2131689635.setOnClickListener(null);
    view2131689635 = null;
    view2131689636.setOnClickListener(null);
    view2131689636 = null;
  }
}
