/*
 * Links an effect row's views to its holder's fields and routes clicks on the row frame to the
 * holder's click method; unbind undoes both and may run only once.
 */
package me.dorbenix.dorbenix.screens.home.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import me.dorbenix.dorbenix.R;
import me.dorbenix.dorbenix.views.KBImageView;

public class HomeImageItemViewHolder_ViewBinding implements Unbinder {
  private HomeImageItemViewHolder target;

  private View homeImageRvItemView;

  @UiThread
  public HomeImageItemViewHolder_ViewBinding(final HomeImageItemViewHolder target, View source) {
    this.target = target;

    View view;
    // Throws if the layout lacks this id, so a missing view fails when the row is bound rather
    // than on the first click.
    view = Utils.findRequiredView(source, R.id.homeImageRvItem, "field 'homeImageRvItem' and method 'onItemClick'");
    target.homeImageRvItem = Utils.castView(view, R.id.homeImageRvItem, "field 'homeImageRvItem'", FrameLayout.class);
    // Kept apart from the holder's field so unbind can still detach the listener after that field
    // is nulled.
    homeImageRvItemView = view;
    // The debouncing listener makes a quick double tap reach onItemClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemClick(p0);
      }
    });
    target.homeImageView = Utils.findRequiredViewAsType(source, R.id.homeImageView, "field 'homeImageView'", KBImageView.class);
    target.itemText = Utils.findRequiredViewAsType(source, R.id.itemText, "field 'itemText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeImageItemViewHolder target = this.target;
    // A second call finds target already null and throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.homeImageRvItem = null;
    target.homeImageView = null;
    target.itemText = null;

    homeImageRvItemView.setOnClickListener(null);
    homeImageRvItemView = null;
  }
}
