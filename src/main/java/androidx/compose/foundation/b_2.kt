package androidx.compose.foundation

import androidx.compose.ui.unit.IntOffset

// R8 outliner helpers (synthesized by the release build; no library holds them): the hash steps of
// the data classes' hashCode(), the tail of their toString(), and an IntOffset sum used by a drag handler.
object b_2 {
    // Int field step of a data-class hashCode(): (Integer.hashCode(value) + acc) * multiplier
    @JvmStatic
    fun a(value: Int, acc: Int, multiplier: Int): Int = (Integer.hashCode(value) + acc) * multiplier

    // String field step of a data-class hashCode(): (value.hashCode() + acc) * multiplier
    @JvmStatic
    fun e(value: String, acc: Int, multiplier: Int): Int = (value.hashCode() + acc) * multiplier

    // Drag offset: IntOffset(sumX, baseY + delta.y), the caller having summed the x parts already
    @JvmStatic
    fun f(delta: IntOffset, baseY: Int, sumX: Int): IntOffset = IntOffset(sumX, baseY + delta.y)

    // Last field and closing character of a data-class toString()
    @JvmStatic
    fun r(sb: StringBuilder, value: Any?, end: Char): String = sb.append(value).append(end).toString()

    @JvmStatic
    fun s(sb: StringBuilder, value: Any?, end: Char): String = sb.append(value).append(end).toString()
}
