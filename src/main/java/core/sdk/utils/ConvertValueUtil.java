/*
 * Turns byte counts into short text, using units of 1024.
 */
package core.sdk.utils;

import java.util.Locale;

public class ConvertValueUtil {

    /**
     * e.g. "1.2 MB / 10.5 MB".
     */
    public static String getProgressDisplayLine(long current, long total) {
        return getSize(current) + " / " + getSize(total);
    }

    static String getSize(long bytes) {
        if (bytes < 1024) return bytes + " B";
        String[] units = {"KB", "MB", "GB", "TB"};
        double value = bytes;
        int unit = -1;
        // For example, 1536 is divided once to 1.5, giving "1.5 KB". Past TB the value is not
        // divided further, so it simply grows.
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        return String.format(Locale.US, "%.1f %s", value, units[unit]);
    }
}
