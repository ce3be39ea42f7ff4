/*
 * Two bitmap transforms: one places a photo on a taller canvas with a watermark in the lower
 * right, the other scales a bitmap to fit a box while keeping its aspect ratio.
 */
package me.dorbenix.dorbenix.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

public class BitmapUtil {


    public static Bitmap mergeImages(Bitmap image, Bitmap watermark) {

        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setFilterBitmap(true);

        // The canvas height depends only on the width, for example a width of 1000 gives a height
        // of 1250.
        int newHeight = (int) (image.getWidth() * 1.25f);
        int watermarkWidth = image.getWidth() / 4;
        // The watermark is a quarter of the image width and keeps its own ratio, so a 400x100
        // watermark on a 1000-wide image becomes 250x62.
        int watermarkHeight = (int) (((float) watermarkWidth) * watermark.getHeight() / watermark.getWidth());

        Rect watermarkCropRect = new Rect(0, 0, watermark.getWidth(), watermark.getHeight());
        // The watermark sits 10px in from the right and bottom edges, so in the example above the
        // rect is (740, 1178, 990, 1240).
        Rect watermarkRect = new Rect(
                image.getWidth() - watermarkWidth - 10,
                newHeight - watermarkHeight - 10,
                image.getWidth() - 10,
                newHeight - 10);

        Bitmap result = Bitmap.createBitmap(image.getWidth(), newHeight, image.getConfig());
        Canvas canvas = new Canvas(result);


        // The photo is drawn shifted up by 10% of its height, so its top tenth falls outside the
        // canvas.
        canvas.drawBitmap(image, 0, -image.getHeight() * 0.1f, paint);
        canvas.drawBitmap(watermark, watermarkCropRect, watermarkRect, paint);
        return result;

    }

    public static Bitmap scaleBitmap(Bitmap bitmap, int photoHeight, int photoWidth) {
        Matrix m = new Matrix();
        // CENTER keeps the aspect ratio. Note that the height argument comes before the width.
        m.setRectToRect(new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight()), new RectF(0, 0, photoWidth, photoHeight), Matrix.ScaleToFit.CENTER);
        // The result takes the scaled size, so one side can be smaller than requested, for example
        // 200x100 fit into 100x100 gives 100x50.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), m, true);
    }
}
