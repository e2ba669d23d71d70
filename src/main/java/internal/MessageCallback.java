package internal;

import android.util.Log;

/**
 * Receives a task's outcome and logs a failure under its message.
 */
public class MessageCallback {
    private final String message;

    public MessageCallback(String message) {
        this.message = message;
    }

    /**
     * Success is ignored; only a failure leaves a trace, under the log tag Ads.
     */
    public void onSuccess(Object value) {
    }

    public void onFailure(Throwable error) {
        Log.e("Ads", message, error);
    }
}
