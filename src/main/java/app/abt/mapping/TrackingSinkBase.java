/*
 * Abstract base for map-based event trackers: subclasses implement track and reach the shared
 * FeatureOverrides.INSTANCE through getSink.
 */
package app.abt.mapping;

import java.util.Map;

import app.treatments.FeatureOverrides;

public abstract class TrackingSinkBase {

    public abstract void track(Map<String, Object> params);

    private final FeatureOverrides sink = FeatureOverrides.INSTANCE;

    protected final FeatureOverrides getSink() {
        return sink;
    }
}
