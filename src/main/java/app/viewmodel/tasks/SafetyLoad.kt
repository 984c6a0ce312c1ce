/*
 * Builds an empty JSON object as the body of the logout call and maps the HTTP outcome to a
 * BaseResponse that the caller can branch on.
 */
package app.viewmodel.tasks

import app.network.ApiClientFactory
import com.google.gson.JsonObject
import com.py.hquc.hiwallet.model.BaseResponse
import com.py.hquc.hiwallet.viewmodel.SafetyViewModel
import java.io.IOException
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

/** Signs the current session out on the server (api/user/logout); 8888 when the network fails, as the repositories answer. */
suspend fun SafetyLoad(viewModel: SafetyViewModel): BaseResponse<*> {
    return try {
        val requestBody = JsonObject().toString().toRequestBody("application/json".toMediaType())
        val response = ApiClientFactory.apiService.logout(requestBody)
        if (response.isSuccessful) {
            // A successful status with no parsed body yields a default BaseResponse instead of
            // null.
            response.body() ?: BaseResponse()
        } else {
            BaseResponse(code = 8888)
        }
    } catch (e: IOException) {
        BaseResponse(code = 8888)
    }
}
