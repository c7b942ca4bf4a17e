/*
 * Drives a grid of picked images plus an add tile. getItemCount adds one extra position while
 * below the limit, onBindViewHolder draws that last position as the add icon, and the click
 * listener reports it as -1. All three compare against images.size(), so a changed list must be
 * followed by a notify call, as setImages does.
 */
package com.evvadex.newspaper.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.lzy.imagepicker.bean.ImageItem;

import java.util.List;

/**
 * Square thumbnails of the chosen images, followed by an "add" tile while fewer than maxImgCount
 * are chosen. The adapter shows the list it is given, not a copy. A click reports the image's
 * position, or -1 for the add tile.
 */
public class ImagePickerAdapter extends RecyclerView.Adapter<ImagePickerAdapter.ViewHolder> {

    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, int position);
    }

    private Activity activity;
    private List<ImageItem> images;
    private int maxImgCount;
    private OnRecyclerViewItemClickListener listener;

    public ImagePickerAdapter(Activity activity, List<ImageItem> images, int maxImgCount) {
        this.activity = activity;
        this.images = images;
        this.maxImgCount = maxImgCount;
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.listener = listener;
    }

    public List<ImageItem> getImages() {
        return images;
    }

    /**
     * Replaces the shown list and redraws, so the add tile appears or vanishes to match the new
     * size.
     */
    public void setImages(List<ImageItem> images) {
        this.images = images;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // With maxImgCount 9, 3 images give 4 items, the fourth being the add tile; 9 images give
        // 9 items and no tile.
        return images.size() < maxImgCount ? images.size() + 1 : images.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ImageView iv = new ImageView(activity) {
            @Override
            protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
                // Passing the width spec for both dimensions makes each tile as tall as it is
                // wide.
                super.onMeasure(widthMeasureSpec, widthMeasureSpec);
            }
        };
        int margin = (int) (4 * activity.getResources().getDisplayMetrics().density);
        RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.setMargins(margin, margin, margin, margin);
        iv.setLayoutParams(lp);
        final ViewHolder holder = new ViewHolder(iv);
        iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time, not at creation, because the holder is
                // reused for other positions.
                int position = holder.getAdapterPosition();
                // setOnItemClickListener must have been called before any tile is clicked.
                listener.onItemClick(v, position == images.size() ? -1 : position);
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ImageView iv = (ImageView) holder.itemView;
        if (position == images.size()) {
            // Clearing Glide stops a load started for a recycled image holder from replacing the
            // add icon.
            Glide.clear(iv);
            iv.setScaleType(ImageView.ScaleType.CENTER);
            iv.setBackgroundColor(0xffeeeeee);
            iv.setImageResource(android.R.drawable.ic_input_add);
        } else {
            iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
            iv.setBackgroundColor(0xffdddddd);
            Glide.with(activity).load(images.get(position).path).centerCrop().into(iv);
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
