package app.novel.sdk.channel;

/**
 * The channel the novel part is built for; art and animations differ between them.
 */
public enum ChannelType {
    BAIDU,
    WANGMENG
}
