package com.ralrorix.pw.weather.entity.db;

import com.ralrorix.pw.weather.gen.CityChildrenDao;
import com.ralrorix.pw.weather.gen.DaoSession;
import com.ralrorix.pw.weather.gen.ProvinceDao;

import org.greenrobot.greendao.DaoException;
import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Keep;
import org.greenrobot.greendao.annotation.ToMany;

import java.util.List;

/**
 * 省份。py is the upper-case pinyin of the name; the list is sorted and indexed by it.
 */
@Entity
public class Province implements Comparable<Province> {
    @Id(autoincrement = true)
    private Long id;
    private String name;
    private String py;
    @ToMany(referencedJoinProperty = "parentId")
    private List<CityChildren> childrenBeanList;
    /** Used to resolve relations */
    @Generated(hash = 2040040024)
    private transient DaoSession daoSession;
    /** Used for active entity operations. */
    @Generated(hash = 1985606998)
    private transient ProvinceDao myDao;

    @Generated(hash = 1561453932)
    public Province(Long id, String name, String py) {
        this.id = id;
        this.name = name;
        this.py = py;
    }

    @Generated(hash = 1309009906)
    public Province() {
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

    public String getPy() {
        return this.py;
    }

    public void setPy(String py) {
        this.py = py;
    }

    /**
     * Orders by pinyin; a missing pinyin sorts first.
     */
    @Keep
    @Override
    public int compareTo(Province another) {
        String mine = py == null ? "" : py;
        String other = another.getPy() == null ? "" : another.getPy();
        return mine.compareTo(other);
    }

    /**
     * To-many relationship, resolved on first access (and after reset).
     * Changes to to-many relations are not persisted, make changes to the target entity.
     */
    @Generated(hash = 1184512736)
    public List<CityChildren> getChildrenBeanList() {
        if (childrenBeanList == null) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            CityChildrenDao targetDao = daoSession.getCityChildrenDao();
            List<CityChildren> childrenBeanListNew = targetDao._queryProvince_ChildrenBeanList(id);
            synchronized (this) {
                if (childrenBeanList == null) {
                    childrenBeanList = childrenBeanListNew;
                }
            }
        }
        return childrenBeanList;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    @Generated(hash = 1722838420)
    public synchronized void resetChildrenBeanList() {
        childrenBeanList = null;
    }

    /**
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#delete(Object)}.
     * Entity must attached to an entity context.
     */
    @Generated(hash = 128553479)
    public void delete() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.delete(this);
    }

    /**
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#refresh(Object)}.
     * Entity must attached to an entity context.
     */
    @Generated(hash = 1942392019)
    public void refresh() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.refresh(this);
    }

    /**
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#update(Object)}.
     * Entity must attached to an entity context.
     */
    @Generated(hash = 713229351)
    public void update() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.update(this);
    }

    /** called by internal mechanisms, do not call yourself. */
    @Generated(hash = 1064434447)
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getProvinceDao() : null;
    }
}
