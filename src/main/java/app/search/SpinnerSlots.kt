package app.search

/** The subcomposition slots of the marquee ([SpinnerLayoutMeasure]). */
enum class SpinnerSlots { MainText, SecondaryText, EdgesGradient }
