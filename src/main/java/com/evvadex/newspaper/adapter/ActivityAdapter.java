/*
 * Feeds a list view with activity entries, one row per ListDataBean, showing its tag name as text
 * and its cover as an image. getView inflates item_activity_fragment only when no recycled row is
 * offered, keeps the two child views in a ViewHolder stored as the row's tag, and then fills them
 * from the list entry at the given position. A cover that starts with "http" is loaded as it is;
 * any other cover is appended to ConfigConstants.IMAGEPATH.
 */
package com.evvadex.newspaper.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.evvadex.newspaper.R;
import com.evvadex.newspaper.app.ConfigConstants;
import com.evvadex.newspaper.bean.ActivityBean;

import java.util.List;

/**
 * description：活动适配器
 */

public class ActivityAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * Held by reference, not copied; getCount and getView read it on every call.
     */
    private List<ActivityBean.DataBean.ListBean.ListDataBean> list;

    public ActivityAdapter(Context mContext, List<ActivityBean.DataBean.ListBean.ListDataBean> list) {
        this.mContext = mContext;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as the item id, so an item's id changes when entries before it
        // are added or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            // Inflated without a parent, so the layout params of the XML root are not applied.
            convertView = View.inflate(mContext, R.layout.item_activity_fragment, null);
            holder = new ViewHolder();
            holder.mImage = convertView.findViewById(R.id.item_activity_image);
            holder.mTextView = convertView.findViewById(R.id.item_activity_text);
            convertView.setTag(holder);
        } else {
            // A recycled row carries the holder set at inflation, which avoids repeating the
            // findViewById lookups.
            holder = (ViewHolder) convertView.getTag();
        }

        String tags_name = list.get(position).getTags_name();
        holder.mTextView.setText(tags_name);
        if (list.get(position).getCover().startsWith("http")) {
            //加载完整网络地址的图
            Glide.with(mContext)
                    .load(list.get(position).getCover())
                    .error(R.drawable.internal_banner)
                    .into(holder.mImage);
        } else {
            //拼接图片地址前缀后加载
            String photo_path = ConfigConstants.IMAGEPATH + list.get(position).getCover();
            Glide.with(mContext)
                    .load(photo_path)
                    .error(R.drawable.internal_banner)
                    .into(holder.mImage);
        }
        return convertView;
    }

    class ViewHolder {
        ImageView mImage;
        TextView mTextView;
    }
}
