/*
 * Builds a SignInClientImpl for the Google API client framework, passing true as the third
 * argument along with the caller's context, looper, settings and listeners. Null options are
 * replaced with SignInOptions.zaa.
 */
package app.signin;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.signin.SignInOptions;
import com.google.android.gms.signin.internal.SignInClientImpl;

public final class DefaultSignInClientBuilder extends Api.AbstractClientBuilder {

    @Override
    public final Api.Client buildClient(Context context, Looper looper, ClientSettings settings, Object options,
            GoogleApiClient.ConnectionCallbacks callbacks, GoogleApiClient.OnConnectionFailedListener listener) {
        // Any non-null options object that is not a SignInOptions fails here with a
        // ClassCastException.
        SignInOptions signInOptions = (SignInOptions) options;
        SignInOptions resolvedOptions;
        if (signInOptions == null) {
            resolvedOptions = SignInOptions.zaa;
        } else {
            resolvedOptions = signInOptions;
        }
        // The third argument is true here and false in SignInClientBuilder. All other values come
        // straight from the caller.
        return new SignInClientImpl(context, looper, true, settings, resolvedOptions, callbacks, listener);
    }

    public DefaultSignInClientBuilder() {
    }
}
