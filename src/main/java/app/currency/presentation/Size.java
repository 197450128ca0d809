/*
 * Three fixed size levels, declared in order SMALL, MEDIUM, LARGE, with no fields.
 */
package app.currency.presentation;

public enum Size {
    SMALL,
    MEDIUM,
    LARGE
}
