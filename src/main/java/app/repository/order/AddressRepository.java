package app.repository.order;

import app.nordavio.order.domain.model.AddressItemRequestDomainModel;
import app.nordavio.order.domain.model.CoordinateDomainModel;

import app.order.model.CodPaymentRequest;

import uf.d_2;

/**
 * Every operation takes a continuation as its last argument and returns a bare Object, so callers
 * must cast the result.
 */
public interface AddressRepository {
    Object addAddress(AddressItemRequestDomainModel addressItemRequestDomainModel, d_2 continuation);

    Object clearAddresses(d_2 continuation);

    Object getAddresses(d_2 continuation);

    Object saveCoordinates(CoordinateDomainModel coordinateDomainModel, d_2 continuation);

    Object updateAddress(AddressItemRequestDomainModel addressItemRequestDomainModel, d_2 continuation);

    Object updateProfile(CodPaymentRequest codPaymentRequest, d_2 continuation);
}
