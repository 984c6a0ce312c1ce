/*
 * Builds the trade root screen: a bottom-sheet layout around the main trade content, plus a
 * full-screen guide overlay that walks through the selected trade type one page at a time. The
 * view model's state flow is collected into one Compose State holder. Every child composable,
 * every effect and every overlay branch reads that holder, so a new emission redraws whatever
 * depends on it. Three launched effects do the side work: one runs collectTradeFlow with the
 * model, the scope and the sheet state; one restores from the saved-state model; one resyncs
 * whenever tradeTypeKey changes. Which overlay shows depends on selTradeType.type and that guide's
 * status flag, and which page shows depends on the shared step field.
 */
package trade.screen

import androidx.compose.foundation.Image
import app.rules.GeneralUtils
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavHostController
import app.search.showNewbieStep
import com.py.hquc.hiwallet.model.SelectTradeTypeModel
import com.py.hquc.hiwallet.viewmodel.SavedStateViewModel
import com.py.hquc.hiwallet.viewmodel.TradeRootViewModel
import com.qiyi.hiwallet.R
import theme.AppColors

/**
 * Entry composable for the screen. model defaults to viewModel(), so it is the instance held by
 * the nearest ViewModelStoreOwner and is kept across recomposition. savedStateViewModel has no
 * default and must come from the caller. The restore effect, the sheet content and the main
 * content all take it.
 */
@Composable
fun TradeRootScreen(
    rootController: NavHostController,
    model: TradeRootViewModel = viewModel(),
    savedStateViewModel: SavedStateViewModel,
) {
    // This scope is bound to the composition and is cancelled when the screen leaves it. It is
    // handed to collectTradeFlow and to the sheet content, so they can launch suspend calls from
    // plain callbacks. ModalBottomSheetState's show and hide are suspend functions, so they need
    // such a scope when called outside an effect.
    val coroutineScope = rememberCoroutineScope()
    // The sheet state is remembered across recompositions and starts Hidden. skipHalfExpanded =
    // true removes the half-expanded stop, so the sheet moves only between Hidden and fully
    // Expanded.
    val modalBottomSheetState = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Hidden, skipHalfExpanded = true
    )
    // collectAsState subscribes to the model's flow for as long as the screen is composed. The
    // State holder itself is passed to children and actions, not state.value, so each reads the
    // latest value when it runs. Reading state.value in this function makes it recompose on every
    // emission.
    val state = model.getStateReader().collectAsState()
    // Options for the trade type selector. The list is not remembered, so it is rebuilt on every
    // recomposition. stringResource can only be called during composition, so the labels are
    // resolved here. The ids 1 to 4 are the same values the overlay conditions below compare
    // selTradeType.type with. Only the tradeTypeKey effect receives the list.
    val mList = GeneralUtils.listOf(
        SelectTradeTypeModel(1, stringResource(R.string.trade_quick_effective_mode)),
        SelectTradeTypeModel(2, stringResource(R.string.spot_goods)),
        SelectTradeTypeModel(3, stringResource(R.string.pending_tag_label)),
        SelectTradeTypeModel(4, stringResource(R.string.my_pending_order_label)),
    )
    // Keyed on Unit, so the block runs once when the screen enters composition and is cancelled
    // when it leaves; recompositions do not restart it. Collection and restore sit in separate
    // effects so that neither waits for the other to return.
    LaunchedEffect(Unit) {
        collectTradeFlow(
            model,
            coroutineScope,
            modalBottomSheetState,
        )
    }
    // This effect also runs once per entry into composition. It is launched after the collection
    // effect in composition order, but the two run as separate coroutines. Nothing in this
    // function makes restore finish before or after collection first receives a value.
    LaunchedEffect(Unit) {
        restoreTradeRoot(
            savedStateViewModel,
            model,
        )
    }
    // Runs once on first composition, then again whenever state.value.tradeTypeKey changes. On a
    // change, Compose cancels the running coroutine before launching a new one with the new key.
    // For example, if the key changes while the previous sync is still suspended, that sync is
    // cancelled first. mList is captured from the composition in which the effect launched, so a
    // rebuilt list alone does not rerun it.
    LaunchedEffect(state.value.tradeTypeKey) {
        // The coroutine gets the State holder rather than a snapshot. Reads inside it therefore
        // see values emitted after launch, not only the value that triggered the restart.
        SyncTradeStateCoroutine(
            state,
            model,
            mList,
        )
    }
    // The root Box stacks its children in declaration order: the sheet layout first, then the
    // guide overlays. An overlay, when present, is therefore drawn over both the main content and
    // an open sheet. Declaring the overlays before the sheet layout would put them underneath it.
    Box(
        Modifier
            .fillMaxSize()
            .background(AppColors.background())
    ) {
        // The sheet background is transparent, so MerchantSheetContent has to draw any visible
        // surface itself. The scrim behind an open sheet uses AppColors.scrim(). The sheet content
        // receives the same state, sheet state and scope that the collection effect was given.
        ModalBottomSheetLayout(
            sheetContent = {
                MerchantSheetContent(
                    state,
                    modalBottomSheetState,
                    savedStateViewModel,
                    model,
                    coroutineScope
                )
            },
            sheetState = modalBottomSheetState,
            scrimColor = AppColors.scrim(),
            sheetBackgroundColor = Color.Transparent
        ) {
            // Main screen body, laid out beneath the sheet. It is the only call here that receives
            // rootController.
            TradeRootScreenContent(
                state,
                rootController,
                model,
                savedStateViewModel
            )
        }
        // Newbie guide overlays, one per trade type, shown while that guide's status is unset.
        // The last argument of NewbieStepAction / TradeTypeAction selects the action it runs.
        if (!state.value.newbieModel.fastTradeStatus && state.value.selTradeType.type == 1) {
            // Full-screen dimmed layer for the type 1 guide, covering everything drawn before it
            // in the root Box. It stays composed while the status flag is false and the type is 1,
            // whatever the step value is.
            Box(
                Modifier
                    .fillMaxSize()
                    .background(AppColors.overlay())
                    .clickable(enabled = false) {}
            ) {
                // step is one field shared by all four guides, and only the guide whose type
                // matches selTradeType.type draws it. The when has no else branch. A step outside
                // 1 to 4, for example 0 or 5 with type 1, leaves only the empty dimmed layer on
                // screen.
                when (state.value.step) {
                    1 -> {
                        // Each top padding is a fixed dp distance from the top of the overlay, not
                        // measured from the content beneath it. Each page's image and caption keep
                        // their position only while the layout underneath keeps its size. This
                        // page starts 8dp down.
                        Column(
                            Modifier
                                .padding(top = 8.dp),
                            verticalArrangement = Arrangement.spacedBy(8.dp)
                        ) {
                            // Arrangement.End pushes the image to the right edge, inset by the
                            // 16dp horizontal padding.
                            Row(
                                Modifier
                                    .fillMaxWidth()
                                    .padding(horizontal = 16.dp),
                                horizontalArrangement = Arrangement.End
                            ) {
                                // Fixed at 32dp square, unlike the later pages, whose images
                                // stretch to the full row width.
                                Image(
                                    modifier = Modifier.size(32.dp),
                                    painter = painterResource(R.mipmap.ic_newbie_quick_1),
                                    contentDescription = null
                                )
                            }
                            // showNewbieStep receives this Column's scope, so whatever it emits is
                            // laid out in this column below the image, spaced 8dp apart. The two
                            // numbers are the current page and the guide's total, here 1 of 4; the
                            // total matches the four branches of this when. On page n, this guide
                            // passes NewbieStepAction code 5 + n and TradeTypeAction code 4 + n.
                            // Page 1 therefore uses 6 and 5.
                            showNewbieStep(
                                this,
                                stringResource(R.string.newbie_quick_step_1),
                                1,
                                4,
                                NewbieStepAction(
                                    state, model, 6
                                ),
                                TradeTypeAction(model, 5)
                            )
                        }
                    }

                    // Second page of the type 1 guide. Its content starts 104dp from the top.
                    2 -> {
                        Column(
                            Modifier
                                .padding(top = 104.dp),
                            verticalArrangement = Arrangement.spacedBy(8.dp)
                        ) {
                            Box(
                                Modifier
                                    .fillMaxWidth()
                                    .padding(horizontal = 16.dp),
                                contentAlignment = Alignment.Center
                            ) {
                                // fillMaxWidth together with ContentScale.Fit scales the picture
                                // to the row width inside the 16dp insets and keeps its aspect
                                // ratio. Its height follows from the image's own proportions.
                                Image(
                                    modifier = Modifier.fillMaxWidth(),
                                    painter = painterResource(R.mipmap.ic_newbie_quick_2),
                                    contentDescription = null,
                                    contentScale = ContentScale.Fit
                                )
                            }
                            // Page 2 of 4 uses NewbieStepAction 7 and TradeTypeAction 6, following
                            // this guide's 5 + n and 4 + n pattern.
                            showNewbieStep(
                                this,
                                stringResource(R.string.newbie_quick_step_2),
                                2,
                                4,
                                NewbieStepAction(
                                    state,
                                    model,
                                    7
                                ),
                                TradeTypeAction(model, 6)
                            )
                        }
                    }

                    // Third page, with content 153dp from the top.
                    3 -> {
                        Column(
                            Modifier
                                .padding(top = 153.dp),
                            verticalArrangement = Arrangement.spacedBy(8.dp)
                        ) {
                            Box(
                                Modifier
                                    .fillMaxWidth()
                                    .padding(horizontal = 16.dp),
                                contentAlignment = Alignment.Center
                            ) {
                                Image(
                                    modifier = Modifier.fillMaxWidth(),
                                    painter = painterResource(R.mipmap.ic_newbie_quick_3),
                                    contentDescription = null,
                                    contentScale = ContentScale.Fit
                                )
                            }
                            // Page 3 of 4 uses codes 8 and 7. Within each action type, the codes
                            // are distinct across all four guides. Reusing a code on a new page
                            // would make two buttons select the same action.
                            showNewbieStep(
                                this,
                                stringResource(R.string.newbie_quick_step_3),
                                3,
                                4,
                                NewbieStepAction(
                                    state,
                                    model,
                                    8
                                ),
                                TradeTypeAction(
                                    model,
                                    7
                                )
                            )
                        }
                    }

                    // Last page of the type 1 guide, 307dp down, the lowest offset in this guide.
                    4 -> {
                        Column(
                            Modifier
                                .padding(top = 307.dp),
                            verticalArrangement = Arrangement.spacedBy(8.dp)
                        ) {
                            Box(
                                Modifier
                                    .fillMaxWidth()
                                    .padding(horizontal = 16.dp),
                                contentAlignment = Alignment.Center
                            ) {
                                Image(
                                    modifier = Modifier.fillMaxWidth(),
                                    painter = painterResource(R.mipmap.ic_newbie_quick_4),
                                    contentDescription = null,
                                    contentScale = ContentScale.Fit
                                )
                            }
                            // Page 4 of 4 passes two NewbieStepAction objects, codes 9 and 10, and
                            // no TradeTypeAction, unlike pages 1 to 3.
                            showNewbieStep(
                                this,
                                stringResource(R.string.newbie_quick_step_4),
                                4,
                                4,
                                NewbieStepAction(
                                    state,
                                    model,
                                    9
                                ),
                                NewbieStepAction(
                                    state,
                                    model,
                                    10
                                )
                            )
                        }
                    }
                }
            }
        }
        // Guide for type 2, gated by inStockStatus. It has five pages inside the same dimmed shell
        // as the type 1 guide.
        if (!state.value.newbieModel.inStockStatus && state.value.selTradeType.type == 2) {
            Box(
                Modifier
                    .fillMaxSize()
                    .background(AppColors.overlay())
                    .clickable(enabled = false) {}
            ) {
                // Pages 1 to 5; any other step value shows only the dimmed layer.
                when (state.value.step) {
                    1 -> {
                        Column(
                            Modifier
                                .padding(top = 8.dp),
                            verticalArrangement = Arrangement.spacedBy(8.dp)
                        ) {
                            // The first image is centred here, where the type 1 guide aligns it to
                            // the end.
                            Row(
                                Modifier
                                    .fillMaxWidth()
                                    .padding(horizontal = 16.dp),
                                horizontalArrangement = Arrangement.Center
                            ) {
                                // The image has no size modifier, so it is drawn at the painter's
                                // intrinsic size.
                                Image(
                                    painter = painterResource(R.mipmap.ic_newbie_trade_1),
                                    contentDescription = null
                                )
                            }
                            // Page 1 of 5. In this guide NewbieStepAction codes run from 11 to 16
                            // and TradeTypeAction codes from 8 to 11. Page n uses 10 + n and 7 +
                            // n, so page 1 uses 11 and 8.
                            showNewbieStep(
                                this,
                                stringResource(R.string.newbie_trade_step_1),
                                1,
                                5,
                                NewbieStepAction(
                                    state,
                                    model,
                                    11
                                ),
                                TradeTypeAction(
                                    model,
                                    8
                                )
                            )
                        }
                    }

                    // Second page, 64dp from the top.
                    2 -> {
                        Column(
                            Modifier
                                .padding(top = 64.dp),
                            verticalArrangement = Arrangement.spacedBy(8.dp)
                        ) {
                            // This box has no horizontal padding, so its image spans the full
                            // overlay width instead of stopping 16dp from each edge.
                            Box(Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
                                Image(
                                    painter = painterResource(R.mipmap.ic_newbie_trade_2),
                                    contentDescription = null,
                                    modifier = Modifier.fillMaxWidth()
                                )
                            }
                            // Page 2 of 5 uses codes 12 and 9.
                            showNewbieStep(
                                this,
                                stringResource(R.string.newbie_trade_step_2),
                                2,
                                5,
                                NewbieStepAction(
                                    state,
                                    model,
                                    12
                                ),
                                TradeTypeAction(
                                    model, 9
                                )
                            )
                        }
                    }

                    // Pages 3, 4 and 5 of this guide share the same 254dp offset. Their content
                    // starts at the same height and differs only in picture and text.
                    3 -> {
                        Column(
                            Modifier
                                .padding(top = 254.dp),
                            verticalArrangement = Arrangement.spacedBy(8.dp)
                        ) {
                            Box(
                                Modifier
                                    .fillMaxWidth()
                                    .padding(horizontal = 16.dp),
                                contentAlignment = Alignment.Center
                            ) {
                                Image(
                                    painter = painterResource(R.mipmap.ic_newbie_trade_3),
                                    contentDescription = null,
                                    modifier = Modifier.fillMaxWidth()
                                )
                            }
                            // Page 3 of 5 uses codes 13 and 10.
                            showNewbieStep(
                                this,
                                stringResource(R.string.newbie_trade_step_3),
                                3,
                                5,
                                NewbieStepAction(
                                    state,
                                    model,
                                    13
                                ),
                                TradeTypeAction(
                                    model, 10
                                )
                            )
                        }
                    }

                    4 -> {
                        Column(
                            Modifier
                                .padding(top = 254.dp),
                            verticalArrangement = Arrangement.spacedBy(8.dp)
                        ) {
                            // A Box without contentAlignment places its child at top start, but
                            // the image here already fills the width.
                            Box(
                                Modifier
                                    .fillMaxWidth()
                                    .padding(horizontal = 16.dp)
                            ) {
                                Image(
                                    painter = painterResource(R.mipmap.ic_newbie_trade_4),
                                    contentDescription = null,
                                    modifier = Modifier.fillMaxWidth()
                                )
                            }
                            // Page 4 of 5 uses codes 14 and 11.
                            showNewbieStep(
                                this,
                                stringResource(R.string.newbie_trade_step_4),
                                4,
                                5,
                                NewbieStepAction(
                                    state,
                                    model,
                                    14
                                ),
                                TradeTypeAction(
                                    model,
                                    11
                                )
                            )
                        }
                    }

                    // Final page of the type 2 guide, still at the shared 254dp offset.
                    5 -> {
                        Column(
                            Modifier
                                .padding(top = 254.dp),
                            verticalArrangement = Arrangement.spacedBy(8.dp)
                        ) {
                            Box(
                                Modifier
                                    .fillMaxWidth()
                                    .padding(horizontal = 16.dp)
                            ) {
                                Image(
                                    painter = painterResource(R.mipmap.ic_newbie_trade_5),
                                    contentDescription = null,
                                    modifier = Modifier.fillMaxWidth()
                                )
                            }
                            // Page 5 of 5 ends with two NewbieStepAction objects, codes 15 and 16,
                            // the same two-step-action shape as the type 1 guide's last page.
                            showNewbieStep(
                                this,
                                stringResource(R.string.newbie_trade_step_5),
                                5,
                                5,
                                NewbieStepAction(
                                    state,
                                    model,
                                    15
                                ),
                                NewbieStepAction(
                                    state,
                                    model,
                                    16
                                )
                            )
                        }
                    }
                }
            }
        }
        // Guide for type 3, gated by pendingOrderStatus. It is the longest guide, with six pages,
        // and its last page uses a different layout from the rest.
        if (!state.value.newbieModel.pendingOrderStatus && state.value.selTradeType.type == 3) {
            Box(
                Modifier
                    .fillMaxSize()
                    .background(AppColors.overlay())
                    .clickable(enabled = false) {}
            ) {
                // Pages 1 to 6; any other step value leaves only the dimmed layer.
                when (state.value.step) {
                    1 -> {
                        Column(
                            Modifier
                                .padding(top = 8.dp),
                            verticalArrangement = Arrangement.spacedBy(8.dp)
                        ) {
                            Row(
                                Modifier
                                    .fillMaxWidth()
                                    .padding(horizontal = 16.dp),
                                horizontalArrangement = Arrangement.Center
                            ) {
                                Image(
                                    painter = painterResource(R.mipmap.ic_newbie_pending_1),
                                    contentDescription = null
                                )
                            }
                            // Page 1 of 6. NewbieStepAction codes here run from 17 to 23 and
                            // TradeTypeAction codes from 12 to 16. Page n uses 16 + n and 11 + n,
                            // so page 1 uses 17 and 12.
                            showNewbieStep(
                                this,
                                stringResource(R.string.newbie_pending_step_1),
                                1,
                                6,
                                NewbieStepAction(
                                    state,
                                    model,
                                    17
                                ),
                                TradeTypeAction(
                                    model, 12
                                )
                            )
                        }
                    }

                    // Second page, 64dp down, with an unpadded full-width image as in the type 2
                    // guide.
                    2 -> {
                        Column(
                            Modifier
                                .padding(top = 64.dp),
                            verticalArrangement = Arrangement.spacedBy(8.dp)
                        ) {
                            Box(Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
                                Image(
                                    painter = painterResource(R.mipmap.ic_newbie_pending_2),
                                    contentDescription = null,
                                    modifier = Modifier.fillMaxWidth()
                                )
                            }
                            // Page 2 of 6 uses codes 18 and 13.
                            showNewbieStep(
                                this,
                                stringResource(R.string.newbie_pending_step_2),
                                2,
                                6,
                                NewbieStepAction(
                                    state,
                                    model,
                                    18
                                ),
                                TradeTypeAction(
                                    model, 13
                                )
                            )
                        }
                    }

                    // Third page, 169dp from the top.
                    3 -> {
                        Column(
                            Modifier
                                .padding(top = 169.dp),
                            verticalArrangement = Arrangement.spacedBy(8.dp)
                        ) {
                            Box(
                                Modifier
                                    .fillMaxWidth()
                                    .padding(horizontal = 16.dp),
                                contentAlignment = Alignment.Center
                            ) {
                                Image(
                                    painter = painterResource(R.mipmap.ic_newbie_pending_3),
                                    contentDescription = null,
                                    modifier = Modifier.fillMaxWidth()
                                )
                            }
                            // Page 3 of 6 uses codes 19 and 14.
                            showNewbieStep(
                                this,
                                stringResource(R.string.newbie_pending_step_3),
                                3,
                                6,
                                NewbieStepAction(
                                    state,
                                    model,
                                    19
                                ),
                                TradeTypeAction(
                                    model, 14
                                )
                            )
                        }
                    }

                    // Fourth page, 321dp from the top.
                    4 -> {
                        Column(
                            Modifier
                                .padding(top = 321.dp),
                            verticalArrangement = Arrangement.spacedBy(8.dp)
                        ) {
                            Box(
                                Modifier
                                    .fillMaxWidth()
                                    .padding(horizontal = 16.dp)
                            ) {
                                Image(
                                    painter = painterResource(R.mipmap.ic_newbie_pending_4),
                                    contentDescription = null,
                                    modifier = Modifier.fillMaxWidth()
                                )
                            }
                            // Page 4 of 6 uses codes 20 and 15.
                            showNewbieStep(
                                this,
                                stringResource(R.string.newbie_pending_step_4),
                                4,
                                6,
                                NewbieStepAction(
                                    state,
                                    model,
                                    20
                                ),
                                TradeTypeAction(
                                    model, 15
                                )
                            )
                        }
                    }

                    // At 377dp down, this page sits lowest of all the column-style pages in this
                    // function.
                    5 -> {
                        Column(
                            Modifier
                                .padding(top = 377.dp),
                            verticalArrangement = Arrangement.spacedBy(8.dp)
                        ) {
                            Box(Modifier.fillMaxWidth()) {
                                Image(
                                    painter = painterResource(R.mipmap.ic_newbie_pending_5),
                                    contentDescription = null,
                                    modifier = Modifier.fillMaxWidth()
                                )
                            }
                            // Page 5 of 6 uses codes 21 and 16, the last TradeTypeAction in this
                            // guide.
                            showNewbieStep(
                                this,
                                stringResource(R.string.newbie_pending_step_5),
                                5,
                                6,
                                NewbieStepAction(
                                    state,
                                    model,
                                    21
                                ),
                                TradeTypeAction(
                                    model, 16
                                )
                            )
                        }
                    }

                    // The final page drops the padded column for a full-screen box. The picture
                    // spans the top of the box, and the caption is anchored to the bottom.
                    6 -> {
                        // This box applies AppColors.overlay() again on top of the outer layer's
                        // identical background, so the two tints stack over the content beneath.
                        Box(Modifier.fillMaxSize().background(AppColors.overlay())) {
                            // ContentScale.FillWidth scales the image to the full width and
                            // derives its height from the aspect ratio. The image is drawn from
                            // the top of the box.
                            Image(
                                painter = painterResource(R.mipmap.ic_newbie_pending_6),
                                contentDescription = null,
                                modifier = Modifier.fillMaxWidth(),
                                contentScale = ContentScale.FillWidth
                            )
                            // align(BottomCenter) is available because this column is a direct
                            // child of a Box. The 250dp bottom padding places the caption from the
                            // bottom edge, whereas earlier pages are placed from the top.
                            Column(
                                Modifier.align(Alignment.BottomCenter).padding(bottom = 250.dp),
                                verticalArrangement = Arrangement.spacedBy(8.dp)
                            ) {
                                // Page 6 of 6 ends with two NewbieStepAction objects, codes 22 and
                                // 23.
                                showNewbieStep(
                                    this,
                                    stringResource(R.string.newbie_pending_step_6),
                                    6,
                                    6,
                                    NewbieStepAction(
                                        state,
                                        model,
                                        22
                                    ),
                                    NewbieStepAction(
                                        state,
                                        model,
                                        23
                                    )
                                )
                            }
                        }
                    }
                }
            }
        }
        // Guide for type 4, gated by myPendingOrderStatus. It has five pages; pages 4 and 5 use
        // the full-screen picture layout.
        if (!state.value.newbieModel.myPendingOrderStatus && state.value.selTradeType.type == 4) {
            Box(
                Modifier
                    .fillMaxSize()
                    .background(AppColors.overlay())
                    .clickable(enabled = false) {}
            ) {
                // Pages 1 to 5; any other step value leaves only the dimmed layer.
                when (state.value.step) {
                    1 -> {
                        Column(
                            Modifier
                                .padding(top = 8.dp),
                            verticalArrangement = Arrangement.spacedBy(8.dp)
                        ) {
                            Row(
                                Modifier
                                    .fillMaxWidth()
                                    .padding(horizontal = 16.dp),
                                horizontalArrangement = Arrangement.Center
                            ) {
                                Image(
                                    painter = painterResource(R.mipmap.ic_newbie_my_pending_1),
                                    contentDescription = null
                                )
                            }
                            // Page 1 of 5. This guide uses the lowest codes: NewbieStepAction 0 to
                            // 5 and TradeTypeAction 0 to 3. Page n passes n - 1 to both, so page 1
                            // uses 0 and 0.
                            showNewbieStep(
                                this,
                                stringResource(R.string.newbie_my_pending_step_1),
                                1,
                                5,
                                NewbieStepAction(
                                    state,
                                    model,
                                    0
                                ),
                                TradeTypeAction(model, 0)
                            )
                        }
                    }

                    // Second page, 64dp down, with an unpadded full-width image.
                    2 -> {
                        Column(
                            Modifier
                                .padding(top = 64.dp),
                            verticalArrangement = Arrangement.spacedBy(8.dp)
                        ) {
                            Box(Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
                                Image(
                                    painter = painterResource(R.mipmap.ic_newbie_my_pending_2),
                                    contentDescription = null,
                                    modifier = Modifier.fillMaxWidth()
                                )
                            }
                            // Page 2 of 5 uses codes 1 and 1.
                            showNewbieStep(
                                this,
                                stringResource(R.string.newbie_my_pending_step_2),
                                2,
                                5,
                                NewbieStepAction(
                                    state,
                                    model,
                                    1
                                ),
                                TradeTypeAction(model, 1)
                            )
                        }
                    }

                    // Third page, 169dp down, the same offset as the type 3 guide's third page.
                    3 -> {
                        Column(
                            Modifier
                                .padding(top = 169.dp),
                            verticalArrangement = Arrangement.spacedBy(8.dp)
                        ) {
                            Box(
                                Modifier
                                    .fillMaxWidth()
                                    .padding(horizontal = 16.dp),
                                contentAlignment = Alignment.Center
                            ) {
                                Image(
                                    painter = painterResource(R.mipmap.ic_newbie_my_pending_3),
                                    contentDescription = null,
                                    modifier = Modifier.fillMaxWidth()
                                )
                            }
                            // Page 3 of 5 uses codes 2 and 2.
                            showNewbieStep(
                                this,
                                stringResource(R.string.newbie_my_pending_step_3),
                                3,
                                5,
                                NewbieStepAction(state, model, 2),
                                TradeTypeAction(model, 2)
                            )
                        }
                    }

                    // From page 4 on, a full-screen box holds a full-width picture and a caption
                    // column. Like the type 3 guide's last page, it repeats the overlay background
                    // over the outer layer.
                    4 -> {
                        Box(Modifier.fillMaxSize().background(AppColors.overlay())) {
                            Image(
                                painter = painterResource(R.mipmap.ic_newbie_my_pending_4),
                                contentDescription = null,
                                modifier = Modifier.fillMaxWidth(),
                                contentScale = ContentScale.FillWidth
                            )
                            // The caption is placed from the top, 300dp down, and centred across
                            // the full width. The type 3 guide's last page instead anchors its
                            // caption to the bottom.
                            Column(
                                Modifier
                                    .fillMaxWidth()
                                    .padding(top = 300.dp),
                                verticalArrangement = Arrangement.spacedBy(8.dp),
                                horizontalAlignment = Alignment.CenterHorizontally
                            ) {
                                // Page 4 of 5 uses codes 3 and 3. It still passes a
                                // TradeTypeAction, so this full-screen page keeps the two-action
                                // shape of the middle pages.
                                showNewbieStep(
                                    this,
                                    stringResource(R.string.newbie_my_pending_step_4),
                                    4,
                                    5,
                                    NewbieStepAction(
                                        state,
                                        model,
                                        3
                                    ),
                                    TradeTypeAction(model, 3)
                                )
                            }
                        }
                    }

                    // The final page repeats the page 4 layout with a different picture.
                    5 -> {
                        Box(Modifier.fillMaxSize().background(AppColors.overlay())) {
                            Image(
                                painter = painterResource(R.mipmap.ic_newbie_my_pending_5),
                                contentDescription = null,
                                modifier = Modifier.fillMaxWidth(),
                                contentScale = ContentScale.FillWidth
                            )
                            // The caption sits 150dp from the top, higher than page 4's 300dp.
                            Column(
                                Modifier
                                    .fillMaxWidth()
                                    .padding(top = 150.dp),
                                verticalArrangement = Arrangement.spacedBy(8.dp),
                                horizontalAlignment = Alignment.CenterHorizontally
                            ) {
                                // Page 5 of 5 ends with two NewbieStepAction objects, codes 4 and
                                // 5, which completes this guide's run of 0 to 5.
                                showNewbieStep(
                                    this,
                                    stringResource(R.string.newbie_my_pending_step_5),
                                    5,
                                    5,
                                    NewbieStepAction(
                                        state,
                                        model,
                                        4
                                    ),
                                    NewbieStepAction(
                                        state,
                                        model,
                                        5
                                    )
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}
