/*
 * Drives three kinds of list, fixed by the viewType passed to the constructor: 0 a grid of video
 * frames with native-ad rows for "banner" items, 1 a list of wish texts with copy and share
 * buttons, and any other value a list of category cards. The constructor value selects layouts and
 * bind logic, while the viewType parameter RecyclerView passes from getItemViewType only separates
 * frames from ad rows in mode 0. Image rows load their picture with Glide and hide their progress
 * bar through ImageLoadCallback. Frame and category taps go through ClickHandler, which may show
 * an interstitial before openVideo or openCategory runs.
 */
package app.wishes.adapters;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.selteno.happy.birthday.wishes.R;
import com.selteno.happy.birthday.wishes.screens.ActivityDisplayWishes;
import com.selteno.happy.birthday.wishes.screens.ActivityDownloadVideos;

import app.sync.AppTaskRunner;
import layouts.WishItemBinding;
import models.AdItem;
import views.CardBinding;

import java.util.ArrayList;


public final class WishAdapter extends RecyclerView.Adapter {
    public final Context context;
    /**
     * Holds AdItem elements; each bind and open method casts by position.
     */
    public final ArrayList items;
    /**
     * Mode of the whole adapter, distinct from the per-row view type RecyclerView hands to
     * onCreateViewHolder.
     */
    public final int viewType;

    public WishAdapter(compat.CompatActivity activity, ArrayList wishList, int viewType) {
        this.viewType = viewType;
        this.context = activity;
        this.items = wishList;
    }

    // creates the holder for a row of the given view type
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(RecyclerView parent, int viewType) {
        // Switches on the field, not the viewType parameter, so one mode fixes the layout for
        // every row.
        switch (this.viewType) {
            // Category mode. id tracks the next required view, so a missing view is named in the
            // error; if category_image is absent, id holds R.id.category_image.
            default: {
                View v = LayoutInflater.from(context).inflate(R.layout.item_category, parent, false);
                int id = R.id.category_name;
                TextView tvCatName = (TextView) views.ViewLookup.findById(v, R.id.category_name);
                if (tvCatName != null) {
                    id = R.id.category_image;
                    ImageView tvPreview = (ImageView) views.ViewLookup.findById(v, R.id.category_image);
                    if (tvPreview != null) {
                        id = R.id.progress_bar;
                        ProgressBar progressBar = (ProgressBar) views.ViewLookup.findById(v, R.id.progress_bar);
                        if (progressBar != null) {
                            // firstChild is the name, secondChild the image and thirdChild the
                            // progress bar; onBindViewHolder and ImageLoadCallback kind 3 read
                            // these slots.
                            CardBinding binding = new CardBinding((CardView) v, tvCatName, tvPreview, progressBar, 23, 0);
                            return new CategoryViewHolder(binding);
                        }
                    }
                }
                String resourceName = v.getResources().getResourceName(id);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }
            case 0: {
                LayoutInflater inflater = LayoutInflater.from(context);
                // Here the parameter is the per-row type from getItemViewType: 0 for a normal
                // frame, anything else for a banner row.
                if (viewType == 0) {
                    View v = inflater.inflate(R.layout.template_frame_item, parent, false);
                    int id = R.id.frameImage;
                    ImageView cardView = (ImageView) views.ViewLookup.findById(v, R.id.frameImage);
                    if (cardView != null) {
                        id = R.id.progress_bar;
                        ProgressBar progressBar = (ProgressBar) views.ViewLookup.findById(v, R.id.progress_bar);
                        if (progressBar != null) {
                            id = R.id.play_icon;
                            ImageView bannerImg = (ImageView) views.ViewLookup.findById(v, R.id.play_icon);
                            if (bannerImg != null) {
                                // Slots are frame image first, progress bar second and play icon
                                // third, which ImageLoadCallback kind 0 and the bind step rely on.
                                CardBinding binding = new CardBinding((CardView) v, cardView, progressBar, bannerImg, 22, 0);
                                return new CardViewHolder(binding);
                            }
                        }
                    }
                    String resourceName = v.getResources().getResourceName(id);
                    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                }
                // Banner rows get the native-ad layout; LinearViewHolder may start loading an ad
                // right away.
                AppTaskRunner nativeBinding = AppTaskRunner.inflateRootView(inflater, parent);
                return new LinearViewHolder(nativeBinding, 0);
            }
            case 1: {
                // Wish mode: the row needs the clipboard container, both buttons and the title,
                // checked in that order.
                View v = LayoutInflater.from(context).inflate(R.layout.item_wish, parent, false);
                int i2 = R.id.btnClipBoard;
                LinearLayout btnClipBoard = (LinearLayout) views.ViewLookup.findById(v, R.id.btnClipBoard);
                if (btnClipBoard != null) {
                    i2 = R.id.copyBtn;
                    MaterialButton copyBtn = (MaterialButton) views.ViewLookup.findById(v, R.id.copyBtn);
                    if (copyBtn != null) {
                        i2 = R.id.shareBtn;
                        MaterialButton shareBtn = (MaterialButton) views.ViewLookup.findById(v, R.id.shareBtn);
                        if (shareBtn != null) {
                            i2 = R.id.tvTitle;
                            TextView tvTitle = (TextView) views.ViewLookup.findById(v, R.id.tvTitle);
                            if (tvTitle != null) {
                                WishItemBinding binding = new WishItemBinding((CardView) v, btnClipBoard, copyBtn, shareBtn, tvTitle);
                                return new ButtonViewHolder(binding);
                            }
                        }
                    }
                }
                String resourceName = v.getResources().getResourceName(i2);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }
        }
    }

    // number of rows
    @Override
    public final int getItemCount() {
        // Every mode counts the whole list, banner items included.
        switch (this.viewType) {
            case 0: return this.items.size();
            case 1: return this.items.size();
            default: return this.items.size();
        }
    }

    // binds a row to the item at the given position
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Disk caching options given to every Glide request below.
        l1.o_2 options = l1.p_2.a;
        switch (this.viewType) {
            default: {
                CategoryViewHolder categoryHolder = (CategoryViewHolder) holder;
                AdItem category = (AdItem) this.items.get(position);
                CardBinding binding = categoryHolder.binding;
                ((TextView) binding.firstChild).setText(category.category);
                com.bumptech.glide.RequestManager glide = com.bumptech.glide.Glide.with(this.context);
                String link = category.link;
                glide.getClass();
                ((com.bumptech.glide.RequestBuilder) ((com.bumptech.glide.RequestBuilder)((com.bumptech.glide.RequestBuilder)(new com.bumptech.glide.RequestBuilder(glide.glide, glide, Drawable.class, glide.context)).load(link)).diskCacheStrategy(options)).listener(new ImageLoadCallback(categoryHolder, 3))).into((ImageView) binding.secondChild);
                View view;
                // Both branches pick the root card, so the tap target does not depend on
                // binding.kind.
                switch (binding.kind) {
                    case 22:
                        view = (CardView) binding.root;
                        break;
                    default:
                        view = (CardView) binding.root;
                        break;
                }
                // ClickHandler kind 3 ends in openCategory for this position, possibly after an
                // interstitial.
                view.setOnClickListener(new ClickHandler(this, position, 3));
                break;
            }
            case 0: {
                // Banner rows and holders that are not CardViewHolder get no binding here; a
                // banner row's content comes from LinearViewHolder.
                if (holder.getItemViewType() != 1 && holder instanceof CardViewHolder) {
                    final CardViewHolder cardHolder = (CardViewHolder) holder;
                    AdItem item = (AdItem) this.items.get(position);
                    CardBinding binding = cardHolder.binding;
                    ((ProgressBar) binding.secondChild).setVisibility(View.VISIBLE);
                    ((ImageView) binding.thirdChild).setVisibility(View.VISIBLE);
                    com.bumptech.glide.RequestManager glide = com.bumptech.glide.Glide.with(this.context);
                    String link = item.link;
                    glide.getClass();
                    ((com.bumptech.glide.RequestBuilder) ((com.bumptech.glide.RequestBuilder)((com.bumptech.glide.RequestBuilder)(new com.bumptech.glide.RequestBuilder(glide.glide, glide, Drawable.class, glide.context)).load(link)).diskCacheStrategy(options)).listener(new ImageLoadCallback(cardHolder, 0))).into((ImageView) binding.firstChild);
                    View view;
                    switch (binding.kind) {
                        case 22:
                            view = (CardView) binding.root;
                            break;
                        default:
                            view = (CardView) binding.root;
                            break;
                    }
                    // ClickHandler kind 0 ends in openVideo for this position.
                    view.setOnClickListener(new ClickHandler(this, position, 0));
                    return;
                }
                break;
            }
            case 1: {
                // Wish rows need no image load; the title shows the wish text.
                ButtonViewHolder buttonHolder = (ButtonViewHolder) holder;
                AdItem wish = (AdItem) this.items.get(position);
                WishItemBinding binding = buttonHolder.binding;
                ((TextView) binding.title).setText(wish.text);
                ((MaterialButton) binding.copyButton).setOnClickListener(new WishActionListener(this, wish, 0));
                ((MaterialButton) binding.shareButton).setOnClickListener(new WishActionListener(this, wish, 1));
                break;
            }
        }
    }


    // "banner" items get their own row type in the video list
    @Override
    public final int getItemViewType(int position) {
        switch (this.viewType) {
            case 0:
                ArrayList arrayList = this.items;
                // Only in video mode: a link equal to "banner" gives type 1, any other link gives
                // 0, and a null list gives 0.
                return arrayList == null || !((AdItem) arrayList.get(position)).link.equals("banner") ? 0 : 1;
            default:
                return 0;
        }
    }

    // this on folder card click
    public final void openCategory(int pos) {
        // The target screen gets the category name under the "catName" extra.
        Intent intent = new Intent(this.context, ActivityDisplayWishes.class);
        intent.putExtra("catName", ((AdItem) this.items.get(pos)).category);
        this.context.startActivity(intent);
    }

    // this on wish click
    public final void openVideo(int pos) {
        Intent intent = new Intent(this.context, ActivityDownloadVideos.class);
        // The target screen gets the item's link as "videoLink" and its text as "videoName".
        intent.putExtra("videoLink", ((AdItem) this.items.get(pos)).link);
        intent.putExtra("videoName", ((AdItem) this.items.get(pos)).text);
        this.context.startActivity(intent);
    }
}
