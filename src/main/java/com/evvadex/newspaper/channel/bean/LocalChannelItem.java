package com.evvadex.newspaper.channel.bean;

/**
 * A sub-channel of a local column, as stored in the local channel table.
 */
public class LocalChannelItem {
    private int id;
    private String name;
    private int orderId;
    /** Id of the local column this sub-channel belongs to. */
    private int parentId;

    public LocalChannelItem(int id, String name, int orderId, int parentId) {
        this.id = id;
        this.name = name;
        this.orderId = orderId;
        this.parentId = parentId;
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

    public int getParentId() {
        return parentId;
    }
}
