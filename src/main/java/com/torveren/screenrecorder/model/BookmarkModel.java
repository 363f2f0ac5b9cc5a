/*
 * Room row of the bookmark table, holding a page's name, link and icon. The id stays 0 until Room
 * assigns one on insert, because autoGenerate treats 0 as unset.
 */
package com.torveren.screenrecorder.model;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * A bookmarked page, toggled by the browser's star.
 */
@Entity(tableName = "bookmark")
public class BookmarkModel {
    @PrimaryKey(autoGenerate = true)
    private int id;
    private String webName;
    private String webLink;
    private String webIcon;

    /**
     * Takes no id, so every new bookmark starts at 0. Room fills the id through setId when it
     * reads rows back.
     */
    public BookmarkModel(String webName, String webLink, String webIcon) {
        this.webName = webName;
        this.webLink = webLink;
        this.webIcon = webIcon;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getWebName() {
        return webName;
    }

    public String getWebLink() {
        return webLink;
    }

    public String getWebIcon() {
        return webIcon;
    }
}
