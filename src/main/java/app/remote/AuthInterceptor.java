package app.remote;

import androidx.annotation.NonNull;

import com.melraria.astro.infra.exception.ApiException;
import com.melraria.astro.infra.model.ApiError;
import com.melraria.astro.infra.model.Bearer;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.Moshi;

import java.io.IOException;

import app.injection.PreferencesStore;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Sends each request to the current base URL's scheme, host and port (the base URL can change
 * after Retrofit is built) and adds "Authorization: Bearer <token>" of the stored bearer. A refused
 * request (401) ends in an ApiException with the server's error, which the screens show.
 */
public final class AuthInterceptor implements Interceptor {
    private static final JsonAdapter<ApiError> ERROR = new Moshi.Builder().build().adapter(ApiError.class);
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
        Response response = chain.proceed(builder.build());
        if (response.code() != 401) {
            return response;
        }
        // A refused request ends in the server's own error (name, statusCode, message).
        ApiError error;
        try (ResponseBody body = response.body()) {
            error = ERROR.fromJson(body.string());
        } catch (JsonDataException e) {
            error = null;
        }
        throw new ApiException(error != null ? error : new ApiError("Unauthorized", 401, response.message()));
    }
}
