/*
 * Extension that returns the raw Class of any reflective Type.
 */
package typeutils

import java.lang.reflect.Type

fun Type.toRawClass(): Class<*> {
    return TypeHelper.getRawType(this)
}
