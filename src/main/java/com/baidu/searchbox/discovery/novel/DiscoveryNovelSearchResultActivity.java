package com.baidu.searchbox.discovery.novel;

/**
 * The novel search result page: a second-level web page (the intent's key_request_url).
 */
public class DiscoveryNovelSearchResultActivity extends DiscoveryNovelSecondActivity {
}
