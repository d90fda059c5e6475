/*
 * Binds the home feed's videos into half-width staggered cards and keeps the banner header's
 * scroll in step with the list. Data comes from the owner fragment's model list. Attaching the
 * list's first video registers one shared ScrollLayoutListener on its view, and detaching removes
 * it. When the RenderScript flag is on, covers load through a postprocessor that emits a blur
 * request unless the owner's blur cache already holds the bitmap.
 */
package unnamed;

import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeController;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.renvozo.zhi.beauty.model.VideoModel;

class StaggeredAdapter extends ListAdapter {

    /**
     * A single instance is shared by all holders, so removing and re-adding it never stacks
     * duplicate registrations.
     */
    private ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ScrollLayoutListener(this);

    final StaggeredFeedFragment owner;

    StaggeredAdapter(StaggeredFeedFragment owner) {
        super(owner);
        this.owner = owner;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((VideoViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        attachScrollListener((VideoViewHolder) holder);
    }


    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        detachScrollListener((VideoViewHolder) holder);
    }

    public VideoViewHolder createHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.new_home_staggered_item, parent, false);
        VideoViewHolder holder = new VideoViewHolder(view);

        ViewGroup.LayoutParams params = view.getLayoutParams();
        // Each card is half the screen width, matching a two-column grid.
        params.width = ScreenUtils.screenWidth / 2;

        ViewGroup.LayoutParams cvParams = holder.coverView.getLayoutParams();
        // The cover height is fixed from thumbnailWidth rather than measured from the image.
        cvParams.height = StaggeredFeedFragment.thumbnailWidth;

        return holder;
    }

    /**
     * The nickname is cleared when the video has no user, so a recycled card never keeps the
     * previous author's name.
     */
    public void bindHolder(VideoViewHolder holder, int pos) {
        // Expects model.list to be non-null and pos to be in range.
        VideoModel model = owner.model.list.get(pos);
        holder.setItem(model);

        //设置头像
        if (model.user != null) {
            if (model.user.avatar != null) {
                holder.avatarView.setImageURI(Uri.parse(model.user.avatar));
            }
            holder.nicknameView.setText(model.user.name);
        } else {
            holder.nicknameView.setText("");
        }
        //模糊封面
        if (StaggeredFeedFragment.useRenderScript) {
            // On this path the cover image is set by the Fresco controller built in loadCoverBlur,
            // or by setImageURI on a cache hit.
            loadCoverBlur(holder, model.cover_pic_thumb, pos);
        } else {
            if (model.cover_pic_thumb != null) {
                holder.coverView.setImageURI(Uri.parse(model.cover_pic_thumb));
            }
        }

        holder.titleView.setText(model.title);
        holder.descriptionView.setText(model.description);

        holder.updatePlayCount();
        holder.updateSource();
    }

    /**
     * Only the card showing the list's first video gets the layout listener, because the header
     * offset is measured from the first child's top.
     */
    public void attachScrollListener(VideoViewHolder holder) {
        super.onViewAttachedToWindow(holder);

        VideoModel model = (VideoModel) holder.getItem();
        if (owner.model.list != null && model != null && model.getId() == owner.model.list.get(0).getId()) {
            if (StaggeredFeedFragment.DEBUG) {
                LogUtil.info("StaggeredFragment:scrollY", "onViewAttachedToWindow({" + Integer.toHexString(System.identityHashCode(this)) + "}): addOnGlobalLayoutListener");
            }
            // Removing first makes re-attaching the same card idempotent.
            holder.itemView.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
            holder.itemView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
            //将滚动的距离 -》转成 banner header 滚动的距离
            if (owner.bannerHeader != null && owner.bannerHeader.getLastDy() < 0) {
                RecyclerView.ViewHolder nextHolder = owner.recyclerView.findViewHolderForAdapterPosition(2);
                if (nextHolder != null && nextHolder.itemView != null) {
                    int nextTop = nextHolder.itemView.getTop();
                    if (StaggeredFeedFragment.DEBUG) {
                        LogUtil.debug("StaggeredFragment:scrollY", "onViewAttachedToWindow(): nextTop=" + nextTop);
                    }
                    // Adapter position 2 is the item that lays out right after the first row, so
                    // its top sets the header offset: banner height + two top spacings + its
                    // height − its top. Example: 300 + 56 + 400 − 456 gives 300.
                    int adjustedScrollY = StaggeredFeedFragment.BANNER_HEIGHT + StaggeredItemDecoration.topSpacing * 2 + nextHolder.itemView.getHeight() - nextTop;
                    if (StaggeredFeedFragment.DEBUG) {
                        LogUtil.debug("StaggeredFragment:scrollY", "onViewAttachedToWindow(): adjustedScrollY=" + adjustedScrollY);
                    }
                    owner.bannerHeader.setCurrentScroll(adjustedScrollY);
                }
            }
        }
    }

    public void detachScrollListener(VideoViewHolder holder) {
        // Cleanup is keyed to the first video's id, so a recycled holder now showing other content
        // leaves the listener registered.
        super.onViewDetachedFromWindow(holder);

        VideoModel model = (VideoModel) holder.getItem();
        if (owner.model.list != null && !owner.model.list.isEmpty() && model != null && model.getId() == owner.model.list.get(0).getId()) {
            if (StaggeredFeedFragment.DEBUG) {
                LogUtil.error("StaggeredFragment:scrollY", "onViewDetachedFromWindow({" + Integer.toHexString(System.identityHashCode(holder)) + "}): removeOnGlobalLayoutListener");
            }
            holder.itemView.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
        }
    }

    private void loadCoverBlur(VideoViewHolder holder, String url, int position) {
        // The tag is written on every bind, even for an empty URL, so it always holds the URL last
        // bound to this card.
        holder.blurBgView.setTag(url);
        if (!TextUtils.isEmpty(url)) {
            Bitmap bitmap = (Bitmap) owner.blurCache.get(url);
            if (bitmap != null) {
                if (StaggeredFeedFragment.DEBUG) {
                    LogUtil.info("StaggeredFragmentsetCutBlurBottomBg()", "已缓存，position=" + position);
                }
                // A cache hit shows the stored blur at once and loads the cover normally, with no
                // postprocessor.
                holder.blurBgView.setImageBitmap(bitmap);
                holder.coverView.setImageURI(Uri.parse(url));
            } else {
                if (StaggeredFeedFragment.DEBUG) {
                    LogUtil.debug("StaggeredFragmentsetCutBlurBottomBg()", "未缓存，position=" + position);
                }
                // Clears the previous card's blur so a recycled view does not show it while the
                // new blur is produced.
                holder.blurBgView.setImageBitmap(null);
                ImageRequest request = ImageRequestBuilder.newBuilderWithSource(Uri.parse(url))
                        .setPostprocessor(new CutBlurPostprocessor(holder.blurBgView, url)).build();
                PipelineDraweeController controller = (PipelineDraweeController) Fresco.newDraweeControllerBuilder()
                        .setImageRequest(request)
                        .setOldController(holder.coverView.getController())
                        .build();
                holder.coverView.setController(controller);
            }
        }
    }
}
