package com.baidu.searchbox.noveladapter.sdkinterface.novelinterface;

import com.baidu.searchbox.noveladapter.sdkinterface.novelinterface.externalservice.IContextService;

/**
 * Where the host registers the services the novel part asks for; until the host has registered
 * its context service, getContextService answers null and the novel part waits.
 */
public final class ServiceRegistry {

    private static volatile IContextService contextService;

    private ServiceRegistry() {
    }

    public static void registerContextService(IContextService service) {
        contextService = service;
    }

    public static IContextService getContextService() {
        return contextService;
    }
}
