/*
 * Plain holder of a timestamp in milliseconds, a label and a string payload.
 */
package ad.data.bean;

public class TimedPayload {

    public long timestampMillis;
    public String label;
    public String payload;
}
