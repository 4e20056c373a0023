/*
 * Puts QuarantineCleanupWorker's assisted factory into the singleton-scoped map of worker
 * factories, so Hilt can construct that worker with its injected dependencies.
 */
package com.message.app.data.worker;

import androidx.hilt.work.WorkerAssistedFactory;
import androidx.work.ListenableWorker;

import dagger.Binds;
import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

import factories.QuarantineCleanupWorker_AssistedFactory;

@Module
@InstallIn({SingletonComponent.class})
@OriginatingElement(topLevelClass = QuarantineCleanupWorker.class)
public interface QuarantineCleanupWorker_HiltModule {
    // Lookup uses the worker's fully qualified class name, so this literal key has to match
    // QuarantineCleanupWorker's package and name exactly.
    @Binds
    @IntoMap
    @StringKey("com.message.app.data.worker.QuarantineCleanupWorker")
    WorkerAssistedFactory<? extends ListenableWorker> bind(QuarantineCleanupWorker_AssistedFactory factory);
}
