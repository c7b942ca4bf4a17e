/*
 * Binds each OldNewsBean to an adp_oldnews row through BaseQuickAdapter, which inflates and
 * recycles the rows and calls convert once per bound item.
 */
package com.evvadex.newspaper.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evvadex.newspaper.R;
import com.evvadex.newspaper.bean.OldNewsBean;

import java.util.List;

public class OldNewsAdp extends BaseQuickAdapter<OldNewsBean, BaseViewHolder> {

    public OldNewsAdp(List<OldNewsBean> data) {
        super(R.layout.adp_oldnews, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OldNewsBean item) {
        TextView tv_title = helper.getView(R.id.tv_title);
        tv_title.setText(item.title);
        // Registers rl_item as a child click target, so taps reach the item child click listener
        // the caller sets on this adapter.
        helper.addOnClickListener(R.id.rl_item);
    }

}
