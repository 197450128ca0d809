/*
 * Factory that builds one StorageAttributeSource per call to create. It shares its client, events
 * manager, attribute storage and config across all of them and adds a fresh FeatureRequest for the
 * given key and attributes.
 */
package split.attributes;

import androidx.annotation.NonNull;

import client.SplitClient;

import client.EventsManager;

import common.Preconditions;

import config.SplitConfig;

import evaluation.FeatureRequest;

import io.split.android.client.storage.attributes.a_2;
import io.split.android.client.storage.attributes.e_2;

public class DefaultAttributeSourceFactory implements AttributeSourceFactory {
    private final SplitClient client;
    private final EventsManager storage;
    private final e_2 attributeStorage;
    private final SplitConfig config;

    public DefaultAttributeSourceFactory(
            @NonNull SplitClient client,
            @NonNull EventsManager storage
    ) {
        // Leaves attributeStorage and config null for the sources it creates.
        this(client, storage, null, null);
    }

    public DefaultAttributeSourceFactory(
            @NonNull SplitClient client,
            @NonNull EventsManager storage,
            e_2 attributeStorage,
            SplitConfig config
    ) {
        // client and storage go through Preconditions.checkNotNull; the other two are stored
        // unchecked.
        this.client = Preconditions.checkNotNull(client);
        this.storage = Preconditions.checkNotNull(storage);
        this.attributeStorage = attributeStorage;
        this.config = config;
    }

    @Override
    public AttributeSource create(String matchingKey, @NonNull a_2 attributes) {
        // The same attributes object is both the source's store and part of its FeatureRequest.
        return new StorageAttributeSource(
                attributes,
                client,
                storage,
                attributeStorage,
                new FeatureRequest(matchingKey, attributes),
                config
        );
    }
}
