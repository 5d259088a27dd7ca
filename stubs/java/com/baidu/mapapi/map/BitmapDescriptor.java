// Stand-in for the Baidu map SDK, which can't be had here (a native map renderer; not served).
package com.baidu.mapapi.map;

/** Names a drawable resource used as a marker icon. */
public class BitmapDescriptor {
    final int resId;

    BitmapDescriptor(int resId) {
        this.resId = resId;
    }

    public void recycle() {
    }
}
