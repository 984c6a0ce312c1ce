/*
 * Runs SafetyLoad for this view model on the IO dispatcher and casts what it yields to
 * BaseResponse. A result of any other type throws ClassCastException.
 */
package app.viewmodel.tasks

import com.py.hquc.hiwallet.model.BaseResponse
import com.py.hquc.hiwallet.viewmodel.SafetyViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Runs the safety request on [Dispatchers.IO]. */
@Suppress("UNCHECKED_CAST")
suspend fun SafetyViewModel.safetyCheck() {
    val response = withContext(Dispatchers.IO) { SafetyLoad(this@safetyCheck) } as BaseResponse<*>
    response.code
}
