/*
 * Process-wide client for the app's web service: each public request method builds a URL from the
 * configured base and a path, then hands get a parser together with the listener's success and
 * fail methods. get sends the call on OkHttp's threads, checks error_code in the JSON envelope,
 * runs the parser, and posts exactly one callback to the main thread. One OkHttpClient and one
 * Gson, held by the lazily created singleton, serve every request.
 */
package com.ralrorix.pw.weather.http;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ralrorix.pw.weather.R;
import com.ralrorix.pw.weather.ad.application.App;
import com.ralrorix.pw.weather.entity.Almanac;
import com.ralrorix.pw.weather.entity.CitySet;
import com.ralrorix.pw.weather.entity.News;
import com.ralrorix.pw.weather.entity.Weather;
import com.ralrorix.pw.weather.entity.WeatherCategory;
import com.ralrorix.pw.weather.entity.db.http.Astro;
import com.ralrorix.pw.weather.listener.OnAlmanacListener;
import com.ralrorix.pw.weather.listener.OnAstroListener;
import com.ralrorix.pw.weather.listener.OnCitySetListener;
import com.ralrorix.pw.weather.listener.OnNewsListener;
import com.ralrorix.pw.weather.listener.OnOFFListener;
import com.ralrorix.pw.weather.listener.OnWeatherCategoryListener;
import com.ralrorix.pw.weather.listener.OnWeatherListener;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Sends the web service requests. Each one is a GET below the base address of the string
 * resource api_base_url. Every answer carries error_code (0 means success) and reason: a success
 * goes to the listener's success method, anything else to its fail method with the service's code
 * and reason. Listeners are always called on the main thread.
 */
public class RequestManager {

    /**
     * Fail code when the service could not be reached.
     */
    public static final int ERROR_NETWORK = -1;
    /**
     * Fail code when the answer could not be read.
     */
    public static final int ERROR_PARSE = -2;

    /**
     * volatile makes the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    private static volatile RequestManager sInstance;

    /**
     * Shared so that all requests reuse one connection pool; a call that passes the 10 s connect
     * or 15 s read limit ends in onFailure as ERROR_NETWORK.
     */
    private final OkHttpClient mClient;
    private final Gson mGson = new Gson();

    private RequestManager() {
        mClient = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(15, TimeUnit.SECONDS)
                .build();
    }

    /**
     * The unlocked null check skips locking once the instance exists; the second check inside the
     * lock stops two racing threads from each building one.
     */
    public static RequestManager getInstance() {
        if (sInstance == null) {
            synchronized (RequestManager.class) {
                if (sInstance == null) {
                    sInstance = new RequestManager();
                }
            }
        }
        return sInstance;
    }

    /**
     * The ad switch; the listener gets its value (1 on).
     */
    public void requestOFF(final OnOFFListener listener) {
        get(url("onoff").build(),
                json -> json.getAsJsonObject("result").get("onOff").getAsInt(),
                listener::onOffSuccess, listener::onOffFail);
    }

    /**
     * All weather ids with their names.
     */
    public void requestWeatherCategory(final OnWeatherCategoryListener listener) {
        get(url("simpleWeather/wids").build(),
                json -> mGson.fromJson(json, WeatherCategory.class),
                listener::onWeatherCategorySuccess, listener::onWeatherCategoryFail);
    }

    /**
     * Current weather and forecast of a city, named without 市 (e.g. "北京").
     */
    public void requestWeatherForPointCity(String city, final OnWeatherListener listener) {
        get(url("simpleWeather/query").addQueryParameter("city", city).build(),
                json -> mGson.fromJson(json, Weather.class),
                listener::onWeatherSuccess, listener::onWeatherFail);
    }

    /**
     * Today's fortune of a sign, e.g. "白羊座".
     */
    public void requestConstellationList(String consName, final OnAstroListener listener) {
        get(url("constellation/getAll").addQueryParameter("consName", consName)
                        .addQueryParameter("type", "today").build(),
                json -> mGson.fromJson(json, Astro.class),
                listener::onAstroSuccess, listener::onAstroFail);
    }

    /**
     * News items of one type (top, guonei, guoji, yule, tiyu, junshi, keji, caijing, shishang,
     * shehui).
     */
    public void requestnewsForPointCity(String type, final OnNewsListener listener) {
        get(url("toutiao/index").addQueryParameter("type", type).build(),
                json -> mGson.fromJson(json, News.class).getResult().getData(),
                listener::onNewsSuccess, listener::onNewsFail);
    }

    /**
     * Almanac of one day, date as "yyyy-MM-dd".
     */
    public void requestAlmanac(String date, final OnAlmanacListener listener) {
        get(url("laohuangli/d").addQueryParameter("date", date).build(),
                json -> mGson.fromJson(json, Almanac.class),
                listener::onAlmanacSuccess, listener::onAlmanacFail);
    }

    /**
     * Every province, city and district that the weather service knows.
     */
    public void requestCityList(final OnCitySetListener listener) {
        get(url("simpleWeather/cityList").build(),
                json -> mGson.fromJson(json, CitySet.class),
                listener::onCitySetSuccess, listener::onCitySetFail);
    }

    /**
     * Runs on the caller's thread before anything is sent, and HttpUrl.parse gives null for text
     * that is not an http or https URL, so api_base_url must be a complete address.
     * addPathSegments splits on slashes, so "simpleWeather/query" appends two segments after the
     * base path.
     */
    private HttpUrl.Builder url(String path) {
        HttpUrl base = HttpUrl.parse(App.getContext().getString(R.string.api_base_url));
        return base.newBuilder().addPathSegments(path);
    }

    /**
     * Reads the answer on OkHttp's thread and hands the result, or the failure, to the main
     * thread. A service error keeps its own code and reason whatever the HTTP status.
     */
    private <T> void get(HttpUrl url, final Parser<T> parser, final Success<T> success, final Fail fail) {
        // enqueue returns at once; exactly one of onFailure or onResponse later runs on an OkHttp
        // worker thread.
        Request request = new Request.Builder().url(url).get().build();
        mClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Connection errors, timeouts and cancelled calls arrive here, with no response to
                // close.
                postFail(fail, ERROR_NETWORK, message(e));
            }

            @Override
            public void onResponse(Call call, Response response) {
                final T result;
                try {
                    // Reads the whole body into memory; an IOException during the read goes to
                    // ERROR_NETWORK below, not ERROR_PARSE.
                    String body = response.body().string();
                    JsonObject json;
                    try {
                        // A body that is JSON but not an object, such as an array, also throws
                        // here; e.g. an HTTP 502 with an HTML page is reported as ERROR_PARSE with
                        // the message "HTTP 502" followed by the status text.
                        json = JsonParser.parseString(body).getAsJsonObject();
                    } catch (RuntimeException e) {
                        // An error page that is not JSON is reported by its HTTP status.
                        throw response.isSuccessful() ? e
                                : new IllegalStateException("HTTP " + response.code() + " " + response.message());
                    }
                    // The return inside try still runs the finally block, so the response is
                    // closed on this path too.
                    if (!json.has("error_code")) {
                        postFail(fail, ERROR_PARSE, "no error_code in the answer");
                        return;
                    }
                    // getAsInt also accepts a numeric string; e.g.
                    // {"error_code":10012,"reason":"x"} calls fail with 10012 and "x".
                    int code = json.get("error_code").getAsInt();
                    if (code != 0) {
                        // A missing reason becomes an empty message rather than null.
                        String reason = json.has("reason") ? json.get("reason").getAsString() : "";
                        postFail(fail, code, reason);
                        return;
                    }
                    // The parser runs inside the try on the worker thread, so any exception it
                    // throws becomes ERROR_PARSE; e.g. for requestOFF, an answer with no result
                    // object makes getAsJsonObject return null and the chained get throw.
                    result = parser.parse(json);
                } catch (IOException e) {
                    postFail(fail, ERROR_NETWORK, message(e));
                    return;
                } catch (RuntimeException e) {
                    postFail(fail, ERROR_PARSE, message(e));
                    return;
                } finally {
                    // Closing on every path returns the connection to the pool even when parsing
                    // fails.
                    response.close();
                }
                // Posted only after the finally block; result is definitely assigned here because
                // every other path returns.
                onMain(() -> success.onSuccess(result));
            }
        });
    }

    /**
     * Falls back to toString when the message is null, so the fail message carries at least the
     * exception's class name.
     */
    private static String message(Exception e) {
        return e.getMessage() != null ? e.getMessage() : e.toString();
    }

    private void postFail(final Fail fail, final int code, final String msg) {
        onMain(() -> fail.onFail(code, msg));
    }

    /**
     * The main looper is looked up on each call, so a host that makes a new one is still served.
     */
    private static void onMain(Runnable runnable) {
        // post queues the runnable on the main thread, so callbacks run after the main thread's
        // current work and never inside get.
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    /**
     * Turns the answer's JSON into what the success method gets. Runs off the main thread.
     */
    private interface Parser<T> {
        /**
         * Any exception thrown here is caught by get and becomes ERROR_PARSE.
         */
        T parse(JsonObject json);
    }

    /**
     * Receives the parser's value on the main thread.
     */
    private interface Success<T> {
        void onSuccess(T result);
    }

    private interface Fail {
        /**
         * code is the service's error_code, or ERROR_NETWORK or ERROR_PARSE; msg is the reason or
         * the exception's message.
         */
        void onFail(int code, String msg);
    }
}
