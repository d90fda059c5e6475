package unnamed;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.download.ImageDownloader;

import com.renvozo.album.activity.AlbumActivity;

import java.util.List;

public class SelectedImageAdapter extends RecyclerView.Adapter {

  final AlbumActivity activity;

  private List<ImageItem> items =null;

  public SelectedImageAdapter(
          AlbumActivity activity,
          List items
  ) {
    this.activity = activity;
    this.items = items;
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
    // Inflated with a null root, so the item layout's root layout_ attributes are not applied
    // against the RecyclerView.
    View view = View.inflate( viewGroup.getContext(), LayoutRes2.albun_selected_img_item, null);
    return new SelectedImageHolder(activity, view);
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
    ((SelectedImageHolder) viewHolder).thumbView.setScaleType(ImageView.ScaleType.CENTER_CROP);
    ImageItem item = items.get(i);
    // holder.item is assigned even when null, and SelectedImageClickListener ignores taps on a
    // holder whose item is null.
    if (item!= null) {
      String uri = ImageDownloader.Scheme.FILE.wrap(item.getPath());
      ImageLoader imageLoader = AlbumActivity.getImageLoader(activity);
      ImageViewAware imageAware = new ImageViewAware(((SelectedImageHolder) viewHolder).thumbView);
      imageLoader.displayImage(uri, imageAware, AlbumActivity.getDisplayOptions(activity), null, null);
    }
    ((SelectedImageHolder) viewHolder).item = item;
  }

  @Override
  public int getItemCount() {
    // A null list counts as empty.
    return items != null ? items.size() : 0;
  }
}
