/*
 * Holds a fixed integer index and acts as a no-argument function that returns the value of one
 * matching property of a ScreenDependencies container. The index is chosen when the accessor is
 * built, and each call reads that property again through the container. The mapping from index to
 * property name does not follow the numbers in the names.
 */
package app.model

class LazyAccessor(val container: ScreenDependencies, val index: Int) : () -> Any {
    /**
     * Indices 0 to 28 each pick one property, and any other index, including negative ones, reads
     * lazyValue44.
     */
    override fun invoke(): Any {
        return when (index) {
            0 -> container.lazyValue18.value
            1 -> container.lazyValue19.value
            // For example, index 2 reads lazyValue01, 13 reads lazyValue02 and 24 reads
            // lazyValue03.
            2 -> container.lazyValue01.value
            3 -> container.lazyValue20.value
            4 -> container.lazyValue21.value
            5 -> container.lazyValue22.value
            6 -> container.lazyValue23.value
            7 -> container.lazyValue24.value
            8 -> container.lazyValue25.value
            9 -> container.lazyValue26.value
            10 -> container.lazyValue27.value
            11 -> container.lazyValue28.value
            12 -> container.lazyValue29.value
            13 -> container.lazyValue02.value
            14 -> container.lazyValue30.value
            15 -> container.lazyValue31.value
            16 -> container.lazyValue32.value
            17 -> container.lazyValue33.value
            18 -> container.lazyValue34.value
            19 -> container.lazyValue35.value
            20 -> container.lazyValue36.value
            21 -> container.lazyValue37.value
            22 -> container.lazyValue38.value
            23 -> container.lazyValue39.value
            24 -> container.lazyValue03.value
            25 -> container.lazyValue40.value
            26 -> container.lazyValue41.value
            27 -> container.lazyValue42.value
            28 -> container.lazyValue43.value
            else -> container.lazyValue44.value
        }
    }
}
