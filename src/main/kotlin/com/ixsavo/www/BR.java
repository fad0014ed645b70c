package com.ixsavo.www;

/** Data-binding variable ids of the app's layouts (none of them declares a variable). */
public class BR {
  public static final int _all = 0;
}
