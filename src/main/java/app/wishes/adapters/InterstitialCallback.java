/*
 * Runs the click action that ClickHandler put off while an interstitial was shown, once the ad is
 * closed or cannot be shown. It holds the adapter, position and kind taken from that click, and
 * kinds match ClickHandler's: 0 open video, 1 select frame, 2 open frame item, any other open
 * category. After the action it calls AdManager.resetInterstitial.
 */
package app.wishes.adapters;

import android.util.Log;

import com.selteno.happy.birthday.wishes.screens.ActivityListFrame;

import ads.AdManager;

import androidx.recyclerview.widget.RecyclerView;

public final class InterstitialCallback extends fullscreen.ContentCallback {
    /**
     * Cast to WishAdapter or FrameListAdapter according to kind, so the two must agree.
     */
    public final RecyclerView.Adapter owner;
    public final int position;
    public final int kind;

    public InterstitialCallback(RecyclerView.Adapter owner, int position, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.position = position;
    }

    // the interstitial was closed: run the pending action
    @Override
    public final void onDismissed() {
        switch (kind) {
            case 0:
                ((WishAdapter) owner).openVideo(position);
                // The pending action runs before AdManager.resetInterstitial.
                AdManager.resetInterstitial();
                // Only the dismissed path logs; the show-failed path runs the same steps without
                // logging.
                Log.d("testing", "Interstitial Closed");
                break;
            case 1:
                ((ActivityListFrame) ((FrameListAdapter) owner).listener).selectFrame(position);
                AdManager.resetInterstitial();
                Log.d("testing", "Interstitial Closed");
                break;
            case 2:
                ((FrameListAdapter) owner).openItem(position);
                AdManager.resetInterstitial();
                Log.d("testing", "Interstitial Closed");
                break;
            // Covers kind 3 and any other value, treating the owner as a WishAdapter.
            default:
                ((WishAdapter) owner).openCategory(position);
                AdManager.resetInterstitial();
                Log.d("testing", "Interstitial Closed");
                break;
        }
    }

    // the interstitial could not be shown: run the pending action anyway
    @Override
    public final void onShowFailed() {
        // This runs the same action as onDismissed(), so the click always completes whether or not
        // the ad appears.
        switch (kind) {
            case 0:
                ((WishAdapter) owner).openVideo(position);
                AdManager.resetInterstitial();
                break;
            case 1:
                ((ActivityListFrame) ((FrameListAdapter) owner).listener).selectFrame(position);
                AdManager.resetInterstitial();
                break;
            case 2:
                ((FrameListAdapter) owner).openItem(position);
                AdManager.resetInterstitial();
                break;
            // As in onDismissed, any kind other than 0 to 2 opens a category.
            default:
                ((WishAdapter) owner).openCategory(position);
                AdManager.resetInterstitial();
                break;
        }
    }
}
