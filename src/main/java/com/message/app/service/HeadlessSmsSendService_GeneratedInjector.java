/*
 * Hilt entry point installed in the service component; its one method fills the @Inject fields of
 * a HeadlessSmsSendService, such as contentFlagger and kidModeGate.
 */
package com.message.app.service;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(ServiceComponent.class)
@OriginatingElement(
    topLevelClass = HeadlessSmsSendService.class
)
public interface HeadlessSmsSendService_GeneratedInjector {
  void injectHeadlessSmsSendService(HeadlessSmsSendService headlessSmsSendService);
}
