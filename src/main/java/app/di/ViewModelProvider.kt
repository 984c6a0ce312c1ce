/*
 * Maps a construction-time index to one of the container's view model components: indices 0 to 5
 * pick fixed components, and any other index, negatives included, yields twentyFirstComponent.
 */
package app.di

import kotlin.jvm.internal.Lambda

internal class ViewModelProvider(val index: Int, val container: ServiceContainer) : Lambda<Any>(0), () -> Any {
    override fun invoke(): Any {
        return when (index) {
            0 -> container.sixteenthComponent.value
            1 -> container.seventeenthComponent.value
            2 -> container.eighteenthComponent.value
            3 -> container.nineteenthComponent.value
            4 -> container.twentiethComponent.value
            5 -> container.twentySecondComponent.value
            else -> container.twentyFirstComponent.value
        }
    }
}
