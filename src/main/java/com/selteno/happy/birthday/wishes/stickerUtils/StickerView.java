/*
 * Keeps bitmap stickers, each with its own matrix, and draws them in list order, so later stickers
 * sit on top. setWaterMark adds a sticker and selects it. onDraw positions any sticker not yet
 * placed once the view has a size. onTouchEvent picks the topmost sticker under the first finger,
 * saves its matrix, and rebuilds that matrix from the saved copy on every move. The list and the
 * selected index are static, so drawing and touch handling in every instance work on the same
 * stickers.
 */
package com.selteno.happy.birthday.wishes.stickerUtils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Bitmap stickers over the photo: one finger drags the touched sticker, two fingers scale and
 * rotate it. A touch that misses every sticker is not taken, so the photo below gets it.
 */
public class StickerView extends View {

    static final class Sticker {
        final Bitmap bitmap;
        final Matrix matrix = new Matrix();
        /**
         * Stays false until place has given the sticker its first scale and position; while the
         * view still has no size, onDraw keeps retrying.
         */
        boolean placed;

        Sticker(Bitmap bitmap) {
            this.bitmap = bitmap;
        }
    }

    /** Shared by all editor instances; the editor clears them on back. */
    public static List<Sticker> stickers = new ArrayList<>();
    /** -1 when none is selected. */
    public static int selectedIndex = -1;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Copy of the selected sticker's matrix at the start of a gesture; each move resets to it and
     * applies the total change, so rounding errors don't build up over many moves.
     */
    private final Matrix savedMatrix = new Matrix();
    private boolean touching;
    private int mode; // 0 none, 1 drag, 2 scale and rotate
    /**
     * startX and startY are the first finger's down point; startDistance and startAngle are the
     * two fingers' spacing and angle when the second finger lands; midX and midY are their
     * midpoint, which stays the fixed pivot for the whole scale and rotate.
     */
    private float startX, startY, startDistance, startAngle, midX, midY;

    public StickerView(Context context) {
        this(context, null);
    }

    public StickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(3f);
        borderPaint.setColor(Color.WHITE);
    }

    /** Adds the bitmap as a new centred sticker and selects it; null is ignored. */
    public void setWaterMark(Bitmap bitmap) {
        if (bitmap == null) {
            return;
        }
        // A drawing-cache bitmap is reused by its view, so keep a copy.
        stickers.add(new Sticker(bitmap.copy(Bitmap.Config.ARGB_8888, false)));
        // The new sticker is last, so it draws on top and is the first one hit tests.
        selectedIndex = stickers.size() - 1;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (int i = 0; i < stickers.size(); i++) {
            Sticker s = stickers.get(i);
            // place needs the view's size, which is not known before layout, so placing waits
            // until drawing.
            if (!s.placed) {
                place(s);
            }
            canvas.drawBitmap(s.bitmap, s.matrix, paint);
            // The outline shows only while a finger holds the selected sticker; lifting clears
            // touching and the next draw drops it.
            if (touching && i == selectedIndex) {
                float w = s.bitmap.getWidth(), h = s.bitmap.getHeight();
                // Bitmap corners as x,y pairs in the order top-left, top-right, bottom-right,
                // bottom-left; mapPoints moves them to screen positions, so the outline follows
                // rotation and scale.
                float[] p = {0, 0, w, 0, w, h, 0, h};
                s.matrix.mapPoints(p);
                for (int k = 0; k < 8; k += 2) {
                    // The modulo wraps the last corner back to the first, which closes the
                    // outline.
                    canvas.drawLine(p[k], p[k + 1], p[(k + 2) % 8], p[(k + 3) % 8], borderPaint);
                }
            }
        }
    }

    /** Centres the sticker, scaled down to at most half the view's smaller side. */
    private void place(Sticker s) {
        int w = getWidth(), h = getHeight();
        if (w == 0 || h == 0) {
            return;
        }
        float bw = s.bitmap.getWidth(), bh = s.bitmap.getHeight();
        // Shrinks only, never enlarges. Example: view 1080x1920 and bitmap 800x400 give 1080/2/800
        // = 0.675, so the sticker draws at 540x270.
        float scale = Math.min(1f, Math.min(w, h) / 2f / Math.max(bw, bh));
        s.matrix.setScale(scale, scale);
        // Continuing the example: x offset (1080-540)/2 = 270 and y offset (1920-270)/2 = 825
        // centre the sticker.
        s.matrix.postTranslate((w - bw * scale) / 2f, (h - bh * scale) / 2f);
        s.placed = true;
    }

    /**
     * Returns the index of the topmost sticker containing the point, or -1. It maps the touch back
     * into bitmap coordinates through the inverse matrix, so rotated and scaled stickers are
     * tested against their exact bitmap rectangle. The search runs from the end because later
     * stickers are drawn on top.
     */
    private int hit(float x, float y) {
        Matrix inverse = new Matrix();
        float[] p = new float[2];
        for (int i = stickers.size() - 1; i >= 0; i--) {
            Sticker s = stickers.get(i);
            // A matrix that cannot be inverted, such as one scaled to zero, is skipped.
            if (s.matrix.invert(inverse)) {
                p[0] = x;
                p[1] = y;
                inverse.mapPoints(p);
                if (p[0] >= 0 && p[1] >= 0 && p[0] <= s.bitmap.getWidth() && p[1] <= s.bitmap.getHeight()) {
                    return i;
                }
            }
        }
        return -1;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                int index = hit(event.getX(), event.getY());
                if (index < 0) {
                    // Returning false on the down event means the rest of this gesture is not sent
                    // here, so the view below handles it.
                    return false;
                }
                selectedIndex = index;
                savedMatrix.set(stickers.get(index).matrix);
                startX = event.getX();
                startY = event.getY();
                mode = 1;
                touching = true;
                break;
            }
            case MotionEvent.ACTION_POINTER_DOWN:
                // After any finger lifts, mode is 0, so a finger put back down does nothing until
                // a new gesture starts; checking for exactly two pointers ignores a third finger.
                if (mode != 0 && event.getPointerCount() == 2) {
                    // The matrix is saved again because a one-finger drag may already have moved
                    // the sticker; scaling and rotating start from where it is now.
                    savedMatrix.set(stickers.get(selectedIndex).matrix);
                    startDistance = spacing(event);
                    startAngle = angle(event);
                    midX = (event.getX(0) + event.getX(1)) / 2f;
                    midY = (event.getY(0) + event.getY(1)) / 2f;
                    mode = 2;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // The static list can be cleared elsewhere while a gesture is running.
                if (selectedIndex < 0 || selectedIndex >= stickers.size()) {
                    break;
                }
                Matrix m = stickers.get(selectedIndex).matrix;
                if (mode == 1) {
                    m.set(savedMatrix);
                    m.postTranslate(event.getX() - startX, event.getY() - startY);
                } else if (mode == 2 && event.getPointerCount() >= 2) {
                    m.set(savedMatrix);
                    // A very small start spacing would make the ratio jump, so in that case the
                    // sticker only rotates. Example: fingers that started 100 px apart and are now
                    // 150 px apart scale it by 1.5 about the midpoint.
                    if (startDistance > 10f) {
                        float scale = spacing(event) / startDistance;
                        m.postScale(scale, scale, midX, midY);
                    }
                    // Rotation is the change in the finger line's angle since the second finger
                    // landed.
                    m.postRotate(angle(event) - startAngle, midX, midY);
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                mode = 0; // the remaining finger waits for a new down
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mode = 0;
                touching = false;
                break;
        }
        // Every event after a hit redraws, so the outline appears and disappears with touching;
        // returning true keeps the rest of the gesture coming here.
        invalidate();
        return true;
    }

    private static float spacing(MotionEvent e) {
        return (float) Math.hypot(e.getX(0) - e.getX(1), e.getY(0) - e.getY(1));
    }

    /**
     * Angle in degrees of the line from pointer 1 to pointer 0, between -180 and 180; only its
     * difference from startAngle is used.
     */
    private static float angle(MotionEvent e) {
        return (float) Math.toDegrees(Math.atan2(e.getY(0) - e.getY(1), e.getX(0) - e.getX(1)));
    }
}
