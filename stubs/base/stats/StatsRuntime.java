// Stand-in for the analytics SDK's runtime settings (UBC): keeps the name of the SDK that reports.
package base.stats;

public final class StatsRuntime {
    private static final StatsRuntime INSTANCE = new StatsRuntime();

    public String sdkName;

    public static StatsRuntime getInstance() {
        return INSTANCE;
    }
}
