/*
 * Feeds a ListView of subject entries, each shown in one layout with its tag name, organizer and
 * cover image. getView inflates the row once and caches the child views in a holder kept as the
 * view's tag. On every call it then rebinds the texts, starts a Glide load for the cover and
 * attaches a click handler. Tapping a row opens SubjectAty with that entry's id.
 */
package com.evvadex.newspaper.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.evvadex.newspaper.R;
import com.evvadex.newspaper.activity.SubjectAty;
import com.evvadex.newspaper.app.ConfigConstants;
import com.evvadex.newspaper.bean.SubjectBean;
import com.evvadex.newspaper.view.GlideRoundTransform;

import java.util.List;

/**
 * <News页面的适配器>
 */
public class NewsPageAdapter1 extends BaseAdapter {

    /**
     * <有图片的布局>
     */
    private static final int ITEM_ONE = 0x0;

    /**
     * <没有图片的布局>
     */
    private static final int ITEM_TWO = 0x1;

    /**
     * <Banner的布局>
     */
    private static final int ITEM_THREE = 0x2;

    private Context context;

    private List<SubjectBean.DataBean> list;

    public NewsPageAdapter1(Context context, List<SubjectBean.DataBean> list) {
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder1 viewHolder1 = null;
        if (convertView == null) {
            // All rows share item_page_fragment4, so no view-type handling is needed and every
            // recycled view carries a ViewHolder1 tag.
            convertView = View.inflate(context, R.layout.item_page_fragment4, null);
            viewHolder1 = new ViewHolder1();
            viewHolder1.mImageView = convertView.findViewById(R.id.item_page_imageView1);
            viewHolder1.tvOrganize = convertView.findViewById(R.id.item_page_from1);
            viewHolder1.tvPageTitle = convertView.findViewById(R.id.item_page_title2);
            viewHolder1.tvGoing = convertView.findViewById(R.id.tv_going);
            viewHolder1.llItem = convertView.findViewById(R.id.ll_item);
            convertView.setTag(viewHolder1);
        } else {
            viewHolder1 = (ViewHolder1) convertView.getTag();
        }
        viewHolder1.tvPageTitle.setText(list.get(position).getTags_name());
        viewHolder1.tvOrganize.setText(list.get(position).getOrganize());

        String url = list.get(position).getCover();
        // Any cover containing "http" anywhere is loaded as it is; others are taken as relative
        // and prefixed with IMAGEPATH, e.g. "img/1.png" becomes IMAGEPATH + "img/1.png".
        if (url.contains("http")) {
            Glide.with(context)
                    .load(url)
                    .error(R.mipmap.logo_1)
                    .centerCrop()
                    .transform(new GlideRoundTransform(context))
                    .thumbnail(.1f)
                    .into(viewHolder1.mImageView);
        } else {
            String imageUrl1 = ConfigConstants.IMAGEPATH + url;
            Glide.with(context)
                    .load(imageUrl1)
                    .error(R.mipmap.logo_1)
                    .centerCrop()
                    .transform(new GlideRoundTransform(context))
                    .thumbnail(.1f)
                    .into(viewHolder1.mImageView);
        }
        // The listener is replaced on every bind, so a recycled row opens the entry for the
        // position it now shows; position is final so the inner class can read it.
        viewHolder1.llItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, SubjectAty.class);
                // Passes the entry id under the key "id"; the list is read at click time, so it
                // must still hold this position when the row is tapped.
                intent.putExtra("id", list.get(position).getId());
                context.startActivity(intent);
            }
        });

        return convertView;
    }

    /**
     * <有图片的布局>
     */
    class ViewHolder1 {
        ImageView mImageView;
        TextView tvPageTitle;
        TextView tvGoing;
        TextView tvOrganize;
        LinearLayout llItem;
    }

}
