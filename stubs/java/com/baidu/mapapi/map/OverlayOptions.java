package com.baidu.mapapi.map;

/**
 * Stand-in for Baidu Map's overlay settings (see MapView); MarkerOptions is the one kind used.
 */
public abstract class OverlayOptions {
}
