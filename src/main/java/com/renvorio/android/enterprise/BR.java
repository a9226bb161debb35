package com.renvorio.android.enterprise;

public class BR {
  public static final int _all = 0;
}
