/*
 * Shows picked images in a RecyclerView and, while not loading and under maxCount, appends an
 * empty ImageItem as a trailing camera tile. setData and setLoading keep that tile and the
 * hasAddButton flag in step, and getItems hands back only the real images. Each holder binds by
 * position, loading the camera drawable for the trailing tile or the item's path through Glide
 * otherwise, and a tap reports the bound position, or -1 for the camera tile, to the listener.
 * init must run before binding, since the holders read the context it stores.
 */
package com.dorbelia.mobile.adapter2;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.signature.ObjectKey;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.lzy.imagepicker.bean.ImageItem;
import com.dorbelia.mobile.R;
import com.zalvania.base.util.DateFormatter;

import java.util.ArrayList;
import java.util.List;

public class ImageAdapter extends RecyclerView.Adapter {

    private LayoutInflater inflater;
    private OnItemClickListener listener;
    private List<ImageItem> items = new ArrayList<>();
    private Context context;
    private int maxCount;
    // When true, the last item is the camera placeholder rather than a real image.
    private boolean hasAddButton;
    /**
     * While true, setData and setLoading do not add the camera tile.
     */
    private boolean loading = false;
    protected RequestOptions cameraOptions;
    protected RequestOptions imageOptions;


    /**
     * Both option sets skip the disk cache and use as signature the value
     * DateFormatter.getCurrentDate() returns now, which becomes part of Glide's cache key for
     * these loads. limitCount is the count the real images must stay below for the tile to show:
     * with 9, eight images give nine items, and nine images give no tile.
     */
    public ImageAdapter(Context context, List<ImageItem> images, int limitCount) {
        cameraOptions = new RequestOptions()
                .placeholder(R.mipmap.camor)
                .error(R.mipmap.camor)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .signature(new ObjectKey(DateFormatter.getCurrentDate()));
        imageOptions = new RequestOptions()
                .placeholder(R.mipmap.noimage)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .signature(new ObjectKey(DateFormatter.getCurrentDate()));
        this.maxCount = limitCount;
        init(context, images);
    }

    /**
     * Public so the adapter can be pointed at a new context and data; it rebuilds the inflater and
     * goes through setData, which decides the camera tile again.
     */
    public void init(Context context, List<ImageItem> images) {
        this.context = context;
        inflater = LayoutInflater.from(this.context);
        // Sets the camera tile's placeholder and error image to the drawable resolved through this
        // context.
        Drawable drawable =  this.context.getResources().getDrawable(R.mipmap.camor);
        cameraOptions.error(drawable)
                     .placeholder(drawable);
        setData(images);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * This shows the camera tile only while not loading and below maxCount, and hides it otherwise.
     */
    public void setLoading(boolean isLoading) {
        this.loading = isLoading;
        if (hasAddButton) {
            // The tile is already present, so nothing changes unless loading begins, and an empty
            // list has nothing to drop.
            if(items.isEmpty() || !isLoading) {
                return;
            }
            // The camera tile is always the last element, so removing the tail drops it.
            items.remove(items.size() - 1);
            hasAddButton = false;
        }
        else if (!isLoading && items.size() < this.maxCount) {
            items.add(new ImageItem());
            hasAddButton = true;
        }
        notifyDataSetChanged();
    }

    /** The name the order screens call setData by. */
    public void setImages(List<ImageItem> images) {
        setData(images);
    }

    public void setData(List<ImageItem> images) {
        items.clear();
        items.addAll(images);
        // getItemCount() is items.size(), so right after addAll it counts only the real images;
        // e.g. maxCount 9 and 3 images gives 4 items, the last being the tile.
        if (!loading && getItemCount() < this.maxCount) {
            items.add(new ImageItem());
            hasAddButton = true;
        }
        else {
            hasAddButton = false;
        }
        notifyDataSetChanged();
    }

    public List<ImageItem> getItems() {
        // With the tile present, returns a new list of all but the last element; otherwise returns
        // the adapter's own backing list, so changes to it alter what the adapter holds.
        return hasAddButton ? new ArrayList<>(items.subList(0, items.size() - 1)) : items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because every holder comes from createItemViewHolder, which ignores
        // viewType and uses one layout.
        bindViewHolder((ImageViewHolder) holder, position);
    }

    public ImageViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return  new ImageViewHolder(inflater.inflate(R.layout.list_item_image, parent, false));
    }

    public void bindViewHolder(ImageViewHolder holder, int position) {
        holder.bind(position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class ImageViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private ImageView imageView;
        private int position;

        public ImageViewHolder(View view) {
            super(view);
            imageView = (ImageView) view.findViewById(R.id.iv_img);
        }

        public void bind(int position) {
            // Without a context nothing is loaded and the click listener is not attached.
            if(context == null) {
                return;
            }
            itemView.setOnClickListener(this);
            ImageItem image = items.get(position);
            // Only the last slot, and only while hasAddButton is set, is the camera tile; an empty
            // ImageItem anywhere else is loaded as an image.
            if (hasAddButton && position == getItemCount() - 1) {
                Drawable drawable = context.getResources().getDrawable(R.mipmap.camor);
                Glide.with(context).load(drawable)
                                 .apply(cameraOptions)
                                 .into(imageView);
                // -1 tells the listener the camera tile was tapped rather than an image.
                this.position = -1;
            }
            else {
                String path =  image.path;
                Log.e("ch_tag11","---path == " + image.path);
                Glide.with(context).load(path)
                                 .thumbnail(0.1F)
                                 .apply(imageOptions)
                                 .into(imageView);
                // Stored at bind time; onClick reports this value rather than looking the position
                // up again.
                this.position = position;
            }
        }

        @Override
        public void onClick(View v) {
            if (listener != null) {
                listener.onItemClick(v, this.position);
            }
        }
    }

    /**
     * position is an index into the adapter's items, or -1 for the camera tile.
     */
    public interface OnItemClickListener {
        void onItemClick(View v, int position);
    }
}
