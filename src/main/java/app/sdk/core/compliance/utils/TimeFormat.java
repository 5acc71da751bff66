package app.sdk.core.compliance.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/** ISO-8601 time stamps in UTC, as sessions store their start time. */
public final class TimeFormat {
    /**
     * A new instance on each call, because SimpleDateFormat is not thread-safe and a shared one
     * could mix up results.
     */
    private static SimpleDateFormat format() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
        // The pattern writes a literal Z, so the zone has to be UTC for the stamp to be true.
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format;
    }

    public static String format(Date date) {
        return format().format(date);
    }

    /** An unreadable time stamp counts as the epoch. */
    public static Date parse(String time) {
        try {
            return format().parse(time);
        } catch (ParseException | NullPointerException e) {
            // Null or unparsable input gives 1970-01-01T00:00:00.000Z rather than an exception.
            return new Date(0L);
        }
    }
}
