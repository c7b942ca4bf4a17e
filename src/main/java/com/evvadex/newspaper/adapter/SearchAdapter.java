/*
 * Feeds a ListView of search results, giving items with a cover a picture layout and the rest a
 * text-only layout. getView asks getItemViewType for the row's type, inflates that layout on first
 * use and caches its child views in a holder kept as the tag. It then fills the title, author and
 * add date, plus either a rounded Glide cover image or an intro snippet. One date formatter is
 * shared by all rows.
 */
package com.evvadex.newspaper.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.evvadex.newspaper.R;
import com.evvadex.newspaper.app.ConfigConstants;
import com.evvadex.newspaper.bean.SearchBean;
import com.evvadex.newspaper.view.GlideRoundTransform;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class SearchAdapter extends BaseAdapter {

    /**
     * <有图片的布局>
     */
    private static final int ITEM_ONE = 0x0;

    /**
     * <没有图片的布局>
     */
    private static final int ITEM_TWO = 0x1;

    /**
     * Replaced by the constructor's list; the adapter keeps that reference and reads it on each
     * call.
     */
    private List<SearchBean.DataBean.ListDataBean> list = new ArrayList<>();

    private Context context;

    /**
     * Shared across rows; SimpleDateFormat is not thread-safe, so formatting must stay on the
     * thread that calls getView.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

    public SearchAdapter(Context context, List<SearchBean.DataBean.ListDataBean> list) {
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
    public int getViewTypeCount() {
        // Matches the two values getItemViewType can return, 0 and 1, so ListView keeps one
        // recycle pool for each.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        String cover = list.get(position).getCover();
        // TextUtils.isEmpty treats both null and "" as empty, so a picture row always has a cover
        // of at least one character.
        if (TextUtils.isEmpty(cover)) {
            return ITEM_TWO;
        }
        return ITEM_ONE;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int type = getItemViewType(position);
        ViewHolder1 viewHolder1 = null;
        ViewHolder2 viewHolder2 = null;
        // No recycled row is available, so the layout for this type is inflated and its looked-up
        // child views are saved as the tag.
        if (convertView == null) {
            if (type == ITEM_ONE) {
                convertView = View.inflate(context, R.layout.item_search_one, null);
                viewHolder1 = new ViewHolder1();
                viewHolder1.mFrom = convertView.findViewById(R.id.item_search_from1);
                viewHolder1.mTime = convertView.findViewById(R.id.item_search_time1);
                viewHolder1.mTitle = convertView.findViewById(R.id.item_search_title1);
                viewHolder1.mImage = convertView.findViewById(R.id.item_search_imageView1);
                convertView.setTag(viewHolder1);
            } else if (type == ITEM_TWO) {
                convertView = View.inflate(context, R.layout.item_search_two, null);
                viewHolder2 = new ViewHolder2();
                viewHolder2.mFrom = convertView.findViewById(R.id.item_search_from2);
                viewHolder2.mTime = convertView.findViewById(R.id.item_search_time2);
                viewHolder2.mTitle = convertView.findViewById(R.id.item_search_title2);
                viewHolder2.mContent = convertView.findViewById(R.id.item_search_content2);
                convertView.setTag(viewHolder2);
            }
        } else {
            // A recycled view always comes from the same type's pool, so the tag is the matching
            // holder.
            if (type == ITEM_ONE) {
                viewHolder1 = (ViewHolder1) convertView.getTag();
            } else if (type == ITEM_TWO) {
                viewHolder2 = (ViewHolder2) convertView.getTag();
            }
        }
        if (type == ITEM_ONE) {
            // add_time is in seconds; appending "000" turns it into milliseconds, e.g.
            // "1600000000" becomes 1600000000000. Non-numeric text makes parseLong throw.
            String millis = list.get(position).getAdd_time() + "000";
            String date = sdf.format(new Date(Long.parseLong(millis)));
            viewHolder1.mTitle.setText(list.get(position).getTitle());
            viewHolder1.mTime.setText(date);
            String imgUrl = list.get(position).getCover();
            // Reads the first four characters to test for an "http" prefix, so a cover reaching
            // this line must be at least four characters long.
            String prefix = imgUrl.substring(0, 4);
            // With no context no load is started, and a recycled row keeps its previous picture.
            if (context != null) {
                if (prefix.equals("http")) {
                    Glide.with(context)
                            .load(imgUrl)
                            .error(R.mipmap.logo_1)
                            .centerCrop()
                            .transform(new GlideRoundTransform(context))
                            .thumbnail(.1f)
                            .into(viewHolder1.mImage);

                } else {
                    // Relative covers are resolved against IMAGEPATH, e.g. "pic/2.jpg" becomes
                    // IMAGEPATH + "pic/2.jpg".
                    String fullUrl = ConfigConstants.IMAGEPATH + imgUrl;
                    Glide.with(context)
                            .load(fullUrl)
                            .error(R.mipmap.logo_1)
                            .centerCrop()
                            .transform(new GlideRoundTransform(context))
                            .thumbnail(.1f)
                            .into(viewHolder1.mImage);

                }
            }
            viewHolder1.mFrom.setText(list.get(position).getAuthor());

        } else if (type == ITEM_TWO) {
            String millis = list.get(position).getAdd_time() + "000";
            String date = sdf.format(new Date(Long.parseLong(millis)));
            String title = list.get(position).getTitle();
            viewHolder2.mTitle.setText(title);
            viewHolder2.mTime.setText(date);
            viewHolder2.mFrom.setText(list.get(position).getAuthor());
            String content = list.get(position).getIntro();
            // Only a null or empty intro falls back to the title; an intro made only of spaces is
            // shown as it is. The eight leading spaces indent the first line.
            if (TextUtils.isEmpty(content)) {
                viewHolder2.mContent.setText("        " + title);
            } else {
                viewHolder2.mContent.setText("        " + content);
            }

        }
        return convertView;
    }

    /**
     * <有图片的布局>
     */
    class ViewHolder1 {
        ImageView mImage;
        TextView mTitle;
        TextView mTime;
        TextView mFrom;
    }

    /**
     * <没有图片的布局>
     */
    class ViewHolder2 {
        TextView mTitle;
        TextView mContent;
        TextView mTime;
        TextView mFrom;
    }
}
