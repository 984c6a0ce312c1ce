package app.chat.ui

import androidx.compose.runtime.Composer

class ServiceScreenWrapper(
    private val navController: androidx.navigation.NavHostController,
    private val level: Int,
    private val flags: Int
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        TopBar(navController, level, composer, flags or 1)
    }
}
