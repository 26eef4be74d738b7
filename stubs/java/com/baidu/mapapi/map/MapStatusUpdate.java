package com.baidu.mapapi.map;

/**
 * Stand-in for Baidu Map's status change (see MapView): the status to move to.
 */
public class MapStatusUpdate {
    final MapStatus status;

    MapStatusUpdate(MapStatus status) {
        this.status = status;
    }
}
