/*
 * Log.getStackTraceString turns the throwable and its causes into one string, which is passed to
 * LogUtils with the tag "CrashReporter".
 */
package crash;

import android.util.Log;

import com.lorlavel.sakudanarupiah.utils.LogUtils;

public class CrashReporter {

    /**
     * Records a caught exception with its stack trace in the log.
     */
    public static void logException(Throwable throwable) {
        LogUtils.log("CrashReporter", Log.getStackTraceString(throwable));
    }
}
