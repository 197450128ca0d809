/*
 * Contract for combining two nullable string-keyed attribute maps into one, which may be null.
 */
package split.attributes;

import androidx.annotation.Nullable;

import java.util.Map;

public interface AttributeMerger {
    @Nullable
    Map<String, Object> merge(@Nullable Map<String, Object> left, @Nullable Map<String, Object> right);
}
