/*
 * Holds one effect row's views, which the binding class fills in, and forwards taps on the row's
 * frame to the shared event listener with the row's adapter position.
 */
package me.dorbenix.dorbenix.screens.home.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import me.dorbenix.dorbenix.R;
import me.dorbenix.dorbenix.generic.recyclerview.GenericViewHolder;
import me.dorbenix.dorbenix.generic.recyclerview.RecyclerViewEventListener;
import me.dorbenix.dorbenix.models.AREffect;
import me.dorbenix.dorbenix.views.KBImageView;

public class HomeImageItemViewHolder extends GenericViewHolder<AREffect> {

    @BindView(R.id.homeImageRvItem)
    FrameLayout homeImageRvItem;
    @BindView(R.id.homeImageView)
    KBImageView homeImageView;
    @BindView(R.id.itemText)
    TextView itemText;

    public HomeImageItemViewHolder(View itemView, RecyclerViewEventListener recyclerViewEventListener) {
        super(itemView, recyclerViewEventListener);
    }

    /**
     * The position is read at tap time, so it follows inserts and moves, and it can be
     * RecyclerView.NO_POSITION while the row is not bound to current data.
     */
    @OnClick(R.id.homeImageRvItem)
    void onItemClick(View view) {
        recyclerViewEventListener.onItemClick(view, getAdapterPosition());
    }
}
