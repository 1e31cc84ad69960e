/*
 * Builds a SignInClientImpl with false as the third argument and options from zae.zaa(), ignoring
 * the options object the caller passes. The context, looper, settings and both listeners are
 * passed through unchanged.
 */
package app.signin;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.signin.internal.SignInClientImpl;
import com.google.android.gms.signin.zae;

public final class SignInClientBuilder extends Api.AbstractClientBuilder {
    @Override
    public final Api.Client buildClient(Context context, Looper looper, ClientSettings settings, Object options,
            GoogleApiClient.ConnectionCallbacks callbacks, GoogleApiClient.OnConnectionFailedListener listener) {
        return new SignInClientImpl(context, looper, false, settings, zae.zaa(), callbacks, listener);
    }
}
