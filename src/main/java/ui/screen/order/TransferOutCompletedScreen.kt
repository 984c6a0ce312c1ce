/*
 * Shows the receipt for a finished outgoing transfer. The composable reads a JSON string stored
 * under the key "transfer_out_completed" from the saved-state view model once and decodes it with
 * Gson into a TransferModel held in Compose state. Every row below reads that state, so the screen
 * first draws a default model and redraws when decoding finishes. The layout is a fixed header, a
 * scrollable middle with three white cards (amount and fees, payee, order details) and a bottom
 * button that leaves for the main route. Icons on the cards either open the add-contact route or
 * copy the order number to the clipboard.
 */
package ui.screen.order

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import androidx.navigation.compose.currentBackStackEntryAsState
import app.rules.AmountFormatter
import app.search.CurrencyTypeDisplayTextView
import app.search.CustomButtons
import app.search.CustomRowView
import com.py.hquc.hiwallet.model.TransferModel
import com.py.hquc.hiwallet.viewmodel.SavedStateViewModel
import com.qiyi.hiwallet.R
import theme.AmountTypography
import theme.AppColors
import theme.AppTypography
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * The caller must have stored the completed transfer in viewModel under "transfer_out_completed"
 * before navigating here. rootController is used both to read the current route and to navigate
 * away.
 */
@Composable
fun TransferOutCompletedScreen(rootController: NavHostController, viewModel: SavedStateViewModel) {
    // This is only an alias, and the rest of the function refers to savedStateViewModel.
    val savedStateViewModel = viewModel

    // The context is captured for the clipboard service and the toast in the order-number copy
    // handler.
    val context = LocalContext.current
    // Because this is delegated from back-stack state, the route below is recomputed whenever the
    // controller's current entry changes, and it is null while no entry exists.
    val navBackStackEntry by rootController.currentBackStackEntryAsState()
    val currentDestination = navBackStackEntry?.destination
    val currentRoutePath = currentDestination?.route

    // remember keeps the model across recompositions, and writing model.value makes every reader
    // recompose. Starting from TransferModel() means the first frame shows that object's default
    // field values.
    val model = remember { mutableStateOf(TransferModel()) }

    // Keyed on Unit, the effect runs once each time the screen enters composition, not on every
    // recomposition. A null saved value leaves the default model in place. There is no catch, so a
    // string Gson cannot parse throws out of the effect.
    LaunchedEffect(Unit) {
        savedStateViewModel.getSavedValue("transfer_out_completed")
            ?.let { res -> model.value = com.google.gson.Gson().fromJson(res, TransferModel::class.java) }
    }

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(AppColors.background)
    ) {
        // The column spaces its three children 16dp apart: the header, the scroll area, then the
        // button row.
        Column(
            verticalArrangement = Arrangement.spacedBy(16.dp),
            modifier = Modifier
                .fillMaxSize()
                .padding(
                    bottom = 16.dp,
                )
        ) {
            // The header bar is 72dp high, with the title on the left and the 40dp success icon
            // pushed to the right edge by SpaceBetween.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(72.dp)
                    .background(
                        color = AppColors.header,
                    )
                    .padding(
                        start = 24.dp,
                        end = 24.dp,
                    ),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = androidx.compose.ui.Alignment.CenterVertically
            ) {
                Text(
                    stringResource(R.string.trade_success),
                    color = Color.White,
                    style = AppTypography.h2
                )
                // The drawable's name string is passed as contentDescription, so accessibility
                // services read that text.
                Image(
                    imageVector = ImageVector.vectorResource(R.drawable.ic_success2),
                    contentDescription = "ic_success2",
                    modifier = Modifier
                        .size(40.dp)
                )
            }
            // weight(1f) gives this column all the height left after the header and the button
            // row. The button therefore stays at the bottom while only the cards scroll.
            Column(
                verticalArrangement = Arrangement.spacedBy(8.dp),
                modifier = Modifier
                    .weight(1f)
                    .verticalScroll(rememberScrollState())
                    .padding(horizontal = 16.dp, vertical = 8.dp),
            ) {
                // clip comes before background so the white fill takes the 9dp rounded shape.
                // padding comes after background so the 8dp bottom gap sits inside the white card.
                // The other two cards repeat this chain.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clip(RoundedCornerShape(9.dp))
                        .background(color = Color.White)
                        .padding(
                            bottom = 8.dp
                        ),
                    verticalArrangement = Arrangement.Top,
                ) {
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(56.dp)
                            .padding(
                                horizontal = 16.dp,
                            ),
                        verticalAlignment = androidx.compose.ui.Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.SpaceBetween
                    ) {
                        Row(
                            verticalAlignment = androidx.compose.ui.Alignment.CenterVertically,
                            horizontalArrangement = Arrangement.spacedBy(4.dp)
                        ) {
                            Text(
                                stringResource(R.string.transfer_out), color = AppColors.textPrimary,
                                style = AppTypography.h2
                            )
                            // The currency label and the icon that follows are both derived from
                            // currencyType.
                            CurrencyTypeDisplayTextView(model.value.currencyType)
                            // This maps currencyType to an icon: 1 gives the cnyt drawable, 2 the
                            // usdt drawable, and any other value 0. For example, a currencyType of
                            // 3 yields 0, and no icon is drawn.
                            val res = when (model.value.currencyType) {
                                1 -> R.drawable.ic_cnyt2
                                2 -> R.drawable.ic_usdt2
                                else -> 0
                            }
                            // 0 is never a valid Android resource id, so it stands for "no icon"
                            // and keeps vectorResource from being called with it.
                            if (res != 0) {
                                Image(
                                    imageVector = ImageVector.vectorResource(id = res),
                                    contentDescription = "",
                                    modifier = Modifier
                                        .size(20.dp)
                                )
                            }
                        }
                        // The transferred amount sits at the right end of the row, formatted by
                        // AmountFormatter with 2 as the second argument. The fee and deduct rows
                        // below use the same call.
                        Text(
                            AmountFormatter.format(model.value.amount, 2),
                            color = AppColors.textPrimary,
                            style = AmountTypography.h1
                        )
                    }

                    // Dividers use the page background colour at 1dp with no indent, so they show
                    // as full-width gaps between rows inside each white card.
                    Divider(
                        color = AppColors.background,
                        thickness = 1.dp,
                        startIndent = 0.dp,
                    )

                    // The fee row shows feeAmount, while the next row shows changeAmount under the
                    // deduct-amount label. Both go through the same formatter call as the main
                    // amount.
                    CustomRowView.noRoundedWithSizeRow(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(48.dp)
                            .padding(
                                horizontal = 16.dp,
                            ),
                        itemStart = stringResource(R.string.fee_label),
                        itemEnd = AmountFormatter.format(model.value.feeAmount, 2),
                    )
                    Divider(
                        color = AppColors.background,
                        thickness = 1.dp,
                        startIndent = 0.dp,
                    )
                    CustomRowView.noRoundedWithSizeRow(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(48.dp)
                            .padding(
                                horizontal = 16.dp,
                            ),
                        itemStart = stringResource(R.string.deduct_amount_label),
                        itemEnd = AmountFormatter.format(model.value.changeAmount, 2),
                    )
                    Divider(
                        color = AppColors.background,
                        thickness = 1.dp,
                        startIndent = 0.dp,
                    )
                }

                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clip(RoundedCornerShape(9.dp))
                        .background(color = Color.White)
                        .padding(
                            bottom = 8.dp
                        ),
                    verticalArrangement = Arrangement.Top,
                ) {
                    // The section title row is 40dp high, lower than the 48dp title row of the
                    // order card, and uses the secondary text colour.
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(40.dp)
                            .padding(
                                horizontal = 16.dp,
                            ),
                        verticalAlignment = androidx.compose.ui.Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.SpaceBetween
                    ) {
                        Text(
                            stringResource(R.string.trade_method),
                            color = AppColors.textSecondary,
                            style = AppTypography.h3
                        )
                    }
                    Divider(
                        color = AppColors.background,
                        thickness = 1.dp,
                        startIndent = 0.dp,
                    )
                    // The payee row shows tradeMemberAccount. Its trailing icon pushes the
                    // "add_contact" route onto the stack without arguments and without popping
                    // this screen, so pressing back returns to the receipt.
                    CustomRowView.noRoundedWithSizeImageRow(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(48.dp)
                            .padding(
                                horizontal = 16.dp,
                            ),
                        itemStart = stringResource(R.string.transfer_payee),
                        itemEnd = model.value.tradeMemberAccount,
                        imageId = R.drawable.ic_user_add,
                        onClickImage = {
                            rootController.navigate("add_contact")
                        },
                    )
                    Divider(
                        color = AppColors.background,
                        thickness = 1.dp,
                        startIndent = 0.dp,
                    )
                }
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clip(RoundedCornerShape(9.dp))
                        .background(color = Color.White)
                        .padding(
                            bottom = 8.dp
                        ),
                    verticalArrangement = Arrangement.Top,
                ) {
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(48.dp)
                            .padding(
                                horizontal = 16.dp,
                            ),
                        verticalAlignment = androidx.compose.ui.Alignment.CenterVertically,
                    ) {
                        Text(
                            stringResource(R.string.order_detail_label),
                            color = AppColors.textSecondary,
                            style = AppTypography.h3
                        )
                    }
                    Divider(
                        color = AppColors.background,
                        thickness = 1.dp,
                        startIndent = 0.dp,
                    )
                    // The copy icon's handler reads model.value at tap time, so it copies the
                    // decoded order number rather than the default captured at first composition.
                    // It puts that number on the clipboard as plain text with "coinpurse" as the
                    // clip label, then shows a long toast built from a string resource.
                    CustomRowView.noRoundedWithSizeImageRow(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(48.dp)
                            .padding(
                                horizontal = 16.dp,
                            ),
                        itemStart = stringResource(R.string.trade_number_title),
                        itemEnd = model.value.orderNumber,
                        imageId = R.drawable.ic_copy2,
                        onClickImage = {
                            (context.getSystemService(android.content.Context.CLIPBOARD_SERVICE) as android.content.ClipboardManager).setPrimaryClip(android.content.ClipData.newPlainText("coinpurse", model.value.orderNumber))
                            android.widget.Toast.makeText(context,
                                context.getString(R.string.successfully_copied_to_clipboard)
                            , android.widget.Toast.LENGTH_LONG).show()
                        },
                    )
                    Divider(
                        color = AppColors.background,
                        thickness = 1.dp,
                        startIndent = 0.dp,
                    )
                    // createTime is rendered by timestamp_s2d with a formatter for a four-digit
                    // year, month and day separated by dots, followed by a 24-hour time with
                    // seconds, in the device's default locale. A new SimpleDateFormat is built
                    // each time this row recomposes.
                    CustomRowView.noRoundedWithSizeRow(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(48.dp)
                            .padding(
                                horizontal = 16.dp,
                            ),
                        itemStart = stringResource(R.string.trade_date),
                        itemEnd = model.value.createTime.timestamp_s2d(
                            formatter = SimpleDateFormat(
                                "yyyy.MM.dd HH:mm:ss",
                                Locale.getDefault()
                            )
                        )
                    )
                    Divider(
                        color = AppColors.background,
                        thickness = 1.dp,
                        startIndent = 0.dp,
                    )
                }
            }
            // The button row sits outside the weighted scroll column, so it stays visible however
            // long the cards grow.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        horizontal = 16.dp
                    ),
                horizontalArrangement = Arrangement.Start
            ) {
                // The button navigates to "main" and pops the back stack up to and including the
                // current route, so pressing back on the main screen does not return to this
                // receipt. The route value was read during composition, and
                // "transfer_out_completed" is used when no current route was known then.
                CustomButtons.colorButton(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(48.dp),
                    text = stringResource(R.string.back_to_main),
                    onClick = {
                        rootController.navigate("main") { popUpTo(currentRoutePath ?: "transfer_out_completed") { inclusive = true } }
                    },
                )
            }

        }
    }

}
