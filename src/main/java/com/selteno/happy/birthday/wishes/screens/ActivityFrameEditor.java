/*
 * Frame editor: the user's photo sits inside a frame image and can be dragged, pinch-zoomed and
 * rotated, with stickers and a save step. onCreate binds the views, reads the frame resource id
 * and photo URI from the intent, and loads both with Glide only when a photo URI is present.
 * onTouch turns touches on the photo into an image matrix: each gesture starts from a snapshot and
 * rebuilds the transform on every move. saveFrame captures the layout as a bitmap and hands it to
 * a DeferredTask after 3 s behind a progress dialog. The two picker launchers are registered as
 * field initializers, and going back clears the static sticker list.
 */
package com.selteno.happy.birthday.wishes.screens;

import com.selteno.happy.birthday.wishes.R;
import actions.ScreenListener;

import views.ViewLookup;

import tasks.DeferredTask;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import bindings.FrameEditorBinding;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.selteno.happy.birthday.wishes.stickerUtils.StickerView;

import launch.ResultLauncher;

import contracts.DocumentPickerContract;
import contracts.MediaPickerContract;

import app.media.ui.FrameEditorClickListener;
import app.media.ui.FrameEditorResultCallback;

import compat.CompatActivity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class ActivityFrameEditor extends CompatActivity implements View.OnTouchListener {

    /**
     * Snapshot of matrix taken when a gesture starts; every move rebuilds from it, so transforms
     * are measured from the gesture start and do not compound per event.
     */
    public final Matrix savedMatrix = new Matrix();
    /**
     * Static, so it is shared by all instances; true while a drag or zoom is active.
     */
    public static boolean isTouching = false;
    private static final int DRAG = 1;
    private static final int ZOOM = 2;
    public final Matrix matrix = new Matrix();
    /**
     * 0 means no gesture; otherwise it holds DRAG or ZOOM.
     */
    public int touchMode = 0;
    public final PointF startPoint = new PointF(); // Remember the first click point
    public final PointF midPoint = new PointF(); // mid-point of the two fingers
    /**
     * Static, so it keeps the last value across editor instances; it is overwritten from the
     * intent data only when an intent is present.
     */
    public static Uri frameUri;
    /**
     * Finger spacing at the second-finger down, used as the divisor for the zoom scale; ZOOM is
     * entered only when it exceeds 10 px.
     */
    public float oldDistance = 1f;
    public float oldRotation = 0.0f;
    /**
     * Replaced by four values on every second-finger down, ordered x0, x1, y0, y1.
     */
    public float[] touchCoords = new float[]{};

    public FrameEditorBinding binding;
    /**
     * Taken from the "frameLink" extra with 100 as the default, and loaded by Glide as a resource
     * id.
     */
    public int frameId;
    public boolean isSaving = false;
    /**
     * Registered during construction, before onCreate; result mode 0 handles the media picker and
     * mode 1 the document picker.
     */
    public final ResultLauncher mediaPickerLauncher = registerForResult(
            new FrameEditorResultCallback(this,0),
            new MediaPickerContract()
    );
    public final ResultLauncher documentPickerLauncher = registerForResult(
            new FrameEditorResultCallback(this,1),
            new DocumentPickerContract()
    );

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Bind the layout's views; the first missing one is reported
        View view = getLayoutInflater().inflate(R.layout.activity_frame_editor, null, false);
        // Same binding chain as the other screens: missingId names the view whose lookup failed,
        // and found is set only after all eleven views are present.
        FrameEditorBinding found = null;
        int missingId = R.id.bottom_navigation;
        BottomNavigationView bottomNavigation = (BottomNavigationView) ViewLookup.findById(view, R.id.bottom_navigation);
        if (bottomNavigation != null) {
            missingId = R.id.btn_save;
            Button actionButton = (Button) ViewLookup.findById(view, R.id.btn_save);
            if (actionButton != null) {
                missingId = R.id.frame_container;
                RelativeLayout frameContainer = (RelativeLayout) ViewLookup.findById(view, R.id.frame_container);
                if (frameContainer != null) {
                    missingId = R.id.frameImage;
                    ImageView frameImage = (ImageView) ViewLookup.findById(view, R.id.frameImage);
                    if (frameImage != null) {
                        missingId = R.id.capture_layout;
                        FrameLayout captureLayout = (FrameLayout) ViewLookup.findById(view, R.id.capture_layout);
                        if (captureLayout != null) {
                            missingId = R.id.photo_image;
                            ImageView photoImage = (ImageView) ViewLookup.findById(view, R.id.photo_image);
                            if (photoImage != null) {
                                missingId = R.id.sticker_grid;
                                GridView optionsGrid = (GridView) ViewLookup.findById(view, R.id.sticker_grid);
                                if (optionsGrid != null) {
                                    missingId = R.id.bottom_layout;
                                    LinearLayout bottomLayout = (LinearLayout) ViewLookup.findById(view, R.id.bottom_layout);
                                    if (bottomLayout != null) {
                                        missingId = R.id.editor_layout;
                                        RelativeLayout editorLayout = (RelativeLayout) ViewLookup.findById(view, R.id.editor_layout);
                                        if (editorLayout != null) {
                                            RelativeLayout rootLayout = (RelativeLayout) view;
                                            missingId = R.id.sticker_view;
                                            StickerView stickerView = (StickerView) ViewLookup.findById(view, R.id.sticker_view);
                                            if (stickerView != null) {
                                                missingId = R.id.toolbar;
                                                Toolbar toolbar = (Toolbar) ViewLookup.findById(view, R.id.toolbar);
                                                if (toolbar != null) {
                                                    // The root layout fills two constructor slots, as
                                                    // the root and again as a separate layout field.
                                                    found = new FrameEditorBinding(rootLayout, bottomNavigation, actionButton, frameContainer,
                                                            frameImage, captureLayout, photoImage, optionsGrid, bottomLayout,
                                                            editorLayout, rootLayout, stickerView, toolbar);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        if (found == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
        }
        binding = found;
        setContentView((RelativeLayout) view);

        Intent intent = getIntent();
        if (intent!=null){
            frameId = intent.getIntExtra("frameLink",100);
            frameUri = intent.getData();
        }

        // Collects asset paths with the "fonts/" prefix, so "a.ttf" in the fonts folder becomes
        // "fonts/a.ttf". On IOException the trace is printed and the list keeps whatever was
        // added.
        List<String> txtList = new ArrayList<>();
        try {
            String[] fountList = getAssets().list("fonts");
            if (fountList != null) {
                for (String italicFontFile : fountList) {
                    txtList.add("fonts/"+italicFontFile);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        ((RelativeLayout) binding.frameContainer).setVisibility(View.GONE);
        ((StickerView) binding.stickerView).setVisibility(View.GONE);
        ((GridView) binding.stickerGrid).setVisibility(View.GONE);
        ((ImageView) binding.photoImage).setOnTouchListener(this);
        // The frame and photo are loaded only when the intent carried a photo URI; otherwise the
        // frame container stays hidden.
        if (frameUri!=null) {
            ((RelativeLayout) binding.frameContainer).setVisibility(View.VISIBLE);
            RequestManager frameRequests = Glide.getRetriever(this).get(this);
            // Boxing to Integer selects Glide's resource-id load overload rather than a path or
            // URI.
            Integer frameResource = frameId;
            RequestBuilder frameRequest = new RequestBuilder(frameRequests.glide, frameRequests, Drawable.class, frameRequests.context);
            frameRequest.u(frameRequest.load(frameResource)).into((ImageView) binding.frameImage);
            RequestManager photoRequests = Glide.getRetriever(this).get(this);
            Uri photoUri = frameUri;
            RequestBuilder photoRequest = new RequestBuilder(photoRequests.glide, photoRequests, Drawable.class, photoRequests.context);
            RequestBuilder loadedPhoto = photoRequest.load(photoUri);
            // android.resource URIs take the same path as the resource id above
            (photoUri != null && "android.resource".equals(photoUri.getScheme())
                    ? photoRequest.u(loadedPhoto) : loadedPhoto).into((ImageView) binding.photoImage);
        } else {
            ((RelativeLayout) binding.frameContainer).setVisibility(View.GONE);
        }

        ((Button) binding.saveButton).setOnClickListener(new FrameEditorClickListener(this,0));
        setToolbar((Toolbar) binding.toolbar);
        ((Toolbar) binding.toolbar).setNavigationOnClickListener(new FrameEditorClickListener(this, 1));

        ((BottomNavigationView) binding.bottomNavigation).setOnItemSelectedListener(new ScreenListener(this));
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed already finishes the activity; the static sticker state is then
        // reset so the next editor opens with no stickers and none selected.
        super.onBackPressed();
        View stickerView = (StickerView) binding.stickerView;
        StickerView.stickers.clear();
        StickerView.selectedIndex = -1;
        stickerView.invalidate();
        finish();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Handle touch events here...
        ImageView view = (ImageView)v;
        // MATRIX scale type is required for setImageMatrix to take effect on the photo.
        view.setScaleType(ImageView.ScaleType.MATRIX);
        // Indexed by masked action code; codes 7 to 9 have no name and are labelled with a
        // question mark.
        String[] ACTION_NAME = { "DOWN", "UP", "MOVE", "CANCEL", "OUTSIDE",
                "POINTER_DOWN", "POINTER_UP", "7?", "8?", "9?" };
        StringBuilder builder = new StringBuilder();
        int actionId = event.getAction();
        // Masking strips the pointer-index bits: 0x0105 becomes 5, which is POINTER_DOWN.
        int actionCode = actionId & MotionEvent.ACTION_MASK;
        builder.append("event ACTION_").append(ACTION_NAME[actionCode]);
        if (actionCode == MotionEvent.ACTION_POINTER_DOWN || actionCode == MotionEvent.ACTION_POINTER_UP){
            // Shifting by the pointer shift gives the index of the finger that changed, for
            // example 0x0105 >> 8 = 1.
            builder.append("(pid ").append(actionId >> MotionEvent.ACTION_POINTER_ID_SHIFT);
            builder.append(")");
        }

        builder.append("[");
        // Produces a log line such as "#0(pid 0)=120,340;#1(pid 1)=200,300".
        for (int i=0; i<event.getPointerCount(); i++){
            builder.append("#").append(i);
            builder.append("(pid ").append(event.getPointerId(i));
            builder.append(")=").append((int)event.getX(i));
            builder.append(",").append((int)event.getY(i));
            if (i < event.getPointerCount() - 1) {
                builder.append(";");
            }
        }

        builder.append("]");
        Log.d("Touch", builder.toString());


        switch (event.getAction() & MotionEvent.ACTION_MASK)
        {
            case MotionEvent.ACTION_DOWN:
                // The snapshot and start point make the drag below relative to where the finger
                // first touched.
                savedMatrix.set(matrix);
                startPoint.set(event.getX(), event.getY());
                Log.d("Touch", "mode=DRAG" );
                touchMode = DRAG;
                isTouching = true;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                oldDistance = calculateSpacing(event);
                // Requires more than 10 px between the two fingers before zooming, which keeps the
                // scale ratio away from tiny divisors; the midpoint of (100,0) and (300,0) is
                // (200,0).
                if (oldDistance > 10f)
                {
                    savedMatrix.set(matrix);
                    midPoint.set((event.getX(0) + event.getX(1)) / 2, (event.getY(0) + event.getY(1)) / 2);
                    touchMode = ZOOM;
                    isTouching = true;
                }

                // The rotation baseline is recorded even when zoom was not entered.
                touchCoords = new float[4];
                touchCoords[0] = event.getX(0);
                touchCoords[1] = event.getX(1);
                touchCoords[2] = event.getY(0);
                touchCoords[3] = event.getY(1);
                double delta_x = event.getX(0) - event.getX(1);
                double delta_y = event.getY(0) - event.getY(1);
                // Angle of the line from finger 1 to finger 0: dx = 100 and dy = 100 give 45
                // degrees.
                double radians = Math.atan2(delta_y, delta_x);
                oldRotation = (float) Math.toDegrees(radians);
                break;
            case MotionEvent.ACTION_UP:
            // Lifting any finger ends the gesture; lifting one of two fingers stops the zoom and
            // does not fall back to dragging.
            case MotionEvent.ACTION_POINTER_UP:
                touchMode = 0;
                Log.d("Touch", "mode=NONE" );
                isTouching = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (touchMode == DRAG)
                {
                    // Restores the snapshot and applies the total displacement from the start, so
                    // a finger moving from (100,100) to (130,90) translates by (30,-10).
                    matrix.set(savedMatrix);
                    matrix.postTranslate(event.getX() - startPoint.x, event.getY() - startPoint.y);
                }
                else if (touchMode == ZOOM && event.getPointerCount() == 2)
                {
                    float newDistance1 = calculateSpacing(event);
                    matrix.set(savedMatrix);
                    if (newDistance1 > 10f)
                    {
                        // Ratio of the current spacing to the starting spacing: going from 200 px
                        // to 300 px scales by 1.5 about the midpoint.
                        float scale = (newDistance1 / oldDistance);
                        matrix.postScale(scale, scale, midPoint.x, midPoint.y);

                    }
                    if (touchCoords != null){
                        delta_x = event.getX(0) - event.getX(1);
                        delta_y = event.getY(0) - event.getY(1);
                        radians = Math.atan2(delta_y, delta_x);
                        float newRotation = (float) Math.toDegrees(radians);
                        // Rotates by the change in angle about the view centre rather than the
                        // finger midpoint; going from 45 to 60 degrees rotates by 15.
                        matrix.postRotate((newRotation - oldRotation), view.getMeasuredWidth() / 2, view.getMeasuredHeight() / 2);
                    }
                }
                break;
        }
        // The matrix is reapplied after every event, including actions the switch ignores.
        view.setImageMatrix(matrix);
        // Consuming the event keeps the following MOVE and UP events coming to this listener.
        return true; // indicate event was handled
    }

    /**
     * Straight-line distance between the first two pointers, so the event must carry at least two;
     * points (0,0) and (30,40) give 50.
     */
    public static float calculateSpacing(MotionEvent event)
    {

        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float)Math.sqrt(x * x + y * y);
    }
    /**
     * Clears isSaving, hides the sticker grid, then captures captureLayout through its drawing
     * cache. The bitmap and a non-cancellable progress dialog are passed to a DeferredTask in mode
     * 2, which runs 3000 ms later on the main thread.
     */
    public final void saveFrame() {
        isSaving = false;
        ((GridView) binding.stickerGrid).setVisibility(View.GONE);
        ((FrameLayout) binding.captureLayout).setDrawingCacheEnabled(true);
        Bitmap b = ((FrameLayout) binding.captureLayout).getDrawingCache();
        ProgressDialog mProgressDialog = new ProgressDialog(this);
        mProgressDialog.setMessage("Saving...");
        // The dialog cannot be dismissed by back or by an outside touch while the save is pending.
        mProgressDialog.setCancelable(false);
        mProgressDialog.show();
        new Handler().postDelayed(new DeferredTask(this,b,mProgressDialog,2), 3000);
    }
}
