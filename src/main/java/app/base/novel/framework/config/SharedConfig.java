package app.base.novel.framework.config;

/**
 * The host's shared settings of the novel part; NovelHelper keeps a reference and reads nothing
 * from it.
 */
public class SharedConfig {
}
