/*
 * Builds a fresh PusheConfig on each get() from an Android Context and a MoshiWrapper, both
 * fetched only when get() runs, the context first.
 */
package app.di.storage;

import android.content.Context;

import app.sdk.internal.setup.MoshiWrapper;
import app.core.setup.PusheConfig;

public final class StorageFactory implements dagger.internal.Factory {
  public final javax.inject.Provider<Context> contextProvider;

  public final javax.inject.Provider<MoshiWrapper> moshiProvider;

  public StorageFactory(javax.inject.Provider<Context> contextProvider, javax.inject.Provider<MoshiWrapper> moshiProvider) {
    this.contextProvider = contextProvider;
    this.moshiProvider = moshiProvider;
  }

  @Override
  public Object get() {
    return new PusheConfig(contextProvider.get(), moshiProvider.get());
  }
}
