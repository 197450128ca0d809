/*
 * Attribute source that keeps an attribute store plus the client, events manager, optional
 * attribute storage, evaluation context and config it was built with; getAttributes reads only the
 * store.
 */
package split.attributes;

import androidx.annotation.NonNull;

import config.SplitConfig;

import java.util.Map;

import client.SplitClient;

import client.EventsManager;

import common.Preconditions;

import evaluation.EvaluationContext;

import io.split.android.client.storage.attributes.a_2;
import io.split.android.client.storage.attributes.e_2;

public class StorageAttributeSource implements AttributeSource {
    private final a_2 attributes;
    private final SplitClient client;
    private final EventsManager storage;
    private final e_2 attributeStorage;
    private final EvaluationContext evaluator;
    private final SplitConfig config;

    /**
     * Package-private, so instances are created from within this package, such as by
     * DefaultAttributeSourceFactory.create.
     */
    StorageAttributeSource(
            @NonNull a_2 attributes,
            @NonNull SplitClient client,
            @NonNull EventsManager storage,
            e_2 attributeStorage,
            EvaluationContext evaluator,
            SplitConfig config
    ) {
        this.attributes = Preconditions.checkNotNull(attributes);
        this.client = Preconditions.checkNotNull(client);
        this.storage = Preconditions.checkNotNull(storage);
        this.attributeStorage = attributeStorage;
        this.evaluator = evaluator;
        this.config = config;
    }

    @Override
    public Map<String, Object> getAttributes() {
        // Each call asks the store afresh through getAll and returns whatever map it yields.
        return this.attributes.getAll();
    }
}
