/*
 * Builds rows for one user's comments. Each row shows the commented article's title, the comment's
 * date, its like count and its URL-decoded text. The name and avatar passed to the constructor are
 * the same on every row. Rows are inflated from item_comment once and reused through a ViewHolder
 * stored as the view tag.
 */
package com.evvadex.newspaper.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.evvadex.newspaper.R;
import com.evvadex.newspaper.bean.CommentBean;
import com.evvadex.newspaper.view.CircleImageView;

import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * description：评论适配器
 */
public class CommentAdapter extends BaseAdapter {
    private Context context;
    private List<CommentBean.DataBean.ListDataBean> list;
    /**
     * name and avatar are fixed for the adapter's lifetime; avatar is handed to Glide as the load
     * source, and a failed load shows headnew.
     */
    private String name;
    private String avatar;

    public CommentAdapter(Context context, List<CommentBean.DataBean.ListDataBean> list, String name, String avatar) {
        this.context = context;
        this.list = list;
        this.name = name;
        this.avatar = avatar;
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
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_comment, null);
            holder = new ViewHolder();
            holder.imageView = convertView.findViewById(R.id.item_comment_imageView);
            holder.mComment = convertView.findViewById(R.id.item_comment_content);
            holder.mName = convertView.findViewById(R.id.item_comment_title);
            holder.mLike = convertView.findViewById(R.id.item_comment_like);
            holder.mTime = convertView.findViewById(R.id.item_comment_time);
            holder.mTitle = convertView.findViewById(R.id.item_comment_news);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        String title = list.get(position).getTitle();
        holder.mTitle.setText(title);

        holder.mName.setText(name);

        // A new formatter is built per row; it formats in the device's default time zone.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        // create_time is a seconds string, and appending "000" turns it into milliseconds for
        // Date; for example "1500000000" becomes 1500000000000. A non-numeric value makes
        // Long.parseLong throw NumberFormatException.
        String timeTemp = list.get(position).getCreate_time() + "000";
        //将字符串形式的时间转化为Long型的时间
        long time = Long.parseLong(timeTemp);
        //评论日期
        String timeNow = sdf.format(new Date(time));
        holder.mTime.setText(timeNow);

        holder.mLike.setText(list.get(position).getSupport());

        // The one-argument decode uses the platform default charset and turns "+" and "%20" into
        // spaces; for example "a+b%20c" shows as "a b c".
        String decode = URLDecoder.decode(list.get(position).getContent());
        holder.mComment.setText(decode);
        // With a null context the avatar load is skipped entirely.
        if (context != null) {
            Glide.with(context)
                    .load(avatar)
                    .error(R.mipmap.headnew)
                    .into(holder.imageView);
        }
        return convertView;
    }

    class ViewHolder {
        CircleImageView imageView;
        TextView mComment;
        TextView mName;
        TextView mLike;
        TextView mTime;
        TextView mTitle;
    }
}
