/*
 * Holds one driver message with its id, title, body and creation time, plus a selected flag kept
 * alongside it.
 */
package com.cyrevik.lj.driver.pojo;

import java.io.Serializable;

/**
 * 司机消息（app/115 的 data 元素）；selected 只在本地使用
 */
public class DriverMessageItem implements Serializable {

    /**
     * The int id defaults to 0 when absent.
     */
    private int id;
    private String title;
    private String content;
    private String createdDate;
    /**
     * Defaults to false, so every message starts unselected until setSelected is called.
     */
    private boolean selected;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public boolean getSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
