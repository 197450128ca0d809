package app.fare;

import coroutines.Continuation;

/**
 * Each call takes a Continuation and returns an untyped Object.
 */
public interface FareRuleRepository {
    Object getFareRules(String str, String str2, Continuation continuation);

    Object getProposalFareRule(String str, Continuation continuation);
}
