/*
 * Lets an ImageView zoom by pinch. A ScaleGestureDetector reports each step, and onScale clamps
 * the step, applies it to zoomMatrix around the focus point and keeps the running zoom in scale.
 */
package ir.talneren.View;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * An ImageView that zooms on pinch, between its fitted size and four times that, around the
 * pinch's focus point.
 */
public class TouchImageview extends ImageView {
    public static final float MAX_SCALE = 4f;

    public final Matrix zoomMatrix = new Matrix();
    public float scale = 1f;
    public final ScaleGestureDetector scaleDetector;

    public TouchImageview(Context context) {
        this(context, null);
    }

    public TouchImageview(Context context, AttributeSet attrs) {
        super(context, attrs);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // The step is cut so scale stays between 1 and MAX_SCALE. At scale 3.5 a pinch of
                // 1.5 is cut to 4/3.5, about 1.14, landing on 4; at scale 1 any shrink becomes 1.
                float factor = Math.max(1f / scale, Math.min(detector.getScaleFactor(), MAX_SCALE / scale));
                // Only the first pinch switches the view to MATRIX; later pinches keep adding to
                // the same matrix.
                if (getScaleType() != ScaleType.MATRIX) {
                    // start from the matrix the fitted image is drawn with
                    zoomMatrix.set(getImageMatrix());
                    setScaleType(ScaleType.MATRIX);
                }
                scale *= factor;
                zoomMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                setImageMatrix(zoomMatrix);
                return true;
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        // Returning true keeps every event of the gesture coming to the detector, bypassing the
        // ImageView's own touch handling.
        return true;
    }
}
