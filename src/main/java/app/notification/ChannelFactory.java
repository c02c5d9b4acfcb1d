/*
 * Produces a new ChannelManager on each get() from a PostOffice and a NotificationTaskManager, the
 * type TaskFactory builds; providers are queried only at get() time.
 */
package app.notification;

import app.courier.PostOffice;

public final class ChannelFactory implements dagger.internal.Factory {
  public final javax.inject.Provider<PostOffice> postOfficeProvider;

  public final javax.inject.Provider<NotificationTaskManager> taskManagerProvider;

  public ChannelFactory(javax.inject.Provider<PostOffice> postOfficeProvider, javax.inject.Provider<NotificationTaskManager> taskManagerProvider) {
    this.postOfficeProvider = postOfficeProvider;
    this.taskManagerProvider = taskManagerProvider;
  }

  @Override
  public Object get() {
    return new ChannelManager(postOfficeProvider.get(), taskManagerProvider.get());
  }
}
