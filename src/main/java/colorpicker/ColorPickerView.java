/*
 * Draws and edits an HSV colour held in the public hsv array. onDraw works out the layout from the
 * current size, then paints the square from two multiplied gradients, the hue bar, the preview and
 * the markers. onTouchEvent picks the square or the hue bar on touch-down and updates hsv on each
 * move until release. setColor and getColor convert between hsv and an ARGB int, so hsv must be a
 * three-element array before either is called.
 */
package colorpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ComposeShader;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.RectF;
import android.graphics.Shader;
import android.view.MotionEvent;
import android.view.View;

/**
 * HSV colour picker: a saturation/value square, a hue bar at its right and a preview strip below.
 * The creator sets the public paints, paths, rects and hsv before the view is shown.
 */
public class ColorPickerView extends View {
    public float[] hsv;
    public Paint framePaint, markerPaint, fillPaint, gradientPaint, huePaint, previewPaint;
    public Path gradientPath, huePath, previewPath;
    public RectF gradientRect, hueRect, previewRect;

    private final float dp;
    private int tracking; // 0 none, 1 square, 2 hue bar

    public ColorPickerView(Context context) {
        super(context);
        dp = context.getResources().getDisplayMetrics().density;
    }

    public void setColor(int color) {
        Color.colorToHSV(color, hsv);
        invalidate();
    }

    public int getColor() {
        return Color.HSVToColor(hsv);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Requested size: 8 dp padding on each side, a 200 dp square, a 12 dp gap and a 30 dp bar,
        // 258 dp in each direction. At density 2 that is 516 pixels, before resolveSize applies
        // the parent's limits.
        int w = Math.round(dp * (8 + 200 + 12 + 30 + 8));
        int h = Math.round(dp * (8 + 200 + 12 + 30 + 8));
        setMeasuredDimension(resolveSize(w, widthMeasureSpec), resolveSize(h, heightMeasureSpec));
    }

    private void layoutRects() {
        float pad = 8 * dp, gap = 12 * dp, bar = 30 * dp;
        // The square takes what the smaller dimension leaves after padding, gap and bar, never
        // less than one pixel. Example: at density 1 and a 258 by 300 view, square is min(200,
        // 242) = 200.
        float square = Math.max(1f, Math.min(getWidth() - 2 * pad - gap - bar, getHeight() - 2 * pad - gap - bar));
        gradientRect.set(pad, pad, pad + square, pad + square);
        // The hue bar matches the square's height, and the preview strip runs from the square's
        // left edge to the hue bar's right edge.
        hueRect.set(gradientRect.right + gap, pad, gradientRect.right + gap + bar, gradientRect.bottom);
        previewRect.set(pad, gradientRect.bottom + gap, hueRect.right, gradientRect.bottom + gap + bar);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Recomputed on every draw, so a size change takes effect without a layout callback.
        layoutRects();
        RectF g = gradientRect, hr = hueRect;
        int hueColor = Color.HSVToColor(new float[]{hsv[0], 1f, 1f});
        Shader value = new LinearGradient(g.left, g.top, g.left, g.bottom, Color.WHITE, Color.BLACK, Shader.TileMode.CLAMP);
        Shader saturation = new LinearGradient(g.left, g.top, g.right, g.top, Color.WHITE, hueColor, Shader.TileMode.CLAMP);
        // Multiplying the vertical white-to-black gradient by the horizontal white-to-hue gradient
        // gives the saturation/value field: white at top left, pure hue at top right, black along
        // the bottom.
        gradientPaint.setShader(new ComposeShader(value, saturation, PorterDuff.Mode.MULTIPLY));
        canvas.drawRect(g, gradientPaint);

        int[] hues = new int[7];
        for (int i = 0; i < 7; i++) {
            hues[i] = Color.HSVToColor(new float[]{i * 60f % 360f, 1f, 1f});
        }
        // The seventh stop repeats the first hue, so the bar ends on the colour it starts with.
        hues[6] = hues[0];
        huePaint.setShader(new LinearGradient(hr.left, hr.top, hr.left, hr.bottom, hues, null, Shader.TileMode.CLAMP));
        canvas.drawRect(hr, huePaint);

        previewPaint.setColor(getColor());
        canvas.drawRect(previewRect, previewPaint);

        drawFrame(canvas, gradientPath, g);
        drawFrame(canvas, huePath, hr);
        drawFrame(canvas, previewPath, previewRect);

        // markers: a circle on the square, a line across the hue bar
        float x = g.left + hsv[1] * g.width(), y = g.top + (1f - hsv[2]) * g.height();
        fillPaint.setColor(getColor());
        canvas.drawCircle(x, y, 6 * dp, fillPaint);
        // The ring contrasts with the area under it: black on bright colours, white on dark ones.
        markerPaint.setColor(hsv[2] > 0.5f ? Color.BLACK : Color.WHITE);
        canvas.drawCircle(x, y, 6 * dp, markerPaint);
        float hy = hr.top + hsv[0] / 360f * hr.height();
        markerPaint.setColor(Color.BLACK);
        canvas.drawRect(hr.left - 2 * dp, hy - 2 * dp, hr.right + 2 * dp, hy + 2 * dp, markerPaint);
    }

    private void drawFrame(Canvas canvas, Path path, RectF rect) {
        path.reset();
        path.addRect(rect, Path.Direction.CW);
        canvas.drawPath(path, framePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX(), y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                layoutRects();
                // The narrow hue bar accepts touches up to 8 dp outside its edges, while the
                // square accepts only touches inside it.
                float slop = 8 * dp;
                if (gradientRect.contains(x, y)) {
                    tracking = 1;
                } else if (x >= hueRect.left - slop && x <= hueRect.right + slop
                        && y >= hueRect.top - slop && y <= hueRect.bottom + slop) {
                    tracking = 2;
                } else {
                    // Returning false for a miss means the later events of that gesture are not
                    // sent to this view.
                    return false;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                tracking = 0;
                return true;
        }
        // Moves keep the mode chosen at touch-down, and the values are clamped, so dragging
        // outside the square pins the marker to its edge.
        if (tracking == 1) {
            hsv[1] = clamp((x - gradientRect.left) / gradientRect.width());
            // Value is inverted because y grows downward, so the top edge gives value 1.
            hsv[2] = 1f - clamp((y - gradientRect.top) / gradientRect.height());
        } else if (tracking == 2) {
            // Example: a touch at the middle of the bar gives a hue of about 180. The bottom edge
            // gives 359.9, not 360.
            hsv[0] = clamp((y - hueRect.top) / hueRect.height()) * 359.9f;
        }
        invalidate();
        return true;
    }

    private static float clamp(float v) {
        return Math.max(0f, Math.min(1f, v));
    }
}
