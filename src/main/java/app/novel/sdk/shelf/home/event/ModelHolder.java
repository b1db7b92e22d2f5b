/*
 * Wraps an OnlineBookInfo in a public field; the constructor's second string argument is never
 * stored.
 */
package app.novel.sdk.shelf.home.event;

import app.reader.manager.KeepMarker;
import ad.data.bean.OnlineBookInfo;

/**
 * Model holder
 */
public class ModelHolder implements KeepMarker {
    public OnlineBookInfo model;

    public ModelHolder(OnlineBookInfo model, String DEFAULT){
        this.model = model;
    }
}
