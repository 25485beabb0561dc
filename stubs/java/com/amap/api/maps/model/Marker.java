/*
 * Stand-in for the AMap 3D map SDK (com.amap.api.maps.model): a marker on the map, kept in the
 * map's list until removed. Nothing is drawn, so its pinning to screen pixels and its info window
 * are not kept.
 */
package com.amap.api.maps.model;

import java.util.List;

public class Marker {
    private final List<Marker> map;
    private final LatLng position;
    private String title;

    public Marker(List<Marker> map, MarkerOptions options) {
        this.map = map;
        position = options.position;
        title = options.title;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPositionByPixels(int x, int y) {
    }

    public void showInfoWindow() {
    }

    public void remove() {
        map.remove(this);
    }
}
