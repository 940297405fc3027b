/*
 * Gives one shared greenDAO session over a local SQLite database and exposes the Suit table
 * through it. The constructor opens the database, builds the DaoMaster and session, and takes
 * SuitDao; the two public methods then write or read Suit rows. DevOpenHelper drops and recreates
 * all tables when the schema version changes, so stored rows do not survive such a change.
 */
package com.ralrorix.pw.weather.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.ralrorix.pw.weather.entity.db.Suit;
import com.ralrorix.pw.weather.gen.DaoMaster;
import com.ralrorix.pw.weather.gen.DaoSession;
import com.ralrorix.pw.weather.gen.SuitDao;

import java.util.List;

/**
 * Singleton access to the Suit table (weather id to icon) through greenDAO. It opens the same
 * bookShelf.db file that CityController and ProvinceController use.
 */
public class DbController {

    private static DbController dbController;
    private DaoMaster.DevOpenHelper mHelper;
    private DaoMaster mDaoMaster;
    private DaoSession mDaoSession;
    private SuitDao suitDao;
    private Context context;
    private String dbName = "bookShelf.db";

    public DbController(Context context) {
        this.context = context;
        mHelper = new DaoMaster.DevOpenHelper(context, dbName, null);
        // Opens the database during construction, on the calling thread, so the first getInstance
        // call pays for the open and any table creation.
        mDaoMaster = new DaoMaster(this.getWritableDatabase());
        mDaoSession = mDaoMaster.newSession();
        suitDao = mDaoSession.getSuitDao();
    }

    /**
     * Double-checked locking. Only the context from the first call is kept; later ones are
     * ignored.
     */
    public static DbController getInstance(Context context) {
        if (dbController == null) { //如果dbController为空，进入Synchronized语句块
            synchronized (DbController.class) { //配合 synchronized 保证线程安全
                if (dbController == null) {
                    dbController = new DbController(context);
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
     * wid is a unique column, so a Suit whose wid is already stored replaces that row.
     */
    public void insertOrReapalce(Suit suit) {
        // greenDAO's insertOrReplace issues SQLite INSERT OR REPLACE: a row that clashes on a key
        // is replaced instead of raising an error.
        suitDao.insertOrReplace(suit);
    }

    public List<Suit> searAll() {
        // Loads every row into memory, sorted by Id ascending; an empty table gives an empty list.
        return suitDao.queryBuilder().orderAsc(SuitDao.Properties.Id).list();
    }
}
