/*
 * Holds one shared ReaderDataRepository, built with null, which is created when this class is
 * first loaded.
 */
package reader.data.pirated;

public abstract class ReaderRepositoryHolder {
    /* 海盗书籍数据 */
    public static final ReaderDataRepository repository = new ReaderDataRepository(null);
}
