package com.baidu.searchbox.noveladapter.appframework;

/**
 * The novel pages' title bar as the novel part names it towards the host.
 */
public class NovelActionBar {

    /** Title bar looks: dark text on light, or light text on dark (the host's BdActionBar.a). */
    public enum a {
        BALCK_TITLE_TEMPLATE,
        WHITE_TITLE_TEMPLATE
    }
}
