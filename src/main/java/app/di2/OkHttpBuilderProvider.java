/*
 * Factory that returns an OkHttpClient.Builder with connect, read and write timeouts set and the
 * injected AuthInterceptor added to its application interceptors.
 */
package app.di2;

import app.remote.AuthInterceptor;

import okhttp3.OkHttpClient;

import javax.inject.Provider;
import dagger.internal.Factory;

import java.util.concurrent.TimeUnit;

public final class OkHttpBuilderProvider implements Factory {
    public final Provider<AuthInterceptor> interceptor;

    public OkHttpBuilderProvider(Provider<AuthInterceptor> interceptor) {

        this.interceptor = interceptor;
    }

    @Override
    public Object get() {
        AuthInterceptor interceptor = this.interceptor.get();
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        TimeUnit timeUnit = TimeUnit.SECONDS;

        // Each of the three timeouts is 60 seconds.
        builder.connectTimeout(60, timeUnit);
        builder.readTimeout(60, timeUnit);
        builder.writeTimeout(60, timeUnit);

        // A null interceptor from the provider throws IllegalArgumentException, so no builder is
        // returned.
        if (interceptor == null) {
            throw new IllegalArgumentException("interceptor == null");
        }
        builder.interceptors().add(interceptor);
        // The builder is returned unbuilt, so callers can add more settings before they call
        // build().
        return builder;
    }

}
