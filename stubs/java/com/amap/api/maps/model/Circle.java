/* Stand-in for the AMap 3D map SDK (com.amap.api.maps.model): a circle on the map, kept in the map's list until removed. */
package com.amap.api.maps.model;

import java.util.List;

public class Circle {
    private final List<Circle> map;
    private final CircleOptions options;

    public Circle(List<Circle> map, CircleOptions options) {
        this.map = map;
        this.options = options;
    }

    public LatLng getCenter() {
        return options.center;
    }

    public double getRadius() {
        return options.radius;
    }

    public void remove() {
        map.remove(this);
    }
}
