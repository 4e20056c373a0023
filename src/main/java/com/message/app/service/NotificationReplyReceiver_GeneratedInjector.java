/*
 * Hilt entry point installed in the application-wide singleton component; its single method fills
 * the @Inject members of a NotificationReplyReceiver instance when it is called.
 */
package com.message.app.service;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(SingletonComponent.class)
@OriginatingElement(
    topLevelClass = NotificationReplyReceiver.class
)
public interface NotificationReplyReceiver_GeneratedInjector {
  void injectNotificationReplyReceiver(NotificationReplyReceiver notificationReplyReceiver);
}
