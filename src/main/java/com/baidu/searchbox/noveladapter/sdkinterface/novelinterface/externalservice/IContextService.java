package com.baidu.searchbox.noveladapter.sdkinterface.novelinterface.externalservice;

import android.app.Application;

/**
 * What the host app tells the novel part about itself when it starts the novel part.
 */
public interface IContextService {
    Application getApplicationContext();

    String getHostPakageName();

    String getHostName();

    String getHostVersion();

    String getUnisdkVersion();

    String getAppsid();
}
