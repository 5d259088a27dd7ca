// Stand-in for the Baidu map SDK, which can't be had here (a native map renderer; not served).
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

/** Keeps the markers and the centre; draws nothing. */
public class BaiduMap {
    private final List<MarkerOptions> markers = new ArrayList<MarkerOptions>();
    private LatLng center;

    public void clear() {
        markers.clear();
    }

    public void addOverlay(MarkerOptions options) {
        markers.add(options);
    }

    public void setMapStatus(MapStatusUpdate update) {
        center = update.target;
    }

    public List<MarkerOptions> getMarkers() {
        return markers;
    }

    public LatLng getCenter() {
        return center;
    }
}
