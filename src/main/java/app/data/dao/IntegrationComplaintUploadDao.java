/*
 * Declares storage for IntegrationComplaintUploadModel records: writes returning a long, deletion
 * of a given record, lookup of one record by localId, and lists filtered by upload state or by
 * service provider integration id.
 */
package app.data.dao;

import de.elridor.networking.models.services.IntegrationComplaintUploadModel;

import java.util.List;

public interface IntegrationComplaintUploadDao {

    long insertOrUpdate(IntegrationComplaintUploadModel model);

    long insert(IntegrationComplaintUploadModel model);

    void delete(IntegrationComplaintUploadModel model);

    List<IntegrationComplaintUploadModel> getUploaded();

    IntegrationComplaintUploadModel findByLocalId(int localId);

    IntegrationComplaintUploadModel getByLocalId(int localId);

    List<IntegrationComplaintUploadModel> getAllByServiceProvider(long serviceProviderIntegrationId);
}
