// Stand-in for the Banner library's page animations (com.youth.banner.Transformer), given to
// Banner.setBannerAnimation. Only the animation the app uses is here.
package com.youth.banner;

public enum Transformer {
    /** The next image turns in about the vertical axis. */
    FlipHorizontal
}
