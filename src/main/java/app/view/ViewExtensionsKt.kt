/*
 * Stores a listener holder and a boolean flag in view tags. A holder is created and attached the
 * first time any add, remove or notify call touches a view.
 */
package app.view

import android.view.View
import android.view.ViewGroup
import androidx.core.view.allViews
import androidx.core.view.ancestors
import androidx.core.view.children

private val LISTENER_KEY = ViewTagKeys.LISTENER
private val FLAG_KEY = ViewTagKeys.FLAG

fun View.addListener(listener: GarmeVia) =
    getOrCreateHolder(this).addListener(listener)

fun View.notifyListenersRecursive() {
    // allViews covers this view and every descendant. Views without a holder get an empty one
    // attached along the way.
    allViews.forEach {
        getOrCreateHolder(it).notifyListeners()
    }
}

fun ViewGroup.notifyListenersInChildren() {
    children.forEach {
        getOrCreateHolder(it).notifyListeners()
    }
}

private fun getOrCreateHolder(view: View): ViewListenerHolder {
    val key = LISTENER_KEY
    var holder = view.getTag(key) as ViewListenerHolder?
    if (holder == null) {
        holder = ViewListenerHolder()
        view.setTag(key, holder)
    }
    return holder
}

fun View.isFlagSet(): Boolean =
    getTag(FLAG_KEY) as? Boolean ?: false

/**
 * Ancestors are ViewParent values, so the View check skips non-View parents at the top of the
 * hierarchy.
 */
fun View.hasFlaggedParent(): Boolean =
    ancestors.any { it is View && it.isFlagSet() }

fun View.removeListener(listener: GarmeVia) =
    getOrCreateHolder(this).removeListener(listener)

fun View.setFlag(flag: Boolean) =
    setTag(FLAG_KEY, flag)
