/*
 * Integer ids naming the bindable properties; InnerBrLookup in DataBinderMapperImpl maps each id,
 * 0 through 11, back to the field's own name.
 */
package com.velnelin.app;

public class BR {
  public static final int _all = 0;

  public static final int mode = 1;

  public static final int password = 2;

  public static final int code = 3;

  public static final int column = 4;

  public static final int showMore = 5;

  public static final int mobile = 6;

  public static final int agree = 7;

  public static final int user = 8;

  public static final int version = 9;

  public static final int article = 10;

  public static final int content = 11;
}
