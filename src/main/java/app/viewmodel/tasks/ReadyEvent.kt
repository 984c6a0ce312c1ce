package app.viewmodel.tasks

/** The merchant order filter was applied and its first page requested (MerchantManagerViewModel.effects). */
object ReadyEvent
