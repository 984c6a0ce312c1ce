/*
 * Lays a list of values out as a grid of fixed-width rows, filling each row left to right and
 * padding the last row with empty weighted boxes so its cells line up with the rows above.
 * commonGridV2View takes numbers, writes each in Double form and marks as selected the items that
 * fall within a range from choiceItems. The first commonGridView takes strings and passes them
 * through as they are. The two overloads at the end only rename arguments and forward them to that
 * string grid.
 */
package app.search

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import theme.AppColors
import androidx.compose.ui.graphics.Color

/**
 * Every cell receives the same title, color and onSelect, so a tap reaches onSelect with whatever
 * string the box reports.
 */
@Composable
fun commonGridV2View(
    modifier:Modifier = Modifier,
    items: List<Number> = emptyList(),
    choiceItems: List<Number> =emptyList(),
    title: String="",
    maxRowItemCount: Int = 4,
    horizontalSpacing: Dp = 5.dp,
    verticalSpacing: Dp = 5.dp,
    color: Color = AppColors.defaultColor,
    onSelect: (String) -> Unit,
){
    // A maxRowItemCount of 1 or less draws nothing at all, which also keeps the division below
    // from ever running with zero.
    if(maxRowItemCount <= 1) return
    val itemCount= items.size
    // Ceiling division: 9 items at 4 per row gives 8/4+1 = 3 rows. An empty list gives -1/4+1 =
    // 0+1 = 1, because Kotlin integer division truncates toward zero, so one row of empty boxes is
    // still drawn.
    val rowCount = (itemCount -1)/maxRowItemCount +1
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(verticalSpacing),
        horizontalAlignment = Alignment.Start
    ) {
        for(i in 0 until rowCount){
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(horizontalSpacing)
            ) {
                for(j in 0 until maxRowItemCount){
                    // Row-major position: with 4 per row, row 2 column 1 maps to index 9.
                    val index = i*maxRowItemCount+j
                    if(index < itemCount){
                        if(choiceItems.isNotEmpty()){
                            // an item is selected when it lies between the first and last choice item
                            val start= choiceItems.first().toDouble()
                            // Only the two ends of choiceItems count, and any entries between them
                            // are ignored. With [10, 50], the item 20 is selected. With [50, 10],
                            // the range is empty and nothing is selected.
                            val end= choiceItems.last().toDouble()
                            // Labels use Double form whatever the input type, so 5 shows as "5.0".
                            val string= "${items[index].toDouble()}"
                            val current= items[index].toDouble()
                            val selected = current in start..end
                            QuickBoxV2(string,title,selected,selectedColor = color,selectListener = { onSelect(it) })
                        }
                        else{
                            // No selected flag is passed here, so QuickBoxV2 falls back to its own
                            // default for that parameter.
                            val string= "${items[index].toDouble()}"
                            QuickBoxV2(string,title,selectedColor = color,selectListener = { onSelect(it) })
                        }
                    }
                    else{
                        // empty cell filling up the last row
                        Box(modifier = Modifier
                            .weight(1f)
                            .height(21.dp)
                            .padding(horizontal = 8.dp, vertical = 4.dp))
                    }
                }
            }
        }
    }
}

@Composable
fun commonGridView(
    modifier:Modifier= Modifier,
    items: List<String> = emptyList(),
    title: String="",
    maxRowItemCount: Int = 4,
    horizontalSpacing: Dp = 5.dp,
    verticalSpacing: Dp = 5.dp,
    color: Color = AppColors.defaultColor,
    onSelect: (String) -> Unit,
){
    // Same guard as the numeric grid: a single column draws nothing.
    if(maxRowItemCount <= 1) return
    val itemCount= items.size
    // Same row count as the numeric grid, including one row of empty cells when items is empty.
    val rowCount = (itemCount -1)/maxRowItemCount +1
    Column(
        modifier =modifier,
        verticalArrangement = Arrangement.spacedBy(verticalSpacing),
        horizontalAlignment = Alignment.Start
    ) {
        for(i in 0 until rowCount){
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(horizontalSpacing)
            ) {
                for(j in 0 until maxRowItemCount){
                    val index = i*maxRowItemCount+j
                    if(index < itemCount){
                        val string= items[index]
                        // Strings go in unchanged, and color is passed positionally as the third
                        // argument rather than by name.
                        QuickBox(string,title,color,{ onSelect(it) })
                    }
                    else{
                        // empty cell filling up the last row
                        Box(modifier = Modifier
                            .weight(1f)
                            .height(21.dp)
                            .padding(horizontal = 8.dp, vertical = 4.dp))
                    }
                }
            }
        }
    }
}

/**
 * [commonGridView] as the buy and sell pages name its arguments: [data] or [list] holds the amounts, [selectedValue] or
 * [amount] the chosen one; [onInputChange] or [onItemClick] takes a tap.
 */
@Composable
fun commonGridView(
    modifier: Modifier = Modifier,
    data: List<*>? = null,
    list: List<*>? = null,
    selectedValue: String? = null,
    amount: String? = null,
    onInputChange: ((String) -> Unit)? = null,
    onItemClick: ((String) -> Unit)? = null,
) = commonGridView(
    modifier = modifier,
    items = (data ?: list ?: emptyList<String>()).map { it.toString() },
    title = selectedValue ?: amount ?: "",
    onSelect = onInputChange ?: onItemClick ?: {}
)

/**
 * The quick amounts as the add-merchant page calls them: [t] written as they are (the [commonGridView] boxes), [sel]
 * the chosen one; [onBuyAmountChanged] takes a tap.
 */
@Composable
fun commonGridV2View(modifier: Modifier = Modifier, t: List<*>, sel: String, onBuyAmountChanged: (String) -> Unit) =
    commonGridView(modifier = modifier, items = t.map { it.toString() }, title = sel, onSelect = onBuyAmountChanged)
