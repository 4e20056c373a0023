/*
 * Adds AutoDeleteWorker's assisted factory to Hilt's app-wide map of worker factories, so that
 * worker can be created with injected dependencies.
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

import factories.AutoDeleteWorker_AssistedFactory;

@Module
@InstallIn({SingletonComponent.class})
@OriginatingElement(topLevelClass = AutoDeleteWorker.class)
public interface AutoDeleteWorker_HiltModule {
    // The key has to equal the worker's fully qualified class name; after a rename or move, lookup
    // by class name would find no factory.
    @Binds
    @IntoMap
    @StringKey("com.message.app.data.worker.AutoDeleteWorker")
    WorkerAssistedFactory<? extends ListenableWorker> bind(AutoDeleteWorker_AssistedFactory factory);
}
