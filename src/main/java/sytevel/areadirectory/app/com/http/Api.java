package sytevel.areadirectory.app.com.http;

import android.os.Handler;
import android.os.Looper;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Shared Retrofit client with the Gson converter. The base URL comes from the system property
 * "api.base.url" (http://localhost:8080/ when unset); the client is rebuilt when that property
 * changes. Callbacks are posted to the main thread, as on a device.
 */
public class Api {

    private static final String DEFAULT_BASE_URL = "http://localhost:8080/";

    private static Retrofit retrofit;
    private static String retrofitBaseUrl;

    public static synchronized Retrofit getInstance() {
        String baseUrl = System.getProperty("api.base.url", DEFAULT_BASE_URL);
        if (retrofit == null || !baseUrl.equals(retrofitBaseUrl)) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .addConverterFactory(GsonConverterFactory.create())
                    .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                    .build();
            retrofitBaseUrl = baseUrl;
        }
        return retrofit;
    }
}
