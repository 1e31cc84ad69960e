/*
 * Produces an OkHttpClient on each get() by taking a builder from the injected provider and
 * calling build, so whatever that builder was configured with decides the client's settings.
 */
package app.di2;

import dagger.internal.Factory;
import javax.inject.Provider;
import okhttp3.OkHttpClient;

public final class OkHttpClientProvider implements Factory {
  public final Provider<OkHttpClient.Builder> builderProvider;

  public OkHttpClientProvider(Provider<OkHttpClient.Builder> builderProvider) {
     this.builderProvider = builderProvider; 
  }
  @Override public final Object get() {
    OkHttpClient.Builder builder = builderProvider.get();
    return 
        builder.build(); 
}
}
