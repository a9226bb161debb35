/*
 * Builds and caches one Retrofit client and one ConsumerApi proxy for the most recently requested
 * base URL, behind a private constructor so everything is reached through static methods.
 * getConsumerApi gets its proxy from getRetrofit, which calls createRetrofitInstance. Both getters
 * reuse their cached object only while the requested URL equals the stored url; otherwise they
 * rebuild under the class lock. Every client built here sends its requests through
 * HeadersInterceptor, which stamps locale, agent and API version headers.
 */
package com.melletra.mobile.android_api;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.melletra.mobile.android_api.api.ConsumerApi;

import java.io.IOException;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Manager of Retrofit interface
 * Singleton class
 */

public class ApiManager {

    /**
     * Sent as the API version header on every request by HeadersInterceptor.
     */
    public static final String MOBILE_API_VERSION = "112";
    /**
     * Base URL of the current Retrofit instance, set only by getRetrofit; it is null until the
     * first call, so the first lookup always takes the rebuild branch.
     */
    private static String url;
    private static final String BASE_URL = "https://api.vendor.example";
    private static volatile Retrofit instance;
    private static volatile ConsumerApi consumerApiInstance;

    private ApiManager() {

    }

    /**
     * Reuses the cached client only when baseURL matches url; a different URL always rebuilds the
     * client and records the new URL, so only one base URL is cached at a time, e.g. calls with A,
     * then B, then A again build three clients.
     */
    private static Retrofit getRetrofit(String baseURL) {
        if (url != null && url.equals(baseURL)) {
            if (instance == null) {
                synchronized (ApiManager.class) {
                    if (instance == null) {
                        createRetrofitInstance(baseURL);
                    }
                }
            }
        } else {
            synchronized (ApiManager.class) {
                createRetrofitInstance(baseURL);
                url = baseURL;
            }
        }
        return instance;
    }

    private static void createRetrofitInstance(String baseURL) {

        OkHttpClient.Builder httpClient = new OkHttpClient.Builder();

        httpClient.addInterceptor(new HeadersInterceptor());

        // Connect, read and write each fail after 30 seconds.
        httpClient.connectTimeout(30, TimeUnit.SECONDS);
        httpClient.readTimeout(30, TimeUnit.SECONDS);
        httpClient.writeTimeout(30, TimeUnit.SECONDS);

        Gson gson = new GsonBuilder()
                .create();
        // Retrofit asks converter factories in the order they were added, so
        // GsonStringConverterFactory gets the first chance at each type and the plain Gson
        // converter handles the rest.
        instance = new Retrofit.Builder()
                .baseUrl(baseURL)
                .addConverterFactory(new GsonStringConverterFactory())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(httpClient.build())
                .build();

    }

    /**
     * Returns the API for the default base url.
     * @return ConsumerApi instance.
     */
    public static ConsumerApi getConsumerApi() {
        return getConsumerApi(BASE_URL);
    }

    /**
     * Returns the API for a specific base url.
     * @return ConsumerApi instance.
     */
    public static ConsumerApi getConsumerApi(String baseURL) {
        // The proxy is created lazily only when url already equals baseURL; otherwise it is
        // recreated through getRetrofit, which also rebuilds the client and updates url, so a new
        // URL never returns a proxy bound to the old client.
        if (url != null && url.equals(baseURL)) {
            if (consumerApiInstance == null) {
                synchronized (ApiManager.class) {
                    if (consumerApiInstance == null) {
                        consumerApiInstance = getRetrofit(baseURL).create(ConsumerApi.class);
                    }
                }
            }
        } else {

            synchronized (ApiManager.class) {
                consumerApiInstance = getRetrofit(baseURL).create(ConsumerApi.class);
            }
        }
        return consumerApiInstance;
    }


    /**
     * Buffers the whole response body as one string, so a large response is held in memory at
     * once; the downstream caller still receives an equivalent body with the same content type.
     */
    public static class LoggingInterceptor implements Interceptor {

        @Override
        public Response intercept(Interceptor.Chain chain) throws IOException {
            Request request = chain.request();

            // try the request
            Response response = chain.proceed(request);
            String bodyString = response.body().string();
            // the body can only be read once, so rebuild the response with a fresh body
            return response.newBuilder()
                    .body(ResponseBody.create(response.body().contentType(), bodyString))
                    .build();
        }
    }

    private static class HeadersInterceptor implements Interceptor {

        public HeadersInterceptor() {

        }

        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            // User-Agent is replaced only when the http.agent system property is set; otherwise
            // whatever the request already carries is kept.
            String userAgent = System.getProperty("http.agent");
            Request.Builder builder = request.newBuilder();
            if (userAgent != null) {
                builder.header("User-Agent", userAgent);
            }

            // header() replaces any existing value, so these two headers always carry the current
            // default locale and this class's version constant, whatever the caller set.
            builder.header("Accept-Language", Utils.toBcp47Language(Locale.getDefault()));
            builder.header("x-melletra-mobile-api-version", ApiManager.MOBILE_API_VERSION);

            return chain.proceed(builder.build());
        }
    }

    /**
     * Copies the request and writes its body into an in-memory buffer to read it as UTF-8 text; on
     * IOException it returns a fixed fallback string instead of throwing.
     */
    private static String bodyToString(final Request request) {
        try {
            final Request copy = request.newBuilder().build();
            final Buffer buffer = new Buffer();
            copy.body().writeTo(buffer);
            return buffer.readUtf8();
        } catch (final IOException e) {
            return "did not work";
        }
    }

}
