package app.di2;

import factory.ObjectProvider;
import inject.InjectProvider;
import okhttp3.OkHttpClient;

public final class OkHttpClientProvider implements ObjectProvider {
  public final InjectProvider<OkHttpClient.Builder> builderProvider;

  public OkHttpClientProvider(InjectProvider<OkHttpClient.Builder> builderProvider) {
     this.builderProvider = builderProvider; 
  }
  /**
   * Each call builds a new OkHttpClient, so every setting comes from whatever builder the provider
   * returns.
   */
  @Override public final Object get() {
    OkHttpClient.Builder builder = builderProvider.get();
    return 
        new OkHttpClient(builder); 
}
}
