/* Stand-in for Google Play services' PendingResult (not served here): a result that is already there; the callback gets it at once. */
package com.google.android.gms.common.api;

public final class PendingResult<R> {
    private final R result;

    public PendingResult(R result) {
        this.result = result;
    }

    public void setResultCallback(ResultCallback<R> callback) {
        callback.onResult(result);
    }
}
