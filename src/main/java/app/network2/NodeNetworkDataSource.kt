/*
 * Fetches the node hierarchy and turns the Retrofit response into an ApiOutcome, so callers branch
 * on Success or Failure instead of catching exceptions.
 */
package app.network2

import app.api.BackendApi
import auth.repository.ApiOutcome
import de.elridor.networking.models.NodesHierarchyJson
import retrofit2.HttpException
import java.io.IOException

class NodeNetworkDataSource(
    private val backendApi: BackendApi
) {

    /**
     * Fetches the node hierarchy (GET /nodes/hierarchy) of the user's organisation.
     */
    suspend fun fetchNodes(): ApiOutcome<NodesHierarchyJson> {
        return try {
            val r = backendApi.getNodesHierarchy()
            if (r.isSuccessful) {
                // A successful reply with a null body throws NullPointerException here, which
                // neither catch clause handles.
                ApiOutcome.Success(r.body()!!)
            } else {
                ApiOutcome.Failure(HttpException(r))
            }
        } catch (e: IOException) {
            ApiOutcome.Failure(e)
        } catch (e: HttpException) {
            ApiOutcome.Failure(e)
        }
    }
}
