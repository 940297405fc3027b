/*
 * Keeps the application context in a static field when the process's Application is created, so
 * code without its own Context, such as SharedPreUtils, can reach it through getContext.
 */
package com.ralrorix.pw.weather.ad.application;

import android.app.Application;
import android.content.Context;

/**
 * 应用入口，保存全局的 Application Context
 */
public class App extends Application {

    /**
     * The application context, set in onCreate. Null until the application has been created.
     */
    private static Context sContext;

    @Override
    public void onCreate() {
        super.onCreate();
        sContext = getApplicationContext();
    }

    /**
     * 获取全局 Context
     */
    public static Context getContext() {
        return sContext;
    }
}
