package app.remote;

import androidx.annotation.NonNull;

import com.melraria.astro.infra.model.Bearer;

import java.io.IOException;

import app.injection.PreferencesStore;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Sends each request to the current base URL's scheme, host and port (the base URL can change
 * after Retrofit is built) and adds "Authorization: Bearer <token>" of the stored bearer.
 */
public final class AuthInterceptor implements Interceptor {
    public final ServiceConfig config;
    public final PreferencesStore store;

    public AuthInterceptor(ServiceConfig config, PreferencesStore store) {
        this.config = config;
        this.store = store;
    }

    @NonNull
    @Override
    public Response intercept(@NonNull Chain chain) throws IOException {
        Request request = chain.request();
        HttpUrl baseUrl = config.baseUrl;
        Request.Builder builder = request.newBuilder();
        if (baseUrl != null) {
            builder.url(request.url().newBuilder()
                    .scheme(baseUrl.scheme()).host(baseUrl.host()).port(baseUrl.port()).build());
        }
        Bearer bearer = store.getObject("DataStore.bearer", Bearer.class);
        if (bearer != null && request.header("Authorization") == null) {
            builder.header("Authorization", "Bearer " + bearer.getToken());
        }
        return chain.proceed(builder.build());
    }
}
