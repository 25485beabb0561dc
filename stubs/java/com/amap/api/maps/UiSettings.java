/* Stand-in for the AMap 3D map SDK (com.amap.api.maps): the map's controls. Nothing is drawn. */
package com.amap.api.maps;

public class UiSettings {

    public void setMyLocationButtonEnabled(boolean enabled) {
    }
}
