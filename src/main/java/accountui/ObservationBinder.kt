/*
 * Fills the observation detail views of a MailObsActivity from one Observation each time it is
 * invoked. It reads the species common name and an age label from the BravaViaDatabase2 instance,
 * then writes the species, ring and date texts. It then settles on a single colour letter, either
 * the stored one or one derived from the ring code, and uses it to tint a circle drawable that
 * holds the species' initial. The date text is then replaced by a form relative to today, text
 * weight shows the upload status, and a species code range decides whether the website views
 * appear. Views are looked up by id on every call, so the activity's layout with these ids must
 * already be set.
 */
package accountui

import android.graphics.Color
import android.graphics.LightingColorFilter
import android.graphics.Typeface
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.common.AppUtils
import app.bravavia.db.BravaViaDatabase2
import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import nl.bravavia.R
import nl.bravavia.models.Observation
import nl.bravavia.ui.MailObsActivity

class ObservationBinder(private val activity: MailObsActivity): (Observation) -> Unit {
    override fun invoke(obs: Observation) {
        val context = activity
        // Fetched on every call, it supplies the species names and the age column lookup below.
        val db = BravaViaDatabase2.getInstance(context)
        val imageView1: ImageView = activity.findViewById(R.id.circle)
        val textView1: TextView = activity.findViewById(R.id.circleTxt)
        val textView2: TextView = activity.findViewById(R.id.speciesName)
        val textView3: TextView = activity.findViewById(R.id.ringColourCode)
        val textView4: TextView = activity.findViewById(R.id.localDatetime)

        // The drawable can be null, which is why the colour filter is set with a safe call further
        // down.
        val drawable = ContextCompat.getDrawable(context, R.drawable.circle)

        var species = db.getCommonNameByCode(obs.speciesCode)

        // Only non-empty age codes found inside "13579" get an age label, because contains matches
        // substrings, so a code such as "3" passes while "2" does not.
        if (!TextUtils.isEmpty(obs.ageCode) && "13579".contains(obs.ageCode)) {
            species += " (${AppUtils.substringBeforeSpace(db.queryColumn("age", "code", obs.ageCode, false))})"
        }

        textView2.text = species

        // Only the first three characters of the ringing centre code are shown, so centre "ABCDE"
        // with ring "123" gives "ABC 123", while shorter centre codes show the ring alone.
        if (obs.ringingCentreCode.length >= 3) {
            val ringCentreCode = obs.ringingCentreCode.substring(0, 3)
            textView3.text = "$ringCentreCode ${obs.ringCode}"
        } else {
            textView3.text = obs.ringCode
        }
        // Set now, so this text stays on screen if parsing obs.date below throws ParseException.
        textView4.text = obs.localDateTime

        // Without a stored ring colour, derive it from the ring code.
        var circle = obs.ringColor
        // A stored colour is used unchanged, and derivation runs only when ringColor is empty.
        if (circle.isEmpty()) {
            // For RUG rings of any type other than Sample, the first character of the ring code is
            // taken as the colour letter.
            if (obs.project == "RUG" && obs.ringType != "Sample") {
                circle = obs.ringCode.substring(0, 1)
            }
            if (obs.speciesCode == 4500 && obs.project == "CRB") {
                // This guard protects the fixed-position substrings, so the module rules apply
                // only to codes of six or more characters.
                if (obs.ringCode.length >= 6) {
                    when (obs.moduleCode) {
                        "OYCBAR" -> {
                            circle = obs.ringCode.substring(0, 1)
                        }   //First character is ring colour
                        "OYC1TIB" -> {
                            circle = obs.ringCode.substring(2, 3)
                        }   //Third character is ring colour
                        "OYC2" -> {
                            circle = obs.ringCode.substring(1, 2)
                        }   //Second character is ring colour
                        "OYC5" -> {
                            circle = "O"
                        }
                        "STEX" -> {
                            circle = "R"
                        }
                    }
                }
                // A dash after the colour character marks where the colour is.
                if (obs.ringCode.getOrNull(2) == '-') {
                    circle = obs.ringCode.substring(1, 2)
                }
                else if (obs.ringCode.getOrNull(3) == '-') {
                    circle = obs.ringCode.substring(2, 3)
                }
                else if (obs.ringCode.startsWith("GB")) {
                    circle = "L"
                } else if (obs.ringCode.startsWith("MW")) {
                    circle = "C"
                }

                // Order matters here: B first becomes N, then C becomes B, so "B" paints black and
                // "C" paints blue. If the two checks were swapped, a C would end up as N.
                if (circle == "B")
                    circle = "N"
                if (circle == "C")
                    circle = "B"
            }

            // In this fallback scan, the test on an empty circle keeps the first listed letter
            // found, so ring code "4ABY" yields "B" at index 2, not "Y".
            if (circle.isEmpty())
                for (i in 0 until obs.ringCode.length)
                    if (circle == "")
                        if ("RGNBCUVXYOLWKPS".contains(obs.ringCode.substring(i, i + 1)))
                            circle = obs.ringCode.substring(i, i + 1)
        }

        // Multiplying by black zeroes the drawable's own colours, and the add colour then fills
        // them, so the circle is painted flat in one colour. Letters with no case below, such as
        // "X", keep this gray.
        var filter = LightingColorFilter(Color.BLACK, Color.GRAY)
        when (circle) {
            "R" -> filter = LightingColorFilter(Color.BLACK, Color.RED)
            "G" -> filter = LightingColorFilter(Color.BLACK, Color.parseColor("#008000"))
            "N" -> filter = LightingColorFilter(Color.BLACK, Color.BLACK)
            "B" -> filter = LightingColorFilter(Color.BLACK, Color.BLUE)
            "C" -> filter = LightingColorFilter(Color.BLACK, Color.parseColor("#FE34B2"))
            "U" -> filter = LightingColorFilter(Color.BLACK, Color.parseColor("#8B4513"))
            "V" -> filter = LightingColorFilter(Color.BLACK, Color.parseColor("#9400D3"))
            "Y" -> filter = LightingColorFilter(Color.BLACK, Color.YELLOW)
            "O" -> filter = LightingColorFilter(Color.BLACK, Color.parseColor("#FF8000"))
            "L" -> filter = LightingColorFilter(Color.BLACK, Color.parseColor("#C6EBA2"))
            "W" -> filter = LightingColorFilter(Color.BLACK, Color.WHITE)
            "K" -> filter = LightingColorFilter(Color.BLACK, Color.parseColor("#FFC0CB"))
            "P" -> filter = LightingColorFilter(Color.BLACK, Color.parseColor("#B3E1FF"))
            "S" -> filter = LightingColorFilter(Color.BLACK, Color.parseColor("#C0C0C0"))
            "M" -> filter = LightingColorFilter(Color.BLACK, Color.LTGRAY)
        }

        // Fills for the letters listed here get white initial text, and all other letters get
        // black.
        if ("RGNBCUVX".contains(circle))
            textView1.setTextColor(Color.WHITE)
        else
            textView1.setTextColor(Color.BLACK)

        drawable?.colorFilter = filter
        imageView1.setImageDrawable(drawable)
        val cmnName = db.getCommonNameByCode(obs.speciesCode)
        // The circle shows the first letter of the common name, and with an empty name it keeps
        // whatever text it had.
        if (cmnName.isNotEmpty()) {
            textView1.text = cmnName.substring(0, 1)
        }

        // obs.date must match this pattern, and a mismatch throws ParseException, which is caught
        // below.
        val dateFormat: DateFormat = SimpleDateFormat("yyyy-MM-dd")
        try {
            //Get current date:
            val calendarBegin = Calendar.getInstance()
            // Today's time fields are cleared, so the difference below counts from midnight.
            calendarBegin[Calendar.HOUR] = 0
            calendarBegin[Calendar.HOUR_OF_DAY] = 0
            calendarBegin[Calendar.MINUTE] = 0
            calendarBegin[Calendar.SECOND] = 0
            calendarBegin[Calendar.MILLISECOND] = 0
            val calendarEnd = Calendar.getInstance()

            // If parse returns null, calendarEnd stays at the current moment.
            val end = dateFormat.parse(obs.date)
            if (end != null) {
                calendarEnd.time = end
            }

            calendarEnd[Calendar.HOUR] = 0
            calendarBegin[Calendar.HOUR_OF_DAY] = 0
            calendarEnd[Calendar.MINUTE] = 0
            calendarEnd[Calendar.SECOND] = 0
            calendarEnd[Calendar.MILLISECOND] = 0

            // Only observations dated before today show a date, while today or later shows
            // characters 11 to 15 of localDateTime.
            if (calendarBegin.after(calendarEnd)) {
                // The millisecond gap is divided by 86,400,000, so a gap of 400 days gives 400 and
                // the year is shown, while 30 days gives the "d MMM" form.
                val difference: Long = (calendarBegin.timeInMillis - calendarEnd.timeInMillis) /
                        (24 * 60 * 60 * 1000)   //Calculate number of days between current date and observation date.
                if (difference >= 365)  //If difference is >= 1 year,
                    textView4.text = SimpleDateFormat("d MMM yyyy", Locale.getDefault()).format(calendarEnd.time).lowercase()   //show date + month + year,
                else
                    textView4.text =
                        SimpleDateFormat("d MMM", Locale.getDefault()).format(calendarEnd.time).lowercase()
            } else {
                textView4.text = obs.localDateTime.substring(11, 16)
            }
        } catch (e: ParseException) {
            e.printStackTrace()
        }


        // Observations not yet uploaded show all three text fields in bold.
        if (obs.isUploaded) {
            textView2.setTypeface(null, Typeface.NORMAL)
            textView3.setTypeface(null, Typeface.NORMAL)
            textView4.setTypeface(null, Typeface.NORMAL)
        } else {
            textView2.setTypeface(null, Typeface.BOLD)
            textView3.setTypeface(null, Typeface.BOLD)
            textView4.setTypeface(null, Typeface.BOLD)
        }

        // Species codes 4500 to 5599 inclusive show the website intro and button, and all other
        // codes hide them with GONE, so they take no layout space.
        if(obs.speciesCode in 4500..5599)
        {
            activity.findViewById<TextView>(R.id.iwsgWebsiteIntro).visibility = View.VISIBLE
            activity.findViewById<Button>(R.id.iwsgWebsite).visibility = View.VISIBLE
        } else
        {
            activity.findViewById<TextView>(R.id.iwsgWebsiteIntro).visibility = View.GONE
            activity.findViewById<Button>(R.id.iwsgWebsite).visibility = View.GONE
        }

        // The checkbox mirrors obs.reported on each bind, and if a change listener is set, this
        // assignment triggers it whenever the state changes.
        val checkboxReported: CheckBox = activity.findViewById(R.id.checkboxReported)
        checkboxReported.isChecked = obs.reported
    }
}
