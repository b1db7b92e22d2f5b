package app.common.contract.stub;

import app.zenbezo.SchemeCallback;

public abstract class InfoSource implements SchemeCallback {
    /**
     * Each subclass supplies all three values. Nothing here says whether they may be null.
     */
    public abstract String getTitle();
    public abstract String getSubtitle();
    public abstract String getUrl();

    /** An ad model clears its play state, progress and bound views before its card is bound again. */
    public abstract void resetState();
    public abstract void resetProgress();
    public abstract void resetViews();
}
