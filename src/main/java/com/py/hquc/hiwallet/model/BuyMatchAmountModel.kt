/*
 * Pairs two nullable nested amount models with an integer orderKind that defaults to zero.
 */
package com.py.hquc.hiwallet.model

data class BuyMatchAmountModel(
    val fastOurSideVo: MatchPendingAmountModel? = null,
    val fastThirdVo: MatchAmountModel? = null,
    val orderKind: Int=0
)
