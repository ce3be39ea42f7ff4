/*
 * Callback that rows use to report a click, passing the view and the item position.
 */
package me.dorbenix.dorbenix.generic.recyclerview;

import android.view.View;

public interface RecyclerViewEventListener {
    void onItemClick(View v, int position);
}
