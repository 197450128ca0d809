package app.util

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

/**
 * The view model exposes read-only LiveData and writes through this cast.
 */
fun <T> LiveData<T>.asMutable(): MutableLiveData<T> = this as MutableLiveData<T>
