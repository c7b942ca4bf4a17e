/*
 * Lists files by name and creation time; each row has a button whose clicks go to an
 * OpenFileCallback supplied by the caller. The adapter itself is the click listener for every
 * button. During getView it stores the row position in the button's tag, so the callback can tell
 * from the View it receives which file was chosen.
 */
package com.evvadex.newspaper.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.evvadex.newspaper.R;
import com.evvadex.newspaper.bean.FileBean;

import java.util.List;

/**
 * description：文件列表适配器
 */

public class FileAdapter extends BaseAdapter implements View.OnClickListener {
    private Context context;
    private List<FileBean> list;
    private OpenFileCallback mCallback;

    public FileAdapter(Context context, List<FileBean> list, OpenFileCallback mCallback) {
        this.context = context;
        this.list = list;
        this.mCallback = mCallback;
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
        return i;
    }

    @Override
    public boolean isEmpty() {
        // Reports empty both for a null list and for a zero-size one, which lets a list view show
        // its empty view.
        if (list == null || list.size() == 0) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_file, null);
            holder = new ViewHolder();
            holder.mName = convertView.findViewById(R.id.item_file_name);
            holder.mCreateTime = convertView.findViewById(R.id.item_file_time);
            holder.viewBtn = convertView.findViewById(R.id.item_file_button);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.mName.setText(list.get(position).getFileName());
        holder.mCreateTime.setText(list.get(position).getCreateTime());
        //给每个按钮赋值
        holder.viewBtn.setTag(position);
        //添加响应
        holder.viewBtn.setOnClickListener(this);
        //将每个Item的position(索引)和button绑定
        holder.viewBtn.setTag(position);
        return convertView;
    }

    @Override
    public void onClick(View v) {
        // Passes the clicked button on unchanged; mCallback must be non-null, or a click throws
        // NullPointerException.
        mCallback.click(v);
    }

    /**
     * description：接口回调
     */
    public interface OpenFileCallback {
        /**
         * Receives the clicked button, whose tag holds the row position.
         */
        public void click(View v);
    }


    class ViewHolder {
        TextView mCreateTime;
        TextView mName;
        Button viewBtn;
    }
}
