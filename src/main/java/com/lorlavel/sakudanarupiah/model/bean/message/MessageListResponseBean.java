/*
 * Read-only notice record with getters only; acting on the type is left to the code that reads it.
 */
package com.lorlavel.sakudanarupiah.model.bean.message;

/**
 * One notice of the message list; the type (0 system to 17 renewal) picks its icon and action.
 */
public class MessageListResponseBean {
    private int msgId;
    private int type;
    private String title;
    private String content;
    /**
     * Kept as a raw long; formatting it as a date is left to the caller.
     */
    private long createTime;

    public int getMsgId() {
        return msgId;
    }

    public int getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public long getCreateTime() {
        return createTime;
    }
}
