package com.evvadex.newspaper.bean;

import com.evvadex.newspaper.channel.bean.ChannelItem;
import com.evvadex.newspaper.channel.bean.LocalChannelItem;

import java.io.Serializable;

/**
 * One tab of a channel pager. Serializable so that a list of them can travel as an intent extra.
 */
public class ChannelBean implements Serializable {
    private int id;
    private String title;
    /**
     * 1 = normal news column, 2 = local column with sub-channels.
     */
    private int channelTypeId;

    public ChannelBean(ChannelItem item) {
        id = item.getId();
        title = item.getName();
        channelTypeId = item.getChannelTypeId();
    }

    /**
     * A local sub-channel shows a normal news list.
     */
    public ChannelBean(LocalChannelItem item) {
        id = item.getId();
        title = item.getName();
        channelTypeId = 1;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public int getChannelTypeId() {
        return channelTypeId;
    }
}
