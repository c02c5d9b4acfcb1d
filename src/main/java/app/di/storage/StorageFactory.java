package app.di.storage;

import android.content.Context;

import app.sdk.internal.setup.MoshiWrapper;
import app.core.setup.PusheConfig;

/**
 * Builds the PusheConfig from a Context and the Moshi wrapper. Each get() call creates a new one.
 */
public final class StorageFactory implements h.a.b {
  public final k.a.a<Context> contextProvider;

  public final k.a.a<MoshiWrapper> moshiProvider;

  public StorageFactory(k.a.a<Context> contextProvider, k.a.a<MoshiWrapper> moshiProvider) {
    this.contextProvider = contextProvider;
    this.moshiProvider = moshiProvider;
  }

  @Override
  public Object get() {
    return new PusheConfig(contextProvider.get(), moshiProvider.get());
  }
}
