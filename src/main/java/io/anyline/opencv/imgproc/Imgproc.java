/*
 * Forwards a colour conversion to a native routine, passing each Mat's nativeObj handle with code
 * and dstCn unchanged.
 */
package io.anyline.opencv.imgproc;

import io.anyline.opencv.core.Mat;

public abstract class Imgproc
{
    private static native void cvtColor_0(long src, long dst, int code, int dstCn);

    public static void cvtColor(final Mat src, final Mat dst, final int code, final int dstCn) {
        cvtColor_0(src.nativeObj, dst.nativeObj, code, dstCn);
    }
}
