/*
 * Manages two related tables, provinces and their child cities, through one lazily created
 * instance on the shared database file. The constructor opens a writable database, builds a
 * session and takes both DAOs from it, and every method goes through those DAOs. Both insert
 * methods use the name as a duplicate check before writing. The query methods return lists or
 * single rows, and queryCityById turns an empty result into null.
 */
package com.ralrorix.pw.weather.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.ralrorix.pw.weather.entity.db.CityChildren;
import com.ralrorix.pw.weather.entity.db.Province;
import com.ralrorix.pw.weather.gen.CityChildrenDao;
import com.ralrorix.pw.weather.gen.DaoMaster;
import com.ralrorix.pw.weather.gen.DaoSession;
import com.ralrorix.pw.weather.gen.ProvinceDao;

import java.util.List;

public class ProvinceController {

    /**
     * Created once by getInstance and then shared; the first caller's Context is the one kept.
     */
    private static ProvinceController dbController;
    private DaoMaster.DevOpenHelper mHelper;
    private SQLiteDatabase db;
    private DaoMaster mDaoMaster;
    private DaoSession mDaoSession;
    private ProvinceDao provinceDao;
    private CityChildrenDao cityChildrenDao;
    private Context context;
    /**
     * CityController uses the same file name, so provinces, children and cities all sit in one
     * database.
     */
    private String dbName = "bookShelf.db";

    /**
     * The helper is assigned before getWritableDatabase runs, and the session must exist before
     * either DAO is taken.
     */
    public ProvinceController(Context context) {
        this.context = context;
        mHelper = new DaoMaster.DevOpenHelper(context, dbName, null);
        mDaoMaster = new DaoMaster(this.getWritableDatabase());
        mDaoSession = mDaoMaster.newSession();
        provinceDao = mDaoSession.getProvinceDao();
        cityChildrenDao = mDaoSession.getCityChildrenDao();

    }

    /**
     * A context passed after the first call has no effect; the existing instance is returned.
     */
    public static ProvinceController getInstance(Context context) {
        if (dbController == null) { //如果dbController为空，进入Synchronized语句块
            synchronized (ProvinceController.class) { //配合 synchronized 保证线程安全
                if (dbController == null) {
                    dbController = new ProvinceController(context);
                }
            }
        }
        return dbController;
    }

    private SQLiteDatabase getWritableDatabase() {
        if (mHelper == null) {
            mHelper = new DaoMaster.DevOpenHelper(context, dbName, null);
        }
        return mHelper.getWritableDatabase();
    }

    /**
     * The name is the duplicate key: if a province with this name exists nothing is written;
     * otherwise insertOrReplace stores it and replaces any row with the same key.
     */
    public void insertParentData(Province province) {
        String name = province.getName();
        Province provinces = provinceDao.queryBuilder().orderDesc(ProvinceDao.Properties.Name).
                where(ProvinceDao.Properties.Name.eq(name)).build().unique();
        if (provinces != null) {
            return;
        } else {
            provinceDao.insertOrReplace(province);
        }
    }

    /**
     * Matches by name only, ignoring the other fields of the argument; returns null when no
     * province has that name.
     */
    public Province queryParent(Province province) {
        String name = province.getName();
        Province provinces = provinceDao.queryBuilder().orderDesc(ProvinceDao.Properties.Name).
                where(ProvinceDao.Properties.Name.eq(name)).build().unique();
        if (provinces != null) {
            return provinces;
        } else {
            return null;
        }
    }

    /**
     * All provinces in whatever order the query returns them, with no sort applied.
     */
    public List<Province> queryAllProviceData() {
        return provinceDao.queryBuilder().list();
    }

    /**
     * Calls getChildrenBeanList on each province and discards each result; the method returns
     * nothing to the caller.
     */
    public void queryAllChildrenForParent() {

        List<Province> allProvicess = provinceDao.queryBuilder().list();
        for (Province provinces : allProvicess) {
            provinces.getChildrenBeanList();
        }
    }

    /**
     * Same rule as insertParentData: a child whose name is already stored is skipped, otherwise it
     * is written with insertOrReplace.
     */
    public void insertChildrenData(CityChildren children) {
        String name = children.getName();
        CityChildren childrens = cityChildrenDao.queryBuilder().orderDesc(CityChildrenDao.Properties.Name).
                where(CityChildrenDao.Properties.Name.eq(name)).build().unique();
        if (childrens != null) {
            return;
        } else {
            cityChildrenDao.insertOrReplace(children);
        }
    }

    /**
     * Every child row, unsorted; empty list when none are stored.
     */
    public List<CityChildren> queryAllChildrenData() {
        return cityChildrenDao.queryBuilder().list();
    }

    /**
     * Returns the children whose ParentId equals id, or null instead of an empty list, so callers
     * must test for null. For example, an id with zero matching rows gives null, not a list of
     * size 0.
     */
    public List<CityChildren> queryCityById(long id) {
        List<CityChildren> childrens = cityChildrenDao.queryBuilder().orderDesc(CityChildrenDao.Properties.ParentId).
                where(CityChildrenDao.Properties.ParentId.eq(id)).build().list();
        if (childrens != null && childrens.size() > 0) {
            return childrens;
        } else {
            return null;
        }
    }

}
