/*
 * Event carrying one int grid position, fixed at construction and read through getPos.
 */
package com.ralrorix.pw.weather.event;

/**
 * 解锁事件：posted when a reward video ends, with the grid position of the sign to unlock.
 */
public class LockEvent {

    private int pos;

    public LockEvent(int pos) {
        this.pos = pos;
    }

    public int getPos() {
        return pos;
    }
}
