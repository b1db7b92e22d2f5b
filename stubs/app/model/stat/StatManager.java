// Stand-in for the host app's statistics manager: records nothing.
package app.model.stat;

public final class StatManager {

    private StatManager() {
    }

    public static void logStat(int type, int action, int value, int extra) {
    }
}
