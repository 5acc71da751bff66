package app.compliance;

public class TimeUtils {

    /**
     * Checks whether the first timestamp plus the allowed difference is still before the second timestamp.
     */
    public boolean isBefore(long firstTimestamp, long allowedDifference, long secondTimestamp) {
        // Strict comparison, so equality returns false. Example: 100 + 50 < 150 is false. The sum
        // can overflow.
        return firstTimestamp + allowedDifference < secondTimestamp;
    }
}
