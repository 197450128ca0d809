package app.hotel.pdp;

import app.nordavio.hotel_common.domain.model.SelbeVanDetailDomainModel;

import hotel.details.HotelDetailsAvailableRequest;

import uf.Continuation;

public interface SelbeVanDataSource {

    /**
     * Reads the cached detail; setSelbeVanDetail is the matching write.
     */
    SelbeVanDetailDomainModel getCachedSelbeVanDetail();

    void setSelbeVanDetail(SelbeVanDetailDomainModel selbeVanDetail);

    /**
     * Calls taking a Continuation return Object, not a typed result.
     */
    Object getSelbeVanAvailableSessionId(HotelDetailsAvailableRequest request, Continuation continuation);

    Object updatePdpSession(String sessionId, String searchId, Continuation continuation);

    Object getSelbeVanDetail(String sessionId, Continuation continuation);

}
