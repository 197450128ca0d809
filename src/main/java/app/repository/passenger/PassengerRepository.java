package app.repository.passenger;

import java.io.File;

import passengermodel.PassengerDataModel;

import uf.d_2;

/**
 * Passengers are addressed by int id only for deletion; saves and updates take the whole model.
 */
public interface PassengerRepository {
    Object deletePassenger(int passengerId, d_2 continuation);

    Object getAlroNex(d_2 continuation);

    Object importPassengers(File file, d_2 continuation);

    Object savePassenger(PassengerDataModel passengerDataModel, d_2 continuation);

    Object updatePassenger(PassengerDataModel passengerDataModel, d_2 continuation);

    Object uploadPassengerFile(File file, d_2 continuation);
}
