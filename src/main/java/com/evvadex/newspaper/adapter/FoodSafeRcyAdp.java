/*
 * Binds food-safety news items to rows showing cover, title, author and date, and routes row taps
 * by the item's ad flag. A flag of "0" opens ParticularsNewsActivity with the article's id, title,
 * support and comment values and its cover URL; any other value opens AdvertisingDetailsActivity
 * with the link. The cover URL is resolved once per bind and captured by the listener, so the
 * image and the extra use the same address.
 */
package com.evvadex.newspaper.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evvadex.newspaper.R;
import com.evvadex.newspaper.activity.AdvertisingDetailsActivity;
import com.evvadex.newspaper.activity.ParticularsNewsActivity;
import com.evvadex.newspaper.app.ConfigConstants;
import com.evvadex.newspaper.bean.FoodSafeNewsListBean;
import com.makeramen.roundedimageview.RoundedImageView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class FoodSafeRcyAdp extends BaseQuickAdapter<FoodSafeNewsListBean.DataBean ,BaseViewHolder>{

    public FoodSafeRcyAdp(List<FoodSafeNewsListBean.DataBean> data) {
        super(R.layout.adp_foodsafe_rcy, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final FoodSafeNewsListBean.DataBean item) {
        RoundedImageView img = helper.getView(R.id.img);
        TextView title = helper.getView(R.id.tv_title);
        TextView fuTitle = helper.getView(R.id.tv_fu_title);
        TextView time = helper.getView(R.id.tv_time);
        RelativeLayout rl = helper.getView(R.id.rl_item);
        // A cover that is already a full http URL is used as it is, here and in the click handler below.
        final String coverUrl = item.getCover().startsWith("http") ? item.getCover() : ConfigConstants.IMAGEPATH + item.getCover();
        // No error drawable is set here, unlike the other adapters.
        Glide.with(mContext).load(coverUrl).into(img);
        title.setText(item.getTitle());
        fuTitle.setText(item.getAuthor());
        // add_time is in seconds, and "000" converts it to milliseconds; for example "1500000000"
        // becomes 1500000000000. A non-numeric value throws NumberFormatException during binding.
        time.setText(new SimpleDateFormat("yyyy-MM-dd").format(
                new Date(Long.parseLong(item.getAdd_time()+"000"))));
        rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the exact string "0" counts as an article; any other value, including "",
                // takes the ad branch.
                if (item.getAd().equals("0")){
                    //详情
                    String imgUrl = "";
                    // An empty cover sends an empty img extra.
                    if (!item.getCover().equals("")){
                        imgUrl = coverUrl;
                    }
                    // Sends the article's id, title, support and comment values, plus the resolved
                    // cover URL or an empty string.
                    Intent intent = new Intent(mContext, ParticularsNewsActivity.class)
                            .putExtra("id", item.getId())
                            .putExtra("name", item.getTitle())
                            .putExtra("support", item.getSupport())
                            .putExtra("comment", item.getComment())
                            .putExtra("img", imgUrl);
                    mContext.startActivity(intent);
                }else{
                    //广告
                    Intent i=new Intent(mContext,AdvertisingDetailsActivity.class)
                            .putExtra("link",item.getLink())
                            .putExtra("name",item.getTitle())
                            .putExtra("id",item.getId());
                    mContext.startActivity(i);
                }
            }
        });
    }
}
