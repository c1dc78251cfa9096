package com.baidu.mapapi.map;

/**
 * 百度地图 POI 的替身（stand-in for the Baidu map's point of interest）；替身地图上没有 POI。
 */
public final class MapPoi {
}
