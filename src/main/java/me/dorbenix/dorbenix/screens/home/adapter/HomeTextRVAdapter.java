/*
 * Shows a list of text items and marks the row at the base adapter's selected position as
 * selected.
 */
package me.dorbenix.dorbenix.screens.home.adapter;

import java.util.List;

import me.dorbenix.dorbenix.R;
import me.dorbenix.dorbenix.generic.recyclerview.GenericRVAdapter;
import me.dorbenix.dorbenix.generic.recyclerview.RecyclerViewEventListener;
import me.dorbenix.dorbenix.models.HomeTextItem;

public class HomeTextRVAdapter extends GenericRVAdapter<HomeTextItem, HomeTextItemViewHolder> {

    public HomeTextRVAdapter(List<HomeTextItem> list, RecyclerViewEventListener recyclerViewEventListener) {
        super(recyclerViewEventListener, R.layout.home_text_rv_item, HomeTextItemViewHolder.class);
        setList(list);
    }

    @Override
    public void onBindViewHolder(HomeTextItemViewHolder viewHolder, int position) {

        HomeTextItem item = getListItem(position);
        // Set to true or false on every bind so a recycled row drops the highlight of the row it
        // showed before; with the selection at 2, only row 2 is selected.
        viewHolder.homeRvItemTextView.setSelected(position == getSelectedItemPosition());
        viewHolder.homeRvItemTextView.setText(item.getText());
    }

}
