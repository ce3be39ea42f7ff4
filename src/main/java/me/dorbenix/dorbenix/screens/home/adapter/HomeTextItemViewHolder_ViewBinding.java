/*
 * Links a text row's layout and label to its holder and sends debounced clicks on the layout to
 * the holder's click method; unbind clears the fields and the listener, and a second unbind
 * throws.
 */
package me.dorbenix.dorbenix.screens.home.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import me.dorbenix.dorbenix.R;

public class HomeTextItemViewHolder_ViewBinding implements Unbinder {
  private HomeTextItemViewHolder target;

  private View homeTextRvItemView;

  @UiThread
  public HomeTextItemViewHolder_ViewBinding(final HomeTextItemViewHolder target, View source) {
    this.target = target;

    View view;
    // The message names both the field and the click method because both depend on this view; a
    // missing id throws here.
    view = Utils.findRequiredView(source, R.id.homeTextRvItem, "field 'homeTextRvItem' and method 'onItemClick'");
    target.homeTextRvItem = Utils.castView(view, R.id.homeTextRvItem, "field 'homeTextRvItem'", RelativeLayout.class);
    homeTextRvItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemClick(p0);
      }
    });
    target.homeRvItemTextView = Utils.findRequiredViewAsType(source, R.id.homeRvItemTextView, "field 'homeRvItemTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeTextItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.homeTextRvItem = null;
    target.homeRvItemTextView = null;

    // The kept root view reference is what lets the listener be removed after the holder's field
    // is nulled.
    homeTextRvItemView.setOnClickListener(null);
    homeTextRvItemView = null;
  }
}
