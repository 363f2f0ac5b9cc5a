package com.torveren.screenrecorder.model;

/**
 * One city of a country. The constructor takes the arguments in SelectCityActivity's order, which
 * differs from Country's.
 */
public class City {

    public int hotspotsCount;
    public String id;
    public String name;
    public String slug;
    public String typename;

    public City(int hotspotsCount, String id, String name, String slug, String typename) {
        this.hotspotsCount = hotspotsCount;
        this.id = id;
        this.name = name;
        this.slug = slug;
        this.typename = typename;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
