/*
 * Immutable value of four flags saying whether full name, first phone, second phone and address
 * are required. equals compares all four flags, and hashCode folds them in the same order. Because
 * the class is final, equality cannot differ between subclasses. toString uses labels that differ
 * from the field names.
 */
package app.order.model;

public final class CashOnDeliveryOptions {
    private final boolean fullNameRequired;
    private final boolean firstPhoneRequired;
    private final boolean secondPhoneRequired;
    private final boolean addressRequired;

    public CashOnDeliveryOptions(boolean fullNameRequired, boolean firstPhoneRequired, boolean secondPhoneRequired, boolean addressRequired) {
        this.fullNameRequired = fullNameRequired;
        this.firstPhoneRequired = firstPhoneRequired;
        this.secondPhoneRequired = secondPhoneRequired;
        this.addressRequired = addressRequired;
    }

    public final boolean getAddressRequired() {
        return addressRequired;
    }

    public final boolean getFirstPhoneRequired() {
        return firstPhoneRequired;
    }

    public final boolean getFullNameRequired() {
        return fullNameRequired;
    }

    public final boolean getSecondPhoneRequired() {
        return secondPhoneRequired;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        // instanceof is false for null, so equals(null) returns false.
        if (!(obj instanceof CashOnDeliveryOptions)) return false;

        CashOnDeliveryOptions other = (CashOnDeliveryOptions) obj;

        if (this.fullNameRequired != other.fullNameRequired) return false;
        if (this.firstPhoneRequired != other.firstPhoneRequired) return false;
        if (this.secondPhoneRequired != other.secondPhoneRequired) return false;
        return this.addressRequired == other.addressRequired;
    }

    @Override
    public int hashCode() {
        // Expands to fullName*29791 + firstPhone*961 + secondPhone*31 + address, with each flag as
        // 1 or 0. For example, only address gives 1 and only fullName gives 29791, so all 16
        // combinations hash differently.
        int result = 0;
        result = 31 * result + (fullNameRequired ? 1 : 0);
        result = 31 * result + (firstPhoneRequired ? 1 : 0);
        result = 31 * result + (secondPhoneRequired ? 1 : 0);
        result = 31 * result + (addressRequired ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        // Labels are fullName, firstPhoneNumber, secondPhoneNumber and address, not the field
        // names.
        return "CashOnDeliveryOptionsDomainModel(fullName=" + fullNameRequired + ", firstPhoneNumber=" + firstPhoneRequired + ", secondPhoneNumber=" + secondPhoneRequired + ", address=" + addressRequired + ")";
    }
}
