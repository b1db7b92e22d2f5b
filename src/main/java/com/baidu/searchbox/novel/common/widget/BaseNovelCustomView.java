package com.baidu.searchbox.novel.common.widget;

import android.content.Context;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import app.theme.NightMode;
import app.theme.listener.NightModeListener;

/**
 * Base of the novel widgets: reads the attributes, inflates the layout into itself, lets the
 * subclass find its views, wire listeners and load data, and re-applies the theme when night mode
 * changes. The subclasses name the same steps differently (getLayoutId/getLayoutResId,
 * initAttrs/parseAttrs/parseAttributes/initAttributes, onThemeChanged/applyTheme/updateTheme/
 * refreshAppearance, ...); each step calls its other names in turn, so overriding any one of them
 * is enough.
 */
public abstract class BaseNovelCustomView extends FrameLayout implements NightModeListener, View.OnClickListener {

    public boolean initialized;

    public BaseNovelCustomView(Context context) {
        this(context, null);
    }

    public BaseNovelCustomView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseNovelCustomView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrs(attrs);
        if (isAutoInit()) {
            init();
        }
    }

    /** Inflates the layout and runs the set-up steps once. */
    public void init() {
        if (initialized) {
            return;
        }
        initialized = true;
        int layoutId = getLayoutId();
        if (layoutId != 0) {
            View.inflate(getContext(), layoutId, this);
        }
        initDefaults();
        initViews();
        findViews();
        setUpViews();
        initTransitions();
        initListeners();
        registerListeners();
        initPresenter();
        initData();
        onStart();
        onBind();
        afterInit();
        if (isThemeSupported()) {
            onThemeChanged();
        }
    }

    // ---- whether to set up in the constructor
    public boolean isAutoInit() {
        return needInitOnCreate();
    }

    public boolean needInitOnCreate() {
        return isInitEnabled();
    }

    public boolean isInitEnabled() {
        return true;
    }

    // ---- attributes
    public void initAttrs(AttributeSet attrs) {
        parseAttrs(attrs);
    }

    public void parseAttrs(AttributeSet attrs) {
        parseAttributes(attrs);
    }

    public void parseAttributes(AttributeSet attrs) {
        initAttributes(attrs);
    }

    public void initAttributes(AttributeSet attrs) {
    }

    // ---- layout
    public int getLayoutId() {
        return getLayoutResId();
    }

    public int getLayoutResId() {
        return 0;
    }

    // ---- set-up steps (no-ops here)
    public void initDefaults() {
    }

    public void initViews() {
    }

    public void findViews() {
        bindViews();
    }

    public void bindViews() {
    }

    public void setUpViews() {
    }

    public void initTransitions() {
    }

    public void initListeners() {
    }

    public void registerListeners() {
    }

    public void initPresenter() {
    }

    public void initData() {
    }

    public void onStart() {
    }

    public void onBind() {
    }

    public void afterInit() {
    }

    public void onStop() {
    }

    public void onAttach() {
    }

    public void onDetach() {
    }

    public void refreshView() {
    }

    public void refreshState() {
    }

    public void handleMessage(Message msg) {
    }

    /** Clicks on views the subclass wires to itself; nothing by default. */
    @Override
    public void onClick(View view) {
    }

    // ---- theme
    public boolean isThemeSupported() {
        return isNightModeSupported();
    }

    public boolean isNightModeSupported() {
        return supportsNightMode();
    }

    public boolean supportsNightMode() {
        return isThemeEnabled();
    }

    public boolean isThemeEnabled() {
        return needsThemeObserver();
    }

    public boolean needsThemeObserver() {
        return shouldApplyThemeOnAttach();
    }

    public boolean shouldApplyThemeOnAttach() {
        return true;
    }

    /** Told the theme may have changed; applies it. */
    public void onThemeChanged() {
        applyTheme();
    }

    public void applyTheme() {
        updateTheme();
    }

    public void updateTheme() {
        refreshAppearance();
    }

    public void refreshAppearance() {
    }

    public boolean isNightMode() {
        return NightMode.isNightMode();
    }

    @Override
    public void onNightModeChanged(boolean isNight) {
        onThemeChanged();
    }

    // ---- flags some subclasses answer
    public boolean isAvailable() {
        return true;
    }

    public boolean isReady() {
        return initialized;
    }

    public boolean isAdView() {
        return false;
    }

    public boolean isAutoDownload() {
        return false;
    }

    public boolean shouldShowCover() {
        return false;
    }

    public boolean shouldAutoRegister() {
        return isThemeSupported();
    }

    public boolean isSendable() {
        return false;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (shouldAutoRegister()) {
            NightMode.addListener(this, this);
        }
        if (isThemeSupported()) {
            onThemeChanged();
        }
        onAttach();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        NightMode.removeListener(this);
        onStop();
        onDetach();
    }
}
