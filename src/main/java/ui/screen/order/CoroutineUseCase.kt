package ui.screen.order

/** One suspending step a screen starts from its effects (restore saved state, show a sheet, ...). */
interface CoroutineUseCase {
    suspend fun execute()
}
