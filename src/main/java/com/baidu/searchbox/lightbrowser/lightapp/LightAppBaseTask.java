/*
 * Abstract base for light-app tasks, fixing BaseAsyncTask's type parameter to Object.
 */
package com.baidu.searchbox.lightbrowser.lightapp;

import core.base.task.impl.async.BaseAsyncTask;

public abstract class LightAppBaseTask extends BaseAsyncTask<Object> {
}
