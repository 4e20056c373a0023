/*
 * Declares the Dagger assisted factory that builds AutoDeleteWorker from a Context and
 * WorkerParameters given at creation time.
 */
package com.message.app.data.worker;

import androidx.hilt.work.WorkerAssistedFactory;

import dagger.assisted.AssistedFactory;

@AssistedFactory
public interface AutoDeleteWorker_AssistedFactory extends WorkerAssistedFactory<AutoDeleteWorker> {
}
