/*
 * Feeds a ListView of news items and picks one of three layouts per row from the item's ad flag
 * and cover: a picture row, a text-only row or a banner. getView asks getItemViewType for the
 * row's type. On first use it inflates that layout and caches the child views in a holder stored
 * as the view's tag, then fills the holder from the item. Cover images load through Glide with
 * center-crop, rounded rendering and a fallback image. The list passed in is kept by reference and
 * read on every call.
 */
package com.evvadex.newspaper.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.evvadex.newspaper.R;
import com.evvadex.newspaper.app.ConfigConstants;
import com.evvadex.newspaper.bean.NewsBean;
import com.evvadex.newspaper.view.AdGridView;
import com.evvadex.newspaper.view.GlideRoundTransform;

import java.util.List;

/**
 * <News页面的适配器>
 */
public class NewsPageAdapter extends BaseAdapter {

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

    /**
     * Used both to inflate the row layouts and as the Glide load context.
     */
    private Context context;

    /**
     * Items shown, one per row; getCount and every getView read it at call time, so it must not
     * change without the ListView being notified.
     */
    private List<NewsBean.DataBean.ListBean.ListDataBean> list;

    public NewsPageAdapter(Context context, List<NewsBean.DataBean.ListBean.ListDataBean> list) {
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
    public int getItemViewType(int position) {
        // The ad field must parse as an integer, or parseInt throws NumberFormatException.
        int ad = Integer.parseInt(list.get(position).getAd());

        String url = list.get(position).getCover();
        // The ad flag is checked first, so ad 1 always gives a banner whatever the cover holds;
        // the cover is only dereferenced below, so it must be non-null whenever ad is not 1.
        if (ad == 1) {
            //Banner的布局
            return ITEM_THREE;
        }
        // Trace: ad 0 with cover "" gives ITEM_TWO, ad 0 with "a.jpg" gives ITEM_ONE, and ad 2
        // with "" also falls through to ITEM_ONE.
        if (url.equals("") && ad == 0) {
            //没有图片，没有Banner
            return ITEM_TWO;
        }
        //正常的有图片的布局
        return ITEM_ONE;
    }

    @Override
    public int getViewTypeCount() {
        // Must equal the number of distinct values getItemViewType returns (0, 1 and 2), because
        // ListView keeps one recycle pool per type and expects every type to be below this count.
        return 3;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Computed once so the inflate, reuse and fill branches all agree on the layout.
        int type = getItemViewType(position);
        ViewHolder1 viewHolder1 = null;
        ViewHolder2 viewHolder2 = null;
        ViewHolder3 viewHolder3 = null;
        // A null convertView means no recycled row is available, so this type's layout is inflated
        // and its child views are looked up once and saved as the tag.
        if (convertView == null) {
            if (type == ITEM_ONE) {
                convertView = View.inflate(context, R.layout.item_page_fragment1, null);
                viewHolder1 = new ViewHolder1();
                viewHolder1.mImageView = convertView.findViewById(R.id.item_page_imageView1);
                viewHolder1.mBrowse = convertView.findViewById(R.id.item_page_browse1);
                viewHolder1.mComment = convertView.findViewById(R.id.item_page_comment1);
                viewHolder1.mFrom = convertView.findViewById(R.id.item_page_from1);
                viewHolder1.mTitle = convertView.findViewById(R.id.item_page_title1);
                convertView.setTag(viewHolder1);
            } else if (type == ITEM_TWO) {
                convertView = View.inflate(context, R.layout.item_page_fragment2, null);
                viewHolder2 = new ViewHolder2();
                viewHolder2.mTitle = convertView.findViewById(R.id.item_page_title2);
                viewHolder2.mContent = convertView.findViewById(R.id.item_page_content2);
                viewHolder2.mBrowse = convertView.findViewById(R.id.item_page_browse2);
                viewHolder2.mComment = convertView.findViewById(R.id.item_page_comment2);
                viewHolder2.mFrom = convertView.findViewById(R.id.item_page_from2);
                convertView.setTag(viewHolder2);

            } else if (type == ITEM_THREE) {
                convertView = View.inflate(context, R.layout.item_page_fragment3, null);
                viewHolder3 = new ViewHolder3();
                viewHolder3.mImageView = convertView.findViewById(R.id.item_page_imageView3);
                viewHolder3.mTextView = convertView.findViewById(R.id.item_page_textView3);
                convertView.setTag(viewHolder3);
            }
        } else {
            // ListView hands back only a view created for the same view type, so the tag cast
            // matches the holder class built for this type.
            if (type == ITEM_ONE) {
                viewHolder1 = (ViewHolder1) convertView.getTag();
            } else if (type == ITEM_TWO) {
                viewHolder2 = (ViewHolder2) convertView.getTag();
            } else if (type == ITEM_THREE) {
                viewHolder3 = (ViewHolder3) convertView.getTag();
            }
        }
        // The fill step runs for new and recycled rows alike and overwrites the bound texts and
        // image, so nothing from the previous item stays visible.
        if (type == ITEM_ONE) {
            viewHolder1.mTitle.setText(list.get(position).getTitle());

            viewHolder1.mFrom.setText(list.get(position).getAuthor());
            viewHolder1.mComment.setText(list.get(position).getComment());
            viewHolder1.mBrowse.setText(list.get(position).getHits());

            // ITEM_ONE can hold an empty cover when ad is not 0 or 1; it then shows the error image.
            String url = list.get(position).getCover();
            // Covers starting with "http" are loaded as they are; all others are taken as relative
            // and prefixed with IMAGEPATH, e.g. "a/b.jpg" becomes IMAGEPATH + "a/b.jpg".
            if (url.startsWith("http")) {
                Glide.with(context)
                        .load(url)
                        .error(R.mipmap.logo_1)
                        .centerCrop()
                        .transform(new GlideRoundTransform(context))
                        .thumbnail(.1f)
                        .into(viewHolder1.mImageView);
            } else {
                String imageUrl1 = ConfigConstants.IMAGEPATH + list.get(position).getCover();
                Glide.with(context)
                        .load(imageUrl1)
                        .error(R.mipmap.logo_1)
                        .centerCrop()
                        .transform(new GlideRoundTransform(context))
                        .thumbnail(.1f)
                        .into(viewHolder1.mImageView);
            }

        } else if (type == ITEM_TWO) {
            String title = list.get(position).getTitle();
            viewHolder2.mTitle.setText(title);
            viewHolder2.mFrom.setText(list.get(position).getAuthor());
            viewHolder2.mComment.setText(list.get(position).getComment());
            viewHolder2.mBrowse.setText(list.get(position).getHits());
            // The intro must be non-null for trim; trimming makes an intro of only spaces count as
            // empty.
            String content = list.get(position).getIntro().trim();

            if (content.equals("")) {
                // With no intro the title is repeated as the body text; the eight leading spaces
                // indent the first line, so title "Flood" shows as eight spaces then "Flood".
                viewHolder2.mContent.setText("        " + title);
            } else {
                viewHolder2.mContent.setText("        " + content);
            }
        } else if (type == ITEM_THREE) {
            // Banners show only the title and the cover; author, comment count and hits are not
            // displayed.
            viewHolder3.mTextView.setText(list.get(position).getTitle());
            // A banner may have an empty cover (ad 1 wins in getItemViewType); it then shows the
            // error image.
            if (list.get(position).getCover().startsWith("http")) {
                Glide.with(context)
                        .load(list.get(position).getCover())
                        .error(R.mipmap.logo_1)
                        .centerCrop()
                        .transform(new GlideRoundTransform(context))
                        .thumbnail(.1f)
                        .into(viewHolder3.mImageView);
            } else {
                String bannerUrl = ConfigConstants.IMAGEPATH + list.get(position).getCover();
                Glide.with(context)
                        .load(bannerUrl)
                        .error(R.mipmap.logo_1)
                        .centerCrop()
                        .transform(new GlideRoundTransform(context))
                        .thumbnail(.1f)
                        .into(viewHolder3.mImageView);
            }
        }
        return convertView;
    }

    /**
     * <有图片的布局>
     */
    class ViewHolder1 {
        ImageView mImageView;
        TextView mTime;
        TextView mTitle;
        TextView mFrom;
        TextView mComment;
        TextView mBrowse;
    }

    /**
     * <没有图片的布局>
     */
    class ViewHolder2 {
        TextView mTitle;
        TextView mContent;
        TextView mFrom;
        TextView mComment;
        TextView mBrowse;
    }

    /**
     * <Banner的布局>
     */
    class ViewHolder3 {
        ImageView mImageView;
        TextView mTextView;
    }

    /**
     * Holder for the ad grid layout; its constructor fills adgridview through ButterKnife, which
     * finds R.id.ad_gridview in the given view and fails if it is missing.
     */
    class ViewHolderAd {
        @BindView(R.id.ad_gridview)
        AdGridView adgridview;

        public ViewHolderAd(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
