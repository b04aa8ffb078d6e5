// Stand-in for the Baidu map SDK: the detail of one place (the stand-in is never asked for
// details, so it makes none).
package com.baidu.mapapi.search.poi;

public class PoiDetailResult {
    private final String name;

    PoiDetailResult(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
