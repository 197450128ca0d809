/*
 * Camera preview view that decodes barcodes from preview frames with a ZXing MultiFormatReader and
 * passes a result to the registered ResultHandler on the main thread. setupReader builds the
 * reader with the format hint from getFormats, and setFormats rebuilds it whenever the list
 * changes. Each frame is rotated when the screen is in portrait, cropped by buildSource, decoded
 * normally and then inverted, and is either reported or followed by a request for one more frame.
 * Frames are processed only while a handler is set, and delivering a result clears the handler.
 */
package scanner;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.LuminanceSource;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import me.dm7.barcodescanner.core.DisplayUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

public class BarcodeScannerView extends me.dm7.barcodescanner.core.BarcodeScannerView {
    public interface ResultHandler {
        void handleResult(Result result);
    }

    private MultiFormatReader reader;
    private ResultHandler resultHandler;

    private List formats;

    /**
     * Default format list, used when no list has been set. It is public, static and mutable, so a
     * change to it affects the next reader built by any view that has no list of its own.
     */
    public static final List supportedFormats = new ArrayList();

    static {
        supportedFormats.add(BarcodeFormat.AZTEC);
        supportedFormats.add(BarcodeFormat.CODABAR);
        supportedFormats.add(BarcodeFormat.CODE_39);
        supportedFormats.add(BarcodeFormat.CODE_93);
        supportedFormats.add(BarcodeFormat.CODE_128);
        supportedFormats.add(BarcodeFormat.DATA_MATRIX);
        supportedFormats.add(BarcodeFormat.EAN_8);
        supportedFormats.add(BarcodeFormat.EAN_13);
        supportedFormats.add(BarcodeFormat.ITF);
        supportedFormats.add(BarcodeFormat.MAXICODE);
        supportedFormats.add(BarcodeFormat.PDF_417);
        supportedFormats.add(BarcodeFormat.QR_CODE);
        supportedFormats.add(BarcodeFormat.RSS_14);
        supportedFormats.add(BarcodeFormat.RSS_EXPANDED);
        supportedFormats.add(BarcodeFormat.UPC_A);
        supportedFormats.add(BarcodeFormat.UPC_E);
        supportedFormats.add(BarcodeFormat.UPC_EAN_EXTENSION);
    }

    public BarcodeScannerView(Context context) {
        super(context);
        setupReader();
    }

    private void setupReader() {
        // The reader keeps these hints, so a format change takes effect only after this method
        // runs again.
        Map<DecodeHintType, Object> hints = new EnumMap<DecodeHintType, Object>(DecodeHintType.class);
        hints.put(DecodeHintType.POSSIBLE_FORMATS, getFormats());
        reader = new MultiFormatReader();
        reader.setHints(hints);
    }

    public Collection<BarcodeFormat> getFormats() {
        // Null means no list was set and the shared default applies. An empty list set through
        // setFormats is returned as it is.
        if(formats == null) {
            return BarcodeScannerView.supportedFormats;
        }
        return formats;
    }

    public PlanarYUVLuminanceSource buildSource(byte[] data, int width, int height) {
        // Returns null either when there is no framing rectangle or when the rectangle does not
        // fit the frame and the constructor throws. In both cases the caller skips decoding for
        // that frame.
        Rect rect = getFramingRectInPreview(width, height);
        if (rect == null) {
            return null;
        }
        PlanarYUVLuminanceSource source = null;

        try {
            source = new PlanarYUVLuminanceSource(data, width, height, rect.left, rect.top, rect.width(), rect.height(), false);
        } catch (Exception e){
            source = null;
        }
        return source;
    }

    @Override
    public void onPreviewFrame(byte[] data, final Camera camera) {
        if(resultHandler == null) {
            return;
        }

        try {
            Camera.Parameters parameters = camera.getParameters();
            final Camera.Size size = parameters.getPreviewSize();
            int width = size.width;
            int height = size.height;

            // In portrait the frame is rotated before decoding, so its dimensions may swap
            if (DisplayUtils.getScreenOrientation(getContext()) == Configuration.ORIENTATION_PORTRAIT) {
                // A rotation count of 1 or 3 is a quarter turn, so the dimensions swap: a 640x480
                // preview is decoded as width 480, height 640. Counts 0 and 2 keep the original
                // width and height.
                int rotationCount = getRotationCount();
                if (rotationCount == 1 || rotationCount == 3) {
                    int tmp = width;
                    width = height;
                    height = tmp;
                }
                data = getRotatedData(data, camera);
            }

            final LuminanceSource source = buildSource(data, width, height);

            Result rawResult = null;
            if (source != null) {
                BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(source));
                try {
                    // decodeWithState keeps state between calls, so the reset in finally clears it
                    // before the next attempt. A reader failure or either of these runtime errors
                    // leaves rawResult null.
                    rawResult = reader.decodeWithState(bitmap);
                } catch (ReaderException re) {
                    // continue
                } catch (NullPointerException npe) {

                } catch (ArrayIndexOutOfBoundsException aoe) {

                } finally {
                    reader.reset();
                }

                if (rawResult == null) {
                    // The second pass decodes the inverted image, which catches codes printed
                    // light on dark. On this pass only NotFoundException is swallowed.
                    LuminanceSource invertedSource = source.invert();
                    BinaryBitmap invertedBitmap = new BinaryBitmap(new HybridBinarizer(invertedSource));
                    try {
                        rawResult = reader.decodeWithState(invertedBitmap);
                    } catch (NotFoundException e) {
                        // continue
                    } finally {
                        reader.reset();
                    }
                }
            }

            final Result finalRawResult = rawResult;

            if (finalRawResult != null) {
                final Result finalRawResult1 = finalRawResult;
                Handler finalHandler = new Handler(Looper.getMainLooper());
                finalHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The handler is read and cleared on the main thread before the preview
                        // stops. If several frames decode before this runs, only the first posted
                        // result reaches the handler.
                        ResultHandler tmpResultHandler = resultHandler;
                        resultHandler = null;

                        stopCameraPreview();

                        if (tmpResultHandler != null) {
                            tmpResultHandler.handleResult(finalRawResult1);
                        }
                    }
                });
            } else {
                // When nothing decoded, exactly one more frame is requested, so scanning advances
                // one frame at a time.
                camera.setOneShotPreviewCallback(this);
            }
        } catch(RuntimeException e) {
            // Runtime errors from the camera or from decoding are logged here, and this path
            // requests no further frame.
            Log.e("ZXingScannerView", e.toString(), e);
        }
    }

    public void setFormats(List<BarcodeFormat> formats) {
        this.formats = formats;
        setupReader();
    }

    /**
     * Setting null stops processing at the top of onPreviewFrame. After a result has been
     * delivered, a handler must be set again before any further result is reported.
     */
    public void setResultHandler(ResultHandler resultHandler) {
        this.resultHandler = resultHandler;
    }
}
