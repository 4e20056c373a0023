/*
 * Hilt entry point installed in the application-wide singleton component; its single method fills
 * the @Inject members of a NotificationActionReceiver instance when it is called.
 */
package com.message.app.service;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(SingletonComponent.class)
@OriginatingElement(
    topLevelClass = NotificationActionReceiver.class
)
public interface NotificationActionReceiver_GeneratedInjector {
  void injectNotificationActionReceiver(NotificationActionReceiver notificationActionReceiver);
}
