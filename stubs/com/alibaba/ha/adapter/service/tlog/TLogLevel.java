// Stand-in for the Alibaba remote log SDK (com.alibaba.ha tlog): log levels.
package com.alibaba.ha.adapter.service.tlog;

public enum TLogLevel { VERBOSE, DEBUG, INFO, WARN, ERROR }
