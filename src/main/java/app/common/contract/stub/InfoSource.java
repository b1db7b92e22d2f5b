package app.common.contract.stub;

import app.zenbezo.SchemeCallback;

public abstract class InfoSource implements SchemeCallback {
    /**
     * Each subclass supplies all three values. Nothing here says whether they may be null.
     */
    public abstract String getTitle();
    public abstract String getSubtitle();
    public abstract String getUrl();
}
