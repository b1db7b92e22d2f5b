package app.novel.reader.component;

/**
 * The reader's main component: one per process, created lazily by TaskRegistry.getMainComponent().
 */
public class MainComponent {
}
