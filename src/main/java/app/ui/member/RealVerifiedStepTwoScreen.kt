/*
 * Renders the second step of a verification form: a document-type picker, three photo cards
 * (front, back and holding) and a Next button, all drawn from the view model's state flow. Each
 * card's add icon starts a permission request, and that request's result action holds the
 * image-picking launcher for the same card, whose result handler receives viewModel, context and a
 * number. A card shows a bundled drawing until its URL in state is non-empty, then loads that URL.
 * The screen only reads state and sends changes through handler objects built around viewModel;
 * canSubmit gates the Next button.
 */
package app.ui.member

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.py.hquc.hiwallet.viewmodel.RealVerifiedViewModel
import com.qiyi.hiwallet.R
import app.chat.PermissionRequestAction
import app.rules.clickableSingle
import app.media.PickImageContract
import app.search.SpinnerItem
import com.py.hquc.hiwallet.model.CertifiedTypeModel
import androidx.activity.result.contract.ActivityResultContracts
import util.toImageUrl
import app.launcher.activityResultEntry
import app.search.CertifiedSpinner
import util.StringUtils
import modifiers.withRadius
import theme.AppColors
import theme.AppTypography

@Composable
fun RealVerifiedStepTwoScreen(viewModel: RealVerifiedViewModel) {
    val context = LocalContext.current
    // The scope is tied to this composition and is cancelled when the screen leaves. Only the
    // permission result actions receive it.
    val scope = rememberCoroutineScope()
    // Reading state.value inside the layout below subscribes each part to the flow, so a new
    // emission recomposes the spinner list, the three cards and the button.
    val state = viewModel.stateFlow.collectAsState()

    // The three pickers share PickImageContract and differ only in the number given to
    // RealVerifiedResultHandler (1 front, 0 back, 2 holding). That value is all that tells the
    // handlers apart, so swapping two values swaps what those handlers receive.
    val frontImageLauncher = activityResultEntry(
        contract = PickImageContract(),
        onResult = RealVerifiedResultHandler(viewModel, context, 1)
    )
    val backImageLauncher = activityResultEntry(
        contract = PickImageContract(),
        onResult = RealVerifiedResultHandler(viewModel, context, 0)
    )
    val holdingImageLauncher = activityResultEntry(
        contract = PickImageContract(),
        onResult = RealVerifiedResultHandler(viewModel, context, 2)
    )
    // Each permission launcher is bound to the image launcher of the same photo
    val frontImagePermissionLauncher = activityResultEntry(
        contract = ActivityResultContracts.RequestPermission(),
        onResult = PermissionResultAction(scope, context, frontImageLauncher, 2)
    )
    // The numbers passed to PermissionResultAction (2, 1, 3) are separate from those given to the
    // image handlers and do not match them by value.
    val backImagePermissionLauncher = activityResultEntry(
        contract = ActivityResultContracts.RequestPermission(),
        onResult = PermissionResultAction(scope, context, backImageLauncher, 1)
    )
    val holdingImagePermissionLauncher = activityResultEntry(
        contract = ActivityResultContracts.RequestPermission(),
        onResult = PermissionResultAction(scope, context, holdingImageLauncher, 3)
    )

    // The Unit key runs VerifiedInitEffect once, when the screen enters composition.
    // Recompositions do not run it again, and it is cancelled if the screen leaves before it
    // finishes.
    LaunchedEffect(Unit) {
        VerifiedInitEffect(viewModel)
    }

    // Vertical scrolling keeps all three cards and the button reachable when their total height
    // exceeds the screen.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top
    ) {
        // The row is 48dp high with 3dp vertical padding, which leaves 42dp for the label and the
        // spinner, both centred vertically.
        Row(
            modifier = withRadius(9f, Modifier.fillMaxWidth().height(48.dp))
                .background(Color.White)
                .padding(horizontal = 16.dp, vertical = 3.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = stringResource(R.string.verify_type),
                color = AppColors.textPrimary,
                style = AppTypography.typography.h3
            )
            // weight(1f) gives the spinner all the row width left after the label. Each item is
            // the localized text of a CertifiedTypeModel's strRes, so the cast throws unless every
            // element of certifiedTypeList is a CertifiedTypeModel. onSelect maps a choice back by
            // comparing item.variant with that same text. firstOrNull returns the first match, so
            // two types whose labels resolve to the same string always select the first. A label
            // with no match calls nothing.
            CertifiedSpinner(
                modifier = Modifier.weight(1f),
                items = state.value.certifiedTypeList.map { SpinnerItem(context.getString((it as CertifiedTypeModel).strRes)) },
                placeholder = stringResource(R.string.verify_type_hint),
                color = AppColors.textPrimary,
                onSelect = { item -> state.value.certifiedTypeList.firstOrNull { context.getString((it as CertifiedTypeModel).strRes) == item.variant }?.let(VerifiedInputHandler(viewModel, state, 5)) }
            )
        }

        Spacer(modifier = Modifier.height(8.dp))

        Column(
            modifier = withRadius(9f, Modifier.fillMaxWidth())
                .background(Color.White)
                .padding(horizontal = 16.dp, vertical = 12.dp)
        ) {
            Text(
                text = stringResource(R.string.identity_upload_forward_photo_label),
                color = AppColors.textPrimary,
                style = AppTypography.typography.h3
            )

            Spacer(modifier = Modifier.height(16.dp))

            Box(
                modifier = Modifier.fillMaxWidth(),
                contentAlignment = Alignment.Center
            ) {
                // isEmpty shows the bundled card drawing while frontUrl is empty; once it is
                // non-empty, AsyncImage loads it through toImageUrl. Both branches use width 200dp
                // and aspectRatio 1.5f, so the height is 200 / 1.5 ≈ 133dp and the card keeps its
                // size when the photo appears.
                if (StringUtils.isEmpty(state.value.frontUrl)) {
                    Image(
                        imageVector = ImageVector.vectorResource(R.drawable.ic_id_card_front),
                        contentDescription = "ic_id_card_front",
                        modifier = Modifier.width(200.dp).aspectRatio(1.5f)
                    )
                } else {
                    AsyncImage(
                        model = state.value.frontUrl.toImageUrl(),
                        contentDescription = "front_image",
                        modifier = Modifier.width(200.dp).aspectRatio(1.5f)
                    )
                }

                // This 48dp icon is declared after the photo, so Box draws it on top, centred.
                // Tapping it asks for permission through frontImagePermissionLauncher rather than
                // opening the picker directly.
                Image(
                    imageVector = ImageVector.vectorResource(R.drawable.ic_circle_add),
                    contentDescription = "ic_circle_add",
                    modifier = Modifier.size(48.dp).clickableSingle(
                        onClickAction = PermissionRequestAction(frontImagePermissionLauncher, 5)
                    )
                )
            }
        }

        // padding(8.dp) on an empty Spacer adds 8dp on every side, so this gap is 16dp tall, twice
        // the 8dp height Spacer above the first card.
        Spacer(modifier = Modifier.padding(8.dp))

        Column(
            modifier = withRadius(9f, Modifier.fillMaxWidth())
                .background(Color.White)
                .padding(horizontal = 16.dp, vertical = 12.dp)
        ) {
            Text(
                text = stringResource(R.string.identity_upload_backward_photo_label),
                color = AppColors.textPrimary,
                style = AppTypography.typography.h3
            )

            Spacer(modifier = Modifier.height(16.dp))

            Box(
                modifier = Modifier.fillMaxWidth(),
                contentAlignment = Alignment.Center
            ) {
                // This is the same drawing/photo switch as the front card, keyed on backUrl and
                // with the same 200 by about 133dp size.
                if (StringUtils.isEmpty(state.value.backUrl)) {
                    Image(
                        imageVector = ImageVector.vectorResource(R.drawable.ic_id_card_back),
                        contentDescription = "ic_id_card_back",
                        modifier = Modifier.width(200.dp).aspectRatio(1.5f)
                    )
                } else {
                    AsyncImage(
                        model = state.value.backUrl.toImageUrl(),
                        contentDescription = "back_image",
                        modifier = Modifier.width(200.dp).aspectRatio(1.5f)
                    )
                }

                // The tap goes through backImagePermissionLauncher, whose result action holds
                // backImageLauncher, so a picked image reaches the handler built with 0.
                Image(
                    imageVector = ImageVector.vectorResource(R.drawable.ic_circle_add),
                    contentDescription = "ic_circle_add",
                    modifier = Modifier.size(48.dp).clickableSingle(
                        onClickAction = PermissionRequestAction(backImagePermissionLauncher, 6)
                    )
                )
            }
        }

        // This gap is also 16dp tall, for the same padding reason as the gap after the front card.
        Spacer(modifier = Modifier.padding(8.dp))

        Column(
            modifier = withRadius(9f, Modifier.fillMaxWidth())
                .background(Color.White)
                .padding(horizontal = 16.dp, vertical = 12.dp)
        ) {
            Text(
                text = stringResource(R.string.upload_photo_of_yourself_holding_your_paperwork),
                color = AppColors.textPrimary,
                style = AppTypography.typography.h3
            )

            Spacer(modifier = Modifier.height(16.dp))

            Box(
                modifier = Modifier.fillMaxWidth(),
                contentAlignment = Alignment.Center
            ) {
                // This is the same switch again, keyed on holdingUrl, with the drawing shown until
                // that URL is non-empty.
                if (StringUtils.isEmpty(state.value.holdingUrl)) {
                    Image(
                        imageVector = ImageVector.vectorResource(R.drawable.ic_holding_id_card),
                        contentDescription = "ic_holding_id_card",
                        modifier = Modifier.width(200.dp).aspectRatio(1.5f)
                    )
                } else {
                    AsyncImage(
                        model = state.value.holdingUrl.toImageUrl(),
                        contentDescription = "holding_image",
                        modifier = Modifier.width(200.dp).aspectRatio(1.5f)
                    )
                }

                // The tap goes through holdingImagePermissionLauncher, tied to
                // holdingImageLauncher and so to the handler built with 2.
                Image(
                    imageVector = ImageVector.vectorResource(R.drawable.ic_circle_add),
                    contentDescription = "ic_circle_add",
                    modifier = Modifier.size(48.dp).clickableSingle(
                        onClickAction = PermissionRequestAction(holdingImagePermissionLauncher, 7)
                    )
                )
            }
        }

        // This gap is 16dp tall as well, since the Spacer is padded on all sides rather than given
        // a height.
        Spacer(modifier = Modifier.padding(8.dp))

        // Next button, only clickable once the form can be submitted
        Box(
            modifier = withRadius(9f, Modifier.fillMaxWidth().height(48.dp))
                .background(if (state.value.canSubmit) AppColors.buttonEnabled else AppColors.buttonDisabled)
                .clickableSingle(
                    enabled = state.value.canSubmit,
                    onClickAction = RealVerifiedStateUpdater(viewModel, state, 8)
                ),
            contentAlignment = Alignment.Center
        ) {
            // The label stays white in both states; only the background colour and the enabled
            // flag follow canSubmit. Both read the same state.value during one composition, so a
            // disabled look and a clickable button never occur together.
            Text(
                text = stringResource(R.string.next),
                color = Color.White,
                style = AppTypography.typography.button
            )
        }
    }
}
