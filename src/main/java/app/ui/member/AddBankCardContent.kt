/*
 * Shows the bank names from the screen state's search list as a padded, right-aligned vertical
 * list, one BankNameItem per entry. The list is read from state.value during composition, so a new
 * search list in the state recomposes the rows, and each row gets the same state and view model.
 */
package app.ui.member

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.state.AddBankCardUiState
import com.py.hquc.hiwallet.viewmodel.AddBankCardViewModel

/**
 * Family: AddBankCardFields
 * Role: Renders the searched bank list of the add-bank-card screen.
 */
@Composable
fun AddBankCardContent(
    /**
     * Role: Add-bank-card screen state; its search bank list is rendered.
     */
    state: State<AddBankCardUiState>,
    /**
     * Role: View model handed to each list item.
     */
    viewModel: AddBankCardViewModel
) {


    val bankList=state.value.searchBankList

    LazyColumn(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 8.dp, vertical = 8.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.End
    ) {

        // The null key makes each row's identity its position, so rows follow index rather than
        // bank. An empty search list renders no rows.
        items(bankList.size ,
            key = null)
        { index ->

            BankNameItem(
                name = bankList[index].toString(),
                viewModel=viewModel,
                state=state,
                )

        }

    }


}
