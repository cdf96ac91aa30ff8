package net;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the game server's services: Retrofit on OkHttp against Urls.host(), Gson bodies and
 * RxJava 2 Observables.
 */
public final class ApiServiceManager {

    private static ApiServiceManager instance;

    private final Retrofit retrofit;

    private ApiServiceManager() {
        // The base URL is read once, when the instance is built, so a later Urls.setEnv does not
        // change it.
        retrofit = new Retrofit.Builder()
                .baseUrl(Urls.host())
                .client(new OkHttpClient())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    /**
     * Synchronized so that concurrent first calls build only one Retrofit.
     */
    public static synchronized ApiServiceManager instance() {
        if (instance == null) {
            instance = new ApiServiceManager();
        }
        return instance;
    }

    public <T> T getService(Class<T> serviceClass) {
        // Each call creates a new proxy over the shared client.
        return retrofit.create(serviceClass);
    }
}
