/*
 * Hilt entry point installed in the singleton component; its single method fills the @Inject
 * members of an MmsSentReceiver instance.
 */
package com.message.app.service;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(SingletonComponent.class)
@OriginatingElement(
    topLevelClass = MmsSentReceiver.class
)
public interface MmsSentReceiver_GeneratedInjector {
  void injectMmsSentReceiver(MmsSentReceiver mmsSentReceiver);
}
