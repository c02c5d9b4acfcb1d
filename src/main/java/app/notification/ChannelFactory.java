package app.notification;

import app.courier.PostOffice;

/**
 * Builds a ChannelManager from the PostOffice and the task manager. Each get() call creates a new
 * one.
 */
public final class ChannelFactory implements h.a.b {
  public final k.a.a<PostOffice> postOfficeProvider;

  public final k.a.a<NotificationTaskManager> taskManagerProvider;

  public ChannelFactory(k.a.a<PostOffice> postOfficeProvider, k.a.a<NotificationTaskManager> taskManagerProvider) {
    this.postOfficeProvider = postOfficeProvider;
    this.taskManagerProvider = taskManagerProvider;
  }

  @Override
  public Object get() {
    return new ChannelManager(postOfficeProvider.get(), taskManagerProvider.get());
  }
}
