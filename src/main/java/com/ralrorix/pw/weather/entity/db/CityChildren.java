package com.ralrorix.pw.weather.entity.db;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

/**
 * 省份下属的城市。parentId is the id of its Province row.
 */
@Entity
public class CityChildren {
    @Id(autoincrement = true)
    private Long id;
    private String name;
    private Long parentId;

    @Generated(hash = 1930127585)
    public CityChildren(Long id, String name, Long parentId) {
        this.id = id;
        this.name = name;
        this.parentId = parentId;
    }

    @Generated(hash = 1473609406)
    public CityChildren() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Long getParentId() {
        return this.parentId;
    }

    public void setParentId(Long parentId) {
        this.parentId = parentId;
    }
}
