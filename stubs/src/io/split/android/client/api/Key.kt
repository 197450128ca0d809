// Stand-in for io.split.android.client.api.Key of the Split.io Android SDK (see SplitClient.kt).
package io.split.android.client.api

class Key(val matchingKey: String)
