package app.repository.order;

import app.nordavio.common.domain.model.CoreOrderDomainModel;
import app.nordavio.common.domain.model.FlightOrderDetailDomainModel;

import app.order.model.OfflinePaymentRequest;
import app.order.model.OnlinePaymentRequest;

import app.order.request.ConfirmHotelOrderRequest;

import uf.d_2;

/**
 * Same shape as the other repositories: continuation last, Object returned.
 */
public interface OrderRepository {
    Object confirmHotelOrder(ConfirmHotelOrderRequest confirmHotelOrderRequest, d_2 continuation);

    Object createOrder(OfflinePaymentRequest offlinePaymentRequest, d_2 continuation);

    Object getHotelOrderStatus(String orderId, d_2 continuation);

    /**
     * The two strings are positional and untyped; swapping them compiles but sends the wrong
     * values.
     */
    Object getNewPayment(String first, String second, d_2 continuation);

    Object getOfficeDetails(d_2 continuation);

    /**
     * Argument order must match getOrderStatus and getNewPayment callers, since the signature
     * cannot tell first from second.
     */
    Object getOrderDetails(String first, String second, d_2 continuation);

    Object getOrderStatus(String first, String second, d_2 continuation);

    Object getPaymentStatus(String paymentId, d_2 continuation);

    /**
     * value travels alongside the model.
     */
    Object saveFlightOrder(FlightOrderDetailDomainModel flightOrderDetailDomainModel, String value, d_2 continuation);

    Object saveOrder(CoreOrderDomainModel coreOrderDomainModel, String value, d_2 continuation);

    Object submitPayment(OnlinePaymentRequest onlinePaymentRequest, d_2 continuation);
}
