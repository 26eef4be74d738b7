package com.baidu.mapapi.map;

/**
 * Stand-in for Baidu Map's point of interest (see MapView). The blank map has none, so
 * onMapPoiClick is never called.
 */
public class MapPoi {
}
