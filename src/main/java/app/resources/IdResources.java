/*
 * A single literal int id held in a reassignable public static field.
 */
package app.resources;

public abstract class IdResources {
    public static int viewId = 2131362940;
}
