package com.torveren.screenrecorder.model;

/**
 * One country of the hotspot API. Field names are what SpUtils' Gson cache writes and reads back,
 * with typename taken from "__typename".
 */
public class Country {

    public String id;
    public String name;
    public String slug;
    public String code;
    public int hotspotsCount;
    public String typename;

    public Country(String id, String name, String slug, String code, int hotspotsCount, String typename) {
        this.id = id;
        this.name = name;
        this.slug = slug;
        this.code = code;
        this.hotspotsCount = hotspotsCount;
        this.typename = typename;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
