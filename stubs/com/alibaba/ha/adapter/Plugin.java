// Stand-in for the Alibaba remote log / APM SDK (com.alibaba.ha): plugin names.
package com.alibaba.ha.adapter;

public enum Plugin { tlog, apm }
