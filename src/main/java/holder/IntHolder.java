/*
 * Stores one int, given at construction, in a private field.
 */
package holder;

public class IntHolder implements IntSource {
    private int value;

    public IntHolder(int value) {
        this.value = value;
    }
}
