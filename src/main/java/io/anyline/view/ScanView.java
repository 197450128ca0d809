/*
 * Hosts a scan plugin on top of the camera preview and draws the plugin's cutout and result
 * feedback either on an animated overlay or in a transparent web view. The camera is opened on a
 * background executor during construction, and the constructor waits for it. applyScanConfig then
 * applies camera and flash settings, creates the plugin the same way, and runs startSetup once
 * both futures are done. startSetup posts creation of the overlay or the web view, and both lead
 * to onPluginReady, which recalculates the cutout and watermark. Plugin callbacks such as
 * onScanResult and onImageStable post drawing work to the UI thread. The resetPending flag and the
 * animators coordinate how long a result animation stays before the scanning cutout returns.
 */
package io.anyline.view;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.RectF;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import at.bravalia.anyline.core.AnylineException;
import at.bravalia.anyline.core.Contour;
import at.bravalia.anyline.core.LicenseCheck;
import at.bravalia.anyline.core.LicenseException;
import at.bravalia.anyline.core.Square;
import at.bravalia.anyline.core.Vector_Contour;
import at.bravalia.anyline.core.Vector_SevenSegmentContour;
import at.bravalia.anyline.core.exception_error_codes;

import camera.Camera2Controller;
import camera.CameraConfig;
import camera.CameraSize;
import camera.CameraUtil;
import camera.CameraView;
import camera.VisualFeedbackConfig;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.ListeningExecutorService;
import com.google.common.util.concurrent.MoreExecutors;

import continuous.ContinuousScanViewPlugin;

import host.HostedScanViewPlugin;
import host.ScanViewHost;

import image.DebugDataBuilder;
import image.ImageProvider;

import io.anyline.opencv.core.Rect;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executors;

import license.LicensePopup;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import reporting.CameraInfoReporter;

import single.SingleShotScanViewPlugin;

import util.JsonFileReader;

/**
 * A camera view that streams frames to a {@link ScanViewPlugin} and shows its visual feedback.
 */
public class ScanView extends CameraView implements ScanViewListener, ScanViewHost {

    /**
     * Animates from 0 to 2 over 2500 ms and repeats forever, driving the ResultCutout.
     * finishListener cancels it at a cycle boundary once a reset is pending.
     */
    private ValueAnimator repeatAnimator;
    /**
     * Fed by frames from this view. It is started in releasePlugin and stopped in stopScanning.
     */
    private BrightnessProvider brightnessProvider;
    /**
     * Drives the ScanningCutout. Its animator carries repeatListener, so it restarts 100 ms after
     * each end.
     */
    private CutoutAnimator rectAnimator;

    /**
     * Added to the overlay by initOverlay and layoutOverlay. onScanResult checks whether the
     * overlay still lists it before clearing.
     */
    private ScanningCutout cutoutDrawer;
    // The scanning cutout is shown until the result of a scan comes back, in which case
    // it is swapped for the animatedCutout
    private ResultCutout animatedCutout;

    /**
     * Starts true and is flipped by startScanning, so the license popup is shown at most once per
     * view instance.
     */
    private boolean popupShown = true;
    private ScanViewConfig scanConfig;
    /**
     * Also read by setScanViewPlugin: once it is set, applyScanConfig runs startSetup itself, so
     * setScanViewPlugin must not.
     */
    private ListenableFuture configFuture;
    /**
     * Holds the camera-open result. startScanning only notifies the web view once this is done.
     */
    private ListenableFuture initFuture;
    /**
     * Cleared whenever a new plugin is set, and replaced through setCropRect.
     */
    public Rect cropRect;
    private FlashView flashView;
    private OverlayView overlayView;
    private AnylineWebView webView;
    private ScanViewPluginConfig pluginConfig;
    private ScanViewPlugin scanViewPlugin;
    /**
     * Held while the plugin is started in releasePlugin. It is protected so subclasses can
     * synchronize on the same monitor.
     */
    protected final Object lock = new Object();
    /**
     * Set 1000 ms after the latest animated result. It is read by finishListener, which cancels
     * the result animation on its next repeat and resets the cutouts when it ends.
     */
    private boolean resetPending = false;
    /**
     * Kept so the OverlayView built later receives the same XML attributes as this view.
     */
    private final AttributeSet attributeSet;
    private final View placeholderView;

    /**
     * Runs the camera open and the plugin creation. Wrapping it as a listening executor lets
     * applyScanConfig join both futures with Futures.whenAllComplete.
     */
    final ListeningExecutorService executor = MoreExecutors.listeningDecorator(Executors.newCachedThreadPool());


    /**
     * Uses defStyle 0.
     */
    public ScanView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Adds an invisible white placeholder child first. Outside edit mode, it then opens the camera
     * on the executor and blocks the calling thread until that attempt finishes.
     */
    public ScanView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        MoreExecutors.listeningDecorator(Executors.newFixedThreadPool(2));
        attributeSet = attrs;
        this.viewContext = context;
        placeholderView = new View(getContext());
        placeholderView.setVisibility(View.INVISIBLE);
        placeholderView.setBackgroundColor(Color.WHITE);
        addView(placeholderView);
        // Layout-editor previews stop here, so no camera controller setup, brightness provider or
        // initFuture exists in edit mode.
        if (isInEditMode()) return;
        setupCameraController(context);
        initBrightnessProvider();
        // The cast picks the Callable overload, so the future carries the Boolean returned by
        // openCamera.
        initFuture = executor.submit((Callable<Boolean>) this::initCameraView);
        try {
            // A failure to open is only printed. The future still counts as complete, so the
            // whenAllComplete join in applyScanConfig can go ahead.
            initFuture.get();
        } catch (ExecutionException | InterruptedException e) {
            e.printStackTrace();
        }
    }

    /**
     * Setup the camera controller.
     *
     * @param context The context
     */
    protected void setupCameraController(Context context) {
        // Configuration waits until the camera is opened, because camera information is read from
        // the opened controller.
        cameraController.runWhenOpened(() -> configureCameraController(context));
    }

    /**
     * When the reporter is enabled, it records camera info. A Camera2Controller first tries
     * CameraUtil.getCameraInfo and falls back to the controller's own info on any exception; other
     * controllers use the controller's info directly. A flash view that already exists is then
     * given the controller.
     */
    private void configureCameraController(Context context) {
        if (CameraInfoReporter.getInstance(context).isEnabled()) {
            if (cameraController instanceof Camera2Controller) {
                try {
                    CameraInfoReporter.getInstance(context).setCameraInfo(CameraUtil.getCameraInfo(context));
                } catch (Exception e) {
                    CameraInfoReporter.getInstance(context).setCameraInfo(cameraController.getCameraInfo());
                }
            } else {
                CameraInfoReporter helper = CameraInfoReporter.getInstance(context);
                if (helper != null) helper.setCameraInfo(cameraController.getCameraInfo());
            }
        }
        if (flashView != null)
            flashView.setCameraController(cameraController);

    }

    protected void initBrightnessProvider( ) {
        // This view serves as the image source whose frames the brightness provider reads.
        brightnessProvider = new BrightnessProvider(new BrightnessImageSource(this));
    }


    /**
     * Builds the result-cutout animator: values run from 0 to 2 over 2500 ms, and each frame
     * invalidates the overlay while the value is below 2. For example, 1.99 redraws, but the final
     * frame at exactly 2 does not.
     */
    private ValueAnimator createCutoutAnimator(OverlayView overlayView) {
        ValueAnimator animator = ValueAnimator.ofFloat(0, 2);
        animator.setDuration(2500);

        animator.addUpdateListener((valueAnimator) -> ScanView.invalidateUntilDone(overlayView, valueAnimator));

        return animator;
    }

    /**
     * Attached to rectAnimator's animator. Each time it ends, it is started again after 100 ms,
     * which keeps the scanning cutout looping.
     */
    final Animator.AnimatorListener repeatListener = new Animator.AnimatorListener() {

        @Override
        public void onAnimationCancel(Animator animation) {
            // NOP
        }

        @Override
        public void onAnimationRepeat(Animator animation) {
            // NOP
        }

        @Override
        public void onAnimationStart(Animator animation) {
            // NOP
        }

        // The start delay is reset to 0, so each restart follows the end by exactly the 100 ms
        // posted below.
        private void restart(Animator animation) {
            animation.setStartDelay(0);
            animation.start();
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            // postDelayed uses this view's handler, so the restart runs on the UI thread.
            postDelayed(() -> restart(animation), 100);
        }
    };

    /**
     * Attached to repeatAnimator. That animator repeats infinitely, so onAnimationEnd only follows
     * a cancel, which Android reports as an end too. The sequence is: a result arrives, 1000 ms
     * later resetPending is set, the next repeat cancels, and the end handler resets the cutouts.
     */
    final Animator.AnimatorListener finishListener = new Animator.AnimatorListener() {
        @Override
        public void onAnimationStart(Animator animation) {
            //NOP
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            if (resetPending) {
                if (rectAnimator != null) {
                    // Re-reads the start values of the scanning animation before the scanning
                    // cutout is rebuilt.
                    rectAnimator.getAnimator().setupStartValues();
                }
                resetCutouts();
                // Cleared after the reset, so the next result can schedule a new one.
                resetPending = false;
            }
        }

        @Override
        public void onAnimationCancel(Animator animation) {
            //NOP
        }

        @Override
        public void onAnimationRepeat(Animator animation) {
            if (resetPending) {
                // Cancelling at a repeat boundary lets the current result cycle finish before the
                // cutouts are reset.
                repeatAnimator.cancel();
            }
        }
    };


    /**
     * Runs on the executor in applyScanConfig. A null return makes that method fall back to the
     * default config.
     */
    private ScanViewPlugin createScanViewPlugin(JSONObject jsonObject) {
        return ScanViewPluginFactory.create(jsonObject, getContext());
    }


    /**
     * This view is its own CameraView. setScanViewPlugin also registers it as the plugin's image
     * provider.
     */
    public CameraView getCameraView() {
        return this;
    }

    public ImageProvider getImageProvider() {
        return getCameraView();
    }


    /**
     * brightnessProvider is created in the constructor, except in edit mode.
     */
    public BrightnessProvider.BrightnessFeedback getBrightnessFeedBack() {
        return brightnessProvider.getBrightnessFeedback();
    }


    /**
     * Swaps whatever cutouts are shown for a fresh ScanningCutout. It stops the rect animation if
     * it is running and resets it first. This relies on initOverlay having assigned rectAnimator
     * along with overlayView.
     */
    private void resetCutouts() {
        if (overlayView != null) {
            if (rectAnimator.getAnimator().isRunning()) {
                rectAnimator.stop();
            }
            overlayView.clearCutouts();
            rectAnimator.reset();
            /* replace the animation with the normal cutout */
            overlayView.addCutout(new ScanningCutout(overlayView, rectAnimator, pluginConfig.getCutoutConfig()));

        }
    }

    @Override
    public void onOpenCamera() {
        getCameraView().openCamera();
    }

    /**
     * Redraws the watermark, then passes the state JSON to the web view. With only an overlay, it
     * clears the cutouts instead.
     */
    @Override
    public void onStateChanged(String jsonResult, boolean animated) {
        showWatermarkView();
        if (webView != null) {
            webView.showState(jsonResult, animated);
        } else if (overlayView != null) {
            overlayView.clearCutouts();
        }

    }

    /**
     * Called by the plugin and also internally after the overlay or web view is set up. The
     * web-view refresh is posted so it runs on the UI thread.
     */
    @Override
    public void onPluginReady(CutoutInfo info) {
        updatePreviewCrop();
        showWatermarkView();
        post(this::refreshWebView);
    }

    /**
     * Passes the cutout's view area in top, left, right, bottom order, together with this view's
     * size. Without a cutout or view area it records no cutout.
     */
    @Override
    public void fillDebugData(DebugDataBuilder debugDataBuilder) {
        CutoutInfo poly = scanViewPlugin.getCutoutInfo();
        if (poly != null && poly.viewArea != null)
            debugDataBuilder.setCutout(poly.viewArea.top, poly.viewArea.left, poly.viewArea.right, poly.viewArea.bottom, getWidth(), getHeight());
        else
            debugDataBuilder.setNoCutout();
    }


    /**
     * Expects the watermark to be the last child when present: showWatermarkView adds it last, and
     * layoutOverlay brings it to front. The watermark is laid over the preview rectangle, and the
     * flash view gets this view's own bounds.
     */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        View waterMarkView = getChildAt(getChildCount() - 1);
        if (waterMarkView instanceof WatermarkView)
            waterMarkView.layout(previewLeft, previewTop, previewRight, previewBottom);
        if (flashView != null)
            flashView.layout(left, top, right, bottom);
    }

    /**
     * Returns the first WatermarkView child found by a linear scan, or null.
     */
    private WatermarkView getWaterMarkView() {
        for (int i = 0; i < getChildCount(); i += 1) {
            if (getChildAt(i) instanceof WatermarkView) {
                return (WatermarkView) getChildAt(i);
            }
        }
        return null;
    }

    /**
     * The flash and watermark views are measured with this view's own specs, so both can fill it.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (flashView != null)
            flashView.measure(widthMeasureSpec, heightMeasureSpec);
        View waterMarkView = getWaterMarkView();
        if (waterMarkView != null)
            waterMarkView.measure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }


    /**
     * Redraws only while the animated value is strictly below 2, the animator's end value.
     */
    static private void invalidateUntilDone(OverlayView view, ValueAnimator animation) {
        if (Float.compare((float) animation.getAnimatedValue(), 2f) < 0) {

            view.invalidate();
        }

    }

    /**
     * Camera settings are applied synchronously. Plugin creation runs on the executor while the
     * caller waits; a null or failed result leaves scanViewPlugin unchanged and sets
     * DEFAULT_CONFIG. Both futures are complete by the time of the join, so startSetup runs at
     * once on the calling thread.
     */
    public void applyScanConfig(JSONObject jsonObject) {
        // Stores the config in the field and applies its camera and flash settings in one step.
        setScanViewConfig(scanConfig = new ScanViewConfig(getContext(), jsonObject));
        configFuture = executor.submit(() -> createScanViewPlugin(jsonObject));
        try {
            // This blocks until the plugin has been created. If the factory returns null or fails,
            // only the default config is set, and scanViewPlugin stays as it was.
            Object plugin = configFuture.get();
            if (plugin != null)
                setScanViewPlugin((ScanViewPlugin) plugin);
            else
                pluginConfig = ScanViewPluginFactory.DEFAULT_CONFIG;
        } catch (ExecutionException | InterruptedException e) {
            e.printStackTrace();
            pluginConfig = ScanViewPluginFactory.DEFAULT_CONFIG;
        }
        // The direct executor runs startSetup on the thread that completes the join; here that is
        // the caller.
        Futures
                .whenAllComplete(initFuture, configFuture)
                .run(this::startSetup, MoreExecutors.directExecutor());
    }

    /**
     * Any RuntimeException from loading the file reaches the caller wrapped once more.
     */
    public void setScanConfig(String jsonFile) {
        try {
            setScanConfigFromFile(jsonFile);
        } catch (RuntimeException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Invalid content surfaces as a RuntimeException, which is logged and rethrown unchanged. An
     * IOException is wrapped in a RuntimeException, and other checked exceptions are only printed.
     */
    public void setScanConfigFromFile(String fileName) {
        try {
            applyScanConfig(JsonFileReader.read(getContext(), fileName));
        } catch (RuntimeException e) {
            Log.d(ScanView.class.getName(), "Invalid JSON File" + e.getMessage());
            throw e;
        } catch (IOException e) {
            throw new RuntimeException(e);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Catches everything, including the RuntimeException rethrown by applyScanConfigSafely, so
     * callers of this overload never see a failure.
     */
    public void setScanConfig(JSONObject jsonObject) {
        try {
            applyScanConfigSafely(jsonObject);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Logs any RuntimeException and rethrows it wrapped. Other exceptions are only printed.
     */
    public void applyScanConfigSafely(JSONObject jsonObject) {
        try {
            applyScanConfig(jsonObject);
        } catch (RuntimeException e) {
            Log.d(ScanView.class.getName(), "Invalid JSON File" + e.getMessage());
            throw new RuntimeException(e);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Does nothing without a camera controller. Animated cutout styles get the overlay, and IMAGE
     * or RECT styles get the web view; any other style builds neither. pluginConfig must be set
     * first, either by the plugin or by the DEFAULT_CONFIG fallback.
     */
    private void startSetup() {
        if (cameraController == null) {
            return;
        }
        if (pluginConfig.getCutoutConfig().getStyle() == CutoutConfig.Style.ANIMATED_RECT || pluginConfig.getCutoutConfig().getStyle() == CutoutConfig.Style.ANIMATED_CIRCLE) {
            // Setup OverlayView
            post(this::initOverlay);
        } else if (pluginConfig.getCutoutConfig().getStyle() == CutoutConfig.Style.IMAGE || pluginConfig.getCutoutConfig().getStyle() == CutoutConfig.Style.RECT) {
            // Posted so the web view is created on the UI thread, even when startSetup runs
            // elsewhere.
            post(this::setupWebView);
        }
    }

    /**
     * On a repeat call, the existing overlay gets the current scanning cutout back and the plugin
     * is notified. On the first call, the overlay is only created. Either way, new cutout and
     * animator objects follow.
     */
    private void initOverlay() {
        if (overlayView != null) {
            overlayView.clearCutouts();
            overlayView.addCutout(cutoutDrawer);
            onPluginReady(scanViewPlugin.getCutoutInfo());
        } else {
            overlayView = new OverlayView(viewContext, attributeSet);
        }

        cutoutDrawer = new ScanningCutout(overlayView, rectAnimator, pluginConfig.getCutoutConfig());
        rectAnimator = new CutoutAnimator(overlayView);
        rectAnimator.getAnimator().addListener(repeatListener);
        // Repeats until finishListener cancels it after a result has been shown for the reset
        // delay.
        repeatAnimator = createCutoutAnimator(overlayView);
        repeatAnimator.setRepeatCount(ValueAnimator.INFINITE);
        repeatAnimator.addListener(finishListener);

        // Deferred to a later UI message, which reads the parent's size and attaches the overlay.
        post(this::layoutOverlay);
    }


    /**
     * Posted from onImageStable, which has already checked that the web view exists and the view
     * width is usable.
     */
    private void updateWebPreview() {
        webView.updateFeedback(scanViewPlugin.getScanViewPluginConfig().getViewWidth(), scanViewPlugin.getFeedbackData());
    }


    /**
     * No-op until initWebView has created the web view. It rebinds the current plugin and pushes
     * its feedback data.
     */
    private void refreshWebView() {
        if (webView != null) {
            webView.setScanViewPlugin(scanViewPlugin);
            webView.updateFeedback(scanViewPlugin.getScanViewPluginConfig().getViewWidth(), scanViewPlugin.getFeedbackData());
        }
    }

    /**
     * Sizes the overlay to the parent and shows a fresh scanning cutout. The overlay is attached
     * only if no OverlayView child exists yet. After attaching, the watermark is brought in front
     * of it; the early return skips that when the overlay was already attached.
     */
    private void layoutOverlay() {
        int width = ((View) getParent()).getWidth();
        int height = ((View) getParent()).getHeight();
        if (overlayView != null) {
            overlayView.layout(0, 0, width, height);
            overlayView.setLayoutParams(new ViewGroup.LayoutParams(width, height));
            overlayView.clearCutouts();
            overlayView.addCutout(cutoutDrawer);
            resetCutouts();
            onPluginReady(scanViewPlugin.getCutoutInfo());
            for (int i = 0; i < getChildCount(); i += 1) {
                if (getChildAt(i) instanceof OverlayView) {
                    return;
                }
            }
            addView(overlayView);
            View waterMarkView = getWaterMarkView();
            if (waterMarkView != null)
                waterMarkView.bringToFront();
        }
    }

    /**
     * Sizes the web view to the parent and attaches it. It is posted once, when initWebView
     * creates the view.
     */
    private void layoutWebView() {
        int width = ((View) getParent()).getWidth();
        int height = ((View) getParent()).getHeight();
        if (webView != null) {
            webView.layout(0, 0, width, height);
            webView.setLayoutParams(new ViewGroup.LayoutParams(width, height));
            addView(webView);
        }
    }

    private void setupWebView() {
        initWebView(getContext());
    }

    private boolean initCameraView() {
        return openCamera();
    }


    /**
     * A second call only notifies the plugin. A first call creates a transparent web view whose
     * page-load completion triggers onPluginReady, so the cutout info reaches the page once it is
     * loaded.
     */
    private void initWebView(Context context) {
        if (webView != null) {
            onPluginReady(scanViewPlugin.getCutoutInfo());
            return;
        }
        webView = new AnylineWebView(context);
        // A fully transparent ARGB value, so the camera preview shows through the page.
        webView.setBackgroundColor(0x00000000);
        webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);


        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                onPluginReady(scanViewPlugin.getCutoutInfo());
            }
        });
        post(this::layoutWebView);
    }


    /**
     * Creates a watermark view around the cutout and adds it
     */
    private void showWatermarkView() {
        //show watermark if it is not licensed
        if (LicenseCheck.getInstance().showWatermark()) {
            CutoutInfo poly = scanViewPlugin.getCutoutInfo();
            if (poly != null && poly.area != null) {
                WatermarkView wmView = getWaterMarkView();
                if (wmView != null) {
                    removeView(wmView);
                }
                wmView = new WatermarkView(getContext());
                addView(wmView);
                float corner = pluginConfig.getCutoutConfig().getStrokeWidth();
                RectF targetRect = new RectF(poly.area);
                targetRect.inset(corner, -corner);

                wmView.setTargetRect(targetRect);
            }
        }

    }

    private void markResetPending() {
        resetPending = true;
    }

    /**
     * Kept as one instance so onScanResult can remove an earlier posting from the handler before
     * posting again.
     */
    private final Runnable markResetRunnable = this::markResetPending;

    /**
     * Gets the flash view.
     *
     */
    public FlashView getFlashView() {
        return flashView;
    }

    /**
     * Gets the {@link ScanViewPlugin}
     *
     * @return The ScanViewPlugin
     */
    public ScanViewPlugin getScanViewPlugin() {
        return scanViewPlugin;
    }

    public ScanViewPluginConfig getScanViewPluginConfig() {
        return pluginConfig;
    }



    /**
     * Set the plugin to provide image analysis
     *
     * @param scanViewPlugin - the ScanViewPlugin
     */
    public void setScanViewPlugin(ScanViewPlugin scanViewPlugin) {
        // Cleared so a crop rectangle set for the previous plugin is not reused.
        cropRect = null;
        this.scanViewPlugin = scanViewPlugin;
        this.pluginConfig = scanViewPlugin.getScanViewPluginConfig();
        scanViewPlugin.setScanPluginConfig(this.pluginConfig.getScanPluginConfig());
        scanViewPlugin.setScanViewListener(this);
        scanViewPlugin.setImageProvider(this);
        // Initialization comes after the listener, the image provider and the scan config are in
        // place.
        scanViewPlugin.initialize();

        // The flash view adapts to continuous or single-shot plugins; other plugin types leave it
        // unchanged.
        if (scanViewPlugin instanceof ContinuousScanViewPlugin && flashView != null) {
            flashView.onContinuousPluginSet();
        } else if (scanViewPlugin instanceof SingleShotScanViewPlugin && flashView != null) {
            flashView.onSingleShotPluginSet();
        }

        if (scanViewPlugin instanceof HostedScanViewPlugin) {
            ((HostedScanViewPlugin) scanViewPlugin).setHost(this);
        }

        // Builds the feedback view only when neither exists and applyScanConfig has not run. After
        // applyScanConfig, its join calls startSetup instead.
        if (webView == null && overlayView == null && pluginConfig != null && configFuture == null) {
            startSetup();
        }

    }

    /**
     * Drawing is posted so the web view is only touched on the UI thread.
     */
    private void postVisualization(final Object contourObject, final String previewName, final List points, final PluginEntry result) {
        post(() -> drawVisualization(contourObject, result, previewName, points));
    }

    /**
     * Dispatches on the result's type. Contour vectors are drawn as contours with the fill colour
     * and getScale. Rect or Square results are drawn as points with stroke and fill colours and
     * the feedback style. Lists use the same point drawing but scale by getScaleWidth. It is
     * reached only from the IMAGE or RECT cutout styles, which set up the web view.
     */
    private void drawVisualization(Object contourObject, PluginEntry result, String previewName, List points) {
        if (contourObject instanceof Vector_Contour) {
            webView.showContours(contourObject,
                result.getScanViewPluginConfig().getFillColor(),
                getScale(),
                previewName,
                null,
                result.getCutoutInfo().getWidth(),
                result.getCutoutInfo().getHeight(),
                result.getCutoutInfo().viewArea);
        } else if (contourObject instanceof Vector_SevenSegmentContour) {
            if (webView == null) return;
            webView.showContours(contourObject,
                result.getScanViewPluginConfig().getFillColor(),
                getScale(),
                previewName,
                null,
                result.getCutoutInfo().getWidth(),
                result.getCutoutInfo().getHeight(),
                result.getCutoutInfo().viewArea);
        } else if (contourObject instanceof Rect || contourObject instanceof Square) {
            webView.showPoints(ContourUtil.toJson(points),
                result.getScanViewPluginConfig().getStrokeColor(), getScale(), result.getScanViewPluginConfig().getFillColor(), null,
                previewName,
                result.getCutoutInfo().getWidth(),
                result.getCutoutInfo().getHeight(),
                result.getScanViewPluginConfig().getVisualFeedbackConfig().getStyle(),
                result.getCutoutInfo().viewArea);
        } else if (contourObject instanceof List<?>) {
            webView.showPoints(ContourUtil.toJson(points), result.getScanViewPluginConfig().getStrokeColor(), getScaleWidth(), result.getScanViewPluginConfig().getFillColor(), null, previewName, result.getCutoutInfo().getWidth(),
                result.getCutoutInfo().getHeight(), result.getScanViewPluginConfig().getVisualFeedbackConfig().getStyle(), result.getCutoutInfo().viewArea);

        }
    }

    /**
     * Skips the update when the view width is NaN or 0, or when there is no web view.
     * onFeedbackUpdated runs right away on the caller's thread, before the posted update.
     */
    @Override
    public void onImageStable() {
        double viewWidth = scanViewPlugin.getScanViewPluginConfig().getViewWidth();
        if (!Double.isNaN(viewWidth) && viewWidth != 0.0 && webView !=null) {
            post(this::updateWebPreview);
            scanViewPlugin.onFeedbackUpdated();
        }
    }


    /**
     * Animated cutout styles with an overlay play a result animation and always return here. IMAGE
     * and RECT styles instead draw the result on the web view for each plugin entry whose id
     * matches previewName.
     */
    @Override
    public void onScanResult(Object contourObject, String previewName) {
        if (pluginConfig.getCutoutConfig().getStyle() == CutoutConfig.Style.ANIMATED_RECT || pluginConfig.getCutoutConfig().getStyle() == CutoutConfig.Style.ANIMATED_CIRCLE) {

            if (overlayView != null) {
                // remove the scanning cutout if it is still shown
                if (overlayView.getCutoutList().contains(cutoutDrawer)) {
                    overlayView.clearCutouts();
                }

                // if a result comes back try to wait for the current animation to finish
                if (contourObject instanceof Vector_Contour || contourObject instanceof Vector_SevenSegmentContour
                    || contourObject instanceof Rect || contourObject instanceof String) {
                    // With no visual feedback config, or with RECT feedback, the scanning cutout
                    // has already been cleared and no result animation is shown.
                    if (scanViewPlugin.getScanViewPluginConfig().getVisualFeedbackConfig() == null || scanViewPlugin.getScanViewPluginConfig().getVisualFeedbackConfig().getStyle() == VisualFeedbackConfig.Style.RECT) {
                        return;
                    }
                    // The result animation is started only once; later results during the same
                    // display only move the reset deadline.
                    if (!overlayView.getCutoutList().contains(animatedCutout)) {

                        overlayView.clearCutouts();
                        animatedCutout = new ResultCutout(overlayView, pluginConfig.getCutoutConfig(), repeatAnimator);
                        repeatAnimator.start();
                        overlayView.addCutout(animatedCutout);
                    }

                    Handler h = getHandler();
                    if (h != null) {
                        // Only an earlier markResetPending is dropped, so the reset fires 1000 ms
                        // after the latest result.
                        h.removeCallbacks(markResetRunnable);
                    }
                    // Each new result therefore extends how long the result animation stays, by
                    // 1000 ms from the latest result.
                    postDelayed(markResetRunnable, 1000);
                }
                return;
            }

        }
        if (pluginConfig.getCutoutConfig().getStyle() == CutoutConfig.Style.IMAGE || pluginConfig.getCutoutConfig().getStyle() == CutoutConfig.Style.RECT) {
            // The plugin entries are assumed to be an ArrayList of PluginEntry; the cast fails
            // otherwise.
            for (PluginEntry output : (ArrayList<PluginEntry>) scanViewPlugin.getPluginEntries()) {
                if (output.getId().equals(previewName)) {
                    // Entries without cutout info or feedback config cannot be drawn, so they are
                    // skipped.
                    if (output.getCutoutInfo() == null || output.getScanViewPluginConfig().getVisualFeedbackConfig() == null) {
                        continue;
                    }
                    if (contourObject instanceof Vector_Contour) {
                        if (output.getScanViewPluginConfig().getVisualFeedbackConfig().getStyle() == VisualFeedbackConfig.Style.RECT) {
                            // A RECT feedback style ends the whole loop for contour results, so
                            // later matching entries are not drawn either.
                            return;
                        }
                    } else if (contourObject instanceof Vector_SevenSegmentContour) {
                        if (output.getScanViewPluginConfig().getVisualFeedbackConfig().getStyle() == VisualFeedbackConfig.Style.RECT) {
                            return;
                        }
                    } else if (contourObject instanceof Rect && output.getScanViewPluginConfig().getVisualFeedbackConfig().getStyle() == VisualFeedbackConfig.Style.RECT ||
                        contourObject instanceof Square ||
                        contourObject instanceof List) {
                        // Point-like results are converted to points here and drawn once per
                        // matching entry.
                        postVisualization(contourObject, previewName, ContourUtil.toPoints(contourObject), output);
                        continue;
                    } else if (contourObject instanceof String) {
                        try {
                            // String results must be JSON with a visualization object. Which key
                            // is read depends on the view-level feedback style, not on the entry's
                            // style.
                            JSONObject jsonResult = new JSONObject(contourObject.toString());
                            JSONObject visualizationObject = jsonResult.getJSONObject("visualization");
                            if (pluginConfig.getVisualFeedbackConfig().getStyle() == VisualFeedbackConfig.Style.CONTOUR_RECT ||
                                pluginConfig.getVisualFeedbackConfig().getStyle() == VisualFeedbackConfig.Style.CONTOUR_POINT ||
                                pluginConfig.getVisualFeedbackConfig().getStyle() == VisualFeedbackConfig.Style.CONTOUR_UNDERLINE) {

                                JSONArray contourObjArray = visualizationObject.getJSONArray("contours");
                                ArrayList contours = new ArrayList();
                                if (contourObjArray != null) {
                                    for (int i = 0; i < contourObjArray.length(); i++) {
                                        // Each contour is read as up to four integers; fewer leave
                                        // the rest at 0. For example, [10,20,30,40] becomes
                                        // Rect(10,20,30,40).
                                        int[] rect = new int[4];
                                        for (int j = 0; j < contourObjArray.getJSONArray(i).length(); j++) {
                                            rect[j] = (int) contourObjArray.getJSONArray(i).get(j);
                                        }
                                        Rect r = new Rect(rect[0], rect[1], rect[2], rect[3]);
                                        Contour contour = new Contour(r);
                                        contours.add(contour);
                                    }
                                    Vector_Contour vectorContour = new Vector_Contour(contours);
                                    postVisualization(vectorContour, previewName, null, output);
                                }

                            } else if (pluginConfig.getVisualFeedbackConfig().getStyle() == VisualFeedbackConfig.Style.RECT) {
                                // The RECT style reads one four-integer textRect and draws it as
                                // points.
                                JSONArray textRectArray = visualizationObject.getJSONArray("textRect");
                                int[] rect = new int[4];
                                for (int i = 0; i < textRectArray.length(); i++) {
                                    rect[i] = (int) textRectArray.get(i);
                                }
                                Rect r = new Rect(rect[0], rect[1], rect[2], rect[3]);
                                postVisualization(r, previewName, ContourUtil.toPoints(r), output);
                            }


                        } catch (JSONException e) {
                            // Malformed JSON is printed and that entry is skipped.
                            e.printStackTrace();
                        }
                        continue;
                    } else {
                        continue;
                    }
                    // Reached only for contour vectors whose style is not RECT. They are drawn as
                    // contours, without points.
                    postVisualization(contourObject, previewName, null, output);
                }
            }
        }
    }


    /**
     * Resets the overlay cutouts, or notifies a web view once the camera is open. It then either
     * shows the license popup on the first call, if the license requires it, or starts the plugin
     * directly. Accepting the popup starts it; declining hands off to LicensePopup.onDeclined.
     * Without a plugin, it throws.
     */
    public void startScanning() {
        if ((overlayView != null)) {
            resetCutouts();
        } else if (webView != null && scanViewPlugin != null) {
            if (initFuture != null && initFuture.isDone()) {
                onPluginReady(scanViewPlugin.getCutoutInfo());
            }
        }

        if (scanViewPlugin != null) {
            if (LicenseCheck.getInstance().showPopup() && popupShown) {
                popupShown = false;
                LicensePopup.show(getContext(), this::onPopupPositive, this::onPopupNegative);
            } else {
                releasePlugin();
            }
        } else {
            if (scanViewPlugin == null) {
                throw new RuntimeException("Plugin was not initialized");
            }
            exception_error_codes errorCode = exception_error_codes.LicenseNotInitialized;
            AnylineException e = new LicenseException(errorCode.swigValue(), errorCode.toString());
            throw new RuntimeException(e.reason());
        }
    }

    private void onPopupNegative(DialogInterface dialog, int which) {
        LicensePopup.onDeclined(getContext());
    }

    private void onPopupPositive(DialogInterface dialog, int which) {
        releasePlugin();
    }


    /**
     * Starts the brightness provider before the plugin. The plugin start holds lock, and a
     * RuntimeException from it is rethrown wrapped.
     */
    private void releasePlugin() {
        if (brightnessProvider != null) {
            brightnessProvider.start(getContext());
        }
        synchronized (lock) {
            if (scanViewPlugin != null) {
                try {
                    scanViewPlugin.start();
                } catch (RuntimeException e) {
                    throw new RuntimeException(e);
                }
            }
        }
    }


    /**
     * Throws when no plugin was ever set. It stops the plugin before the brightness provider.
     */
    public void stopScanning() {
        if (scanViewPlugin == null) {
            throw new RuntimeException("Plugin was not initialized");
        }
        scanViewPlugin.stop();
        if (brightnessProvider != null) {
            brightnessProvider.stop();
        }
    }

    /**
     * Passes the frame and view sizes to the plugin and sets the preview crop gravity
     * according to the alignment of its cutout.
     */
    public void updatePreviewCrop() {
        // Make sure things are set up
        if (getFrameHeight() == 0 || getFrameHeight() == 0 || scanViewPlugin == null) {
            return;
        }

        // The layout size must be known, so calls before the first layout return early, as do
        // calls before the first frame.
        int layoutWidth = getWidth();
        int layoutHeight = getHeight();

        if (layoutWidth == 0 || layoutHeight == 0 ||
            getFrameWidth() == 0 || getFrameHeight() == 0
        ) {
            return;
        }

        // The plugin computes its cutout from the frame size, the layout size and the preview
        // scale.
        scanViewPlugin.calculateCutout(getContext(), getFrameWidth(), getFrameHeight(), layoutWidth, layoutHeight, getScale());

        if (scanViewPlugin == null || scanViewPlugin.getCutoutInfo() == null) {
            return;
        }

        // Maps the alignment ordinal to a crop gravity: 0 gives 1, 1 to 3 give 0, and 4 gives 2.
        // Any other ordinal leaves the gravity unchanged.
        switch (scanViewPlugin.getCutoutInfo().getAlignmentConfig().getAlignment().ordinal()) {
            case 0:
                setPreviewCropGravity(1);
                break;
            case 1:
            case 2:
            case 3:
                setPreviewCropGravity(0);
                break;
            case 4:
                setPreviewCropGravity(2);
                break;
        }
    }



    /**
     * Sets crop Rect for images
     * @param cropRect crop rect to use for the image
     */
    public void setCropRect(Rect cropRect) {
        this.cropRect = cropRect;
    }

    /**
     * Applies the camera and flash settings of the given config
     */
    public void setScanViewConfig(ScanViewConfig scanConfig) {
        // Copies each camera setting into the view's preferred camera config and applies it.
        this.scanConfig = scanConfig;
        ScanCameraConfig cameraConfig = scanConfig.getCameraConfig();
        CameraConfig preferredConfig = getPreferredCameraConfig();
        preferredConfig.setPreviewSize(new CameraSize(cameraConfig.getPreviewWidth(), cameraConfig.getPreviewHeight()));
        preferredConfig.setPictureSize(new CameraSize(cameraConfig.getPictureWidth(), cameraConfig.getPictureHeight()));
        preferredConfig.setZoomGesture(cameraConfig.getZoomGesture());
        preferredConfig.setZoomRatio(cameraConfig.getZoomRatio());
        preferredConfig.setMaxZoomRatio(cameraConfig.getMaxZoomRatio());
        preferredConfig.setDefaultCamera(cameraConfig.getDefaultCamera());
        preferredConfig.setFocalLength(cameraConfig.getFocalLength());
        preferredConfig.setMaxFocalLength(cameraConfig.getMaxFocalLength());
        preferredConfig.setFocusMode(cameraConfig.getFocusMode());
        getCameraView().setPreferredCameraConfig(preferredConfig);

        if (scanConfig != null){
            FlashConfig flashSettings = scanConfig.getFlashConfig();
            // Any mode other than NONE creates the flash view once and updates its auto mode on
            // every call. NONE removes an existing flash view.
            if (flashSettings.getMode() != FlashConfig.Mode.NONE) {
                if (flashView == null) {
                    flashView = new FlashView(getContext(), flashSettings);
                    flashView.setVisibility(VISIBLE);
                    addView(flashView);
                    bringChildToFront(flashView);
                    // The raised elevation keeps the flash view drawn above later children such as
                    // the overlay or web view, which keep the default Z of 0.
                    flashView.setTranslationZ(3);
                }
                flashView.setAutoModeEnabled(flashSettings.getMode() == FlashConfig.Mode.AUTO);
            } else {
                if (flashView != null) {
                    removeView(flashView);
                    flashView = null;
                }

            }

        }
    }



}
