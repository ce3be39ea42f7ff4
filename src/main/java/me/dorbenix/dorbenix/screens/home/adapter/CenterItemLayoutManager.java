/*
 * Pads both ends of a non-reversed line of items by half the spare width, so the first and last
 * items can scroll to the middle of the parent.
 */
package me.dorbenix.dorbenix.screens.home.adapter;

import android.content.Context;
import androidx.recyclerview.widget.LinearLayoutManager;

public class CenterItemLayoutManager extends LinearLayoutManager {

    private final int parentWidth;
    private final int itemWidth;

    public CenterItemLayoutManager(final Context context, int orientation, int parentWidth, int itemWidth) {
        super(context, orientation, false);
        this.parentWidth = parentWidth;
        this.itemWidth = itemWidth;
    }

    /**
     * Integer halves are taken first: parent 1080 and item 200 give 540 - 100 = 440 px on each
     * side.
     */
    private int calculatePadding() {
        return (parentWidth / 2) - (itemWidth / 2);
    }

    @Override
    public int getPaddingLeft() {
        return calculatePadding();
    }

    @Override
    public int getPaddingRight() {
        return getPaddingLeft();
    }
}
