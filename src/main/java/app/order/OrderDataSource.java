package app.order;

import uf.Continuation;

public interface OrderDataSource {

    /**
     * Both lookups key on the same order number.
     */
    Object getOrderDetail(String orderNo, Continuation continuation);

    Object getOrder(String orderNo, Continuation continuation);

}
