package com.evvadex.newspaper.channel.bean;

/**
 * A news channel as stored in the channel table.
 */
public class ChannelItem {
    private int id;
    private String name;
    /** 1 = normal news column, 2 = local column with sub-channels. */
    private int channelTypeId;

    public ChannelItem(int id, String name, int channelTypeId) {
        this.id = id;
        this.name = name;
        this.channelTypeId = channelTypeId;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getChannelTypeId() {
        return channelTypeId;
    }
}
