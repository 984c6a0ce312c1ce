/*
 * Shows a read-only summary of the signed-in user's real-name verification: a status block on top,
 * then a personal-details card and a document card with the three uploaded photos. Data comes from
 * RealVerifiedReviewViewModel's stateFlow, which is collected as Compose state, so every part that
 * reads state.value redraws whenever the flow emits. A one-time effect starts
 * RealVerifiedReviewLoader with the saved-state model, the view model and that state when the
 * screen first composes. The back arrow in the title bar pops the navigation back stack.
 */
package app.ui.member

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.runtime.collectAsState
import androidx.lifecycle.viewmodel.compose.viewModel
import app.search.CustomRowView
import app.search.baseV3TitleBar
import theme.AppColors
import theme.AppTypography
import util.toImageUrl
import androidx.navigation.NavHostController
import coil.compose.AsyncImage
import com.py.hquc.hiwallet.viewmodel.RealVerifiedReviewViewModel
import com.py.hquc.hiwallet.viewmodel.SavedStateViewModel
import com.qiyi.hiwallet.R

/**
 * 真实姓名认证
 */
@Composable
fun RealVerifiedReviewScreen(
    rootController: NavHostController,
    model: RealVerifiedReviewViewModel = viewModel(),
    savedStateViewModel: SavedStateViewModel
) {
    // collectAsState turns the view model's flow into Compose State. Because the layout below
    // reads state.value in many places, any new userInfo emission recomposes the whole screen, so
    // the status block, rows and photos always match the latest value.
    val state = model.stateFlow.collectAsState()

    // The Unit key means the loader runs once when the screen enters composition and is not
    // relaunched on recomposition. If the screen leaves composition while the loader is still
    // running, its coroutine is cancelled.
    LaunchedEffect(Unit) {
        RealVerifiedReviewLoader(savedStateViewModel, model, state, null).invokeSuspend(Unit)
    }

    // The root Box fills the screen and paints the app background behind the content column,
    // including below the scrollable area when the content is short.
    Box(
        Modifier
            .fillMaxSize()
            .background(AppColors.background)
    ) {
        // The bottom padding of 24dp keeps the last photo clear of the screen edge, and the side
        // padding of 16dp sets the width that both cards stretch to.
        Column(
            Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, top = 8.dp, end = 16.dp, bottom = 24.dp),
            verticalArrangement = Arrangement.Top
        ) {
            // The back arrow's listener only pops rootController's back stack. Nothing is saved or
            // confirmed before the screen is left.
            baseV3TitleBar(
                Modifier
                    .fillMaxWidth()
                    .height(48.dp),
                title = stringResource(R.string.real_verified_label),
                colorBgTheme = AppColors.textPrimary,
                colorTextTheme = Color.White,
                resIconNo = R.drawable.ic_arrow_back2,
                listener = { rootController.popBackStack() }
            )

            Spacer(Modifier.height(16.dp))

            Column(
                Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {

                // The status block is chosen by exact match on authenticationStatus. Only the
                // value 1 shows the under-review layout, and every other value, including 0 or an
                // unknown code, falls through to the completed layout.
                when (state.value.userInfo.authenticationStatus) {

                    1 -> {
                        // A 64dp primary-coloured circle holds a 24dp icon. clip comes before
                        // background so the fill is drawn inside the circle and not as a square.
                        Box(
                            modifier = Modifier
                                .size(64.dp)
                                .clip(CircleShape)
                                .background(AppColors.primary),
                            contentAlignment = Alignment.Center
                        ) {
                            Image(
                                imageVector = ImageVector.vectorResource(R.drawable.ic_search3),
                                contentDescription = "ic_search3",
                                modifier = Modifier.size(24.dp)
                            )
                        }
                        Spacer(Modifier.height(8.dp))
                        Text(
                            stringResource(R.string.real_verify_review),
                            color = AppColors.primary,
                            style = AppTypography.h2
                        )
                        Spacer(Modifier.height(8.dp))
                        Text(
                            stringResource(R.string.real_verify_review_content),
                            color = AppColors.textSecondary,
                            textAlign = TextAlign.Center,
                            style = AppTypography.body1
                        )
                    }

                    else -> {
                        // The completed layout is a single 64dp icon with no circle behind it, so
                        // it takes the same height as the under-review badge above the title.
                        Image(
                            imageVector = ImageVector.vectorResource(R.drawable.ic_success),
                            contentDescription = "ic_success",
                            modifier = Modifier.size(64.dp)
                        )
                        Spacer(Modifier.height(8.dp))
                        Text(
                            stringResource(R.string.real_verify_completed),
                            color = AppColors.textPrimary,
                            style = AppTypography.h2
                        )
                    }
                }
                // Everything above this spacer stays fixed on screen, and only the two cards below
                // are placed in the scrolling column.
                Spacer(Modifier.height(16.dp))

                // verticalScroll sits on this inner column only, so long content or large photos
                // scroll under a fixed title bar and status block.
                Column(
                    Modifier
                        .fillMaxWidth()
                        .verticalScroll(rememberScrollState())
                ) {
                    // Personal details card
                    Column(
                        Modifier
                            .fillMaxWidth()
                            .clip(RoundedCornerShape(9.dp))
                            .background(Color.White)
                            .padding(horizontal = 16.dp, vertical = 8.dp)
                    ) {
                        // Each row pairs a label resource with a raw userInfo string and shows the
                        // value exactly as the state holds it, with no masking or formatting
                        // applied here.
                        CustomRowView(
                            stringResource(R.string.real_name_label),
                            state.value.userInfo.realName
                        )
                        Divider(color = AppColors.divider, thickness = 1.dp)
                        CustomRowView(
                            stringResource(R.string.identity_number_label),
                            state.value.userInfo.identificationCode
                        )
                        Divider(color = AppColors.divider, thickness = 1.dp)
                        CustomRowView(
                            stringResource(R.string.birth_label),
                            state.value.userInfo.birthday
                        )
                        Divider(color = AppColors.divider, thickness = 1.dp)
                        CustomRowView(
                            stringResource(R.string.phone_number_label),
                            state.value.userInfo.phone
                        )
                        Divider(color = AppColors.divider, thickness = 1.dp)
                    }
                    Spacer(Modifier.height(8.dp))

                    // Document card
                    Column(
                        Modifier
                            .fillMaxWidth()
                            .clip(RoundedCornerShape(9.dp))
                            .background(Color.White)
                            .padding(horizontal = 16.dp, vertical = 8.dp)
                    ) {
                        // The type is read once into a local so the when below chooses the label
                        // string from it.
                        val identificationType = state.value.userInfo.identificationType
                        CustomRowView(
                            stringResource(R.string.verify_type),
                            stringResource(
                                when (identificationType) {
                                    // Mapping: 1 shows the identity card label, 2 the passport
                                    // label, and any other value, including 0 or an unexpected
                                    // code, shows the driving licence label.
                                    1 -> R.string.identity_card
                                    2 -> R.string.passport
                                    else -> R.string.driving_license
                                }
                            )
                        )
                        Divider(color = AppColors.divider, thickness = 1.dp)
                        // The 17dp spacer gives the photo section its own gap below the divider
                        // that ends the type row.
                        Spacer(Modifier.height(17.dp))

                        Column(Modifier.fillMaxWidth()) {
                            Text(
                                stringResource(R.string.identity_forward_photo_label),
                                color = AppColors.textSecondary,
                                style = AppTypography.h3
                            )
                            // A Spacer with padding(8.dp) has no content, so it takes 8dp on every
                            // side, which makes a 16dp by 16dp gap. The same holds for the other
                            // padded spacers in this column.
                            Spacer(Modifier.padding(8.dp))
                            // A blank path skips the image entirely, but the label above still
                            // shows, so a missing photo leaves a heading with only spacing under
                            // it.
                            if (state.value.userInfo.frontPhoto.isNotBlank()) {
                                // The width of 200dp with aspectRatio 1.5 gives a box about 133dp
                                // tall (200 / 1.5), centred in the column. The placeholder banner
                                // fills it while Coil loads the URL built by toImageUrl.
                                AsyncImage(
                                    model = state.value.userInfo.frontPhoto.toImageUrl(),
                                    contentDescription = "front_photo",
                                    modifier = Modifier
                                        .width(200.dp)
                                        .aspectRatio(1.5f)
                                        .align(Alignment.CenterHorizontally),
                                    placeholder = painterResource(R.mipmap.ic_banner_default)
                                )
                            }
                            Spacer(Modifier.padding(8.dp))
                            Text(
                                stringResource(R.string.identity_backward_photo_label),
                                color = AppColors.textSecondary,
                                style = AppTypography.h3
                            )
                            Spacer(Modifier.padding(8.dp))
                            // The back-side photo follows the same rule as the front: it is drawn
                            // only when reversePhoto is not blank, and it uses the same 200dp by
                            // about 133dp centred box.
                            if (state.value.userInfo.reversePhoto.isNotBlank()) {
                                AsyncImage(
                                    model = state.value.userInfo.reversePhoto.toImageUrl(),
                                    contentDescription = "back_photo",
                                    modifier = Modifier
                                        .width(200.dp)
                                        .aspectRatio(1.5f)
                                        .align(Alignment.CenterHorizontally),
                                    placeholder = painterResource(R.mipmap.ic_banner_default)
                                )
                            }
                            Spacer(Modifier.padding(8.dp))
                            Text(
                                stringResource(R.string.upload_photo_of_yourself_holding_your_paperwork),
                                color = AppColors.textSecondary,
                                style = AppTypography.h3
                            )
                            Spacer(Modifier.padding(8.dp))
                            // The handheld photo uses the same isNotBlank gate, size and
                            // placeholder as the two document sides, so all three images line up
                            // in one centred column.
                            if (state.value.userInfo.handheldPhoto.isNotBlank()) {
                                AsyncImage(
                                    model = state.value.userInfo.handheldPhoto.toImageUrl(),
                                    contentDescription = "back_photo",
                                    modifier = Modifier
                                        .width(200.dp)
                                        .aspectRatio(1.5f)
                                        .align(Alignment.CenterHorizontally),
                                    placeholder = painterResource(R.mipmap.ic_banner_default)
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}
