/*
 * Keeps screen filters in static maps and single slots, sorted by kind and scope, and findRule
 * searches them in a fixed priority order to pick the filter for a screen name. The whitelist and
 * blacklist branches compare exact classes, so they ignore subclasses. registerRule fills the
 * pattern maps and globalRule, and registerFallbackRule fills the exact maps, the global whitelist
 * and blacklist slots and fallbackRule. unregisterRule reverses registerFallbackRule and leaves
 * the pattern maps and globalRule as they are.
 */
package analytics.session;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import analytics.rules.BlacklistFilter;
import analytics.rules.DefaultFilter;
import analytics.rules.ScreenFilter;
import analytics.rules.WhitelistFilter;

public abstract class RuleRegistry {

    /**
     * Filled by registerFallbackRule with non-global named rules, keyed by each name; a later rule
     * with the same name replaces the earlier entry.
     */
    public static final Map<String, ScreenFilter> exactWhitelist = new HashMap<>();
    public static final Map<String, ScreenFilter> exactBlacklist = new HashMap<>();
    /**
     * Filled by registerRule with non-global named rules; findRule checks these before the
     * fallback and exact entries.
     */
    public static final Map<String, ScreenFilter> patternWhitelist = new HashMap<>();
    public static final Map<String, ScreenFilter> patternBlacklist = new HashMap<>();
    /**
     * Only the keys are read: a listed name is excluded from globalRule.
     */
    public static final Map globalRuleNames = new HashMap<>();

    /**
     * Set by registerFallbackRule from a rule without names; while it is non-null, hasRuleFor is
     * true for every name.
     */
    public static ScreenFilter fallbackRule = null;
    public static ScreenFilter globalRule = null;
    /**
     * Global named rules from registerFallbackRule; each one applies to names that are not in its
     * names list.
     */
    public static WhitelistFilter whitelistRule = null;
    public static BlacklistFilter blacklistRule = null;
    public static DefaultFilter defaultRule = null;

    /**
     * A DefaultFilter only replaces defaultRule. A global rule adds its names to globalRuleNames
     * and becomes globalRule. A non-global rule with names goes into the pattern map for its
     * class, and one without names is not stored.
     */
    public static void registerRule(ScreenFilter newRule) {

        if (newRule.getClass() == DefaultFilter.class) {
            defaultRule = (DefaultFilter) newRule;
        } else if (newRule.isGlobal()) {

            for (String ruleName : (List<String>) newRule.getNames()) {
                globalRuleNames.put(ruleName, newRule);
            }
            // Only the latest global rule is kept, and this method adds its names without clearing
            // names from earlier global rules.
            globalRule = newRule;

        } else if (newRule.getNames() != null) {
            if (newRule.getClass() == WhitelistFilter.class) {
                WhitelistFilter rule = (WhitelistFilter) newRule;
                for (String ruleName : (List<String>) newRule.getNames()) {
                    patternWhitelist.put(ruleName, rule);
                }
            } else if (newRule.getClass() == BlacklistFilter.class) {
                BlacklistFilter rule = (BlacklistFilter) newRule;
                for (String ruleName : (List<String>) newRule.getNames()) {
                    patternBlacklist.put(ruleName, rule);
                }
            }
        }
    }

    /**
     * Null is ignored. A global named rule fills the whitelist or blacklist slot, a non-global
     * named rule goes into the exact map for its class under each name, and an unnamed rule
     * becomes fallbackRule.
     */
    public static void registerFallbackRule(ScreenFilter rule) {
        if (rule == null) return;

        if (rule.getClass() == DefaultFilter.class) {
            defaultRule = (DefaultFilter) rule;
        } else if (rule.getNames() != null) {
            if (rule.isGlobal()) {
                if(rule.getClass() == WhitelistFilter.class) {
                    whitelistRule = (WhitelistFilter) rule;
                } else if (rule.getClass() == BlacklistFilter.class) {
                    blacklistRule = (BlacklistFilter) rule;
                }
            } else {
                if (rule.getClass() == WhitelistFilter.class) {
                    WhitelistFilter btRule = (WhitelistFilter) rule;

                    for (String ruleName : (List<String>) rule.getNames()) {
                        exactWhitelist.put(ruleName, btRule);
                    }

                } else if (rule.getClass() == BlacklistFilter.class) {
                    BlacklistFilter btRule = (BlacklistFilter) rule;

                    for (String ruleName : (List<String>) rule.getNames()) {
                        exactBlacklist.put(ruleName, btRule);
                    }
                }
            }
        } else {
            // A global whitelist rule is not replaced by a global blacklist rule.
            if (RuleRegistry.fallbackRule != null && RuleRegistry.fallbackRule.getClass() == WhitelistFilter.class && rule.getClass() == BlacklistFilter.class) {
                return;
            } else {
                // Any other pairing replaces the fallback, including a whitelist replacing a
                // blacklist.
                RuleRegistry.fallbackRule = rule;
            }
        }
    }

    /**
     * Undoes registerFallbackRule by slot and name, not by identity. Each name of a non-global
     * rule is removed whatever rule it now maps to, and an unnamed rule clears fallbackRule even
     * when a different rule is stored there.
     */
    public static void unregisterRule(ScreenFilter rule) {
        if (rule.getClass() == DefaultFilter.class) {
            defaultRule = null;
        } else if (rule.getNames() != null) {
            if (rule.isGlobal()) {
                if(rule.getClass() == WhitelistFilter.class) {
                    whitelistRule = null;
                } else if (rule.getClass() == BlacklistFilter.class) {
                    blacklistRule = null;
                }
            } else {
                if (rule.getClass() == WhitelistFilter.class) {
                    for (String ruleName : (List<String>) rule.getNames()) {
                        exactWhitelist.remove(ruleName);
                    }
                } else if (rule.getClass() == BlacklistFilter.class) {
                    for (String ruleName : (List<String>) rule.getNames()) {
                        exactBlacklist.remove(ruleName);
                    }
                }
            }
        } else {
            RuleRegistry.fallbackRule = null;
        }
    }


    /**
     * True when any slot could apply. The global slots apply to names they do not list: a global
     * whitelist listing only "Login" makes this true for "Home", but on its own it makes this
     * false for "Login".
     */
    public static boolean hasRuleFor(String name) {
        return (RuleRegistry.fallbackRule != null)
                || (RuleRegistry.whitelistRule != null && !RuleRegistry.whitelistRule.names.contains(name))
                || (RuleRegistry.blacklistRule != null && !RuleRegistry.blacklistRule.names.contains(name))
                || (exactWhitelist.containsKey(name))
                || (exactBlacklist.containsKey(name))
                || (globalRule != null && !globalRuleNames.containsKey(name))
                || (patternWhitelist.containsKey(name))
                || patternBlacklist.containsKey(name);
    }

    /**
     * Order: globalRule, pattern whitelist, pattern blacklist, fallbackRule, global whitelist,
     * global blacklist, exact whitelist, exact blacklist. The search reaches the exact maps only
     * when fallbackRule is null and neither global slot applies.
     */
    public static ScreenFilter findRule(String name) {


        if (!hasRuleFor(name)) {
            return null;
        } else if (globalRule != null) {
            // A name in globalRuleNames skips globalRule and goes on to the later checks.
            if (!globalRuleNames.containsKey(name)) return globalRule;
        }

        if (patternWhitelist.containsKey(name)) {
            return patternWhitelist.get(name);
        }

        if (patternBlacklist.containsKey(name)) {
            return patternBlacklist.get(name);
        }

        if (RuleRegistry.fallbackRule != null) {
            return RuleRegistry.fallbackRule;
        } else {

            // The global whitelist lists this name, so it is skipped. Example: with a global
            // whitelist naming "Login" and exactBlacklist holding "Login", this method returns the
            // exact blacklist entry for "Login".
            if (RuleRegistry.whitelistRule != null && RuleRegistry.whitelistRule.names.contains(name)) {
            } else if (RuleRegistry.whitelistRule != null) {
                return RuleRegistry.whitelistRule;
            }

            if (RuleRegistry.blacklistRule != null && RuleRegistry.blacklistRule.names.contains(name)) {
            } else if (RuleRegistry.blacklistRule != null) {
                return RuleRegistry.blacklistRule;
            }
        }


        if (exactWhitelist.containsKey(name)) {
            return exactWhitelist.get(name);
        }

        if (exactBlacklist.containsKey(name)) {
            return exactBlacklist.get(name);
        }


        return null;
    }

}
