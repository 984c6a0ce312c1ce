/*
 * One class serves many distinct no-argument factories. The index fixed at construction selects
 * which of the container's components invoke returns, and that component's value is read on every
 * call rather than at construction. Index meanings are a positional contract with the code that
 * builds these providers, so branches must not be renumbered or reordered.
 */
package app.di

import kotlin.jvm.internal.Lambda

internal class CoreServiceProvider(val index: Int, val container: ServiceContainer) : Lambda<Any>(0), () -> Any {
    override fun invoke(): Any {
        // Any index outside 0 to 28, negatives included, reads twelfthComponent and discards it,
        // then returns thirteenthComponent.
        return when (index) {
            // Indices 0 and 20 both yield thirtiethComponent, and indices 14 and 15 map to the
            // forty-fifth and forty-fourth components, out of name order.
            0 -> container.thirtiethComponent.value
            1 -> container.thirtySecondComponent.value
            2 -> container.thirtyThirdComponent.value
            3 -> container.thirtyFourthComponent.value
            4 -> container.thirtyFifthComponent.value
            5 -> container.thirtySixthComponent.value
            6 -> container.thirtySeventhComponent.value
            7 -> container.thirtyEighthComponent.value
            8 -> container.thirtyNinthComponent.value
            9 -> container.fortiethComponent.value
            10 -> container.twentyFifthComponent.value
            11 -> container.fortyFirstComponent.value
            12 -> container.fortySecondComponent.value
            13 -> container.fortyThirdComponent.value
            14 -> container.fortyFifthComponent.value
            15 -> container.fortyFourthComponent.value
            16 -> container.twentySixthComponent.value
            17 -> container.twentySeventhComponent.value
            18 -> container.twentyEighthComponent.value
            19 -> container.twentyNinthComponent.value
            20 -> container.thirtiethComponent.value
            21 -> container.thirtyFirstComponent.value
            22 -> container.thirdComponent.value
            23 -> container.fourthComponent.value
            24 -> container.fifthComponent.value
            25 -> container.seventhComponent.value
            26 -> container.eighthComponent.value
            27 -> container.eleventhComponent.value
            28 -> container.tenthComponent.value
            else -> container.twelfthComponent.value.let { container.thirteenthComponent.value }
        }
    }
}
