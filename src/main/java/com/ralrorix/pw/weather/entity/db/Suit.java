package com.ralrorix.pw.weather.entity.db;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Keep;
import org.greenrobot.greendao.annotation.Unique;

/**
 * 天气编号与天气图标的对应关系。wid is unique, so inserting or replacing a row with a stored wid
 * replaces that row instead of adding another.
 */
@Entity
public class Suit {
    @Id(autoincrement = true)
    private Long id;
    @Unique
    private String wid;
    private String weather;
    /**
     * Drawable name of the icon, "wid" followed by the id.
     */
    private String resName;

    @Generated(hash = 1409938432)
    public Suit(Long id, String wid, String weather, String resName) {
        this.id = id;
        this.wid = wid;
        this.weather = weather;
        this.resName = resName;
    }

    @Generated(hash = 1225233010)
    public Suit() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getWid() {
        return this.wid;
    }

    public void setWid(String wid) {
        this.wid = wid;
    }

    public String getWeather() {
        return this.weather;
    }

    public void setWeather(String weather) {
        this.weather = weather;
    }

    public String getResName() {
        return this.resName;
    }

    public void setResName(String resName) {
        this.resName = resName;
    }

    @Keep
    @Override
    public String toString() {
        return "Suit{" +
                "id=" + id +
                ", wid='" + wid + '\'' +
                ", weather='" + weather + '\'' +
                ", resName='" + resName + '\'' +
                '}';
    }
}
