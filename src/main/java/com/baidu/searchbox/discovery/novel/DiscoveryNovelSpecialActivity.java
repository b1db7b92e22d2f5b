package com.baidu.searchbox.discovery.novel;

/**
 * A novel special-topic page: a second-level web page (the intent's key_request_url).
 */
public class DiscoveryNovelSpecialActivity extends DiscoveryNovelSecondActivity {
}
