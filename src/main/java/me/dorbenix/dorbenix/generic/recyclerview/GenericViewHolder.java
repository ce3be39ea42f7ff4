/*
 * Base row holder that binds the row's annotated views with ButterKnife and keeps the shared click
 * listener for subclasses to call.
 */
package me.dorbenix.dorbenix.generic.recyclerview;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

public class GenericViewHolder<V> extends RecyclerView.ViewHolder {

    protected V itemView;
    protected RecyclerViewEventListener recyclerViewEventListener;

    /**
     * GenericRVAdapter finds and calls this exact constructor by reflection.
     */
    public GenericViewHolder(View itemView, RecyclerViewEventListener recyclerViewEventListener) {
        super(itemView);

        // initialize ButterKnife
        ButterKnife.bind(this, itemView);

        this.recyclerViewEventListener = recyclerViewEventListener;

    }
}
