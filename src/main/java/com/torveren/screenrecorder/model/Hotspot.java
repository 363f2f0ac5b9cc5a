/*
 * Plain data holder for one hotspot, with public fields and matching getters and setters. The
 * ten-argument constructor fills everything except the map Marker, which stays null until
 * setMarker is called.
 */
package com.torveren.screenrecorder.model;

import com.google.android.gms.maps.model.Marker;

/**
 * One hotspot entry. Field names follow the JSON keys read in WifiListFragment.getDataForCity,
 * with typename taken from "__typename".
 */
public class Hotspot {

    public String address;
    public String downloadSpeed;
    public String uuid;
    /**
     * Stored as an int, as read with getInt in getDataForCity.
     */
    public int lastConnectedAt;
    /**
     * Latitude and longitude come from the JSON "lat" and "lng" keys as doubles.
     */
    public double lat;
    public double lng;
    public String name;
    public String ssid;
    public String category;
    public String typename;
    /**
     * Not part of either constructor and not read from JSON; callers attach it after a map marker
     * exists.
     */
    public Marker marker;

    /**
     * Leaves every String and the marker null and every number zero.
     */
    public Hotspot() {
    }

    /**
     * Argument order matches the call in getDataForCity. Swapping parameters of the same type
     * would compile silently.
     */
    public Hotspot(String address, String downloadSpeed, String uuid, int lastConnectedAt, double lat, double lng, String name, String ssid, String category, String typename) {
        this.address = address;
        this.downloadSpeed = downloadSpeed;
        this.uuid = uuid;
        this.lastConnectedAt = lastConnectedAt;
        this.lat = lat;
        this.lng = lng;
        this.name = name;
        this.ssid = ssid;
        this.category = category;
        this.typename = typename;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getDownloadSpeed() {
        return downloadSpeed;
    }

    public void setDownloadSpeed(String downloadSpeed) {
        this.downloadSpeed = downloadSpeed;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public int getLastConnectedAt() {
        return lastConnectedAt;
    }

    public void setLastConnectedAt(int lastConnectedAt) {
        this.lastConnectedAt = lastConnectedAt;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLng() {
        return lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    /**
     * Serves as the sort key in getDataForCity; a null name there would throw during the sort.
     */
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSsid() {
        return ssid;
    }

    public void setSsid(String ssid) {
        this.ssid = ssid;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getTypename() {
        return typename;
    }

    public void setTypename(String typename) {
        this.typename = typename;
    }

    public Marker getMarker() {
        return marker;
    }

    public void setMarker(Marker marker) {
        this.marker = marker;
    }
}
