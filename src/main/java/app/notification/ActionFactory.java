package app.notification;

import android.content.Context;

import app.courier.PostOffice;
import app.sdk.internal.notification.display.DisplayHelper;
import app.sdk.internal.setup.MoshiWrapper;

/**
 * Builds a NotificationActionHandler from a Context, the receiver, the PostOffice, a DisplayHelper
 * and the Moshi wrapper.
 */
public final class ActionFactory implements h.a.b {
  public final k.a.a<Context> contextProvider;

  public final k.a.a<NotificationReceiver> receiverProvider;

  public final k.a.a<PostOffice> postOfficeProvider;

  public final k.a.a<DisplayHelper> displayHelperProvider;

  public final k.a.a<MoshiWrapper> moshiProvider;

  public ActionFactory(k.a.a<Context> contextProvider, k.a.a<NotificationReceiver> receiverProvider,
      k.a.a<PostOffice> postOfficeProvider, k.a.a<DisplayHelper> displayHelperProvider,
      k.a.a<MoshiWrapper> moshiProvider) {
    this.contextProvider = contextProvider;
    this.receiverProvider = receiverProvider;
    this.postOfficeProvider = postOfficeProvider;
    this.displayHelperProvider = displayHelperProvider;
    this.moshiProvider = moshiProvider;
  }

  /**
   * Providers are read in constructor order on every call, and each call returns a new handler.
   */
  @Override
  public Object get() {
    return new NotificationActionHandler(contextProvider.get(), receiverProvider.get(), postOfficeProvider.get(), displayHelperProvider.get(), moshiProvider.get());
  }
}
