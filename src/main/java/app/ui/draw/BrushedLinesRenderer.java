/*
 * Draws a multi-line paragraph line by line, moving the canvas down by each line's height after
 * drawing it. drawWithBrush chooses the path by line count and brush type. One line or a W1_2
 * brush goes to drawLines with the brush unchanged. An R1_2 brush first gets one shader sized for
 * the whole block, which every line then reuses.
 */
package app.ui.draw;

import android.graphics.Matrix;
import android.graphics.Shader;

import d0.R1_2;
import d0.T1_2;
import d0.W1_2;
import d0.i0_2;
import d0.j0_2;
import d0.l0_2;

import java.util.List;

public abstract class BrushedLinesRenderer {
    public static final void drawWithBrush(y0.h_2 paragraph, l0_2 canvas, i0_2 brush, float alpha, T1_2 shadow, J0.k_2 textStyle, f0.h_2 drawParams, int brushSize) {
        canvas.n();
        int lineCount = paragraph.w().size();

        // Zero or one line takes the plain path whatever the brush; with two or more lines and a
        // brush that is neither W1_2 nor R1_2, no line is drawn.
        if (lineCount <= 1) {
            drawLines(paragraph, canvas, brush, alpha, shadow, textStyle, drawParams, brushSize);
        } else if (brush instanceof W1_2) {
            drawLines(paragraph, canvas, brush, alpha, shadow, textStyle, drawParams, brushSize);
        } else if (brush instanceof R1_2) {
            List<y0.o_2> lines = paragraph.w();
            float totalHeight = 0.0f;
            float maxWidth = 0.0f;

            // Heights add up and widths take the maximum, so lines of 100x20 and 80x30 give a
            // 100x50 shader.
            for (int i = 0; i < lines.size(); i++) {
                y0.o_2 lineInfo = lines.get(i);
                totalHeight += lineInfo.e().getHeight();
                maxWidth = Math.max(maxWidth, lineInfo.e().getWidth());
            }

            // One shader spans the whole block; it is shifted up by each drawn line's height
            Shader shader = ((R1_2) brush).b(c0.m_2.a(maxWidth, totalHeight));
            Matrix matrix = new Matrix();
            shader.getLocalMatrix(matrix);

            List<y0.o_2> linesToDraw = paragraph.w();
            for (int i = 0; i < linesToDraw.size(); i++) {
                y0.o_2 lineInfo = linesToDraw.get(i);
                // Every line gets the same shader wrapped by j0_2.a, rather than one sized to that
                // line.
                lineInfo.e().c(canvas, j0_2.a(shader), alpha, shadow, textStyle, drawParams, brushSize);
                canvas.d(0.0f, lineInfo.e().getHeight());
                matrix.setTranslate(0.0f, -lineInfo.e().getHeight());
                shader.setLocalMatrix(matrix);
            }
        }

        canvas.u();
    }

    /**
     * Lines stack in list order because each draw is followed by a downward shift of that line's
     * height.
     */
    private static final void drawLines(y0.h_2 paragraph, l0_2 canvas, i0_2 brush, float alpha, T1_2 shadow, J0.k_2 textStyle, f0.h_2 drawParams, int brushSize) {
        List<y0.o_2> lines = paragraph.w();
        for (int i = 0; i < lines.size(); i++) {
            y0.o_2 lineInfo = lines.get(i);
            lineInfo.e().c(canvas, brush, alpha, shadow, textStyle, drawParams, brushSize);
            canvas.d(0.0f, lineInfo.e().getHeight());
        }
    }
}
