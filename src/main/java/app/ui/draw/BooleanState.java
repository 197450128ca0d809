/*
 * Holds a boolean fixed at construction and reports it, boxed, through getValue_2.
 */
package app.ui.draw;

import L.n1_2;

final class BooleanState implements n1_2 {
    private final boolean value;

    public BooleanState(boolean value) {
        this.value = value;
    }

    @Override
    public Boolean getValue_2() {
        return this.value;
    }
}
