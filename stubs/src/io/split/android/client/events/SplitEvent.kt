// Stand-in for the Split.io Android SDK's events (see io/split/android/client/SplitClient.kt).
package io.split.android.client.events

import io.split.android.client.SplitClient

enum class SplitEvent { SDK_READY, SDK_READY_FROM_CACHE }

open class SplitEventTask {
    open fun onPostExecution(client: SplitClient) = Unit
}
