/*
 * Merges two nullable attribute maps into a new HashMap, with right-hand entries winning on shared
 * keys.
 */
package split.attributes;

import androidx.annotation.Nullable;

import java.util.HashMap;
import java.util.Map;

public class DefaultAttributeMerger implements AttributeMerger {
    @Nullable
    @Override
    public Map<String, Object> merge(@Nullable Map<String, Object> left, @Nullable Map<String, Object> right) {
        // Two nulls give an empty map; {a=1} with {a=2} gives {a=2}.
        Map<String, Object> merged = new HashMap<>();
        if (left != null) {
            merged.putAll(left);
        }
        if (right != null) {
            merged.putAll(right);
        }
        return merged;
    }
}
