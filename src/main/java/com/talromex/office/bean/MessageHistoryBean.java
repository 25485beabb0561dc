/*
 * Message of the history list. Only select can be changed: it is screen state for the edit mode,
 * while the other fields come in read-only.
 */
package com.talromex.office.bean;

/**
 * Message of the history list; select is the edit mode tick.
 */
public class MessageHistoryBean {
    private int id;
    private int type;
    private String content;
    private long create_time;
    /**
     * Defaults to false, so every message starts unticked until setSelect is called.
     */
    private boolean select;

    public int getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public String getContent() {
        return content;
    }

    public long getCreate_time() {
        return create_time;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
