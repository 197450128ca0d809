/*
 * Holds one public, mutable static int set to a fixed number.
 */
package resources;

public abstract class ResourceIds {

    public static int resourceId = 2131363182;
}
