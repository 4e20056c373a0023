/*
 * Hilt entry point installed in the application-wide singleton component; its single method fills
 * the @Inject members of an MmsDownloadedReceiver instance.
 */
package com.message.app.service;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(SingletonComponent.class)
@OriginatingElement(
    topLevelClass = MmsDownloadedReceiver.class
)
public interface MmsDownloadedReceiver_GeneratedInjector {
  void injectMmsDownloadedReceiver(MmsDownloadedReceiver mmsDownloadedReceiver);
}
