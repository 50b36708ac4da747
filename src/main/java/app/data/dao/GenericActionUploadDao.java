/*
 * Stores GenericActionUploadModel records, with each write returning a long, and reads one back by
 * localId.
 */
package app.data.dao;

import de.elridor.networking.models.genericservice.GenericActionUploadModel;

public interface GenericActionUploadDao {

    long insertOrUpdate(GenericActionUploadModel model);

    GenericActionUploadModel getByLocalId(int localId);

    long insert(GenericActionUploadModel model);
}
