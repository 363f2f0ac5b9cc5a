package com.ralmerio.potato_lib.Models;

/**
 * One row of the server list: the flag image (a URL, or a drawable id as text for the default
 * row) and the server's config URL (or the default row's name).
 */
public class ServerListModel {
    private final String flagUrl;
    private final String fileUrl;

    public ServerListModel(String flagUrl, String fileUrl) {
        this.flagUrl = flagUrl;
        this.fileUrl = fileUrl;
    }

    public String getFlagUrl() {
        return flagUrl;
    }

    public String getFileUrl() {
        return fileUrl;
    }
}
