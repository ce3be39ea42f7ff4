/*
 * A vertical slider view that draws a semi-transparent track with a bitmap thumb and lets the user
 * drag the thumb to change a float value. onDraw maps the value linearly from the min end at the
 * top to the max end at the bottom. onTouchEvent starts a drag only when the press lands near the
 * thumb, then maps the finger's height back to a clamped value. After each drag step it redraws
 * and tells the listener; the setters only store and redraw.
 */
package me.dorbenix.dorbenix.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import me.dorbenix.dorbenix.R;

public class VerticalSeekBar extends View {

    /**
     * Decoded once in init and scaled into thumbRect on every draw.
     */
    private Bitmap thumb;
    private Paint thumbPaint;
    private Paint rectPaint;

    /**
     * Thumb size in pixels, used for drawing and for the hit area; half of thumbHeight is kept
     * free at the top and bottom of the track.
     */
    private float thumbWidth = 50;
    private float thumbHeight = 50;

    private float value = 0.5f;
    private float maxValue = 1.0f;
    private float minValue = 0.0f;

    private int trackWidth = 10;

    /**
     * Reused by each onDraw call, so drawing creates no new Rect.
     */
    private Rect thumbRect;

    /**
     * Set only by ACTION_DOWN and cleared by UP or CANCEL; MOVE events change the value only while
     * it is true.
     */
    private boolean thumbDragInProgress = false;

    private ValueChangedListener valueChangedListener;

    public VerticalSeekBar(Context context) {
        super(context);
        init();
    }

    public VerticalSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public VerticalSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public float getMaxValue() {
        return maxValue;
    }

    public void setMaxValue(float maxValue) {
        this.maxValue = maxValue;
        invalidate();
    }

    public float getMinValue() {
        return minValue;
    }

    public void setMinValue(float minValue) {
        this.minValue = minValue;
        invalidate();
    }

    public float getValue() {
        return value;
    }

    /**
     * Stores the value without clamping it and without calling the listener; only a drag step
     * notifies.
     */
    public void setValue(float value) {
        this.value = value;
        invalidate();
    }

    public ValueChangedListener getValueChangedListener() {
        return valueChangedListener;
    }

    public void setValueChangedListener(ValueChangedListener valueChangedListener) {
        this.valueChangedListener = valueChangedListener;
    }

    /**
     * Every constructor calls this, so the bitmap and paints exist before the first onDraw.
     */
    private void init() {
        thumb = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.controls_current);
        thumbRect = new Rect();
        thumbPaint = new Paint();
        rectPaint = new Paint();
        rectPaint.setColor(Color.WHITE);
        // An alpha of 180 out of 255 makes the white track semi-transparent.
        rectPaint.setAlpha(180);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int trackLeft = (canvas.getWidth() / 2) - (trackWidth / 2);
        int trackRight = (canvas.getWidth() / 2) + (trackWidth / 2);
        int trackTop = (int) (thumbHeight / 2.0f);
        int trackBottom = (int) (canvas.getHeight() - thumbHeight / 2.0f);

        canvas.drawRect(trackLeft, trackTop, trackRight, trackBottom, rectPaint);

        // The value's fraction of the range is spread over the height minus one thumb, then
        // shifted by half a thumb; with height 550, thumbHeight 50, range 0 to 1 and value 0.5,
        // center = 0.5 * 500 + 25 = 275.
        int center = (int) ((value - minValue) / (maxValue - minValue) * (canvas.getHeight() - thumbHeight) + (thumbHeight / 2.0f));

        int thumbLeft = (int) ((canvas.getWidth() / 2) - (thumbWidth / 2.0f));
        int thumbRight = (int) ((canvas.getWidth() / 2) + (thumbWidth / 2.0f));
        int thumbTop = (int) (center - thumbHeight / 2.0f);
        int thumbBottom = (int) (center + thumbHeight / 2.0f);

        thumbRect.set(thumbLeft, thumbTop, thumbRight, thumbBottom);

        // A null source rectangle draws the whole bitmap, scaled to fill thumbRect.
        canvas.drawBitmap(thumb, null, thumbRect, thumbPaint);
    }

    /**
     * Maps the value over the full view height, so the center is fraction * getHeight(); the 50x50
     * box then grows by 30 on each side, to 110x110.
     */
    private Rect getCurrentThumbHitRect() {
        int center = (int) ((value - minValue) / (maxValue - minValue) * getHeight());

        int thumbLeft = (int) ((getWidth() / 2) - (thumbWidth / 2.0f));
        int thumbRight = (int) ((getWidth() / 2) + (thumbWidth / 2.0f));
        int thumbTop = (int) (center - thumbHeight / 2.0f);
        int thumbBottom = (int) (center + thumbHeight / 2.0f);

        Rect r = new Rect(thumbLeft, thumbTop, thumbRight, thumbBottom);

        int inset = 30;

        // Enlarge the touch target around the thumb
        r.inset(-inset, -inset);

        return r;
    }

    /**
     * Returning true for every event keeps the MOVE and UP events of this gesture coming to this
     * view.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {

        float x = event.getX();
        float y = event.getY();

        // Only a DOWN inside the enlarged thumb area starts a drag; moves without one are ignored.
        // Each DOWN decides anew, and UP or CANCEL ends the drag.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:

                Rect r = getCurrentThumbHitRect();

                thumbDragInProgress = r.contains((int)x, (int)y);

                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                thumbDragInProgress = false;
                break;
            case MotionEvent.ACTION_MOVE:

                if(thumbDragInProgress) {
                    // The touch height maps over the whole view height; with height 400 and range
                    // 0 to 10, y = 100 gives 2.5 and y = -20 gives -0.5, which is clamped to 0.
                    value = (maxValue - minValue) * (y / getHeight()) + minValue;

                    // When maxValue is below minValue, the bounds swap roles; with min 10 and max
                    // 0, y = 100 of 400 gives 7.5, kept within 0 to 10.
                    if(maxValue > minValue) {
                        if (value > maxValue) {
                            value = maxValue;
                        }

                        if (value < minValue) {
                            value = minValue;
                        }
                    } else {
                        if (value > minValue) {
                            value = minValue;
                        }

                        if (value < maxValue) {
                            value = maxValue;
                        }
                    }

                    invalidate();

                    if(valueChangedListener != null) {
                        valueChangedListener.onValueChanged(value);
                    }
                }

                break;
            default:

                break;
        }

        return true;
    }

    /**
     * Receives the new value after each drag step that changes the thumb.
     */
    public interface ValueChangedListener {
        void onValueChanged(float value);
    }
}
