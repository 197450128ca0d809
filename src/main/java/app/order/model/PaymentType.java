/*
 * Payment types, each with a PascalCase string returned by getType.
 */
package app.order.model;

public enum PaymentType {
    ONLINE("Online"),
    CASH_ON_DELIVERY("CashOnDelivery"),
    CASH_AT_OFFICE("CashAtOffice");

    private final String type;

    PaymentType(String s) {
        this.type = s;
    }

    public final String getType() {
        return type;
    }
}
