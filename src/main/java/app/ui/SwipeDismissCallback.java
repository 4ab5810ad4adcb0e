/*
 * Drives a SwipeDismissBehavior's horizontal swipe through ViewDragHelper. Capturing a view
 * records the pointer and the view's starting left edge in originX, and every later step measures
 * against originX. Clamping keeps the view within one width on the allowed side, position changes
 * fade alpha with distance, and release chooses between dismissing and returning, then settles
 * there. activePointerId is -1 between drags, which is the only time tryCaptureView accepts any
 * pointer.
 */
package app.ui;

import android.view.View;
import android.view.ViewParent;

import androidx.customview.widget.ViewDragHelper;

import com.google.android.material.behavior.SwipeDismissBehavior;

import core.ViewHelper;

import java.util.WeakHashMap;

public final class SwipeDismissCallback extends ViewDragHelper.Callback {
	public int originX;
	public int activePointerId;
	public final SwipeDismissBehavior behavior;

	public SwipeDismissCallback( SwipeDismissBehavior sdb ) {
		this.activePointerId = -1;
		this.behavior = sdb;
	}

	@Override
	public final boolean tryCaptureView( View view, int i ) {
		return (this.activePointerId == -1 || this.activePointerId == i) && this.behavior.canSwipeDismissView( view );
	}

	@Override
	public final int clampViewPositionHorizontal( View view, int i ) {
		WeakHashMap viewMap = ViewHelper.viewMap;
		int layoutDirection = view.getLayoutDirection();
		boolean swipeFromLeft = layoutDirection == 1;
		int minLeft, maxRight;
		// Direction 0 allows travel toward the end side (right in LTR, left in RTL, where
		// swipeFromLeft is true), direction 1 the opposite, and any other value both sides. With
		// LTR, direction 0, originX 0 and width 100, i = 150 clamps to 100 and i = -20 to 0.
		if ( this.behavior.swipeDirection == 0 ) {
			if ( swipeFromLeft ) {
				minLeft = this.originX - view.getWidth();
				maxRight = this.originX;
			} else {
				minLeft = this.originX;
				maxRight = this.originX + view.getWidth();
			}
		} else if ( this.behavior.swipeDirection != 1 ) {
			minLeft = this.originX - view.getWidth();
			maxRight = this.originX + view.getWidth();
		} else if ( swipeFromLeft ) {
			minLeft = this.originX;
			maxRight = this.originX + view.getWidth();
		} else {
			minLeft = this.originX - view.getWidth();
			maxRight = this.originX;
		}

		return Math.min( Math.max( minLeft, i ), maxRight );
	}

	@Override
	public final int clampViewPositionVertical( View view, int i ) {
		// Returning the current top keeps the drag from ever moving the view vertically.
		return view.getTop();
	}

	@Override
	public final int getViewHorizontalDragRange( View view ) {
		return view.getWidth();
	}

	@Override
	public final void onViewCaptured( View view, int i ) {
		this.activePointerId = i;
		this.originX = view.getLeft();
		ViewParent p = view.getParent();
		if ( p != null ) {
			// requestingDisallowInterceptTouchEvent is true only for the duration of the parent
			// call.
			this.behavior.requestingDisallowInterceptTouchEvent = true;
			p.requestDisallowInterceptTouchEvent( true );
			this.behavior.requestingDisallowInterceptTouchEvent = false;
		}
	}

	@Override
	public final void onViewDragStateChanged( int i ) {
	}

	@Override
	public final void onViewPositionChanged( View view, int i, int dx ) {
		// Alpha is 1 up to alphaStartSwipeDistance of the width, 0 from alphaEndSwipeDistance on,
		// and linear between. Width 200 with 0.1 and 0.6 gives 20 and 120, so an offset of 70
		// gives 1 - 50/100 = 0.5. Equal fractions make a hard step, and the division is never
		// reached.
		float w = (float)view.getWidth();
		float upperStart = w * this.behavior.alphaStartSwipeDistance;
		float upperEnd = (float)view.getWidth() * this.behavior.alphaEndSwipeDistance;
		float offset = (float) Math.abs(i - this.originX);
		if ( offset <= upperStart ) {
			view.setAlpha(1.0F);
		} else if ( offset >= upperEnd ) {
			view.setAlpha(0.0F);
		} else {
			float x2;
			x2 = Math.max(0.0F, 1.0F - (offset - upperStart) / (upperEnd - upperStart));
			view.setAlpha( Math.min(x2, 1.0F) );
		}
	}

	@Override
	public final void onViewReleased( View view, float xVelocity, float scaled ) {
		this.activePointerId = -1;
		int w = view.getWidth();
		boolean dismiss = false;
		int upx;
		// A nonzero velocity decides on its own, whatever the distance. Direction 2 always
		// dismisses, 0 dismisses when moving toward the end side, 1 toward the start side, and
		// other values never. At zero velocity the view must have moved at least round(width ×
		// dragDismissThreshold), which is 100 for width 200 and 0.5.
		if ( xVelocity != 0.0F ) {
			WeakHashMap viewMap = ViewHelper.viewMap;
			int ld = view.getLayoutDirection();
			boolean rtl = ld == 1;
			if ( this.behavior.swipeDirection == 2 ) {
				dismiss = true;
			} else if ( this.behavior.swipeDirection == 0 ) {
				if ( rtl ) {
					dismiss = xVelocity < 0.0F;
				} else {
					dismiss = xVelocity > 0.0F;
				}
			} else if ( this.behavior.swipeDirection == 1 ) {
				if ( rtl ) {
					dismiss = xVelocity > 0.0F;
				} else {
					dismiss = xVelocity < 0.0F;
				}
			}
		} else {
			int dragOffset = view.getLeft() - this.originX;
			int threshold = Math.round( view.getWidth() * this.behavior.dragDismissThreshold );
			if ( Math.abs(dragOffset) >= threshold ) {
				dismiss = true;
			}
		}

		if ( dismiss ) {
			// A dismissed view goes one width left when flung left or already left of originX, and
			// one width right otherwise.
			if ( xVelocity < 0.0F || view.getLeft() < this.originX ) {
				upx = this.originX - w;
			} else {
				upx = this.originX + w;
			}
		} else {
			upx = this.originX;
		}

		// settleCapturedViewAt returns true while motion remains, so SettleRunnable finishes it on
		// later frames. If the view is already in place, a dismiss is reported to the listener at
		// once.
		if ( this.behavior.viewDragHelper.settleCapturedViewAt( upx, view.getTop() ) ) {
			SwipeDismissBehavior.SettleRunnable u = new SwipeDismissBehavior.SettleRunnable( this.behavior, view, dismiss );
			WeakHashMap viewMap = ViewHelper.viewMap;
			view.postOnAnimation( u );
		} else if ( dismiss && this.behavior.listener != null ) {
			this.behavior.listener.onDismiss( view );
		}
	}
}
