/*
 * Binds subject news beans into adp_subjectnewslist rows through BaseQuickAdapter, which inflates
 * the layout and calls convert for each visible item. convert loads the cover, shows or hides a
 * video tag by status, fills the title, source and time, and makes the row open
 * SubjectNewsDetailsAty with the item's id, title and absolute cover URL.
 */
package com.evvadex.newspaper.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evvadex.newspaper.R;
import com.evvadex.newspaper.activity.SubjectNewsDetailsAty;
import com.evvadex.newspaper.app.ConfigConstants;
import com.evvadex.newspaper.bean.SubjectNewsBean;
import com.evvadex.newspaper.view.GlideRoundTransform;

import java.util.List;

public class SubjectNewsAdp extends BaseQuickAdapter<SubjectNewsBean.DataBean.NewsBean, BaseViewHolder> {
    public SubjectNewsAdp(List<SubjectNewsBean.DataBean.NewsBean> data) {
        super(R.layout.adp_subjectnewslist, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final SubjectNewsBean.DataBean.NewsBean item) {
        ImageView imageView = helper.getView(R.id.item_page_imageView1);
        TextView mTitle1 = helper.getView(R.id.item_page_title1);
        TextView mStatus = helper.getView(R.id.tv_status);
        TextView mSource1 = helper.getView(R.id.item_page_from1);
        TextView mTime1 = helper.getView(R.id.item_page_time);
        LinearLayout ll_item=helper.getView(R.id.ll_item);
        // Checks with contains, so any cover with "http" anywhere in it is loaded as-is. Other
        // covers are relative paths and get IMAGEPATH in front.
        if (item.getCover().contains("http")) {
            // Same Glide chain as the collect list: logo_1 on error, center crop, rounded corners,
            // 10% thumbnail first.
            Glide.with(mContext).load(item.getCover()).error(R.mipmap.logo_1).centerCrop().transform(new GlideRoundTransform(mContext)).thumbnail(0.1f).into(imageView);
        } else {
            String imageUrl=ConfigConstants.IMAGEPATH + item.getCover();
            Glide.with(mContext).load(imageUrl).error(R.mipmap.logo_1).centerCrop().transform(new GlideRoundTransform(mContext)).thumbnail(0.1f).into(imageView);
        }
        // Only a status of exactly "1" hides the tag; any other value shows it with the text "视频".
        if (item.getStatus().equals("1")){
            mStatus.setVisibility(View.GONE);
        }else {
            mStatus.setVisibility(View.VISIBLE);
            mStatus.setText("视频");
        }
        mTitle1.setText(item.getTitle());
        mSource1.setText(item.getLaiyuan());
        // add_time is shown as received, with no date formatting.
        mTime1.setText(item.getAdd_time());
        // The listener is set again on every bind, so a recycled row opens the item it shows now,
        // not the one it was first bound to.
        ll_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(mContext, SubjectNewsDetailsAty.class);
                intent.putExtra("id",item.getId());
                intent.putExtra("name",item.getTitle());
                // The img extra applies the same cover rule as above, so the details screen gets
                // an absolute URL.
                intent.putExtra("img",item.getCover().contains("http")?item.getCover():ConfigConstants.IMAGEPATH+item.getCover());
                mContext.startActivity(intent);
            }
        });
    }
}
