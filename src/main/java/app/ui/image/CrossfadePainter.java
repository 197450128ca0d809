/*
 * Blends a start painter into an end painter over durationMillis of uptime, redrawing frame by
 * frame until the blend completes. Alpha and color filter arriving through a and e are stored and
 * applied to whichever painters are drawn; k reports the combined size. m derives each side's
 * alpha from elapsed time and draws through drawPainter, which scales each painter with
 * contentScale and centres it. Once finished, m draws only the end painter and drops the start
 * one.
 */
package app.ui.image;

import L.d1_2;
import L.p0_2;

import android.os.SystemClock;

import c0.l_2;
import c0.m_2;

import d0.u0_2;

import q0.b0_2;

public final class CrossfadePainter extends g0.c_2 {
    /**
     * Set once elapsed time reaches the duration; after that m skips timing and draws only end.
     */
    private boolean finished;
    private final p0_2 frameCount;
    private final g0.c_2 end;
    private final boolean reverse;
    private final int durationMillis;
    private g0.c_2 start;
    private final q0.f_2 contentScale;
    /**
     * -1 means no frame drawn yet; the first m call records its uptime here.
     */
    private long startTime;
    private final boolean preferSource;
    private final p0_2 alphaState = d1_2.i(Float.valueOf(1.0f), null, 2, null);
    private final p0_2 colorFilterState = d1_2.i(null, null, 2, null);

    public CrossfadePainter(g0.c_2 start, g0.c_2 end, q0.f_2 contentScale, int durationMillis, boolean reverse, boolean preferSource) {
        this.start = start;
        this.end = end;
        this.contentScale = contentScale;
        this.durationMillis = durationMillis;
        this.reverse = reverse;
        this.preferSource = preferSource;
        this.frameCount = d1_2.i(0, null, 2, null);
        this.startTime = -1L;
    }

    /**
     * Returns dstSize unchanged when either size equals l_2.b.a() or l_2.k holds for it; otherwise
     * src is scaled by the factor contentScale.a gives for src and dst.
     */
    private final long resolveSize(long srcSize, long dstSize) {
        l_2.a_2 companion = l_2.b;
        if (srcSize == companion.a() || l_2.k(srcSize)) {
            return dstSize;
        }
        if (dstSize == companion.a() || l_2.k(dstSize)) {
            return dstSize;
        }
        return b0_2.b(srcSize, this.contentScale.a(srcSize, dstSize));
    }

    /**
     * Null painters count as l_2.b.b(). When neither size equals l_2.b.a(), each component takes
     * the larger, so 100x50 and 80x120 give 100x120. With one usable size it is returned only if
     * preferSource is set, start first; otherwise l_2.b.a() is returned.
     */
    private final long computeSize() {
        long startSize;
        long endSize;
        long size;
        g0.c_2 startPainter = this.start;
        if (startPainter != null) {
            startSize = startPainter.k();
        } else {
            startSize = l_2.b.b();
        }
        g0.c_2 endPainter = this.end;
        if (endPainter != null) {
            endSize = endPainter.k();
        } else {
            endSize = l_2.b.b();
        }
        boolean hasStartSize = startSize != l_2.b.a();
        boolean hasEndSize = endSize != l_2.b.a();
        if (hasStartSize && hasEndSize) {
            size = m_2.a(Math.max(l_2.i(startSize), l_2.i(endSize)), Math.max(l_2.g(startSize), l_2.g(endSize)));
        } else if (this.preferSource && hasStartSize) {
            size = startSize;
        } else if (this.preferSource && hasEndSize) {
            size = endSize;
        } else {
            size = l_2.b.a();
        }
        return size;
    }

    private final void drawPainter(f0.g_2 drawScope, g0.c_2 painter, float alpha) {
        // Skips null painters and non-positive alpha, which also covers the start painter once it
        // is released.
        if (painter == null || alpha <= 0.0f) {
            return;
        }
        long drawSize = drawScope.d();
        long paintSize = resolveSize(painter.k(), drawSize);
        // Without a usable draw size, resolveSize has returned drawSize itself, so no centering
        // offset is needed.
        if (drawSize == l_2.b.a() || l_2.k(drawSize)) {
            painter.j(drawScope, paintSize, alpha, getColorFilter());
            return;
        }
        // Center the painter inside the draw area
        float divisor = 2;
        // Half the leftover space on each axis: a 200-wide area with a 100-wide paint size gives
        // an offset of 50.
        float left = (l_2.i(drawSize) - l_2.i(paintSize)) / divisor;
        float top = (l_2.g(drawSize) - l_2.g(paintSize)) / divisor;
        f0.j_2 transform = drawScope.F0().a();
        transform.f(left, top, left, top);
        painter.j(drawScope, paintSize, alpha, getColorFilter());
        // The offset is undone after painting so the second drawPainter call in m starts from the
        // unshifted origin.
        f0.j_2 restoreTransform = drawScope.F0().a();
        restoreTransform.f(-left, -top, -left, -top);
    }

    private final u0_2 getColorFilter() {
        return (u0_2) this.colorFilterState.getValue_2();
    }

    private final int getFrameCount() {
        return ((Number) this.frameCount.getValue_2()).intValue();
    }

    private final float getAlpha() {
        return ((Number) this.alphaState.getValue_2()).floatValue();
    }

    private final void setColorFilter(u0_2 colorFilter) {
        this.colorFilterState.setValue(colorFilter);
    }

    private final void setFrameCount(int count) {
        this.frameCount.setValue(Integer.valueOf(count));
    }

    private final void setAlpha(float alpha) {
        this.alphaState.setValue(Float.valueOf(alpha));
    }

    @Override
    protected boolean a(float alpha) {
        // Returning true means the base class leaves alpha to m, which applies it to both
        // painters.
        setAlpha(alpha);
        return true;
    }

    @Override
    protected boolean e(u0_2 colorFilter) {
        // Stored the same way and handed to every painter.j call.
        setColorFilter(colorFilter);
        return true;
    }

    @Override
    public long k() {
        return computeSize();
    }

    @Override
    protected void m(f0.g_2 drawScope) {
        float startAlpha;
        if (this.finished) {
            drawPainter(drawScope, this.end, getAlpha());
            return;
        }
        long uptimeMillis = SystemClock.uptimeMillis();
        if (this.startTime == -1) {
            this.startTime = uptimeMillis;
        }
        // Example: duration 300 ms, 150 ms elapsed, alpha 1 gives percent 0.5 and endAlpha 0.5;
        // start stays at 1 unless reverse, which drops it to 0.5.
        float percent = (float) (uptimeMillis - this.startTime) / this.durationMillis;
        float endAlpha = If.g_2.k(percent, 0.0f, 1.0f) * getAlpha();
        if (this.reverse) {
            startAlpha = getAlpha() - endAlpha;
        } else {
            startAlpha = getAlpha();
        }
        // Decided before drawing, so the frame that reaches the duration still runs the blend,
        // with end at full alpha, before start is dropped.
        this.finished = percent >= 1.0f;
        drawPainter(drawScope, this.start, startAlpha);
        drawPainter(drawScope, this.end, endAlpha);
        if (this.finished) {
            // Releasing start sends later frames through the finished branch alone.
            this.start = null;
        } else {
            // Changing this state schedules the next frame
            setFrameCount(getFrameCount() + 1);
        }
    }
}
