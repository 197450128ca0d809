/*
 * Forwards a flip request to a native routine, passing each Mat's nativeObj handle.
 */
package io.anyline.opencv.core;

public abstract class Core
{
    private static native void flip_0(long src, long dst, int flipCode);

    public static void flip(final Mat src, final Mat dst, final int flipCode) {
        flip_0(src.nativeObj, dst.nativeObj, flipCode);
    }
}
