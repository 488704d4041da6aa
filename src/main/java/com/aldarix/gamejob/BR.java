/*
 * Ids of bindable variables. Each value is the index of the same name in the app mapper's
 * BR_NAMES, so both lists must keep one order.
 */
package com.aldarix.gamejob;

public class BR {
  public static final int _all = 0;
  public static final int category = 1;
  public static final int categoryList = 2;
  public static final int clickListener = 3;
  public static final int galleryItem = 4;
  public static final int isShowDialog = 5;
  public static final int newsItem = 6;
  public static final int position = 7;
  public static final int showCategoryDialogListener = 8;
  public static final int talkItem = 9;
  public static final int title = 10;
  public static final int viewModel = 11;
}
