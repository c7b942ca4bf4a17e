package com.evvadex.newspaper.bean;

import java.util.List;

/**
 * EventBus event of the e-paper: the issue date and its page numbers.
 */
public class MessageEvent {
    public String date;
    public List<String> num;

    public MessageEvent(String date, List<String> num) {
        this.date = date;
        this.num = num;
    }
}
