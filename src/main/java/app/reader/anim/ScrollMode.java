package app.reader.anim;

/**
 * 翻页滚动模式枚举。
 * <p>
 * 定义阅读器页面翻页的四种模式。每种模式通过 {@code animated}
 * 字段标识是否为动画滚动。
 * </p>
 */
public enum ScrollMode {
	/** 无滚动状态 */
	NoScrolling(false),
	/** 手动拖拽翻页中 */
	ManualScrolling(false),
	/** 自动动画前翻 */
	AnimatedScrollingForward(true),
	/** 自动动画后翻 */
	AnimatedScrollingBackward(true);

    /**
     * True only for the two animated modes; the no-scrolling and manual modes are false.
     */
    public final boolean animated;

    ScrollMode(boolean animated) {
        this.animated = animated;
    }
}
