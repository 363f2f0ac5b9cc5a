/*
 * Room row of the history table, holding a visited page's name, link, icon and a status flag. The
 * id is generated on insert, so visiting the same link twice gives rows with different ids.
 */
package com.torveren.screenrecorder.model;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * A visited page, recorded when the user leaves a tab's pages.
 */
@Entity(tableName = "history")
public class HistoryModel {
    @PrimaryKey(autoGenerate = true)
    private int id;
    private String webName;
    private String webLink;
    private String webIcon;
    /**
     * Stored and read back through isStatus; nothing in this class gives it a meaning.
     */
    private boolean status;

    /**
     * Leaves id at 0 so Room numbers the row. With autoGenerate, ids keep rising and are not
     * reused after deletes.
     */
    public HistoryModel(String webName, String webLink, String webIcon, boolean status) {
        this.webName = webName;
        this.webLink = webLink;
        this.webIcon = webIcon;
        this.status = status;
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

    public boolean isStatus() {
        return status;
    }
}
