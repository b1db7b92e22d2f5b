/*
 * Pairs a time with a Counter built from the given count and a boolean flag.
 */
package ad.data.bean;

public class TimedCounter {
    public TimedCounter(long time, long start, int count, boolean s) {
        this.time = time;

        this.flag = true;
        this.counter = new Counter(count);
        this.flag = s;

    }


    public long time;
    public Counter counter;
    public boolean flag;

    public void setTime(long time) {

    }
}
