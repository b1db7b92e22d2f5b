package app.base.novel.framework.ui;

import app.base.novel.host.actionbar.ActionBarHost;

/**
 * Holds the screen whose title bar a novel page drives.
 */
public class ActionBarContainer {
    public ActionBarHost host;
}
