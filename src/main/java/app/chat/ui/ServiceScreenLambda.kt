package app.chat.ui

import androidx.compose.runtime.Composer
import com.py.hquc.hiwallet.viewmodel.CustomerServiceViewModel
import com.py.hquc.hiwallet.viewmodel.SavedStateViewModel

// Branches: IssueContent
class ServiceScreenLambda(
    private val navController: androidx.navigation.NavHostController,
    private val customerServiceViewModel: CustomerServiceViewModel,
    private val savedStateViewModel: SavedStateViewModel,
    private val flags: Int,
    private val kind: Int
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        IssueContent(navController, customerServiceViewModel, savedStateViewModel, composer, flags or 1)
    }
}
