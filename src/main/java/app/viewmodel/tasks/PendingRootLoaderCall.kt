package app.viewmodel.tasks

import com.py.hquc.hiwallet.model.BaseResponse
import com.py.hquc.hiwallet.model.CurrencyModel
import com.py.hquc.hiwallet.viewmodel.PendingRootViewModel

/** Runs [PendingRootLoader] for [viewModel]: the response carries the currency list. */
@Suppress("UNCHECKED_CAST")
suspend operator fun PendingRootLoader.invoke(viewModel: PendingRootViewModel): BaseResponse<List<CurrencyModel>?> =
    execute(viewModel) as BaseResponse<List<CurrencyModel>?>
