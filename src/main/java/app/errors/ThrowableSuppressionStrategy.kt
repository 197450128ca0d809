/*
 * Records one throwable as suppressed by another. It uses Throwable.addSuppressed when the runtime
 * allows it and falls back to the inherited SuppressionStrategy path otherwise. The Android SDK
 * level behind that choice is read once, by reflection, when the companion is first used.
 */
package app.errors

import suppression.SuppressionStrategy

abstract class ThrowableSuppressionStrategy : SuppressionStrategy() {

    public override fun recordSuppressed(
        cause: Throwable,
        exception: Throwable,
    ) {
        // Off Android, sdkInt is null, so this is true; on API 18 it is false and the superclass
        // records the exception.
        if (SdkVersion.isSuppressionSupported(19)) {
            cause.addSuppressed(exception)
        } else {
            super.recordSuppressed(cause, exception)
        }
    }

    private class SdkVersion private constructor() {
        companion object {
            val instance: SdkVersion = SdkVersion()

            // Android SDK level read by reflection; null off Android or when not positive
            val sdkInt: Int? = run {
                try {
                    val android = Class.forName("android.os.Build\$VERSION")
                    val sdkIntField = android.getField("SDK_INT")
                    val value = sdkIntField.get(null)
                    if (value is Int) value else null
                } catch (t: Throwable) {
                    null
                }
            }.takeIf {
                it != null && it > 0
            }

            fun isSuppressionSupported(i: Int): Boolean = sdkInt == null || sdkInt >= i
        }
    }
}
