/*
 * Event object that wraps one Constellation so a subscriber can read which sign was chosen.
 */
package com.ralrorix.pw.weather.event;

import com.ralrorix.pw.weather.entity.Constellation;

/**
 * 星座切换事件：carries the sign picked in the sign grid back to the constellation page.
 */
public class AstroEvent {

    private Constellation constellation;

    public AstroEvent(Constellation constellation) {
        this.constellation = constellation;
    }

    public Constellation getConstellation() {
        return constellation;
    }
}
