package com.talneno.ultimate;

/** Ids of the binding variables, as the mapper's InnerBrLookup and the bindings use them. */
public class BR {
  public static final int _all = 0;

  public static final int isLoading = 1;

  public static final int loader = 2;

  public static final int myLoder = 3;

  public static final int viewModel = 4;

  public static final int viewmodel = 5;
}
