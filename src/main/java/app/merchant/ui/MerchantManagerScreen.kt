/*
 * Builds the merchant order manager screen. MerchantManagerScreen collects the view model's state
 * and starts three effects: one that runs once with the sheet state, one that reruns whenever a
 * near-end-of-list flag flips, and one that runs once with the context. It wraps the screen
 * content in a modal bottom sheet and draws an error popup above it. ContentPager fills a
 * LazyColumn from a LazyListState passed in by its caller. FilterBar lists the current tags and is
 * clickable as a whole. TopBar wires its two icons to navigation actions.
 */
package app.merchant.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Text
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavHostController
import app.chat.ListContentBuilder
import app.chat.ScrollNearEndCheck
import app.rules.clickableSingle
import app.rules.HintPopup
import app.search.baseV4TitleBar
import app.support.ErrorMessages
import theme.AppColors
import theme.AppTypography
import app.ui.member.NavActionLambda
import com.py.hquc.hiwallet.viewmodel.MerchantManagerViewModel
import com.py.hquc.hiwallet.viewmodel.SavedStateViewModel
import com.qiyi.hiwallet.R

/**
 * sheetState and listState are remembered here, so the effects and MerchantScreenContent share the
 * same instances across recompositions.
 */
@Composable
fun MerchantManagerScreen(
    rootController: NavHostController,
    model: MerchantManagerViewModel = viewModel(),
    savedStateViewModel: SavedStateViewModel
) {

    val coroutineScope = rememberCoroutineScope()
    val context = LocalContext.current
    // With skipHalfExpanded, the sheet only moves between hidden and fully expanded.
    val sheetState = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Hidden,
        skipHalfExpanded = true
    )
    val listState = rememberLazyListState()

    // s is handed to callees as a State, so they read the latest emission when they run instead of
    // a snapshot taken now.
    val s = model.state.collectAsState()

    LaunchedEffect(Unit) {
        MerchantSheetCollector(model, sheetState)
    }

    // derivedStateOf notifies readers only when the Boolean result changes, not on every scroll
    // frame. remember keeps that single derived state across recompositions.
    val derivedStateOf = remember {
        derivedStateOf {
            ScrollNearEndCheck(listState, s, 4)() as Boolean
        }
    }

    // Keying on the flag's value restarts this effect, cancelling any running instance, on each
    // flip. For example, false to true as the list nears its end, then true back to false.
    LaunchedEffect(
        derivedStateOf.value
    ) {
        CreditOrderSuspendLambda(s, derivedStateOf, model)
    }

    // A Unit key means this runs once when the screen enters composition and is cancelled when it
    // leaves.
    LaunchedEffect(
        key1 = Unit
    ) {
        OrderStateLoader(model, context, s)
    }


    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(color = AppColors.screenBackground)
    ) {
        // The sheet content and the main content both receive sheetState, so either one can open
        // or close the sheet.
        ModalBottomSheetLayout(
            sheetContent = {
                MerchantSheetContent2(sheetState, model, coroutineScope)
            },
            sheetState = sheetState,
            sheetBackgroundColor = Color.Transparent,
            scrimColor = AppColors.textPrimary
        ) {
            MerchantScreenContent(rootController, model, sheetState,savedStateViewModel,listState)
        }

        // The popup is emitted after the sheet layout inside the Box, so it draws on top. It stays
        // visible for as long as error.isShow is true, and its text is resolved from the error's
        // code and msg.
        if (s.value.error.isShow) {
            HintPopup(
                text = ErrorMessages.instance.resolveMessage(
                    context,
                    s.value.error.code,
                    s.value.error.msg
                ),
                confirmText = stringResource(id = R.string.confirm),
                onConfirm = UiStateUpdater(model, s, 0)
            )

        }
    }
}

@Composable
fun ContentPager(
    modifier: Modifier = Modifier,
    rootController: NavHostController,
    viewModel: MerchantManagerViewModel,
    savedStateViewModel: SavedStateViewModel,
    listState: LazyListState
) {

    val s = viewModel.state.collectAsState()

    // The LazyColumn spaces its items 8dp apart.
    LazyColumn(
        modifier = modifier,
        state = listState,
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        // ListContentBuilder yields a function that is invoked with this LazyListScope as its
        // argument, and that call adds the list's items.
        ListContentBuilder(
            mode = 6,
            state = s,
            viewModel = savedStateViewModel,
            navController = rootController
        )(this)

    }
}

@Composable
fun FilterBar(
    viewModel: MerchantManagerViewModel, bottomSheetState: ModalBottomSheetState
) {

    val coroutineScope = rememberCoroutineScope()

    val s = viewModel.state.collectAsState()

    // clickableSingle comes before padding, so taps on the padded edges also fire the launcher.
    Row(
        modifier =
            Modifier
                .fillMaxWidth()
                .clickableSingle(onClick = ActionLauncher(coroutineScope, bottomSheetState, 1))
                .padding(horizontal = 16.dp, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(8.dp)
        ) {

            // map is used only for its side effect of emitting one chip per tag, labelled with
            // toString. With no tags, SpaceBetween still keeps the filter label at the right edge.
            s.value.tags.map {
                Box(
                    modifier = Modifier
                        .defaultMinSize(minWidth = 60.dp)
                        .clip(RoundedCornerShape(4.dp))
                        .background(Color.White)
                        .padding(horizontal = 8.dp, vertical = 4.dp),
                    contentAlignment = Alignment.Center
                ) {
                    Text(
                        text = it.toString(),
                        color = AppColors.textPrimary,
                        style = AppTypography.typography.h3
                    )
                }
            }
        }
        Box(
            contentAlignment = Alignment.Center
        ) {
            Text(
                text = stringResource(id = R.string.filter_label),
                color = AppColors.textPrimary,
                style = AppTypography.typography.h3
            )
        }
    }
}

/**
 * The bar has a fixed height of 48dp. The left and right icons each call NavActionLambda with a
 * different code.
 */
@Composable
fun TopBar(rootController: NavHostController) {
    baseV4TitleBar(
        modifier = Modifier
            .fillMaxWidth()
            .height(48.dp)
            .padding(horizontal = 16.dp),
        title = stringResource(R.string.merchant_order_manager_label),
        leftIcon = R.drawable.ic_arrow_back2,
        leftAction = NavActionLambda(rootController, 24),
        rightIcon = R.drawable.ic_add,
        rightAction = NavActionLambda(rootController, 25)
    )
}
