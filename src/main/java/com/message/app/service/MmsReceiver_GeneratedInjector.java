/*
 * Hilt entry point installed in the singleton component; its single method fills the @Inject
 * members of an MmsReceiver.
 */
package com.message.app.service;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(SingletonComponent.class)
@OriginatingElement(
    topLevelClass = MmsReceiver.class
)
public interface MmsReceiver_GeneratedInjector {
  void injectMmsReceiver(MmsReceiver mmsReceiver);
}
