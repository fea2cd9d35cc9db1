/*
 * Adapts a list of FrameItem to RecyclerView cells, each a centre-cropped ImageView showing the
 * file named by the item inside imageDir. The caller sets the directory and sizes, then
 * RecyclerView creates and binds the cells. The size setters redraw every cell, and the list is
 * held by reference and read live for the count.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.signature.ObjectKey;

import java.io.File;
import java.util.List;

/**
 * The video editor's frame strip: one cell per FrameItem showing imageDir/name once that snapshot
 * is written (a grey cell until then), itemWidth wide and the frame size's height tall.
 */
public class FrameAdapter extends RecyclerView.Adapter<FrameAdapter.FrameHolder> {

    public final Context context;
    public final List<FrameItem> items;
    public String imageDir = "";
    public int itemWidth;
    public int frameHeight;

    public FrameAdapter(Context context, List<FrameItem> items) {
        this.context = context;
        this.items = items;
    }

    /**
     * Read at each bind; unlike the size setters, it triggers no redraw itself.
     */
    public void setImageDir(String imageDir) {
        this.imageDir = imageDir;
    }

    /** {width, height} of a thumbnail; the width is used until setItemWidth. */
    public void setFrameSize(int[] size) {
        // An explicit setItemWidth wins in either order: setItemWidth(120) then setFrameSize({160,
        // 90}) gives 120x90 cells, while setFrameSize alone gives 160x90. size needs at least two
        // entries.
        if (itemWidth == 0) {
            itemWidth = size[0];
        }
        frameHeight = size[1];
        notifyDataSetChanged();
    }

    public void setItemWidth(int itemWidth) {
        this.itemWidth = itemWidth;
        notifyDataSetChanged();
    }

    @Override
    public FrameHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The dark grey background shows wherever no bitmap is drawn, such as before the frame's
        // file exists.
        ImageView image = new ImageView(context);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        image.setBackgroundColor(Color.DKGRAY);
        return new FrameHolder(image);
    }

    @Override
    public void onBindViewHolder(FrameHolder holder, int position) {
        ImageView image = (ImageView) holder.itemView;
        // A width of 0 or less falls back to WRAP_CONTENT and a height of 0 or less to
        // MATCH_PARENT, so cells still lay out before any size is known.
        image.setLayoutParams(new RecyclerView.LayoutParams(itemWidth > 0 ? itemWidth : ViewGroup.LayoutParams.WRAP_CONTENT,
                frameHeight > 0 ? frameHeight : ViewGroup.LayoutParams.MATCH_PARENT));
        File file = new File(imageDir, items.get(position).name);
        if (file.exists()) {
            // The file is rewritten per video, so its time is part of the cache key.
            Glide.with(context).load(file).signature(new ObjectKey(file.lastModified()))
                    .diskCacheStrategy(DiskCacheStrategy.NONE).into(image);
        } else {
            // Clears any picture a recycled cell still shows, so it can't show another item's
            // frame.
            image.setImageDrawable(null);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class FrameHolder extends RecyclerView.ViewHolder {
        public FrameHolder(ImageView itemView) {
            super(itemView);
        }
    }
}
