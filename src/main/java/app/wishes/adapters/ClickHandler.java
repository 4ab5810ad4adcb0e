/*
 * Routes a click on a list item either straight to its action or through a full-screen
 * interstitial first, chosen by kind. Kinds 0 and 3 open a video or a category from a WishAdapter,
 * kind 1 selects a frame through a FrameListAdapter's listener, kind 2 opens a frame item, and any
 * other kind puts an asset image on the frame editor's sticker view. For kinds 0 to 3 the shared
 * AdManager.clickCount decides whether an ad is due. When an ad is shown, an InterstitialCallback
 * with the same target, position and kind runs the action afterwards; otherwise the action runs at
 * once.
 */
package app.wishes.adapters;

import android.app.Activity;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.GridView;

import com.selteno.happy.birthday.wishes.screens.ActivityFrameEditor;
import com.selteno.happy.birthday.wishes.screens.ActivityListFrame;
import com.selteno.happy.birthday.wishes.stickerUtils.StickerView;

import ads.AdManager;
import interstitial.FullScreenAd;
import app.media.ui.FrameAdapter;

import java.io.IOException;
import java.io.InputStream;

public final class ClickHandler implements View.OnClickListener {
    /**
     * The adapter that owns the row; its runtime type must match kind, since each branch casts it
     * without a check.
     */
    public final Object target;
    public final int position;
    /**
     * Action selector: 0 open video, 1 select frame, 2 open frame item, 3 open category, anything
     * else loads a sticker image.
     */
    public final int kind;

    public ClickHandler(Object target, int position, int kind) {
        this.kind = kind;
        this.target = target;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        int pos = this.position;
        // interCounter must not be zero, or the modulo throws. If it were 3, clicks seen with
        // clickCount 0, 3 and 6 take the ad path.
        switch (kind) {
            // Kind 0 is set by WishAdapter for video rows.
            case 0: { // cards listner
                final WishAdapter adapter = (WishAdapter) this.target;

                // every interCounter-th click shows an interstitial before the action
                if (AdManager.clickCount % AdManager.interCounter == 0) {
                    // With an ad due but none loaded, the action runs directly and no new
                    // interstitial is requested on this click.
                    final FullScreenAd interstitialAd = AdManager.getInterstitialAd();
                    if (interstitialAd != null) {
                        interstitialAd.show((Activity) adapter.context);
                        // The callback is attached right after show, so the pending action waits
                        // until the ad closes or fails to show.
                        interstitialAd.setCallback(new InterstitialCallback(adapter, pos, 0));
                    } else {
                        adapter.openVideo(pos);
                    }
                } else {
                    adapter.openVideo(pos);
                    // On clicks with no ad due, the action runs first and another interstitial is
                    // requested, so one can be ready when the count next hits a multiple.
                    AdManager.loadInterstitial(adapter.context);
                }
                // The count rises on every path of this kind, shown ad or not, which keeps the ad
                // spacing fixed by clicks.
                AdManager.clickCount++;
                break;
            }
            // Same ad gate as kind 0, but the action casts the adapter's listener to
            // ActivityListFrame and selects the frame.
            case 1: {
                final FrameListAdapter frameListAdapter = (FrameListAdapter) this.target;
                if (AdManager.clickCount % AdManager.interCounter == 0) {
                    final FullScreenAd interstitialAd = AdManager.getInterstitialAd();
                    if (interstitialAd != null) {
                        interstitialAd.show((Activity) frameListAdapter.context);
                        interstitialAd.setCallback(new InterstitialCallback(frameListAdapter, pos, 1));
                    } else {
                        ((ActivityListFrame) frameListAdapter.listener).selectFrame(pos);
                    }
                } else {
                    ((ActivityListFrame) frameListAdapter.listener).selectFrame(pos);
                    AdManager.loadInterstitial(frameListAdapter.context);
                }
                AdManager.clickCount++;
                break;
            }
            // Same ad gate, with the action being FrameListAdapter.openItem.
            case 2: {
                final FrameListAdapter frameListAdapter = (FrameListAdapter) this.target;

                if (AdManager.clickCount % AdManager.interCounter == 0) {
                    final FullScreenAd interstitialAd = AdManager.getInterstitialAd();
                    if (interstitialAd != null) {
                        interstitialAd.show((Activity) frameListAdapter.context);
                        interstitialAd.setCallback(new InterstitialCallback(frameListAdapter, pos, 2));
                    } else {
                        frameListAdapter.openItem(pos);
                    }
                } else {
                    frameListAdapter.openItem(pos);
                    AdManager.loadInterstitial(frameListAdapter.context);
                }
                AdManager.clickCount++;
                break;
            }
            // Kind 3 is set by WishAdapter for category cards; same gate, action openCategory.
            case 3: {
                final WishAdapter adapter = (WishAdapter) this.target;
                if (AdManager.clickCount % AdManager.interCounter == 0) {
                    final FullScreenAd interstitialAd = AdManager.getInterstitialAd();
                    if (interstitialAd != null) {
                        interstitialAd.show((Activity) adapter.context);
                        interstitialAd.setCallback(new InterstitialCallback(adapter, pos, 3));
                    } else {
                        adapter.openCategory(pos);
                    }
                } else {
                    adapter.openCategory(pos);
                    AdManager.loadInterstitial(adapter.context);
                }
                AdManager.clickCount++;
                break;
            }
            // The sticker path never shows an ad and leaves clickCount unchanged.
            default: {
                FrameAdapter frameAdapter = (FrameAdapter) target;

                ActivityFrameEditor editor = frameAdapter.editor;
                ((GridView) editor.binding.stickerGrid).setVisibility(View.GONE);
                // The grid is hidden and the sticker view shown before the image is read, so the
                // view switches even if the asset cannot be opened.
                editor.isSaving = false;
                ((StickerView) editor.binding.stickerView).setVisibility(View.VISIBLE);
                StickerView stickerView = (StickerView) editor.binding.stickerView;
                // Asset path is the adapter's folderId, a slash, the position and ".png"; folderId
                // "stickers" and position 4 give "stickers/4.png".
                String path = frameAdapter.folderId + "/" + pos + ".png";
                AssetManager assets = editor.getAssets();
                Bitmap bitmap = null;
                // try-with-resources closes the asset stream whether decoding works or throws.
                try (InputStream asset = assets.open(path)) {
                    bitmap = BitmapFactory.decodeStream(asset);
                } catch (IOException e) {
                    // an unreadable asset leaves the watermark empty
                }
                // The bitmap is null when the asset could not be opened or decoded.
                stickerView.setWaterMark(bitmap);
                break;
            }
        }
    }
}
