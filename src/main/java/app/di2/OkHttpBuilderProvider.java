package app.di2;

import app.remote.AuthInterceptor;

import okhttp3.OkHttpClient;

import util.TimeUtil;

import inject.InjectProvider;
import provider.ObjectProvider;

import java.util.concurrent.TimeUnit;

public final class OkHttpBuilderProvider implements ObjectProvider {
    public final InjectProvider<AuthInterceptor> interceptor;

    public OkHttpBuilderProvider(InjectProvider<AuthInterceptor> interceptor) {

        this.interceptor = interceptor;
    }

    /**
     * Returns the builder without building it, so callers can still change it before build().
     */
    @Override
    public Object get() {
        AuthInterceptor interceptor = this.interceptor.get();
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        TimeUnit timeUnit = TimeUnit.SECONDS;

        builder.t = TimeUtil.timeout(timeUnit);
        builder.u = TimeUtil.timeout(timeUnit);
        builder.v = TimeUtil.timeout(timeUnit);

        // A null interceptor is rejected before it can be added to the interceptor list.
        if (interceptor == null) {
            throw new IllegalArgumentException("interceptor == null");
        }
        builder.interceptors.add(interceptor);
        return builder;
    }

}
