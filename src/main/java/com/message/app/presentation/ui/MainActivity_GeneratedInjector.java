/*
 * Hilt entry point in the activity component through which generated code injects MainActivity's
 * dependencies.
 */
package com.message.app.presentation.ui;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
@OriginatingElement(
    topLevelClass = MainActivity.class
)
public interface MainActivity_GeneratedInjector {
  /**
   * Hilt's generated activity code calls this to fill MainActivity's injected members.
   */
  void injectMainActivity(MainActivity mainActivity);
}
