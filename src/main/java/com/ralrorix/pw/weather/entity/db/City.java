package com.ralrorix.pw.weather.entity.db;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

/**
 * 已添加的城市。isDefault marks the city found by location.
 */
@Entity
public class City {
    @Id(autoincrement = true)
    private Long id;
    private String city;
    private boolean isDefault;

    @Generated(hash = 1520385165)
    public City(Long id, String city, boolean isDefault) {
        this.id = id;
        this.city = city;
        this.isDefault = isDefault;
    }

    @Generated(hash = 750791287)
    public City() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getCity() {
        return this.city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public boolean getIsDefault() {
        return this.isDefault;
    }

    public void setIsDefault(boolean isDefault) {
        this.isDefault = isDefault;
    }
}
