/*
 * Plain constants with no data; their ordinals follow the order ENABLE, DISABLE, LOADING.
 */
package widget

/**
 * How DefaultButton draws and reacts: only ENABLE takes presses, and LOADING shows a spinner.
 */
enum class ButtonState {
    ENABLE,
    DISABLE,
    LOADING
}
