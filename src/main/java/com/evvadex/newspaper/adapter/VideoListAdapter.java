/*
 * Backs a ListView of video entries, one item_video row each with an embedded
 * JZVideoPlayerStandard. getView reuses a row through its ViewHolder tag, points the player at the
 * entry's video URL and title, loads the cover into the player's thumbnail, and fills the source
 * and date. Tapping the details icon opens VideoDetailsActivity with the entry id and an absolute
 * cover URL.
 */
package com.evvadex.newspaper.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jzvd.JZVideoPlayer;
import cn.jzvd.JZVideoPlayerStandard;

import com.bumptech.glide.Glide;
import com.evvadex.newspaper.R;
import com.evvadex.newspaper.activity.VideoDetailsActivity;
import com.evvadex.newspaper.app.ConfigConstants;
import com.evvadex.newspaper.bean.VideoBean;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class VideoListAdapter extends BaseAdapter {
    private Context context;

    private List<VideoBean.DataBean.ListDataBean> list;

    public VideoListAdapter(Context context, List<VideoBean.DataBean.ListDataBean> list) {
        this.context=context;
        this.list=list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder=null;
        // A new row has its child views looked up once and kept in a tag holder, and later binds
        // read them back instead of calling findViewById.
        if (convertView==null){
            convertView=View.inflate(context, R.layout.item_video,null);
            holder=new ViewHolder();
            holder.details=convertView.findViewById(R.id.item_video_details);
            holder.jzVideoPlayer=convertView.findViewById(R.id.item_video_player);
            holder.time=convertView.findViewById(R.id.item_video_time);
            holder.source=convertView.findViewById(R.id.item_video_source);
            convertView.setTag(holder);
        }else {
            holder=(ViewHolder) convertView.getTag();
        }
        // Player rows are recycled, so the URL and title are set again on every bind, in the
        // player's list screen mode.
        holder.jzVideoPlayer.setUp(list.get(position).getVideourl(), JZVideoPlayer.SCREEN_WINDOW_LIST, list.get(position).getV_title());
        String cover=list.get(position).getV_cover();
        // An "http" prefix means an absolute URL, and anything else is made absolute with IMAGEPATH.
        if (cover.startsWith("http")) {
            Glide.with(convertView.getContext()).load(cover).into(holder.jzVideoPlayer.thumbImageView);
        }else {
            cover= ConfigConstants.IMAGEPATH+cover;
            Glide.with(convertView.getContext()).load(cover).into(holder.jzVideoPlayer.thumbImageView);
        }
        // Set on every bind because a recycled player may last have shown another position.
        holder.jzVideoPlayer.positionInList=position;
        holder.source.setText(list.get(position).getV_source());
        SimpleDateFormat format=new SimpleDateFormat("yyyy-MM-dd");
        // add_time is in seconds, and the appended "000" makes it milliseconds, e.g. "1600000000"
        // becomes 1600000000000 ms, formatted as yyyy-MM-dd in the default time zone.
        Date date=new Date(Long.parseLong(list.get(position).getAdd_time()+"000"));
        String d=format.format(date);
        holder.time.setText(d);
        // A fresh listener on each bind captures the final position, so a recycled row opens the
        // entry it now shows.
        holder.details.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String cover=list.get(position).getV_cover();
                // Same rule as the thumbnail: an http prefix keeps the cover, otherwise IMAGEPATH
                // is put in front.
                String img=cover.startsWith("http")?cover:ConfigConstants.IMAGEPATH+cover;
                context.startActivity(new Intent(context, VideoDetailsActivity.class)
                        .putExtra("id",list.get(position).getId())
                        .putExtra("img",img)
                );
            }
        });

        return convertView;
    }

    class ViewHolder{
        JZVideoPlayerStandard jzVideoPlayer;
        ImageView details;
        TextView source;
        TextView time;
    }
}
