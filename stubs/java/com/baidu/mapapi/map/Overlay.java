// Stands in for the Baidu map SDK's Overlay: a layer of a MapView.
package com.baidu.mapapi.map;

public class Overlay {
}
