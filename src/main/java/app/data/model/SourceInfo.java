/*
 * Holds a title and url as mutable public fields, both null until assigned.
 */
package app.data.model;

import java.util.ArrayList;

import app.zenbezo.SchemeCallback;

public class SourceInfo implements SchemeCallback {
    public String title;
    public String url;

    public SourceInfo() {
        // 两个列表只被创建，结果未保留
        new ArrayList<>();
        new ArrayList<>();
    }
}
