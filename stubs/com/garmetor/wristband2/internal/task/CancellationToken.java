// Stand-in for the wristband2 SDK cancellation flag of a running task
// (com.garmetor.wristband2.internal.task.CancellationToken).
package com.garmetor.wristband2.internal.task;

public class CancellationToken {

    private volatile boolean cancelled;

    public void cancel() {
        cancelled = true;
    }

    public boolean isCancelled() {
        return cancelled;
    }
}
