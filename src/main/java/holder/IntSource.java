package holder;

/**
 * Lets an int holder be requested by this type.
 */
public interface IntSource {
}
