/*
 * Mutable holder for one file entry, set and read through plain accessor pairs with no checks.
 */
package com.evvadex.newspaper.bean;

/**
 * A downloaded file in the file list.
 */
public class FileBean {
    private String fileName;
    /**
     * Nothing ties createTime to timeStamp; a caller that sets one must set the other to keep them
     * in step.
     */
    private String createTime;
    /** Last modified, in milliseconds. */
    private long timeStamp;

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }
}
