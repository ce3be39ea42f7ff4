/*
 * Shows a list of effects, each as a circular thumbnail or, when it has none, as its uppercased
 * name; taps reach the listener through the holder.
 */
package me.dorbenix.dorbenix.screens.home.adapter;

import android.view.View;

import com.bumptech.glide.Glide;

import java.util.List;
import java.util.Locale;

import me.dorbenix.dorbenix.R;
import me.dorbenix.dorbenix.generic.recyclerview.GenericRVAdapter;
import me.dorbenix.dorbenix.generic.recyclerview.RecyclerViewEventListener;
import me.dorbenix.dorbenix.models.AREffect;
import me.dorbenix.dorbenix.views.KBImageView;

public class HomeImageRVAdapter extends GenericRVAdapter<AREffect, HomeImageItemViewHolder> {

    private int lastPosition = -1;

    public HomeImageRVAdapter(List<AREffect> list, RecyclerViewEventListener recyclerViewEventListener) {
        super(recyclerViewEventListener, R.layout.home_image_rv_item, HomeImageItemViewHolder.class);
        setList(list);
    }

    @Override
    public void onBindViewHolder(HomeImageItemViewHolder viewHolder, int position) {

        AREffect item = getListItem(position);

        // A thumbnail resource of 0 means none, so an effect named "Blur" shows the text BLUR.
        // Each branch sets the visibility of both views because a recycled holder keeps the state
        // of the row it showed before.
        if(item.getThumbnailResource() == 0) {
            viewHolder.itemText.setVisibility(View.VISIBLE);
            viewHolder.homeImageView.setVisibility(View.GONE);
            viewHolder.itemText.setText(item.getEffectName().toUpperCase(Locale.getDefault()));
        } else {

            viewHolder.itemText.setVisibility(View.GONE);
            viewHolder.homeImageView.setVisibility(View.VISIBLE);

            Glide.with(getContext()).load(item.getThumbnailResource()).into(viewHolder.homeImageView);
        }

        // Applied on every bind, even when the image is hidden, so any thumbnail that is shown is
        // circular.
        viewHolder.homeImageView.setImageViewShape(KBImageView.ImageViewShape.CIRCLE);
    }

}
