/*
 * A transparent, non-scrolling WebView loads a bundled HTML page and draws scan overlays by
 * running scripts that JsBridge builds. Callers pass contour points, contour bounding rectangles,
 * numeric values or results, and each is turned into a script and run through evaluateJs. Geometry
 * is first mapped from image to view coordinates: an optional source offset, then scaling by f*f2,
 * then an optional view-rect offset. Point lists are copied into AnimatablePointF buffers that
 * transformPoints fills and getPoints reads, and setContourPoints keeps the last drawn list to
 * skip redraws when the points barely move.
 */
package io.anyline.view;

import android.content.Context;
import android.graphics.PointF;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.webkit.WebSettings;
import android.webkit.WebView;

import at.bravalia.anyline.core.Vector_Contour;
import at.bravalia.anyline.core.Vector_SevenSegmentContour;

import bridge.JsBridge;

import io.anyline.opencv.core.Rect;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import camera.CameraView;
import camera.shape.ShapeType;

public class AnylineWebView extends WebView {



    /**
     * Empty RectF subclass that holds the result of transformRect.
     */
    private class AnimatableRectF extends RectF {
        AnimatableRectF() {

        }
    }

    /**
     * Mutable copy of a PointF, so the transform steps can change coordinates without touching the
     * caller's points.
     */
    private class AnimatablePointF extends PointF {
        void setX(float x) {
            this.x = x;
        }

        void setY(float y) {
            this.y = y;
        }

        AnimatablePointF(PointF point) {
            x = point.x;
            y = point.y;
        }
    }

    /**
     * Shared buffer that getPoints overwrites on every call.
     */
    private List<AnimatablePointF> animatedPoints = new ArrayList<>();
    /**
     * The caller's raw, untransformed list from the last redraw (the reference itself, not a
     * copy), used as the baseline for the movement check.
     */
    private List lastPoints;
    /**
     * Receives the transformed points on each redraw in setContourPoints.
     */
    private List displayPoints = new ArrayList<>();


    public AnylineWebView(Context context) {
        super(context);
        // Alpha zero makes the view's own background fully transparent.
        setBackgroundColor(0x00000000);
        setVerticalScrollBarEnabled(false);
        setHorizontalScrollBarEnabled(false);
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);

        // The scripts sent later by evaluateJs run against this page.
        this.loadUrl("file:///android_asset/anyline/ui/index.html");

    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        // touches reach the WebView but are never reported as consumed
        super.onTouchEvent(motionEvent);
        return false;
    }

    public void setCameraView(CameraView cameraView) {
    }

    public void setFlag(String flag, boolean value) {
        // The flag script is built by JsBridge and run like every other overlay update.
        evaluateJs(JsBridge.createFlagScript(flag, value).toString());
    }


    protected void evaluateJs(String str) {
        // Each call runs the script by loading it as a "javascript:" URL, so str must be valid
        // script text.
        this.loadUrl("javascript:" + str);
    }

    /**
     * Example: point (10,20), rect at (5,5), f=2, f2=0.5, rect2 left=100, top=50, i=3, i2=4 gives
     * (15,25), then ×1, then (118,79).
     */
    protected void transformPoints(List output, List input, String str, Rect rect, int i, int i2, float f, android.graphics.Rect rect2, float f2) {
        new ArrayList();
        // Clearing first makes repeated calls replace the buffer's contents instead of appending
        // to it.
        output.clear();
        // A null input leaves output empty, so every later step does nothing.
        for (int i3 = 0; input != null && i3 < input.size(); i3++) {
            output.add(new AnimatablePointF((PointF) input.get(i3)));
        }
        // This offset is added before scaling, so it is in source pixels.
        if (rect != null) {
            for (int i4 = 0; i4 < output.size(); i4++) {
                ((AnimatablePointF) output.get(i4)).setX(((AnimatablePointF) output.get(i4)).x + rect.x);
                ((AnimatablePointF) output.get(i4)).setY(((AnimatablePointF) output.get(i4)).y + rect.y);
            }
        }
        for (int i5 = 0; i5 < output.size(); i5++) {
            ((AnimatablePointF) output.get(i5)).setX(((AnimatablePointF) output.get(i5)).x * f * f2);
            ((AnimatablePointF) output.get(i5)).setY(((AnimatablePointF) output.get(i5)).y * f * f2);
        }
        // This offset is added after scaling, so rect2 and i/i2 are in view pixels.
        if (rect2 != null) {
            for (int i6 = 0; i6 < output.size(); i6++) {
                ((AnimatablePointF) output.get(i6)).setX(((AnimatablePointF) output.get(i6)).x + rect2.left + i);
                ((AnimatablePointF) output.get(i6)).setY(((AnimatablePointF) output.get(i6)).y + rect2.top + i2);
            }
        }
    }

    /**
     * Redraws when exactly one of the old and new lists is null, when their sizes differ, or when
     * any point moved; a null new list is sent as an empty point list.
     */
    public void setContourPoints(List list, Rect rect, float f, String str, int i, int i2, android.graphics.Rect rect2, float f2) {
        if (this.lastPoints != null || list != null) {
            // In any of these cases the points are redrawn at once, without a per-point check.
            if (this.lastPoints == null || list == null || this.lastPoints.size() != list.size()) {
                this.lastPoints = list;
                transformPoints(this.displayPoints, list, str, rect, i, i2, f, rect2, f2);
                evaluateJs(JsBridge.createPointsScript(getPoints(list, str, rect, i, i2, f, rect2, f2), getContext(), str).toString());
                return;
            }
            // only redraw when a point moved by more than 10 pixels
            for (int i3 = 0; i3 < this.lastPoints.size(); i3++) {
                // Compares raw coordinates, so the 10 is in source pixels; because lastPoints
                // changes only on a redraw, small moves add up against the last drawn set, e.g.
                // from (100,100) to (108,111) redraws on y.
                if (Math.abs(((PointF) this.lastPoints.get(i3)).x - ((PointF) list.get(i3)).x) > 10.0f || Math.abs(((PointF) this.lastPoints.get(i3)).y - ((PointF) list.get(i3)).y) > 10.0f) {
                    this.lastPoints = list;
                    transformPoints(this.displayPoints, list, str, rect, i, i2, f, rect2, f2);
                    evaluateJs(JsBridge.createPointsScript(getPoints(list, str, rect, i, i2, f, rect2, f2), getContext(), str).toString());
                    return;
                }
            }
        }
    }

    /**
     * Any contours object of another type yields a count of zero, so nothing is sent; exceptions
     * are printed and swallowed.
     */
    public void updateContours(Object contours, float f, float f2, String str, Rect rect, int i, int i2, android.graphics.Rect rect2) {
        try {
            long numContours = 0;
            if (contours instanceof Vector_Contour) {
                numContours = ((Vector_Contour) contours).size();
            } else if (contours instanceof Vector_SevenSegmentContour) {
                numContours = ((Vector_SevenSegmentContour) contours).size();
            }
            List list = new ArrayList((int) numContours);
            for (int i3 = 0; i3 < numContours; i3++) {
                // Each contour is reduced to its bounding rectangle before transforming.
                Rect boundingRect = (contours instanceof Vector_Contour ? ((Vector_Contour) contours).get(i3) : ((Vector_SevenSegmentContour) contours).get(i3)).boundingRect();
                AnimatableRectF animatableRectF = new AnimatableRectF();
                transformRect(animatableRectF, f, boundingRect, f2, str, rect, i, i2, rect2);
                list.add(animatableRectF);
            }
            // An empty list sends no script.
            if (list.size() != 0) {
                evaluateJs(JsBridge.createContoursScript(list, getContext(), str).toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Needs at least four points; a shorter list throws from list.get and is not caught here.
     */
    public void updatePoints(List list, Rect rect, float f, float f2, String str, String str2, int i, int i2, ShapeType shapeType, android.graphics.Rect rect2) {
        // All four points at the origin skip the update.
        if (((PointF) list.get(1)).x == 0.0f && ((PointF) list.get(0)).x == 0.0f && ((PointF) list.get(2)).x == 0.0f && ((PointF) list.get(3)).x == 0.0f) {
            if (((PointF) list.get(3)).y == 0.0f && ((PointF) list.get(0)).y == 0.0f && ((PointF) list.get(2)).y == 0.0f && ((PointF) list.get(1)).y == 0.0f) {
                return;
            }
        }
        // Skips a quad where point 1 lies exactly 2 to the right of point 0 in x, points 2 and 3
        // share x, points 0 and 3 share y, points 1 and 2 share y, and the shape type is set and
        // is not RECT.
        if (((PointF) list.get(1)).x - ((PointF) list.get(0)).x == ((float) 2) && ((PointF) list.get(2)).x - ((PointF) list.get(3)).x == 0.0f && ((PointF) list.get(3)).y - ((PointF) list.get(0)).y == 0.0f && ((PointF) list.get(2)).y - ((PointF) list.get(1)).y == 0.0f && shapeType != null && shapeType != ShapeType.RECT) {
            return;
        }
        // Only str2 is forwarded as the script's string argument.
        setContourPoints(list, rect, f, str2, i, i2, rect2, f2);
    }

    /**
     * Copies the shared buffer into fresh PointF objects, so the returned list does not alias
     * animatedPoints.
     */
    public List getPoints(List points, String str, Rect rect, int i, int i2, float f, android.graphics.Rect rect2, float f2) {
        transformPoints(this.animatedPoints, points, str, rect, i, i2, f, rect2, f2);
        List list = new ArrayList(this.animatedPoints.size());
        for (int i3 = 0; i3 < this.animatedPoints.size(); i3++) {
            list.add(new PointF(this.animatedPoints.get(i3).x, this.animatedPoints.get(i3).y));
        }
        return list;
    }




    /**
     * Same mapping as transformPoints, applied to the rectangle's edges, with 1 pixel of padding
     * on every side; x=10, y=20, w=30, h=40, f*f2=2 and a zero view offset give 19, 39, 81, 121.
     */
    public void transformRect(AnimatableRectF animatableRectF, float f, Rect rect, float f2, String str, Rect rect2, int i, int i2, android.graphics.Rect rect3) {
        animatableRectF.left = rect.x;
        animatableRectF.top = rect.y;
        animatableRectF.right = rect.x + rect.width;
        animatableRectF.bottom = rect.y + rect.height;
        if (rect2 != null) {
            // This offset is in source pixels and is added before scaling.
            animatableRectF.left += rect2.x;
            animatableRectF.top += rect2.y;
            animatableRectF.right += rect2.x;
            animatableRectF.bottom += rect2.y;
        }
        animatableRectF.left *= f * f2;
        animatableRectF.top *= f * f2;
        animatableRectF.right *= f * f2;
        animatableRectF.bottom *= f * f2;
        if (rect3 != null) {
            // Left and top move out by 1 and right and bottom by 1, so the box grows by 2 in each
            // dimension.
            animatableRectF.left += rect3.left + i - 1;
            animatableRectF.top += rect3.top + i2 - 1;
            animatableRectF.right += rect3.left + i + 1;
            animatableRectF.bottom += rect3.top + i2 + 1;
        }
    }

    public void updateValue(double d, String str) {
        // NaN and exactly zero are never sent.
        if (!Double.isNaN(d) && d != 0.0d) {
            evaluateJs(JsBridge.createValueScript(d, str).toString());
        }
    }


    /**
     * Items of a composite result are cast to ContourItem, so any other item type throws here.
     */
    public void showResult(Result result) {
        if (result instanceof CompositeResult) {
            ArrayList items = result.getItems();
            ArrayList arrayList = new ArrayList();
            ArrayList arrayList2 = new ArrayList();
            ArrayList arrayList3 = new ArrayList();
            // Builds parallel per-item lists of shapes, styles and labels, matched by index.
            for (int i = 0; i < items.size(); i++) {
                ContourItem contourItem = (ContourItem) items.get(i);
                arrayList3.add(contourItem.getShape());
                arrayList2.add(contourItem.config.getStyle());
                arrayList.add(contourItem.config.label);
                // Each item's style script runs inside the loop, so styles are sent even when the
                // result is neither a polygon nor a line.
                evaluateJs(JsBridge.createStyleScript(contourItem.config.getStyle()).toString());
            }
            ArrayList arrayList4 = new ArrayList();
            Iterator it = items.iterator();
            while (it.hasNext()) {
                arrayList4.add(((ContourItem) it.next()).getData().getContent());
            }
            StringBuilder script;
            if (result instanceof PolygonResult) {
                script = JsBridge.createPolygonScript(getContext(), arrayList3, arrayList2, arrayList4, arrayList);
            } else if (!(result instanceof LineResult)) {
                return;
            } else {
                script = JsBridge.createLineScript(getContext(), arrayList3, arrayList2, arrayList4, arrayList);
            }
            evaluateJs(script.toString());
        } else if (result != null && result.getConfig() != null && result.getConfig().label != null) {
            evaluateJs(JsBridge.createStyleScript(result.getConfig().getStyle()).toString());
            evaluateJs(JsBridge.createResultScript(getContext(), result.getShape(), result.getConfig().getStyle(), result.getData().getContent(), result.getConfig().label).toString());
        }
    }
}
