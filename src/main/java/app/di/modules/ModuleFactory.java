/*
 * Takes no dependencies and returns a fresh ClickThrottle on every get(); INSTANCE is created when
 * Holder is first used.
 */
package app.di.modules;

public final class ModuleFactory implements dagger.internal.Factory {
  public static final class Holder {
    public static final ModuleFactory INSTANCE = new ModuleFactory();
  }
  @Override
  public Object get() {
    return new ClickThrottle();
  }
}
