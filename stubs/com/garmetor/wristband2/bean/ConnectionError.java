// Stand-in for the wristband2 SDK link error (com.garmetor.wristband2.bean.ConnectionError).
package com.garmetor.wristband2.bean;

public class ConnectionError {

    private final Throwable throwable;
    private final boolean retry;

    public ConnectionError(Throwable throwable, boolean retry) {
        this.throwable = throwable;
        this.retry = retry;
    }

    public Throwable getThrowable() {
        return throwable;
    }

    public boolean isRetry() {
        return retry;
    }
}
