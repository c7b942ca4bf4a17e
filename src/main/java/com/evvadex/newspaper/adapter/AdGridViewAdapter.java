/*
 * Supplies grid cells for ad items. Each cell is an image loaded from the item's cover with centre
 * crop and rounded corners from GlideRoundTransform, with a tenth-size thumbnail shown first and
 * logo_1 on failure. A tap on the image opens AdvertisingDetailsActivity for that item. The
 * ViewHolder binds its image through ButterKnife when a cell is first inflated and is then reused
 * through the view tag.
 */
package com.evvadex.newspaper.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.evvadex.newspaper.R;
import com.evvadex.newspaper.activity.AdvertisingDetailsActivity;
import com.evvadex.newspaper.app.ConfigConstants;
import com.evvadex.newspaper.channel.bean.AdItem;
import com.evvadex.newspaper.view.GlideRoundTransform;

import java.util.List;

/**
 * description：广告适配器
 */

public class AdGridViewAdapter extends BaseAdapter {
    private Context context;
    private List<AdItem> list;

    public AdGridViewAdapter(Context context, List<AdItem> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        ViewHolder holder = null;//管理控件的容器
        if (view == null) {
            // A null parent means the inflater applies no layout params from the XML root.
            view = LayoutInflater.from(context).inflate(
                    R.layout.item_ad_gridview, null);
            holder = new ViewHolder(view);
            view.setTag(holder);

        } else {
            holder = (ViewHolder) view.getTag();
        }

        // A cover without the prefix is a relative path; for example "a.jpg" is loaded from
        // IMAGEPATH followed by "a.jpg".
        String cover = list.get(position).getCover();
        // Same "http" prefix test as the other adapters.
        if (cover.startsWith("http")) {
            //加载完整网络地址的图
            Glide.with(context).load(cover)
                    .error(R.mipmap.logo_1)
                    .centerCrop()
                    .transform(new GlideRoundTransform(context))
                    .thumbnail(0.1f)//加载0.1倍的缩略图
                    .into(holder.item_ad_image);
        } else {
            //拼接图片地址前缀后加载
            String photo_path = ConfigConstants.IMAGEPATH + list.get(position).getCover();
            Glide.with(context)
                    .load(photo_path)
                    .error(R.mipmap.logo_1)
                    .centerCrop()
                    .transform(new GlideRoundTransform(context))
                    .thumbnail(0.1f)//加载0.1倍的缩略图
                    .into(holder.item_ad_image);
        }
        // A new listener is set on every bind and replaces the one left by the cell's previous
        // position. The captured final position therefore always matches the item the cell now
        // shows.
        holder.item_ad_image.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, AdvertisingDetailsActivity.class);
                // The detail screen gets the raw link, title and id under the keys "link", "name" and "id".
                intent.putExtra("link", list.get(position).getLink());
                intent.putExtra("name", list.get(position).getTitle());
                // The id is sent in string form; for example id 12 arrives as "12".
                intent.putExtra("id", String.valueOf(list.get(position).getId()));
                context.startActivity(intent);
            }
        });
        return view;
    }

    class ViewHolder {
        @BindView(R.id.item_ad_image)
        ImageView item_ad_image;

        public ViewHolder(View view) {
            // Fills item_ad_image from the inflated cell; the binding throws if item_ad_gridview
            // has no ImageView with that id.
            ButterKnife.bind(this, view);
        }
    }

    @Override
    public int getViewTypeCount() {
        // Reports three view types to the grid, while every cell uses the single item_ad_gridview
        // layout through the default getItemViewType of 0.
        return 3;
    }
}
