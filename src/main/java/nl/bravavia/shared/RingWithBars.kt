/*
 * Compound view that inflates ring_with_bars_view and keeps the ring and six bar views found in
 * init, then recolours or shows them on request. The color property takes a two-character code:
 * the first character picks the ring background and the second picks one colour shared by all
 * bars. setBarCode takes three digits, one each for the top, middle and bottom pair. The views are
 * bound in init, so both setters depend on that having run.
 */
package nl.bravavia.shared

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import nl.bravavia.R
import androidx.core.content.res.ResourcesCompat

class RingWithBars(context: Context, attributeSet: AttributeSet): LinearLayout(context, attributeSet) {

    /**
     * Backing value for color; while null, reading color throws.
     */
    private var ringColor: String? = null

    lateinit var barRing: View
    lateinit var topBar1: View
    lateinit var topBar2: View
    lateinit var midBar1: View
    lateinit var midBar2: View
    lateinit var bottomBar1: View
    lateinit var bottomBar2: View

    // first char: background color of the ring, second char: color of the bars
    var color: String
        /**
         * The JvmName annotations keep the generated accessors from clashing with the explicit
         * getColor and setColor below.
         */
        @JvmName("ringColour") get() = ringColor ?: throw UninitializedPropertyAccessException("lateinit property color has not been initialized")
        @JvmName("setRingColour") set(value) {

            // The code "bb" is stored as an empty string, so the getter then returns "" instead of
            // "bb". The views are still coloured from value.
            ringColor = if (value == "bb") "" else value
            // A value shorter than two characters throws here, after ringColor has already been
            // updated.
            val colorTop = value.substring(0, 1)
            val colorBottoms = value.substring(1, 2)
            // A first character other than M, G, O, R, W or b leaves the ring background
            // unchanged.
            when (colorTop) {
                "M" ->  barRing.setBackgroundColor(Color.BLUE)
                "G" -> if(colorBottoms=="B"){
                    barRing.setBackgroundColor(ResourcesCompat.getColor(resources, R.color.lime, null))
                }else{
                    barRing.setBackgroundColor(ResourcesCompat.getColor(resources, R.color.green, null))
                }
                "O" -> barRing.setBackgroundColor(ResourcesCompat.getColor(resources, R.color.orange, null))
                "R" -> barRing.setBackgroundColor(Color.RED)
                "W" -> barRing.setBackgroundColor(Color.WHITE)
                "b" -> barRing.setBackgroundColor(ResourcesCompat.getColor(resources, R.color.cr_background, null))
            }
            val bottomsColor = when (colorBottoms) {
                "B" -> Color.BLACK
                "W" -> Color.WHITE
                "R" -> Color.RED
                "b" -> {
                    // A second character of b overrides the ring colour set above. For example,
                    // "Rb" ends with a cr_background ring and transparent bars.
                    barRing.setBackgroundColor(ResourcesCompat.getColor(resources, R.color.cr_background, null))
                    Color.TRANSPARENT
                }
                else -> Color.TRANSPARENT

            }

            topBar1.setBackgroundColor(bottomsColor)
            topBar2.setBackgroundColor(bottomsColor)
            midBar1.setBackgroundColor(bottomsColor)
            midBar2.setBackgroundColor(bottomsColor)
            bottomBar1.setBackgroundColor(bottomsColor)
            bottomBar2.setBackgroundColor(bottomsColor)
        }


    // The accessor forms the OYCBAR screen calls.
    fun getColor(): String = color
    fun setColor(value: String) { color = value }

    init {

       LayoutInflater.from(context).inflate(R.layout.ring_with_bars_view, this);
        barRing = this.findViewById(R.id.barRing)
        topBar1 = this.findViewById(R.id.topBar1)
        topBar2 = this.findViewById(R.id.topBar2)
        midBar1 = this.findViewById(R.id.midBar1)
        midBar2 = this.findViewById(R.id.midBar2)
        bottomBar1 = this.findViewById(R.id.bottomBar1)
        bottomBar2 = this.findViewById(R.id.bottomBar2)
        this.getChildAt(0).isClickable = false
    }

    fun setBarCode(barCode: String) {
        if(barCode == "000")
        {

        }
        // Codes of any other length are ignored and leave the bars as they were, and a digit other
        // than 0, 1 or 2 leaves that pair unchanged. Example: "201" shows both top bars, hides the
        // middle pair and shows only bottomBar1.
        if (barCode.length != 3) return
        val barTop = barCode.substring(0, 1)
        val barMid = barCode.substring(1, 2)
        val barBottom = barCode.substring(2, 3)

        when(barTop){
            "0"-> {
                // INVISIBLE rather than GONE keeps a hidden bar's space in the layout, so the
                // other bars do not shift.
                topBar1.visibility = View.INVISIBLE
                topBar2.visibility = View.INVISIBLE
            }
            "1"->{
                topBar1.visibility = View.VISIBLE
                topBar2.visibility = View.INVISIBLE
            }
            "2"->{
                topBar1.visibility = View.VISIBLE
                topBar2.visibility = View.VISIBLE

            }
        }

        when(barMid){
            "0"-> {
                midBar1.visibility = View.INVISIBLE
                midBar2.visibility = View.INVISIBLE
            }
            "1"->{
                midBar1.visibility = View.VISIBLE
                midBar2.visibility = View.INVISIBLE
            }
            "2"->{
                midBar1.visibility = View.VISIBLE
                midBar2.visibility = View.VISIBLE

            }
        }

        when(barBottom){
            "0"-> {
                bottomBar1.visibility = View.INVISIBLE
                bottomBar2.visibility = View.INVISIBLE
            }
            "1"->{
                bottomBar1.visibility = View.VISIBLE
                bottomBar2.visibility = View.INVISIBLE
            }
            "2"->{
                bottomBar1.visibility = View.VISIBLE
                bottomBar2.visibility = View.VISIBLE

            }
        }

    }
}
