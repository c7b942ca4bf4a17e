/*
 * Renders news items in a ListView using one of four layouts chosen per item. Items carrying
 * three-ad entries get an ad grid, items whose ad flag is 1 get an image ad row, items with an
 * empty cover get a text row, and all others get an image-and-text row. getView inflates the
 * layout and its holder on first use and stores the holder as the view's tag. It then reads the
 * holder back from recycled views, which getViewTypeCount and getItemViewType keep to the same
 * type. Covers load through Glide with a rounded transform, and relative covers are joined to
 * ConfigConstants.IMAGEPATH.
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
import com.evvadex.newspaper.channel.bean.AdItem;
import com.evvadex.newspaper.view.AdGridView;
import com.evvadex.newspaper.view.GlideRoundTransform;

import java.util.List;

/**
 * 使用listview的适配器
 */
public class LCNewsPageAdapter extends BaseAdapter {

    /**
     * The four type values run 0 to 3, which matches getViewTypeCount returning 4, since ListView
     * needs types in that range.
     */
    private static final int ITEM_ONE = 0;
    private static final int ITEM_TWO = 1;
    private static final int ITEM_THREE = 2;
    private static final int ITEM_FOUR = 3;

    private Context context;
    private int adPosition = 0;
    private List<AdItem> adList;
    private List<NewsBean.DataBean.ListBean.ListDataBean> list;

    public LCNewsPageAdapter(Context context, List<NewsBean.DataBean.ListBean.ListDataBean> list) {
        this.context = context;
        // The caller's list is stored, not copied, so getCount and getView always read its current
        // contents.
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
        // The id is just the position, so it changes when items shift.
        return i;
    }

    @Override
    public int getViewTypeCount() {
        return 4;
    }

    @Override
    public int getItemViewType(int position) {
        // The three-ad check runs first, so such an item shows the grid even when its ad flag is
        // 1.
        if (list.get(position).getThreeAds() != null && list.get(position).getThreeAds().size() > 0) {
            return ITEM_FOUR;
        }
        String isAd = list.get(position).getAd();
        String cover = list.get(position).getCover();
        // The ad flag is a string parsed here; a non-numeric value throws NumberFormatException.
        // Examples: ad "1" gives ITEM_THREE, ad "0" with cover "" gives ITEM_TWO, ad "0" with
        // cover "x.jpg" gives ITEM_ONE, and ad "2" with an empty cover gives ITEM_ONE, because
        // ITEM_TWO requires 0.
        if (Integer.parseInt(isAd) == 1) {
            return ITEM_THREE;
        } else if (cover.equals("") && Integer.parseInt(isAd) == 0) {
            return ITEM_TWO;
        } else {
            return ITEM_ONE;
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        ViewHolder1 viewHolder = null;
        ViewHolder2 viewHolder2 = null;
        ViewHolder3 viewHolder3 = null;
        ViewHolderAd viewHolderAd = null;
        // The type is computed before the reuse check so that the tag cast below matches the
        // layout that was inflated for it.
        int type = getItemViewType(position);
        if (convertView == null) {
            if (type == ITEM_ONE) {
                convertView = View.inflate(context, R.layout.item_page_fragment1, null);
                viewHolder = new ViewHolder1();
                viewHolder.mImageView = convertView.findViewById(R.id.item_page_imageView1);
                viewHolder.mBrowse = convertView.findViewById(R.id.item_page_browse1);
                viewHolder.mComment = convertView.findViewById(R.id.item_page_comment1);
                viewHolder.mFrom = convertView.findViewById(R.id.item_page_from1);
                viewHolder.mTitle = convertView.findViewById(R.id.item_page_title1);
                convertView.setTag(viewHolder);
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
            } else if (type == ITEM_FOUR) {
                convertView = View.inflate(context, R.layout.item_page_fragment5, null);
                // The ViewHolderAd constructor already binds adgridview through ButterKnife; the
                // next line assigns the same view again by id.
                viewHolderAd = new ViewHolderAd(convertView);
                viewHolderAd.adgridview = convertView.findViewById(R.id.ad_gridview);
                convertView.setTag(viewHolderAd);
            }
        } else {
            if (type == ITEM_ONE) {
                // These casts rely on ListView handing back only views recycled from the same view
                // type.
                viewHolder = (ViewHolder1) convertView.getTag();
            } else if (type == ITEM_TWO) {
                viewHolder2 = (ViewHolder2) convertView.getTag();
            } else if (type == ITEM_THREE) {
                viewHolder3 = (ViewHolder3) convertView.getTag();
            } else if (type == ITEM_FOUR) {
                viewHolderAd = (ViewHolderAd) convertView.getTag();
            }
        }
        if (type == ITEM_ONE) {
            viewHolder.mTitle.setText(list.get(position).getTitle());
            viewHolder.mFrom.setText(list.get(position).getAuthor());
            viewHolder.mComment.setText(list.get(position).getComment());
            viewHolder.mBrowse.setText(list.get(position).getHits());
            String cover = list.get(position).getCover();
            // A cover starting with "http" is loaded as is, any other is joined to the image base
            // path.
            if (cover.startsWith("http")) {
                Glide.with(context)
                        .load(cover)
                        .error(R.mipmap.logo_1)
                        .centerCrop()
                        .transform(new GlideRoundTransform(context))
                        .thumbnail(0.1f)
                        .into(viewHolder.mImageView);
            } else {
                // For example cover "a.jpg" loads ConfigConstants.IMAGEPATH followed by "a.jpg".
                String imageUrl = ConfigConstants.IMAGEPATH + cover;
                Glide.with(context)
                        .load(imageUrl)
                        .error(R.mipmap.logo_1)
                        .centerCrop()
                        .transform(new GlideRoundTransform(context))
                        .thumbnail(0.1f)
                        .into(viewHolder.mImageView);
            }
        } else if (type == ITEM_TWO) {
            String title = list.get(position).getTitle();
            viewHolder2.mTitle.setText(title);
            viewHolder2.mFrom.setText(list.get(position).getAuthor());
            viewHolder2.mComment.setText(list.get(position).getComment());
            viewHolder2.mBrowse.setText(list.get(position).getHits());
            // The intro is trimmed, so an intro of only whitespace counts as empty and the title
            // is shown instead; the eight leading spaces indent the first line.
            String content = list.get(position).getIntro().trim();
            if (content.equals("")) {
                viewHolder2.mContent.setText("        " + title);
            } else {
                viewHolder2.mContent.setText("        " + content);
            }
        } else if (type == ITEM_THREE) {
            viewHolder3.mTextView.setText(list.get(position).getTitle());
            String cover = list.get(position).getCover();
            // The same rule as for ITEM_ONE applies: an http cover loads as is, and any other
            // cover is prefixed with ConfigConstants.IMAGEPATH.
            if (cover.startsWith("http")) {
                Glide.with(context)
                        .load(cover)
                        .error(R.mipmap.logo_1)
                        .centerCrop()
                        .transform(new GlideRoundTransform(context))
                        .thumbnail(0.1f)
                        .into(viewHolder3.mImageView);
            } else {
                String imageUrl = ConfigConstants.IMAGEPATH + cover;
                Glide.with(context)
                        .load(imageUrl)
                        .error(R.mipmap.logo_1)
                        .centerCrop()
                        .transform(new GlideRoundTransform(context))
                        .thumbnail(0.1f)
                        .into(viewHolder3.mImageView);
            }
        } else if (type == ITEM_FOUR) {
            //  广告显示
            AdGridViewAdapter adapter = new AdGridViewAdapter(context,list.get(position).getThreeAds());
            // With the grid unclickable and disabled, the grid itself takes no clicks or pressed
            // state.
            viewHolderAd.adgridview.setClickable(false);
            viewHolderAd.adgridview.setPressed(false);
            viewHolderAd.adgridview.setEnabled(false);
            // A new AdGridViewAdapter is set on every bind, so a recycled row always shows this
            // item's three ads.
            viewHolderAd.adgridview.setAdapter(adapter);
        }

        return convertView;
    }

    /**
     * Holder for ITEM_FOUR rows; the ButterKnife bind in its constructor fills adgridview through
     * the generated binding.
     */
    class ViewHolderAd {
        @BindView(R.id.ad_gridview)
        AdGridView adgridview;


        public ViewHolderAd(View view) {
            ButterKnife.bind(this, view);

        }
    }

    /**
     * Holder for ITEM_ONE rows, filled by findViewById in getView.
     */
    class ViewHolder1 {
        ImageView mImageView;
        TextView mTitle;
        TextView mTime;
        TextView mBrowse;
        TextView mComment;
        TextView mFrom;
    }

    /**
     * Holder for ITEM_TWO text-only rows; mContent shows the intro, or the title when the intro is
     * blank.
     */
    class ViewHolder2 {
        TextView mTitle;
        TextView mContent;
        TextView mBrowse;
        TextView mComment;
        TextView mFrom;
    }

    /**
     * Holder for ITEM_THREE ad rows: one image and its title.
     */
    class ViewHolder3 {

        ImageView mImageView;
        TextView mTextView;
    }


}
