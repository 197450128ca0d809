/*
 * Singleton whose single instance method returns System.nanoTime unchanged.
 */
package clock;

public final class NanoClock
{
    public static final NanoClock instance = new NanoClock();

    private NanoClock() { }

    public final long nanoTime() {
        return System.nanoTime();
    }
}
