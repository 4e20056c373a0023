package compose;

import activity.BackCallbackBase;
import activity.BackEvent;

import scopes.AppCoroutineScope;

import functions.Function2;

import channels.Channel;

/**
 * Back callback that forwards back events to a {@link BackGestureJob} running in {@link #scope}.
 */
public final class PredictiveBackHandler extends BackCallbackBase {
    public Function2 onBack;
    public AppCoroutineScope scope;
    public BackGestureJob currentJob;

    public PredictiveBackHandler(boolean enabled) {
        super(enabled);
    }

    /**
     * Cancels any running job and marks it inactive so the next press replaces it.
     */
    @Override
    public final void onBackCancelled() {
        BackGestureJob job = this.currentJob;
        if (job != null) {
            job.cancel();
        }

        BackGestureJob current = this.currentJob;
        if (current != null) {
            current.active = false;
        }
    }

    @Override
    public final void onBackPressed() {
        // A job left inactive by an earlier gesture is cancelled and dropped, so this press gets a
        // fresh one.
        BackGestureJob job = this.currentJob;
        if (job != null && !job.active) {
            job.cancel();
            this.currentJob = null;
        }

        if (this.currentJob == null) {
            this.currentJob = new BackGestureJob(this.scope, false, this.onBack, this);
        }

        BackGestureJob current = this.currentJob;
        if (current != null) {
            Channel channel = (Channel) current.channel;
            // Offers null into the job's channel, then marks the job inactive.
            channel.offer(null);
        }

        current = this.currentJob;
        if (current != null) {
            current.active = false;
        }

    }

    @Override
    public final void onBackStarted(BackEvent backEvent) {
        super.onBackStarted(backEvent);
        BackGestureJob job = this.currentJob;
        // A new gesture cancels any running job; a new one is created only while enabled,
        // otherwise the cancelled job stays in currentJob.
        if (job != null) {
            job.cancel();
        }

        if (this.enabled) {
            this.currentJob = new BackGestureJob(this.scope, true, this.onBack, this);
        }
    }

    @Override
    public final void onBackProgressed(BackEvent backEvent) {
        super.onBackProgressed(backEvent);
        BackGestureJob job = this.currentJob;
        // Progress events go to the job the gesture's start created.
        if (job != null) {
            ((Channel) job.channel).send(backEvent);
        }

    }
}
