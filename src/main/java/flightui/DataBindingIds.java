/*
 * Holds one layout id, the same int as R.layout.fragment_flight_proposals.
 */
package flightui;

import app.nordavio.android.R;

public final class DataBindingIds {
    public static final int flightProposalsLayout = R.layout.fragment_flight_proposals;
}
