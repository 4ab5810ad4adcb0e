/*
 * Implements several callback interfaces around one target object, and each callback casts target
 * to the type it needs: SwipeDismissBehavior for perform, NavigationBar for menu selection,
 * ActivityDisplayWishes for data changes. The no-argument constructor instead makes target an
 * accessibility node provider that getProvider hands back. An instance therefore serves only the
 * callbacks that match its target, and calling any other one throws ClassCastException. The
 * remaining callbacks do nothing or return null or false.
 */
package app.ui;

import accessibility.NodeInfo;
import accessibility.NodeProvider;
import accessibility.NodeProvider26;
import accessibility.ProviderSource;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import callbacks.FlowCallback;

import com.google.android.material.behavior.SwipeDismissBehavior;
import com.selteno.happy.birthday.wishes.R;
import com.selteno.happy.birthday.wishes.screens.ActivityDisplayWishes;
import com.selteno.happy.birthday.wishes.screens.ActivityFrameEditor;
import com.selteno.happy.birthday.wishes.screens.ActivityListFrame;
import com.selteno.happy.birthday.wishes.screens.ActivitySelectFont;

import consent.CompletionListener;

import picker.ImageOnlyType;

import core.ViewHelper;

import java.util.Collections;
import java.util.Iterator;
import java.util.WeakHashMap;

import app.media.ui.FrameAdapter;
import app.wishes.adapters.WishAdapter;

import database.DataBinding;
import database.DataEvent;
import database.DataListener;

import iterators.ChildIterable;

import launch.ResultLauncher;

import mapping.ClassMapper;

import menu.MenuCallback;
import menu.OptionsMenu;

import models.AdItem;

import navbar.ItemSelectedListener;
import navbar.NavigationBar;

import result.MediaRequest;

import actions.ScreenListener;

public class ScreenDelegate implements ProviderSource, MenuCallback, FlowCallback, DataListener, CompletionListener {

	public final Object target;

	public ScreenDelegate() {
		// NodeProvider26 is chosen on API 26 and above, NodeProvider below; both receive this
		// delegate.
		target = (Build.VERSION.SDK_INT >= 26 ? new NodeProvider26(this) : new NodeProvider(this));
	}

	@Override
	public Object getProvider() {
		return target;
	}

	@Override
	public void onComplete() {

	}

	/**
	 * No node is created, acted on or found for any id: these three methods return null or false.
	 */
	public NodeInfo createNodeInfo(int i) {
		return null;
	}

	public boolean performAction(int action, int virtualViewId, Bundle arguments) {
		return false;
	}

	public NodeInfo findFocusedNode(int i) {
		return null;
	}

	/**
	 * Dismisses the view without animation when the behavior allows it: the view moves a full
	 * width sideways, becomes transparent, the listener is called if set, and true is returned.
	 * Otherwise the view is left alone and false is returned.
	 */
	@Override
	public boolean perform(View view) {
		SwipeDismissBehavior behavior = (SwipeDismissBehavior) target;
		boolean canDismiss = behavior.canSwipeDismissView(view);
		int rtl = 0;
		if (canDismiss) {
			WeakHashMap viewMap = ViewHelper.viewMap;
			if (view.getLayoutDirection() == 1) {
				rtl = 1;
			}
			// The move goes left (negative width) for direction 0 in RTL or direction 1 in LTR,
			// and right otherwise, including any other direction value. For example, LTR with
			// direction 0 moves the view by +width.
			int direction = behavior.swipeDirection;
			// move the view fully out towards the side it would be swiped to
			view.offsetLeftAndRight(direction == 0 && rtl != 0 || direction == 1 && rtl == 0 ? -view.getWidth() : view.getWidth());
			view.setAlpha(0.0F);
			if (behavior.listener != null) {
				behavior.listener.onDismiss(view);
			}
			return true;
		}
		return false;
	}

	@Override
	public boolean onMenuItemSelected(OptionsMenu menu, MenuItem menuItem) {
		// Requires a NavigationBar target whose listener is a ScreenListener owned by an
		// ActivityFrameEditor. Every path returns false.
		NavigationBar navigationBar = (NavigationBar) target;
		if (navigationBar.selectedListener != null) {
			ItemSelectedListener click = navigationBar.selectedListener;

			ScreenListener obj = (ScreenListener) click;

			ImageOnlyType mediaType;
			// Text closes the sticker grid and starts ActivitySelectFont through
			// documentPickerLauncher.
			if (menuItem.getItemId() == R.id.menuText) {
				ActivityFrameEditor ref = (ActivityFrameEditor) obj.owner;
				ActivityFrameEditor obj2 = ref;
				Toast.makeText(obj2, "Add text", Toast.LENGTH_SHORT).show();
				obj2.isSaving = false;
				((GridView) obj2.binding.stickerGrid).setVisibility(View.GONE);
				Intent intent = new Intent(obj2, ActivitySelectFont.class);
				obj2.documentPickerLauncher.launch(intent);
			} else if (menuItem.getItemId() == R.id.menuGallery) {
				ActivityFrameEditor ref = (ActivityFrameEditor) obj.owner;
				ActivityFrameEditor obj2 = ref;
				obj2.isSaving = false;
				((GridView) obj2.binding.stickerGrid).setVisibility(View.GONE);
				Toast.makeText(obj2, "Select Image from Gallery", Toast.LENGTH_SHORT).show();
				ResultLauncher obj2b = obj2.mediaPickerLauncher;
				if (obj2b != null) {
					mediaType = ImageOnlyType.INSTANCE;
					MediaRequest request = new MediaRequest();
					request.mediaType = mediaType;
					obj2b.launch(request);
				}
			}
			else if (menuItem.getItemId() == R.id.menuFrame) {
				// Frame closes the sticker grid, starts ActivityListFrame through
				// documentPickerLauncher, then clears the static directEditor flag.
				ActivityFrameEditor ref = (ActivityFrameEditor) obj.owner;
				ActivityFrameEditor obj2 = ref;
				Toast.makeText(obj2, "Select Frames", Toast.LENGTH_SHORT).show();
				obj2.isSaving = false;
				((GridView) obj2.binding.stickerGrid).setVisibility(View.GONE);
				Intent intent = new Intent(obj2, ActivityListFrame.class);
				obj2.documentPickerLauncher.launch(intent);
				ActivityListFrame.directEditor = false;
			}
			else if (menuItem.getItemId() == R.id.menuSticker) {
				// Sticker toggles the grid, with isSaving tracking whether it is open: an open
				// grid is hidden, and a closed one is shown with a new FrameAdapter each time it
				// opens.
				ActivityFrameEditor fe = (ActivityFrameEditor) obj.owner;
				if (fe.isSaving) {
					fe.isSaving = false;
					((GridView) fe.binding.stickerGrid).setVisibility(View.GONE);
					return false;
				} else {
					Toast.makeText(fe, "Add Stickers", Toast.LENGTH_SHORT).show();
					fe.isSaving = true;
					((GridView) fe.binding.stickerGrid).setVisibility(View.VISIBLE);
					FrameAdapter adapter = new FrameAdapter(fe, fe);
					((GridView) fe.binding.stickerGrid).setAdapter(adapter);
				}
			}
			return false;
		}
		return false;
	}

	@Override
	public void onMenuModeChange(OptionsMenu o) {

	}

	@Override
	public void onCancelled(DataEvent eventData) {

	}

	@Override
	public void onDataChange(DataBinding binding) {
		// Rebuilds the wish list from scratch on every change. Each child node's value is
		// converted to an AdItem and the list is shuffled, so the order differs between updates. A
		// new adapter is installed, the progress bar is hidden, and the empty layout shows only
		// when no items were found.
		ActivityDisplayWishes screen = (ActivityDisplayWishes) target;
		Iterator iterator;
		screen.wishItems.clear();
		iterator = binding.node.iterator();
		// ChildIterable walks the children of binding through the node's iterator, yielding each
		// child as a DataBinding.
		for (DataBinding child : (Iterable<DataBinding>) new ChildIterable(binding, iterator)) {
			AdItem wishItem = (AdItem) ClassMapper.convert(child.node.state.getValue(), AdItem.class);
			screen.wishItems.add(wishItem);
		}
		Collections.shuffle(screen.wishItems);
		WishAdapter adapter = new WishAdapter(screen, screen.wishItems, 1);
		((RecyclerView) screen.binding.list).setAdapter(adapter);
		((ProgressBar) screen.binding.progressBar).setVisibility(View.GONE);
		if(screen.wishItems.isEmpty()){
			((LinearLayout) screen.binding.emptyLayout).setVisibility(View.VISIBLE);
		}else{
			((LinearLayout) screen.binding.emptyLayout).setVisibility(View.GONE);
		}
	}

	/**
	 * Used when target is a behavior, a navigation bar or a screen rather than a node provider.
	 */
	public ScreenDelegate(Object target) {
		this.target = target;
	}
}
