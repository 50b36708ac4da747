package app.network2

import app.api.BackendApi
import de.elridor.networking.models.ResidentListJson
import de.elridor.networking.models.ResidentProfileJson
import kotlin.coroutines.cancellation.CancellationException

class ResidentNetworkDataSource(
    private val backendApi: BackendApi
) {
    /**
     * Fetch resident profile from API.
     */
    suspend fun fetchResidentProfile(residentId: Long): ResidentProfileJson? {
        // Every exception other than cancellation and every non-2xx status give null, so callers cannot tell a missing
        // profile from a failed request.
        return try {
            val response = backendApi.getResidentProfile(residentId)
            if (response.isSuccessful) {
                response.body()
            } else {
                null
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Fetch all residents from API.
     */
    suspend fun fetchResidents(): List<ResidentProfileJson> {
        return try {
            // One page with the largest Int limit and no query terms asks for every resident in a
            // single call.
            val page = backendApi.getResidents(page = 1, size = Integer.MAX_VALUE, sort = emptyList())
            if (page.isSuccessful) {
                page.body()?.items ?: emptyList()
            } else {
                emptyList()
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            emptyList()
        }
    }
}
