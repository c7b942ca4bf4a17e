/*
 * Feeds a ListView of posts in the item_particulars_number layout, showing each post's URL-decoded
 * content, the author's real name, the creation date and the avatar. getView inflates a row once
 * and keeps its child views in a holder stored as the tag. On every call it formats the date,
 * decodes the text and starts a Glide load of the avatar into the circular image view.
 */
package com.evvadex.newspaper.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.evvadex.newspaper.R;
import com.evvadex.newspaper.app.ConfigConstants;
import com.evvadex.newspaper.bean.ParticularsNewsBean;
import com.evvadex.newspaper.view.CircleImageView;

import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * <News页面的适配器>
 */
public class ParticularsNewsAdapter extends BaseAdapter {

    private Context context;

    private List<ParticularsNewsBean.DataBean.ListDataBean> list;

    public ParticularsNewsAdapter(Context context, List<ParticularsNewsBean.DataBean.ListDataBean> list) {
        this.context = context;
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_particulars_number, null);
            viewHolder = new ViewHolder();
            viewHolder.mTitle = convertView.findViewById(R.id.item_particulars_news_title);
            viewHolder.mSource = convertView.findViewById(R.id.item_particulars_news_source);
            viewHolder.mName = convertView.findViewById(R.id.item_particulars_news_nickname);
            viewHolder.mImageView = convertView.findViewById(R.id.item_particulars_news_imageView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // A new formatter is built on each bind and uses the device's default time zone, so the
        // same timestamp can show a different day in another zone.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        // create_time is in seconds; appending "000" multiplies it by 1000 for Date, e.g.
        // "1500000000" becomes 1500000000000 ms. A non-numeric value makes parseLong throw
        // NumberFormatException.
        String millis = list.get(position).getCreate_time() + "000";
        String date = sdf.format(new Date(Long.parseLong(millis)));
        String content = list.get(position).getContent();
        // Single-argument decode uses the platform default charset and turns '+' into a space,
        // e.g. "a%20b+c" becomes "a b c"; a malformed escape throws IllegalArgumentException.
        String decoded = URLDecoder.decode(content);
        viewHolder.mTitle.setText(decoded);
        viewHolder.mName.setText(list.get(position).getRealname());
        viewHolder.mSource.setText(date);

        String photourl = list.get(position).getAvatar();
        // Glide.with needs a context; without one the avatar keeps whatever image the recycled row
        // last showed. A user without an avatar gets the default one (the error image).
        if (context != null) {
            if (photourl != null && photourl.startsWith("http")) {
                Glide.with(context)
                        .load(photourl)
                        .error(R.mipmap.headnew)
                        .into(viewHolder.mImageView);
            } else {
                String picUrl = ConfigConstants.IMAGEPATH + photourl;
                Glide.with(context)
                        .load(picUrl)
                        .error(R.mipmap.headnew)
                        .into(viewHolder.mImageView);
            }
        }

        return convertView;
    }


    class ViewHolder {
        CircleImageView mImageView;
        TextView mTitle;
        TextView mSource;
        TextView mName;

    }

}
