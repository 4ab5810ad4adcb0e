/*
 * Receives activity results for the frame editor and applies them to its layout. Type 0 takes a
 * picked image Uri and shows it in the photo view. Any other type reads an ActivityResultData
 * whose result code selects the work: 123 loads the chosen frame drawable with Glide, and 121 adds
 * a styled text view to the capture layout and hands it to a WatermarkTimer.
 */
package app.media.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.selteno.happy.birthday.wishes.screens.ActivityFrameEditor;

import result.ActivityResultCallback;
import result.ActivityResultData;

public final class FrameEditorResultCallback implements ActivityResultCallback {
   public final int type;
   public final ActivityFrameEditor editor;

   public FrameEditorResultCallback(ActivityFrameEditor editor, int type) {

       this.type = type;
       this.editor = editor;
   }

   @Override
   public final void onActivityResult(Object result) {

       ActivityFrameEditor editor = this.editor;
       switch(this.type) {
           case 0:
               Uri uri = (Uri)result;
               if (uri != null) {
                   ((ImageView)editor.binding.photoImage).setImageURI(uri);
                   ((ImageView)editor.binding.photoImage).setOnTouchListener(editor);
               } else {
                   Toast.makeText(editor, "Image not selected", Toast.LENGTH_SHORT).show();
               }
               break;
           default:
               ActivityResultData activityResult = (ActivityResultData)result;
               int resultCode = activityResult.resultCode;
               Intent data = activityResult.data;
               if (resultCode == 123 && data != null) {
                   // The extra is read as a resource id; when it is absent, 100 is used.
                   int frameResId = data.getIntExtra("frameLink", 100);

                   RequestManager requestManager = Glide.getRetriever(editor).get(editor);
                   Integer resourceId = frameResId;
                   Context context = requestManager.context;
                   Glide glide = requestManager.glide;
                   // A Drawable request is built from the manager's Glide instance and context, so
                   // the resource id loads as a drawable into frameImage.
                   RequestBuilder builder = new RequestBuilder(glide, requestManager, Drawable.class, context);
                   builder.u(builder.load(resourceId)).into((ImageView) editor.binding.frameImage);
               }

               if (activityResult.resultCode == 121) {
                   String text = data.getStringExtra("selectedText");
                   String fontPath = data.getStringExtra("selectedFontPath");
                   // A missing colour extra yields 0, which is fully transparent in ARGB.
                   int color = data.getIntExtra("selectedColor", 0);
                   // Rejected when the text is absent; a font or colour alone adds no text view.
                   if (text == null) {
                       Toast.makeText(editor, "No text or font selected", Toast.LENGTH_SHORT).show();
                   } else {
                       TextView textView = new TextView(editor);
                       // -2 is WRAP_CONTENT for both width and height; setTextSize with a bare
                       // float uses scaled pixels, so 30 here means 30sp.
                       textView.setLayoutParams(new FrameLayout.LayoutParams(-2, -2));
                       textView.setTextColor(color);
                       textView.setTextSize(30.0F);
                       // The text is padded with one space on each side, so "Hi" becomes " Hi ".
                       textView.setText(" " + text + " ");

                       try {
                           // A font path that fails to load is logged and the default typeface
                           // stays, so the text is still added.
                           textView.setTypeface(Typeface.createFromAsset(editor.getAssets(), fontPath));
                       } catch (Exception e) {
                           e.printStackTrace();
                       }

                       // Added as INVISIBLE (4). WatermarkTimer receives the view after it joins
                       // the captured FrameLayout (binding.captureLayout).
                       textView.setVisibility(View.INVISIBLE);
                       textView.setDrawingCacheEnabled(false);
                       ((FrameLayout) editor.binding.captureLayout).addView(textView);
                       (new WatermarkTimer(editor, textView)).start();
                   }
               }

               return;
       }

   }
}
