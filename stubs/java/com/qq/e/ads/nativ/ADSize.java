/*
 * Stand-in for the Tencent ad SDK, for running the app's code without the real ad service.
 */
package com.qq.e.ads.nativ;

/**
 * Size of a feed ad in dp, or FULL_WIDTH / AUTO_HEIGHT.
 */
public class ADSize {

    public static final int FULL_WIDTH = -1;
    public static final int AUTO_HEIGHT = -2;

    final int widthDp;
    final int heightDp;

    public ADSize(int widthDp, int heightDp) {
        this.widthDp = widthDp;
        this.heightDp = heightDp;
    }
}
