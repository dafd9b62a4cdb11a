package com.mivorio.dev678166.app755040;

public final class Styleables {

    public static final class Attrs {
        public static final int[] TintableImageView = R.styleable.TintableImageView;
        public static final int[] SlidingPanel = R.styleable.SlidingPanel;
    }
}
