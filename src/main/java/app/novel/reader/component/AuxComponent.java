package app.novel.reader.component;

/**
 * The reader's auxiliary component: one per process, created lazily by TaskRegistry.getAuxComponent().
 */
public class AuxComponent {
}
