/*
 * Holds two immutable Boolean values. Either one may be null, since the constructor stores them
 * without checks.
 */
package app.model2;

public final class BooleanPair {
    private final Boolean first;
    private final Boolean second;

    public BooleanPair(Boolean first, Boolean second) {
        this.first = first;
        this.second = second;
    }

    public final Boolean getSecond() {
        return this.second;
    }

    public final Boolean getFirst() {
        return this.first;
    }
}
