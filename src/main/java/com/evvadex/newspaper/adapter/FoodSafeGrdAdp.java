/*
 * Fills a grid of food-safety news categories using BaseQuickAdapter, which inflates
 * adp_foodsafe_grd and calls convert for each item. The icon and the click target are chosen by
 * position, not by the item. Positions 0 to 3 map to four fixed icons and titles, and a tap opens
 * NewsReadDetailsAty with that title and a type one above the position. Only the title text comes
 * from the bean.
 */
package com.evvadex.newspaper.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evvadex.newspaper.R;
import com.evvadex.newspaper.activity.NewsReadDetailsAty;
import com.evvadex.newspaper.bean.FoodSafeGridBean;

import java.util.List;

/**
 * description：食安简讯
 */

public class FoodSafeGrdAdp extends BaseQuickAdapter<FoodSafeGridBean,BaseViewHolder> {

    public FoodSafeGrdAdp(List<FoodSafeGridBean> data) {
        super(R.layout.adp_foodsafe_grd, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, FoodSafeGridBean item) {
        ImageView img = helper.getView(R.id.img_icon);
        TextView tv = helper.getView(R.id.tv_title);
        RelativeLayout rl = helper.getView(R.id.rl_item);
        // A position above 3 loads no icon, so the ImageView keeps whatever its layout or an
        // earlier binding gave it.
        switch (helper.getAdapterPosition()){
            case 0:
                Glide.with(mContext).load(R.mipmap.food_yuqing).into(img);
                break;
            case 1:
                Glide.with(mContext).load(R.mipmap.food_pinggu).into(img);
                break;
            case 2:
                Glide.with(mContext).load(R.mipmap.food_dongtai).into(img);
                break;
            case 3:
                Glide.with(mContext).load(R.mipmap.food_xiaoyuan).into(img);
                break;
        }
        tv.setText(item.title);
        rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(mContext,NewsReadDetailsAty.class);
                // The position is read when the tap happens, not when the row was bound.
                switch (helper.getPosition()){
                    case 0:
                        i.putExtra("title","中食舆情");
                        break;
                    case 1:
                        i.putExtra("title","食安评估");
                        break;
                    case 2:
                        i.putExtra("title","食产动态");
                        break;
                    case 3:
                        i.putExtra("title","校园食安");
                        break;
                }
                // The type is 1-based and sent as a string; for example position 2 sends "3".
                i.putExtra("type",""+(helper.getPosition()+1));
                mContext.startActivity(i);
            }
        });
    }
}
