/*
 * Event with no data; its type alone is the signal.
 */
package com.ralrorix.pw.weather.event;

/**
 * 查看更多事件：posted when the reward video for another day's almanac ends.
 */
public class LockMoreEvent {

    public LockMoreEvent() {
    }
}
