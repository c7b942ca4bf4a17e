/*
 * Backs a ListView of ShowCollectBean list entries with two row layouts, chosen by whether an
 * entry has a cover. Rows with a cover show a rounded thumbnail, the title and a date; rows
 * without one show the title, a date and an indented text snippet. getItemViewType picks the
 * layout, and getView inflates or reuses a row, reads the matching holder from its tag, then fills
 * it from the entry at that position. The list is kept by reference, so changes to it show only
 * after notifyDataSetChanged.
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
import com.evvadex.newspaper.bean.ShowCollectBean;
import com.evvadex.newspaper.view.GlideRoundTransform;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class ShowCollectAdapter extends BaseAdapter {
    private Context context;

    private List<ShowCollectBean.DataBean.ListDataBean> data;

    /**
     * View type values must lie in 0..getViewTypeCount()-1, which is why these are 0 and 1.
     */
    private static final int ITEM_ONE=0;

    private static final int ITEM_TWO=1;

    public ShowCollectAdapter(Context context, List<ShowCollectBean.DataBean.ListDataBean> data){

        this.context = context;

        this.data = data;
    }

    @Override
    public int getViewTypeCount() {
        // Two types give ListView two recycle pools, so a reused convertView has the layout and
        // tag class of the type being bound.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        int type=0;
        // TextUtils.isEmpty is true for both null and "", so either kind of missing cover selects
        // the text-only layout.
        if (TextUtils.isEmpty(data.get(position).getCover())){
            type=ITEM_TWO;
        }else
            type=ITEM_ONE;
        return type;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder1 holder1=null;
        ViewHolder2 holder2=null;
        int type=getItemViewType(position);
        // A null convertView means there is nothing to recycle: inflate this type's layout and
        // keep its child views in a holder stored as the tag.
        if (convertView==null){
            if (type==ITEM_ONE){
                convertView=View.inflate(context, R.layout.item_collect_one,null);
                holder1=new ViewHolder1();
                holder1.mTitle=convertView.findViewById(R.id.item_collect_title1);
                holder1.mSource=convertView.findViewById(R.id.item_collect_source1);
                holder1.imageView=convertView.findViewById(R.id.item_collect_imageView1);
                convertView.setTag(holder1);
            }else if (type==ITEM_TWO){
                convertView=View.inflate(context, R.layout.item_collect_two,null);
                holder2=new ViewHolder2();
                holder2.mContent=convertView.findViewById(R.id.item_collect_content2);
                holder2.mTitle=convertView.findViewById(R.id.item_collect_title2);
                holder2.mSource=convertView.findViewById(R.id.item_collect_source2);
                convertView.setTag(holder2);
            }
        }else {
            // The cast matches the type because the recycled view came from that type's pool.
            if (type==ITEM_ONE){
                holder1=(ViewHolder1) convertView.getTag();
            }else if (type==ITEM_TWO){
                holder2=(ViewHolder2) convertView.getTag();
            }
        }
        switch (type){
            case ITEM_ONE:
                SimpleDateFormat format1=new SimpleDateFormat("yyyy-MM-dd");
                // add_time holds seconds, and appending "000" turns it into milliseconds for Date,
                // e.g. "1500000000" becomes 1500000000000 ms, then shown as yyyy-MM-dd in the
                // default time zone.
                Date date1=new Date(Long.parseLong(data.get(position).getAdd_time()+"000"));
                String d1=format1.format(date1);
                holder1.mSource.setText(d1);
                String cover=data.get(position).getCover();
                // Only the first four characters are compared, so both http and https URLs are
                // loaded unchanged.
                String prefix=cover.substring(0,4);
                if (context!=null){
                    if (prefix.equals("http")){
                        // A failed load shows logo_1; the image is center-cropped, then rounded by
                        // GlideRoundTransform, and a 10% size thumbnail shows first.
                        Glide.with(context).load(cover).error(R.mipmap.logo_1).centerCrop().transform(new GlideRoundTransform(context)).thumbnail(0.1f).into(holder1.imageView);
                    }else {
                        cover=ConfigConstants.IMAGEPATH+data.get(position).getCover();
                        Glide.with(context).load(cover).error(R.mipmap.logo_1).centerCrop().transform(new GlideRoundTransform(context)).thumbnail(0.1f).into(holder1.imageView);
                    }
                }
                holder1.mTitle.setText(data.get(position).getTitle());
                break;
            case ITEM_TWO:
                SimpleDateFormat format2=new SimpleDateFormat("yyyy-MM-dd");
                Date date2=new Date(Long.parseLong(data.get(position).getAdd_time()+"000"));
                String d2=format2.format(date2);
                holder2.mSource.setText(d2);
                String intro=data.get(position).getIntro();
                String title=data.get(position).getTitle();
                holder2.mTitle.setText(data.get(position).getTitle());
                // The snippet falls back to the title when intro is null or empty, and four
                // leading spaces indent its first line.
                if (TextUtils.isEmpty(intro)){
                    holder2.mContent.setText("    "+title);
                }else
                    holder2.mContent.setText("    "+intro);
                break;
        }
        return convertView;
    }

    class ViewHolder1{
        ImageView imageView;
        TextView mTitle;
        TextView mSource;
    }

    class ViewHolder2{
        TextView mContent;
        TextView mTitle;
        TextView mSource;
    }
}
