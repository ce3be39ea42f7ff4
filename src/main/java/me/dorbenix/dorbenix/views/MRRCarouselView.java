/*
 * A horizontal, snapping carousel of AR effects that reports the selected index to an optional
 * delegate. Every constructor runs init, which attaches a LinearSnapHelper, a
 * CenterItemLayoutManager and a scroll listener that reports the snapped item when scrolling stops
 * or an end is reached. setEffects installs the adapter, whose clicks also report a selection.
 * setTopMargin and animateY move the view vertically through its FrameLayout margin.
 */
package me.dorbenix.dorbenix.views;

import android.animation.ValueAnimator;
import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import java.util.List;

import me.dorbenix.dorbenix.generic.recyclerview.RecyclerViewEventListener;
import me.dorbenix.dorbenix.models.AREffect;
import me.dorbenix.dorbenix.screens.home.adapter.CenterItemLayoutManager;
import me.dorbenix.dorbenix.screens.home.adapter.HomeImageRVAdapter;
import me.dorbenix.dorbenix.util.ScreenUtil;

public class MRRCarouselView extends SnappyRecyclerView {

    public MRRCarouselDelegate getDelegate() {
        return delegate;
    }

    public void setDelegate(MRRCarouselDelegate delegate) {
        this.delegate = delegate;
    }

    /**
     * May be null; each call site checks it before reporting.
     */
    private MRRCarouselDelegate delegate;

    public interface MRRCarouselDelegate {
        void didSelectItem(MRRCarouselView carousel, int itemIndex);
    }


    public MRRCarouselView(Context context) {
        super(context);
        init();
    }

    public MRRCarouselView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MRRCarouselView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        final LinearSnapHelper snapHelper = new LinearSnapHelper();
        snapHelper.attachToRecyclerView(this);

        final int screenWidthInPixels = ScreenUtil.getScreenWidth(getContext());
        float scale = ScreenUtil.getDensity(getContext());
        // The item width is 70 dp in pixels, rounded up: density 2.625 gives 183.75, so 184 px.
        // The layout manager gets it along with the screen width.
        int itemWidth = (int) Math.ceil(70f * scale);
        final CenterItemLayoutManager centerItemLayoutManager = new CenterItemLayoutManager(getContext(),
                LinearLayoutManager.HORIZONTAL, screenWidthInPixels, itemWidth);

        setLayoutManager(centerItemLayoutManager);
        addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // Once scrolling settles, the view the snap helper would align counts as the
                    // selection, and its adapter position is reported.
                    final View centerView = snapHelper.findSnapView(centerItemLayoutManager);
                    int centerViewPosition = recyclerView.getChildAdapterPosition(centerView);

                    if (delegate != null) {
                        delegate.didSelectItem(MRRCarouselView.this, centerViewPosition);
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Reaching either end counts as settling, so the item there is reported without
                // waiting for the idle state. This can report during a scroll and again on later
                // scrolled events at that end.
                if (!recyclerView.canScrollHorizontally(1) || !recyclerView.canScrollHorizontally(-1)) {
                    onScrollStateChanged(recyclerView, RecyclerView.SCROLL_STATE_IDLE);
                }
            }
        });
    }

    public void setEffects(List<AREffect> effectsList){
        // Each call builds a new adapter over the given list and replaces any earlier one.
        final HomeImageRVAdapter homeImageRVAdapter = new HomeImageRVAdapter(effectsList,
                new RecyclerViewEventListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        // A click reports the position at once while the smooth scroll is still
                        // running; when that scroll ends, the idle handler may report the same
                        // index again.
                        smoothScrollToPosition(position);
                        if (delegate != null) {
                            delegate.didSelectItem(MRRCarouselView.this, position);
                        }
                    }
                });

        setAdapter(homeImageRVAdapter);
    }

    public void setTopMargin(int topMargin) {
        // The cast needs FrameLayout.LayoutParams, and any other type throws a ClassCastException.
        // Setting the params again requests a new layout with the margin.
        FrameLayout.LayoutParams layoutParams =
                (FrameLayout.LayoutParams) this.getLayoutParams();
        layoutParams.topMargin = topMargin;
        this.setLayoutParams(layoutParams);
    }

    public void animateY(int targetPosition, int duration) {
        FrameLayout.LayoutParams layoutParams =
                (FrameLayout.LayoutParams) this.getLayoutParams();
        int from = layoutParams.topMargin;
        // Animates topMargin from its current value to targetPosition over duration milliseconds,
        // for example 0 to 300 in 250 ms. Each frame re-reads and re-applies the params, so the
        // view is laid out again.
        ValueAnimator anim = ValueAnimator.ofInt(from, targetPosition);
        anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                int val = (Integer) valueAnimator.getAnimatedValue();
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) MRRCarouselView.this.getLayoutParams();
                layoutParams.topMargin = val;
                MRRCarouselView.this.setLayoutParams(layoutParams);
            }
        });
        anim.setDuration(duration);
        anim.start();
    }
}
