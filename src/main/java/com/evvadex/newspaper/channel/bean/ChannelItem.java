package com.evvadex.newspaper.channel.bean;

/**
 * A news channel as stored in the channel table.
 */
public class ChannelItem {
    private int id;
    private String name;
    private int orderId;
    /** 1 = in the user's tabs, 0 = offered by the channel editor. */
    private int selected;
    /** 1 = normal news column, 2 = local column with sub-channels. */
    private int channelTypeId;

    public ChannelItem(int id, String name, int orderId, int selected, int channelTypeId) {
        this.id = id;
        this.name = name;
        this.orderId = orderId;
        this.selected = selected;
        this.channelTypeId = channelTypeId;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getOrderId() {
        return orderId;
    }

    public int getSelected() {
        return selected;
    }

    public int getChannelTypeId() {
        return channelTypeId;
    }
}
