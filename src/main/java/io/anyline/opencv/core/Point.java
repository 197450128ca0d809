/*
 * A mutable 2-D point of doubles whose equality compares x and y exactly, with a matching hash and
 * a brace-wrapped text form.
 */
package io.anyline.opencv.core;

public class Point
{
    public double x;
    public double y;

    @Override
    public Point clone() {
        return new Point(this.x, this.y);
    }

    public Point(final double x, final double y) {
        this.x = x;
        this.y = y;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Point)) {
            return false;
        }
        final Point point = (Point)o;
        return this.x == point.x && this.y == point.y;
    }

    @Override
    public int hashCode() {
        // Each coordinate's 64-bit pattern is folded to 32 bits by XORing its high half into its
        // low half before the two are combined.
        final long xBits = Double.doubleToLongBits(this.x);
        final long yBits = Double.doubleToLongBits(this.y);
        return ((int)(xBits ^ xBits >>> 32) + 31) * 31 + (int)(yBits ^ yBits >>> 32);
    }

    @Override
    public String toString() {
        // For x=1.5 and y=2.0 this builds "{1.5, 2.0}".
        final StringBuilder sb = new StringBuilder();
        sb.append("{");
        sb.append(this.x);
        sb.append(", ");
        sb.append(this.y);
        sb.append("}");
        return sb.toString();
    }
}
