/*
 * Resolves a construction-time index to one of the container's components, read on each
 * invocation, so that a single class backs many repository factories.
 */
package app.di

import kotlin.jvm.internal.Lambda

internal class RepositoryProvider(val index: Int, val container: ServiceContainer) : Lambda<Any>(0), () -> Any {
    override fun invoke(): Any {
        // Indices outside 0 to 28, including negatives, fall through to twentyFourthComponent.
        return when (index) {
            // Several components answer to more than one index: first at 2, 4 and 25, second at 5,
            // 13 and 26, and twentyThird at 27 and 28. Because indices are positional, none may
            // shift.
            0 -> container.fourteenthComponent.value
            1 -> container.fifteenthComponent.value
            2 -> container.firstComponent.value
            3 -> container.twelfthComponent.value
            4 -> container.firstComponent.value
            5 -> container.secondComponent.value
            6 -> container.thirdComponent.value
            7 -> container.fourthComponent.value
            8 -> container.fifthComponent.value
            9 -> container.sixthComponent.value
            10 -> container.seventhComponent.value
            11 -> container.eighthComponent.value
            12 -> container.ninthComponent.value
            13 -> container.secondComponent.value
            14 -> container.tenthComponent.value
            15 -> container.eleventhComponent.value
            16 -> container.twelfthComponent.value
            17 -> container.thirteenthComponent.value
            18 -> container.fourteenthComponent.value
            19 -> container.fifteenthComponent.value
            20 -> container.thirdComponent.value
            21 -> container.fourthComponent.value
            22 -> container.fifthComponent.value
            23 -> container.seventhComponent.value
            24 -> container.eighthComponent.value
            25 -> container.firstComponent.value
            26 -> container.secondComponent.value
            27 -> container.twentyThirdComponent.value
            28 -> container.twentyThirdComponent.value
            else -> container.twentyFourthComponent.value
        }
    }
}
