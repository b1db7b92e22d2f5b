/*
 * Integer ids that data binding uses to name layout variables and bindable properties, passed to
 * calls such as setVariable and to property-change notifications. The values run from 0 to 28 with
 * no repeats, so each id maps to exactly one name, and a new entry needs a value that is not
 * already taken.
 */
package com.elririx.view;

public class BR {
  /**
   * Id 0 is reserved by data binding to signal that every property of an observable changed,
   * rather than one particular field.
   */
  public static final int _all = 0;

  public static final int askOpenThirdAppViewModel = 2;

  public static final int askThirdAppOpenViewModel = 18;

  public static final int bookMarkListViewModel = 28;

  public static final int dialogBookMarkOperateViewModel = 26;

  public static final int dialogBookMarkViewModel = 25;

  public static final int dialogDownloadDeleViewModel = 11;

  public static final int dialogOperateViewModel = 21;

  public static final int dialogTagsViewModel = 14;

  public static final int downloadListViewModel = 16;

  public static final int downloadOperateViewModel = 24;

  public static final int feedViewModel = 12;

  public static final int historyListViewModel = 22;

  public static final int historyMarkOperateViewModel = 27;

  public static final int mainViewModel = 17;

  public static final int model = 8;

  public static final int msg = 1;

  public static final int normalWebWidgetUtil = 10;

  public static final int operateViewModel = 19;

  public static final int pageTitle = 6;

  public static final int recommendViewModel = 4;

  public static final int searchViewModel = 23;

  public static final int state = 9;

  public static final int tagViewModel = 13;

  public static final int textSizeChangeModel = 3;

  public static final int view = 20;

  public static final int viewModel = 7;

  public static final int webDetailViewModel = 5;

  public static final int webViewModel = 15;
}
