/*
 * Empty class that implements BookInfoContract and SchemeCallback and adds no members.
 */
package novel.sdk.lib.biz.shelf.service;

import app.zenbezo.SchemeCallback;
import app.model.BookInfoContract;

public class NovelBaseHandler implements BookInfoContract, SchemeCallback {
}
