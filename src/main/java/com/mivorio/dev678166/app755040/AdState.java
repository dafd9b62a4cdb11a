package com.mivorio.dev678166.app755040;

/**
 * When InterstitialHelperBase runs its pending action.
 */
public final class AdState {
    /**
     * Plain int codes compared by value; each must stay distinct.
     */
    public static final int IMMEDIATE = 0;
    public static final int AFTER_SHOW = 1;
    public static final int ON_CLOSE = 2;
    public static final int ON_CLOSE_OR_FAIL = 3;
}
