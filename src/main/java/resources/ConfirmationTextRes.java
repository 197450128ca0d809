/*
 * Gathers the ids a confirmation screen reads: mostly R.string entries, plus two R.drawable icons.
 * Both kinds are plain ints, so passing an icon id to getString, or a string id to a drawable
 * loader, compiles but throws Resources.NotFoundException at run time.
 */
package resources;

import app.nordavio.android.R;

public final class ConfirmationTextRes {
    public static final int FAILURE = R.string.FAILURE;
    public static final int PENDING = R.string.PENDING;
    /**
     * This is a drawable id, not a string id.
     */
    public static final int SMS_ICON = R.drawable.sms_icon;
    public static final int SUCCESS = R.string.SUCCESS;
    /**
     * This is also a drawable id.
     */
    public static final int WHATSAPP_ICON = R.drawable.whatsapp_icon;
    public static final int genericError = R.string.genericError;
    public static final int hotelConfirmationTitle = R.string.hotelConfirmationTitle;
    public static final int issueCodFooter = R.string.issueCodFooter;
    public static final int issueCodSubtitle = R.string.issueCodSubtitle;
    /**
     * The subtitle and footer strings come in Cod, Office and Online variants, one pair for each.
     */
    public static final int issueOfficeFooter = R.string.issueOfficeFooter;
    public static final int issueOfficeSubtitle = R.string.issueOfficeSubtitle;
    public static final int issueOnlineFooter = R.string.issueOnlineFooter;
    public static final int issueOnlineSubtitle = R.string.issueOnlineSubtitle;
    public static final int issueOnlineTitle = R.string.issueOnlineTitle;
    public static final int issuePendingTitle = R.string.issuePendingTitle;
    /**
     * These share their prefix with ArrayRes.raldeTecIntervals.
     */
    public static final int raldeTecFrom = R.string.raldeTecFrom;
    public static final int raldeTecHint = R.string.raldeTecHint;
    public static final int raldeTecNextDay = R.string.raldeTecNextDay;
    public static final int raldeTecSameDay = R.string.raldeTecSameDay;
    public static final int raldeTecTo = R.string.raldeTecTo;
}
