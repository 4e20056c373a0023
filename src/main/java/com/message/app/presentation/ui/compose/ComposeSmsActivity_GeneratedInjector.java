/*
 * Hilt entry point in the activity component for ComposeSmsActivity. The originating element ties
 * it to that activity class.
 */
package com.message.app.presentation.ui.compose;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
@OriginatingElement(
    topLevelClass = ComposeSmsActivity.class
)
public interface ComposeSmsActivity_GeneratedInjector {
  /**
   * Hilt's generated code fills the activity's injected members through this call.
   */
  void injectComposeSmsActivity(ComposeSmsActivity composeSmsActivity);
}
