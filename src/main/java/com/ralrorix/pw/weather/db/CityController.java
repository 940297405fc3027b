/*
 * Wraps generated DAO access to the City table in the shared database file, kept as one lazily
 * created instance for the process. The constructor opens a writable database through a
 * DevOpenHelper, builds a DaoMaster and session on it, and takes the CityDao that every public
 * method then uses. insert skips a city whose name already exists, insertOrReapalce writes by key,
 * searAll lists rows by ascending id, and delete removes rows by name.
 */
package com.ralrorix.pw.weather.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.ralrorix.pw.weather.entity.db.City;
import com.ralrorix.pw.weather.gen.CityDao;
import com.ralrorix.pw.weather.gen.DaoMaster;
import com.ralrorix.pw.weather.gen.DaoSession;

import java.util.List;

public class CityController {

    /**
     * Created on the first getInstance call and reused afterwards, so the Context passed that
     * first time is the one kept.
     */
    private static CityController dbController;
    private DaoMaster.DevOpenHelper mHelper;
    private SQLiteDatabase db;
    private DaoMaster mDaoMaster;
    private DaoSession mDaoSession;
    private CityDao cityDao;
    private Context context;
    /**
     * ProvinceController opens the same file name, so both controllers work on one database.
     */
    private String dbName = "bookShelf.db";

    /**
     * The helper must exist before getWritableDatabase is called, and the session before cityDao
     * is taken from it.
     */
    public CityController(Context context) {
        this.context = context;
        mHelper = new DaoMaster.DevOpenHelper(context, dbName, null);
        mDaoMaster = new DaoMaster(this.getWritableDatabase());
        mDaoSession = mDaoMaster.newSession();
        cityDao = mDaoSession.getCityDao();
    }

    /**
     * Later calls ignore their context argument and return the instance built on the first call.
     */
    public static CityController getInstance(Context context) {
        if (dbController == null) { //如果dbController为空，进入Synchronized语句块
            synchronized (CityController.class) { //配合 synchronized 保证线程安全
                if (dbController == null) {
                    dbController = new CityController(context);
                }
            }
        }
        return dbController;
    }

    /**
     * Rebuilds the helper if the field has been cleared, then asks it for a readable database.
     */
    private SQLiteDatabase getReadableDatabase() {
        if (mHelper == null) {
            mHelper = new DaoMaster.DevOpenHelper(context, dbName, null);
        }
        return mHelper.getReadableDatabase();
    }

    private SQLiteDatabase getWritableDatabase() {
        if (mHelper == null) {
            mHelper = new DaoMaster.DevOpenHelper(context, dbName, null);
        }
        return mHelper.getWritableDatabase();
    }

    /**
     * Writes without any name check; a row with the same key is replaced rather than duplicated.
     */
    public void insertOrReapalce(City city) {
        cityDao.insertOrReplace(city);
    }

    /**
     * Looks the name up first and inserts only when unique() finds nothing, so a second city with
     * the same name is dropped silently.
     */
    public void insert(City city) {
        City cit = cityDao.queryBuilder()
                .orderDesc(CityDao.Properties.City)
                .where(CityDao.Properties.City.eq(city.getCity())).build().unique();
        if (cit == null) {
            cityDao.insert(city);
        }
    }

    /**
     * Every stored city, lowest id first; empty list when the table has no rows.
     */
    public List<City> searAll() {
        return cityDao.queryBuilder().orderAsc(CityDao.Properties.Id).list();
    }

    /**
     * Deletes every row whose city equals cityName in one statement; entities already loaded into
     * the session are not detached.
     */
    public void delete(String  cityName) {
        cityDao.queryBuilder().where(CityDao.Properties.City.eq(cityName)).buildDelete()
                .executeDeleteWithoutDetachingEntities();
    }
}
