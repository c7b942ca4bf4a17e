/*
 * Shows news rows in two layouts, chosen by whether the item has a cover. Items with a cover get
 * item_french_one with a title and a rounded, centre-cropped image; items without one get
 * item_french_two with a title and an indented summary. getItemViewType decides the type and
 * getViewTypeCount tells the list there are two. getView uses that same type to inflate, to fetch
 * the matching holder from a recycled row and to bind, so all three switches must stay in step.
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
import com.evvadex.newspaper.bean.NewNewsBean;
import com.evvadex.newspaper.view.GlideRoundTransform;

import java.util.List;

/**
 * description：资讯列表适配器
 */

public class FrenchAdapter extends BaseAdapter {
    private Context context;
    private List<NewNewsBean.DataBean.ListDataBean> list;
    /**
     * Type values must lie between 0 and getViewTypeCount() minus 1, as ListView requires; here
     * they are 0 and 1.
     */
    private static final int ITEM_ONE = 0;
    private static final int ITEM_TWO = 1;

    public FrenchAdapter(Context context, List<NewNewsBean.DataBean.ListDataBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    //有封面图与无封面图使用不同的布局
    public int getItemViewType(int position) {
        // TextUtils.isEmpty treats null and "" alike, so both give ITEM_TWO; for example cover ""
        // gives 1 and cover "a.jpg" gives 0.
        if (TextUtils.isEmpty(list.get(position).getCover())) {
            return ITEM_TWO;
        } else {
            return ITEM_ONE;
        }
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
        // The type is computed once and drives all three switches below.
        int type = getItemViewType(position);//界面类型
        ViewHolder1 holder1 = null;
        ViewHolder2 holder2 = null;
        //1,无缓存
        if (convertView == null) {
            switch (type) {
                case ITEM_ONE:
                    //1)加载布局
                    convertView = View.inflate(context, R.layout.item_french_one, null);
                    //2)创建ViewHolder
                    holder1 = new ViewHolder1();
                    holder1.mTitle = convertView.findViewById(R.id.item_french_title1);
                    holder1.mImageView = convertView.findViewById(R.id.item_french_imageView1);
                    convertView.setTag(holder1);
                    break;
                case ITEM_TWO:
                    //1)加载布局
                    convertView = View.inflate(context, R.layout.item_french_two, null);
                    //2)创建ViewHolder
                    holder2 = new ViewHolder2();
                    holder2.mTitle = convertView.findViewById(R.id.item_french_title2);
                    holder2.mContent = convertView.findViewById(R.id.item_french_content2);
                    convertView.setTag(holder2);
                    break;
            }
        } else {
            //2,有缓存
            switch (type) {
                // The list only offers a convertView that was inflated for the same view type, so
                // the tag holds the matching holder class for this cast.
                case ITEM_ONE:
                    holder1 = (ViewHolder1) convertView.getTag();
                    break;
                case ITEM_TWO:
                    holder2 = (ViewHolder2) convertView.getTag();
                    break;
            }
        }
        //3,绑定数据
        switch (type) {
            case ITEM_ONE:
                holder1.mTitle.setText(list.get(position).getTitle());
                String cover = list.get(position).getCover();
                String prefix = cover.substring(0, 4);
                // With a null context the image load is skipped entirely.
                if (context != null) {
                    if (prefix.equals("http")) {
                        //加载完整网络地址的图
                        Glide.with(context).load(cover)
                                .error(R.mipmap.logo_1)
                                .centerCrop()
                                .transform(new GlideRoundTransform(context))
                                .thumbnail(0.1f)//加载0.1倍的缩略图
                                .into(holder1.mImageView);
                    } else {
                        //拼接图片地址前缀后加载
                        String photo_path = ConfigConstants.IMAGEPATH + cover;
                        // A relative cover is joined to IMAGEPATH; for example "a.jpg" becomes
                        // IMAGEPATH followed by "a.jpg".
                        Glide.with(context)
                                .load(photo_path)
                                .error(R.mipmap.logo_1)
                                .centerCrop()
                                .transform(new GlideRoundTransform(context))
                                .thumbnail(0.1f)//加载0.1倍的缩略图
                                .into(holder1.mImageView);
                    }
                }
                break;
            case ITEM_TWO:
                String title = list.get(position).getTitle();
                holder2.mTitle.setText(title);
                String intro = list.get(position).getIntro();
                // Falls back to the title when intro is null or empty; either text gets eight
                // leading spaces as a first-line indent.
                if (TextUtils.isEmpty(intro)) {
                    holder2.mContent.setText("        " + title);
                } else {
                    holder2.mContent.setText("        " + intro);
                }
                break;
        }

        //4,返回条目布局
        return convertView;
    }

    @Override
    public int getViewTypeCount() {
        // Must equal the number of distinct values getItemViewType can return; adding a layout
        // means raising this and adding a case to each switch in getView.
        return 2;//返回的布局的类型总个数
    }

    /**
     * ViewHolder1 serves ITEM_ONE rows and ViewHolder2 serves ITEM_TWO rows; each is stored as the
     * tag of the row it was created for.
     */
    class ViewHolder1 {
        //图标
        ImageView mImageView;
        //标题
        TextView mTitle;
    }

    class ViewHolder2 {
        //标题
        TextView mTitle;
        //内容
        TextView mContent;
    }
}
