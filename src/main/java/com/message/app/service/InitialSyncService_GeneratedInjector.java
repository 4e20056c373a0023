/*
 * Hilt entry point installed in the per-service component; its single method fills the @Inject
 * members of an InitialSyncService instance.
 */
package com.message.app.service;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(ServiceComponent.class)
@OriginatingElement(
    topLevelClass = InitialSyncService.class
)
public interface InitialSyncService_GeneratedInjector {
  void injectInitialSyncService(InitialSyncService initialSyncService);
}
