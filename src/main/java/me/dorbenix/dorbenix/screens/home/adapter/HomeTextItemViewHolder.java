/*
 * Holds one text row's views, which the binding class fills in, and forwards taps on the row
 * layout to the shared event listener with the row's current adapter position; the adapter sets
 * the text and the selected state.
 */
package me.dorbenix.dorbenix.screens.home.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import me.dorbenix.dorbenix.R;
import me.dorbenix.dorbenix.generic.recyclerview.GenericViewHolder;
import me.dorbenix.dorbenix.generic.recyclerview.RecyclerViewEventListener;
import me.dorbenix.dorbenix.models.HomeTextItem;

public class HomeTextItemViewHolder extends GenericViewHolder<HomeTextItem> {

    @BindView(R.id.homeTextRvItem)
    RelativeLayout homeTextRvItem;

    /**
     * The adapter toggles its selected flag to mark the chosen row.
     */
    @BindView(R.id.homeRvItemTextView)
    TextView homeRvItemTextView;

    public HomeTextItemViewHolder(View itemView, RecyclerViewEventListener recyclerViewEventListener) {
        super(itemView, recyclerViewEventListener);
    }

    @OnClick(R.id.homeTextRvItem)
    void onItemClick(View view) {
        recyclerViewEventListener.onItemClick(view, getAdapterPosition());
    }
}
