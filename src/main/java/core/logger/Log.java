package core.logger;

/**
 * Logs through android.util.Log under one tag; a Throwable is logged with its stack trace.
 */
public class Log {
    private static final String TAG = "LOG";

    public static void i(Object o) {
        android.util.Log.i(TAG, String.valueOf(o));
    }

    public static void e(Object o) {
        // Passing the Throwable keeps its stack trace in the log, not just its message.
        if (o instanceof Throwable) {
            android.util.Log.e(TAG, String.valueOf(o), (Throwable) o);
        } else {
            android.util.Log.e(TAG, String.valueOf(o));
        }
    }
}
