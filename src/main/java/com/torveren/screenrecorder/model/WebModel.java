package com.torveren.screenrecorder.model;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * A shortcut of the browser's home grid. isEdited marks a shortcut the user added, which may be
 * removed.
 */
@Entity(tableName = "web")
public class WebModel {
    @PrimaryKey(autoGenerate = true)
    private int id;
    private String webName;
    private String webLink;
    private String webIcon;
    public boolean isEdited;

    public WebModel(String webName, String webLink, String webIcon, boolean isEdited) {
        this.webName = webName;
        this.webLink = webLink;
        this.webIcon = webIcon;
        this.isEdited = isEdited;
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
