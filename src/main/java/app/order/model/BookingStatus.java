/*
 * Booking states, each paired with a PascalCase string from getStatusName. valueOf matches
 * constant names such as READY_TO_PAY, not strings like "ReadyToPay", so turning a status string
 * back into a constant means comparing getStatusName across values().
 */
package app.order.model;

public enum BookingStatus {
    DRAFT("Draft"),
    READY_TO_PAY("ReadyToPay"),
    PAID("Paid"),
    BOOKED("Booked"),
    BOOK_PENDING("BookPending"),
    BOOK_RETRYING("BookRetrying"),
    REFUNDED("Refunded"),
    PROVIDER_REVALIDATION_FAILED("ProviderRevalidationFailed"),
    CORE_REVALIDATION_FAILED("CoreRevalidationFailed"),
    PROVIDER_BOOKING_FAILED("ProviderBookingFailed"),
    PROVIDER_REFUND_FAILED("ProviderRefundFailed"),
    CORE_REFUND_FAILED("CoreRefundFailed");

    private final String statusName;

    BookingStatus(String s) {
        this.statusName = s;
    }

    public final String getStatusName() {
        return statusName;
    }
}
