// Stand-in for the Split.io Android SDK (io.split.client:android-client), with only the members the app calls.
// Split's servers can't be reached from here, so a client never syncs: its ready events never fire and every
// treatment is "control", which is what the real SDK answers before its first sync.
package io.split.android.client

import android.content.Context
import io.split.android.client.api.Key
import io.split.android.client.events.SplitEvent
import io.split.android.client.events.SplitEventTask

interface SplitClient {
    fun on(event: SplitEvent, task: SplitEventTask)
    fun getTreatments(featureFlagNames: List<String>, attributes: Map<String, Any>?): Map<String, String>
    fun destroy()
}

interface SplitFactory {
    fun client(): SplitClient
}

class SplitClientConfig private constructor() {
    class Builder {
        fun build() = SplitClientConfig()
    }

    companion object {
        @JvmStatic
        fun builder() = Builder()
    }
}

object SplitFactoryBuilder {
    @JvmStatic
    fun build(apiToken: String, key: Key, config: SplitClientConfig, context: Context): SplitFactory {
        val client = object : SplitClient {
            private val pending = mutableListOf<Pair<SplitEvent, SplitEventTask>>()

            override fun on(event: SplitEvent, task: SplitEventTask) {
                pending += event to task
            }

            override fun getTreatments(featureFlagNames: List<String>, attributes: Map<String, Any>?) =
                featureFlagNames.associateWith { "control" }

            override fun destroy() = pending.clear()
        }
        return object : SplitFactory {
            override fun client() = client
        }
    }
}
