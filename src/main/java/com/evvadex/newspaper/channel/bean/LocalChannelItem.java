package com.evvadex.newspaper.channel.bean;

/**
 * A sub-channel of a local column, as stored in the local channel table.
 */
public class LocalChannelItem {
    private int id;
    private String name;

    public LocalChannelItem(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
