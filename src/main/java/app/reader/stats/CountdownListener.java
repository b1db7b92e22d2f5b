package app.reader.stats;

public interface CountdownListener {
    void onFinished(int id);

    void onTick2(int id, int seconds);
}
