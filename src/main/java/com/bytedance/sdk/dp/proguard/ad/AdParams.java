/*
 * Holds one ad request's settings through chained setters that return this; only scene is fixed at
 * creation, through obtain.
 */
package com.bytedance.sdk.dp.proguard.ad;

/**
 * One ad request of a widget: code id, scene, channel, size, position; its listener key is the
 * widget's params hash.
 */
public final class AdParams {
    private final String scene;
    private String codeId;
    /**
     * The widget's params hash; getListenerKey turns it into the string key under which AdManager
     * keeps the widget's listener.
     */
    private int hash;
    private String category;
    private float width;
    private float height;
    private int offset;
    /**
     * The ad type that AdManager's loader factory uses to pick a loader; AdManager.init sets it.
     */
    private int type;

    private AdParams(String scene) {
        this.scene = scene;
    }

    public static AdParams obtain(String scene) {
        return new AdParams(scene);
    }

    public AdParams setCodeId(String codeId) { this.codeId = codeId; return this; }
    public AdParams setHash(int hash) { this.hash = hash; return this; }
    public AdParams setCategory(String category) { this.category = category; return this; }
    public AdParams setWidth(float width) { this.width = width; return this; }
    public AdParams setHeight(float height) { this.height = height; return this; }
    public AdParams setOffset(int offset) { this.offset = offset; return this; }
    public AdParams setType(int type) { this.type = type; return this; }

    public String getScene() { return scene; }
    public String getCodeId() { return codeId; }
    public int getHash() { return hash; }
    public String getCategory() { return category; }
    public float getWidth() { return width; }
    public float getHeight() { return height; }
    public int getOffset() { return offset; }
    public int getType() { return type; }

    /**
     * The string form of hash, so 12345 gives "12345"; a hash that was never set gives "0", so all
     * such requests share one listener key.
     */
    public String getListenerKey() {
        return String.valueOf(hash);
    }
}
