/*
 * Plain data holder for one constellation: its name, the text fields icon and banner, and a lock
 * flag.
 */
package com.ralrorix.pw.weather.entity;

/**
 * 星座：name, the drawable names of its icon and banner, and whether it is still locked.
 */
public class Constellation {

    private String name;
    private String icon;
    private String banner;
    /**
     * false by default; the getter is named isLock, following the usual boolean bean form.
     */
    private boolean lock;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getBanner() {
        return banner;
    }

    public void setBanner(String banner) {
        this.banner = banner;
    }

    public boolean isLock() {
        return lock;
    }

    public void setLock(boolean lock) {
        this.lock = lock;
    }
}
