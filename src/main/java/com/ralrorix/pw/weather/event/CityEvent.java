/*
 * Event class whose single int is set at construction and has no getter.
 */
package com.ralrorix.pw.weather.event;

/**
 * 城市列表变化事件：posted after a city is saved, so the city manager reloads its list. The
 * subscriber reloads from the database and does not read the flag.
 */
public class CityEvent {

    private final int flag;

    public CityEvent(int flag) {
        this.flag = flag;
    }
}
