/*
 * Holds one conversation list row: six String fields with plain accessors.
 */
package com.quadevan.carrenting.entity;

/**
 * 会话列表项
 */
public class ConverEntity {
    private String id;
    private String title;
    /**
     * updateTime is stored as text; nothing here parses or orders it.
     */
    private String updateTime;
    /**
     * msgType is text as well, so checks on it compare Strings and must allow for null.
     */
    private String msgType;
    private String newMsg;
    /**
     * readNum is a String; parse it before comparing it with zero, and expect null when it is
     * unset.
     */
    private String readNum;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getMsgType() {
        return msgType;
    }

    public void setMsgType(String msgType) {
        this.msgType = msgType;
    }

    public String getNewMsg() {
        return newMsg;
    }

    public void setNewMsg(String newMsg) {
        this.newMsg = newMsg;
    }

    public String getReadNum() {
        return readNum;
    }

    public void setReadNum(String readNum) {
        this.readNum = readNum;
    }
}
