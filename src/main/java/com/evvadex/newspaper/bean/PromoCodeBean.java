package com.evvadex.newspaper.bean;

/**
 * Promotion code reply: {data:"<code>"}.
 */
public class PromoCodeBean {
    private String data;

    public String getData() {
        return data;
    }
}
