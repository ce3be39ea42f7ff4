/*
 * Binds and releases the three child views of a DrawerMenuItem. The constructor looks each one up
 * by id in the source view and stores it in the target's fields, and unbind clears them again.
 */
package me.dorbenix.dorbenix.views;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import me.dorbenix.dorbenix.R;

public class DrawerMenuItem_ViewBinding implements Unbinder {
  private DrawerMenuItem target;

  @UiThread
  public DrawerMenuItem_ViewBinding(DrawerMenuItem target) {
    // The target itself is the view tree that gets searched.
    this(target, target);
  }

  @UiThread
  public DrawerMenuItem_ViewBinding(DrawerMenuItem target, View source) {
    this.target = target;

    target.menuItemLayout = Utils.findRequiredViewAsType(source, R.id.menuItemLayout, "field 'menuItemLayout'", RelativeLayout.class);
    target.menuItemTitleTextView = Utils.findRequiredViewAsType(source, R.id.menuItemTitleTextView, "field 'menuItemTitleTextView'", TextView.class);
    target.menuItemIcon = Utils.findRequiredViewAsType(source, R.id.menuItemIcon, "field 'menuItemIcon'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DrawerMenuItem target = this.target;
    // A second unbind fails, because the first one sets the target reference to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.menuItemLayout = null;
    target.menuItemTitleTextView = null;
    target.menuItemIcon = null;
  }
}
