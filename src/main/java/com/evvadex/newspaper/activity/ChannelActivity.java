/*
 * Lets the user reorder channels and move them between two lists, the user's channels and the
 * rest, each shown as a vertical stack of rows. initData loads both lists from ChannelManage and
 * takes a snapshot of the user's ids. Every tap edits the lists in place, and then showChannels
 * rebuilds all rows from them. On leaving, back compares the current ids with the snapshot and,
 * only when they differ, saves locally and posts the list to the server; it always returns
 * RESULT_OK with the current list.
 */
package com.evvadex.newspaper.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evvadex.newspaper.R;
import com.evvadex.newspaper.app.ConfigConstants;
import com.evvadex.newspaper.base.BaseLoginActivity;
import com.evvadex.newspaper.bean.ChannelBean;
import com.evvadex.newspaper.channel.bean.ChannelItem;
import com.evvadex.newspaper.channel.bean.ChannelManage;
import com.evvadex.newspaper.utils.PreferenceUtils;
import com.evvadex.newspaper.utils.ToastUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import zuo.biao.library.manager.HttpManager;
import zuo.biao.library.model.Parameter;

/**
 * Channel editor: tapping one of the user's channels moves it to the other channels, tapping
 * another channel adds it to the user's, ↑ moves a channel up. Leaving saves the list (and sends
 * it to the server when logged in) and returns "flag", "channel" and "datas" to NewsFragment.
 */
public class ChannelActivity extends BaseLoginActivity {
    /**
     * Containers that showChannels empties and refills; they hold only views, while the two lists
     * below hold the state.
     */
    private LinearLayout mUser;
    private LinearLayout mOther;
    /**
     * The order of this list is the tab order that is saved and sent back; both lists are changed
     * in place by the row listeners.
     */
    private List<ChannelItem> userChannel;
    private List<ChannelItem> otherChannel;
    /** The user's channel ids on entry, to tell whether the list changed. */
    private String oldIds;

    @Override
    protected int initLayout() {
        return R.layout.activity_channel;
    }

    @Override
    protected Activity getActivity() {
        return this;
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.tv_title)).setText("频道管理");
        findViewById(R.id.tv_back).setOnClickListener(this);
        mUser = findViewById(R.id.channel_user);
        mOther = findViewById(R.id.channel_other);
    }

    @Override
    protected void initData() {
        userChannel = ChannelManage.getManage().getUserChannel();
        otherChannel = ChannelManage.getManage().getOtherChannel();
        // Taken after loading and before any tap, so back can detect any edit, including a channel
        // moved out and back in, which lands at the end.
        oldIds = getIds();
        showChannels();
    }

    /**
     * Rebuilding every row after each change keeps the index captured by each row's listeners
     * equal to its current position; a stale row would swap or move the wrong channel.
     */
    private void showChannels() {
        mUser.removeAllViews();
        mOther.removeAllViews();
        for (int i = 0; i < userChannel.size(); i++) {
            addRow(mUser, userChannel.get(i), i);
        }
        for (int i = 0; i < otherChannel.size(); i++) {
            addRow(mOther, otherChannel.get(i), -1);
        }
    }

    /**
     * One row; index is the position in the user's channels, -1 for the other channels.
     */
    private void addRow(LinearLayout parent, final ChannelItem item, final int index) {
        View row = LayoutInflater.from(this).inflate(R.layout.item_channel, parent, false);
        TextView name = row.findViewById(R.id.item_channel_name);
        TextView up = row.findViewById(R.id.item_channel_up);
        name.setText(item.getName());
        name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap moves the item to the end of the other list, e.g. with user channels
                // [1,2,5], tapping 2 leaves [1,5] and appends 2 to the other channels.
                if (index >= 0) {
                    userChannel.remove(item);
                    otherChannel.add(item);
                } else {
                    otherChannel.remove(item);
                    userChannel.add(item);
                }
                showChannels();
            }
        });
        // Row 0 has nothing above it and other-channel rows pass -1, so only user rows from index
        // 1 get an up action; INVISIBLE keeps the arrow's space so the names stay aligned.
        if (index > 0) {
            up.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Swaps with the row above, e.g. index 2 in [1,2,5] gives [1,5,2].
                    Collections.swap(userChannel, index, index - 1);
                    showChannels();
                }
            });
        } else {
            up.setVisibility(View.INVISIBLE);
        }
        parent.addView(row);
    }

    /** The user's channel ids in order, comma-separated, e.g. "1,2,5". */
    private String getIds() {
        List<String> ids = new ArrayList<String>();
        for (ChannelItem item : userChannel) {
            ids.add(String.valueOf(item.getId()));
        }
        // An empty user list yields an empty string, which still compares equal to an empty
        // snapshot.
        return TextUtils.join(",", ids);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.tv_back) {
            back();
        }
    }

    @Override
    public void onBackPressed() {
        back();
    }

    /**
     * Shared by the title back button and the system back key; onBackPressed does not call super,
     * so the finish() here is the only way out and the result is always set first.
     */
    private void back() {
        String ids = getIds();
        // Any change in membership or order changes the string, e.g. snapshot "1,2,5" and now
        // "1,5,2" gives true; restoring the exact original order gives false and skips both saves.
        boolean flag = !ids.equals(oldIds);
        if (flag) {
            ChannelManage.getManage().saveUserChannel(userChannel);
            saveChannel(ids);
        }
        // Built even when nothing changed, so the caller always receives the full current list in
        // order.
        ArrayList<ChannelBean> datas = new ArrayList<ChannelBean>();
        for (ChannelItem item : userChannel) {
            datas.add(new ChannelBean(item));
        }
        // No tab is picked here, so NewsFragment selects the tab it showed before by its title.
        setResult(RESULT_OK, new Intent()
                .putExtra("flag", flag)
                .putExtra("channel", -1)
                .putExtra("datas", datas));
        finish();
    }

    // 保存频道到服务器（仅登录时）
    private void saveChannel(String ids) {
        // The local save has already happened in back; without a stored token only the server copy
        // is left unchanged.
        String token = PreferenceUtils.getPrefString(getActivity(), "token", "");
        if (TextUtils.isEmpty(token)) {
            return;
        }
        ArrayList<Parameter> list = new ArrayList<Parameter>();
        list.add(new Parameter("userid", PreferenceUtils.getPrefString(getActivity(), "suerid", "")));
        list.add(new Parameter("token", token));
        list.add(new Parameter("channels", ids));
        HttpManager.getInstance().post(list, ConfigConstants.APP_SERVER_API + ConfigConstants.SAVECHANNEL, 10021, new HttpManager.OnHttpResponseListener() {
            @Override
            public void onHttpRequestSuccess(int requestCode, int resultCode, String resultMsg, String resultJson) {
                try {
                    JSONObject jsonObject = new JSONObject(resultJson);
                    // A non-zero code only shows the server's desc; the local list stays saved
                    // either way, and parse or network errors are only logged.
                    if (jsonObject.optInt("code") != 0) {
                        ToastUtils.showLong(getApplicationContext(), jsonObject.optString("desc"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onHttpRequestError(int requestCode, Exception e) {
                Log.e("ChannelActivity:", e.toString());
            }
        });
    }
}
