/*
 * Contract for building an AttributeSource from a matching key and an attribute store.
 */
package split.attributes;

import io.split.android.client.storage.attributes.a_2;

public interface AttributeSourceFactory {
    AttributeSource create(String matchingKey, a_2 attributes);
}
