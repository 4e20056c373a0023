/*
 * Declares the Dagger assisted factory that builds OtpCleanupWorker from a Context and
 * WorkerParameters given at creation time.
 */
package com.message.app.data.worker;

import androidx.hilt.work.WorkerAssistedFactory;

import dagger.assisted.AssistedFactory;

@AssistedFactory
public interface OtpCleanupWorker_AssistedFactory extends WorkerAssistedFactory<OtpCleanupWorker> {
}
