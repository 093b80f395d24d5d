/*
 * Exports a list of ring-reading observations as a quoted, comma-separated UTF-8 text file meant
 * to open as a spreadsheet: one header row, then one row per observation with the same 65 columns.
 * writeToCSV turns codes into display names through lookup tables loaded once from the database.
 * It also reads goose family and partner data from the repository for each observation, formats
 * coordinates both as decimals and as degrees, minutes and seconds, and adds HYPERLINK formulas
 * that point at URL cells later in the same row. WriteToCsvCoroutine only passes its constructor
 * arguments on to writeToCSV.
 */
package app.csv

import android.content.Context
import android.util.Log
import app.common.PatternUtils
import common.getStringPref
import app.bravavia.db.BravaViaDatabase2
import json.JsonParser
import nl.bravavia.models.Observation
import app.repository.Repository
import java.io.BufferedWriter
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStreamWriter
import java.io.UnsupportedEncodingException
import java.math.RoundingMode
import java.text.DecimalFormat
import kotlin.math.abs
import kotlin.math.floor

/**
 * Opening the FileOutputStream replaces any earlier content of the file, and an empty list gives a
 * file with only the header row. The Int result is whatever the last Log.i call returns, whether
 * the run succeeds or hits a caught UnsupportedEncodingException, FileNotFoundException or
 * IOException. Any other exception, including one thrown by a repository call, reaches the caller.
 */
suspend fun writeToCSV (
        context: Context,
        file: File,
        observations: List<Observation>,
        repo: Repository
): Int {
    Log.i("CsvApi", "Create BravaVia.csv start")

    return try {
        // The stream is opened outside the inner try, so a missing or unwritable file goes
        // straight to the outer FileNotFoundException catch with no writer to close.
        val fos = FileOutputStream(file)

        val enc = "UTF-8"
        val osw = OutputStreamWriter(fos, enc)
        val bw = BufferedWriter(osw)
        // The finally block closes the BufferedWriter, and with it the wrapped writer and stream,
        // even when a row throws partway through; the exception then reaches the outer catches.
        try {

        // The header starts with the U+FEFF byte order mark, written once before the first cell.
        // Each later piece ends with a quote, comma and quote, which closes the current cell and
        // opens the next. The last cell is closed by the separate quote appended after "sample".
        var header = "\uFEFF\"date\",\"time\",\"areaName\",\"speciesName\",\"ringPosition\",\""

        header += "ringColor\",\""
        header += "ringCode\",\""
        header += "metalInscription\",\""
        header += "direction\",\""
        header += "ringingCentre\",\""
        header += "ringCodeSure\",\""
        header += "readability\",\""
        header += "condition\",\""
        header += "behaviour\",\""
        header += "sex\",\""
        header += "age\",\""
        header += "locationType\",\""
        header += "partner?\",\""
        header += "ringCodePartner\",\""
        header += "breeding?\",\""
        header += "eggs\",\""
        header += "chicks\",\""
        header += "chickAge\",\""
        header += "whiteThroatOyc\",\""
        header += "status\",\""
        header += "submittedToWebsite\",\""
        header += "photo\",\""
        header += "remarks\",\""
        header += "clickProjectInfo\",\""
        header += "clickMaps\",\""

        header += "latitude\",\""
        header += "longitude\",\""
        header += "DMS latitude\",\""
        header += "N/S\",\""
        header += "DMS longitude\",\""
        header += "E/W\",\""
        header += "speciesCode\",\""
        header += "speciesNameScientific\",\""
        header += "ringType\",\""
        header += "ringColorCode\",\""
        header += "directionCode\",\""
        header += "btoCode\",\""
        header += "readabilityCode\",\""
        header += "conditionCode\",\""
        header += "behaviourCode\",\""
        header += "sexCode\",\""
        header += "ageCode\",\""
        header += "locationTypeCode\",\""
        header += "partnerRingedCode\",\""
        header += "breedingCode\",\""
        header += "chickAgeCode\",\""
        header += "whiteThroatOycCode\",\""
        header += "statusCode\",\""
        header += "habitatCode\",\""
        header += "apiCode\",\""

        header += "nestId\",\""
        header += "meadowId\",\""
        header += "flockSize\",\""
        header += "placeCode\",\""
        header += "observerMail\",\""
        header += "observerName\",\""
        header += "uuid\",\""
        header += "urlProjectInfo\",\""
        header += "urlGoogleMaps\",\""
        // This is the 65th header column, and every data row below must append its cells in
        // exactly this order.
        header += "sample"

        header += "\""

        bw.write(header)
        bw.newLine()

        // Both values are read once and then written into the observer columns of every row.
        val userName = getStringPref(context, "__USERNAME__")
        val userEmail = getStringPref(context, "__EMAIL__")

        // Every lookup table is read once here and reused for every row, indexed by the code
        // strings stored on each observation.
        val databaseInstance = BravaViaDatabase2.getInstance(context)
        val ringColorNames = databaseInstance.ringColorNames
        val ringPositionNames = databaseInstance.ringPositionNames
        val directionNames = databaseInstance.directionNames
        val sexNames = databaseInstance.sexNames
        val ageNames = databaseInstance.ageNames
        val statusNames = databaseInstance.statusNames
        val crbRingTypeNames = databaseInstance.crbRingTypeNames
        val crbColorNames = databaseInstance.crbColorNames
        val crbPatternNames = databaseInstance.crbPatternNames
        val speciesNames = databaseInstance.getSpeciesNames(false)
        val scientificSpeciesNames = databaseInstance.getSpeciesNames(true)
        val behaviourNames = databaseInstance.behaviourNames
        val btgBehaviourNames = databaseInstance.btgBehaviourNames
        val conditionNames = databaseInstance.conditionNames
        val readabilityNames = databaseInstance.readabilityNames
        val locationTypeNames = databaseInstance.locationTypeNames
        val partnerRingedNames = databaseInstance.partnerRingedNames
        val breedingNames = databaseInstance.breedingNames
        val whiteThroatNames = databaseInstance.whiteThroatNames
        val ageChickOycNames = databaseInstance.ageChickOycNames
        val ringingCentreNames = databaseInstance.ringingCentreNames

        // Gives five decimals with HALF_UP rounding, so 4.123456 becomes "4.12346". The default
        // locale may use a comma as the decimal mark, which is why each formatted value is passed
        // through replace(",", ".").
        val decimalFormatter = DecimalFormat("0.00000")
        decimalFormatter.roundingMode = RoundingMode.HALF_UP
        // Gives up to two decimals and drops trailing zeros: 26.5 prints as "26.5" and 7.0 as "7".
        val dmsFormatter = DecimalFormat("##.##")

        val jsonParser = JsonParser()

        val url = "https://www.google.com/maps/place/"
        // Appending this after a value closes its cell and opens the next one; each row begins
        // with a lone quote.
        val quote = "\",\""
        val sixty = 60.0
        var i = 2 // first data row in the spreadsheet, below the header
        for (observation in observations) {
            var partnerCode = observation.partnerCode
            var chicks = observation.chicks
            var sex = observation.sex
            var partnerRingCode = ""
            // Goose family data replaces sex, chicks and the partner code only for observations
            // that have this project flag and a family uuid. The family is looked up only after
            // the observation set found by geeseOasUuid exists.
            if (observation.hasProject1001Oas && observation.geeseFamilyUuid.isNotEmpty()) {
                val geeseOas = repo.getGeeseOas(observation.geeseOasUuid)
                var status = ""
                if (geeseOas != null) {
                    val geeseFamily = repo.geeseFamilyDao.findGeeseFamilyByUuid(observation.geeseFamilyUuid)
                    if (geeseFamily != null) {
                        status = geeseFamily.getStatusCode(observation.uuid)
                        sex = geeseFamily.getSexCode(observation.uuid)
                        val partnerUuid = geeseFamily.getOtherUuid(observation.uuid)
                        // The partner is the other member of the family, and its ring code is
                        // taken from the same observation set; if it is missing the code stays
                        // empty.
                        partnerRingCode = geeseOas.obsMap[partnerUuid]?.ringCode ?: ""
                        if (geeseFamily.isMember(observation.uuid)) {
                            geeseFamily.chicks?.let {
                                chicks = it
                            }
                        }
                    }
                }
                // Inside this block the partner code is always recomputed. "2" is used when a
                // partner ring code was found; otherwise the family status maps to a code, so
                // "MET" becomes "1". An unknown status, or no family or observation set, leaves
                // the code empty even if the observation had one.
                if (partnerRingCode.isNotEmpty()) {
                    partnerCode = "2" // partner ringed
                } else {
                    partnerCode = when (status) {
                        "NOP" -> "0"
                        "MET" -> "1"
                        "MP" -> "4"
                        "UNR" -> "3"
                        else -> ""
                    }
                }
            }

            val builder = StringBuilder()
            builder.append("\"")
            builder.append(observation.date).append(quote)
            builder.append(observation.localTime).append(quote)
            // Double quotes in free text become single quotes so they cannot end the quoted cell
            // early.
            builder.append(observation.locationDescription.replace("\"", "\'")).append(quote)
            builder.append(speciesNames[observation.speciesCode]).append(quote)
            // An empty code writes an empty cell and skips the lookup.
            if (observation.ringPositionCode.isNotEmpty()) {
                builder.append(ringPositionNames[observation.ringPositionCode]).append(quote)
            } else {
                builder.append("").append(quote)
            }

            if (observation.ringColor.isNotEmpty()) {
                builder.append(ringColorNames[observation.ringColor]).append(quote)
            } else {
                builder.append("").append(quote)
            }

            // A tab character is placed inside the quoted cell, just before the ring code.
            builder.append("\t")
            builder.append(observation.ringCode).append(quote)

            // When there is no metal inscription, ring types "M" and "ELSA" repeat the ring code
            // in this cell; any other type leaves it empty.
            if (observation.metalInscription.isNotEmpty()) {
                builder.append(observation.metalInscription).append(quote)
            } else if (arrayOf(
                            "M",
                            "ELSA").contains(
                            observation.ringType))
            {
                builder.append(observation.ringCode).append(quote)
            } else {
                builder.append("").append(quote)
            }

            if (observation.directionCode.isNotEmpty()) {
                builder.append(directionNames[observation.directionCode]).append(quote)
            } else {
                builder.append("").append(quote)
            }

            // A centre code missing from the table gives an empty cell.
            val ringingCentreName = ringingCentreNames[observation.ringingCentreCode] ?: ""
            builder.append(ringingCentreName).append(quote)
            // The raw flag is written into the ringCodeSure column, and the readability name goes
            // into the next cell.
            builder.append(observation.readabilityFlag).append(quote)
            builder.append(readabilityNames[observation.readabilityCode]).append(quote)
            builder.append(conditionNames[observation.conditionCode]).append(quote)

            // The cell is empty only when both behaviour codes are empty. Project 1003 uses the
            // btg table and all other projects use the general one.
            if (observation.behaviourCode.isEmpty() && observation.btgBehaviourCode.isEmpty()) {
                builder.append("").append(quote)
            } else if (observation.projectId == 1003) {
                builder.append(btgBehaviourNames[observation.btgBehaviourCode]).append(quote)
            } else {
                builder.append(behaviourNames[observation.behaviourCode]).append(quote)
            }

            // This may be the sex code taken from the goose family, not the one stored on the
            // observation.
            if (sex.isNotEmpty()) {
                builder.append(sexNames[sex]).append(quote)
            } else {
                builder.append("").append(quote)
            }

            if (observation.ageCode.isNotEmpty()) {
                builder.append(ageNames[observation.ageCode]).append(quote)
            } else {
                builder.append("").append(quote)
            }

            if (observation.locationTypeCode.isNotEmpty()) {
                builder.append(locationTypeNames[observation.locationTypeCode]).append(quote)
            } else {
                builder.append("").append(quote)
            }

            if (partnerCode.isNotEmpty()) {
                builder.append(partnerRingedNames[partnerCode]).append(quote)
            } else {
                builder.append("").append(quote)
            }

            // Sources are tried in order: the ring code found through the goose family, then the
            // observation stored under partnerUuid, then the code built below.
            if (partnerRingCode.isNotEmpty()) {
                builder.append(partnerRingCode).append(quote)
            } else if (observation.partnerUuid.isNotEmpty()) {
                val partnerObservation = repo.observationDao.findObservationByUuid(observation.partnerUuid)
                if (partnerObservation != null) {
                    builder.append(partnerObservation.ringCode).append(quote)
                } else {
                    builder.append("").append(quote)
                }
            } else {
                // partner known but not ringed: code derived from the partner type and the sex
                if (observation.projectId == 1003 && arrayOf("1", "3", "5", "6").contains(observation.partnerCode)) {
                    // This branch reads the observation's own partnerCode and sex, not the local
                    // values that may come from the goose family. For example, partner code "3"
                    // with sex "M" writes "U1FFFF".
                    when (observation.partnerCode) {
                        "1" ->        builder.append(if (observation.sex == "F") "M1MMMM" else if (observation.sex == "M") "M1FFFF" else "M1UUUU")
                        "3" ->        builder.append(if (observation.sex == "F") "U1MMMM" else if (observation.sex == "M") "U1FFFF" else "U1UUUU")
                        "5" ->        builder.append(if (observation.sex == "F") "1GMMMM" else if (observation.sex == "M") "1GFFFF" else "1GUUUU")
                        "6" ->        builder.append(if (observation.sex == "F") "1LMMMM" else if (observation.sex == "M") "1LFFFF" else "1LUUUU")
                        else -> ""
                    }
                    // The closing quote is appended after the when so the cell is closed whichever
                    // code was written.
                    builder.append(quote)
                } else {
                    builder.append("").append(quote)
                }
            }

            if (observation.breedingCertaintyCode.isNotEmpty()) {
                builder.append(breedingNames[observation.breedingCertaintyCode]).append(quote)
            } else {
                builder.append("").append(quote)
            }

            // A negative count means no value and gives an empty cell; zero is written as "0", and
            // chicks below follows the same rule.
            if (observation.eggs >= 0) {
                builder.append(observation.eggs).append(quote)
            } else {
                builder.append("").append(quote)
            }

            if (chicks >= 0) {
                builder.append(chicks).append(quote)
            } else {
                builder.append("").append(quote)
            }

            if (observation.ageChickOycCode.isNotEmpty()) {
                builder.append(ageChickOycNames[observation.ageChickOycCode]).append(quote)
            } else {
                builder.append("").append(quote)
            }

            if (observation.winterCollarCode.isNotEmpty()) {
                builder.append(whiteThroatNames[observation.winterCollarCode]).append(quote)
            } else {
                builder.append("").append(quote)
            }

            if (observation.statusCode.isNotEmpty()) {
                builder.append(statusNames[observation.statusCode]).append(quote)
            } else {
                builder.append("").append(quote)
            }

            // The value is written as it is, not looked up.
            builder.append(observation.uploadedToSite).append(quote)
            builder.append("").append(quote) // photo
            builder.append(observation.remarks.replace("\"", "\'")).append(quote)

            // BK: project info url
            // BL: Google Maps url
            if (observation.ringColor != "M") {
                // i is the spreadsheet row of this line, and BK is the 63rd column,
                // urlProjectInfo; the third observation sits in row 4 and gets =HYPERLINK(BK4).
                // The same ringColor test guards the project URL further on, so both cells are
                // empty together.
                builder.append("=HYPERLINK(BK").append(i).append(")").append(quote)
            } else {
                builder.append("").append(quote)
            }
            builder.append("=HYPERLINK(BL").append(i).append(")").append(quote)

            // A negative value keeps its minus sign here; the N/S and E/W columns are derived
            // separately from the sign.
            var longText = decimalFormatter.format(observation.latitude)
            longText = longText.replace(",", ".")
            builder.append(longText).append(quote) // latitude

            longText = decimalFormatter.format(observation.longitude)
            longText = longText.replace(",", ".")
            builder.append(longText).append(quote) // longitude

            // Worked example for latitude 52.37403: deg is 52; 0.37403 × 60 = 22.4418, so min is
            // 22; 0.4418 × 60 = 26.508, which prints as "26.51". The cell is "52 22 26.51".
            val absLatitude = abs(observation.latitude)
            val absLongitude = abs(observation.longitude)

            val deg = floor(absLatitude).toInt()
            val dSeconds = (absLatitude - deg) * sixty
            val min = floor(dSeconds).toInt()
            var sec = dSeconds - min
            sec *= sixty
            longText = dmsFormatter.format(sec)
            longText = longText.replace(",", ".")
            builder.append(deg).append(" ").append(min).append(" ").append(longText) // latitude DMS
            builder.append(quote)
            // Because the test is strictly greater than zero, a latitude of exactly 0 is labelled
            // "S"; likewise a longitude of 0 becomes "W" below.
            if (observation.latitude > 0) {
                builder.append("N").append(quote)
            } else {
                builder.append("S").append(quote)
            }

            val deg2 = floor(absLongitude).toInt()
            val dSeconds2 = (absLongitude - deg2) * sixty
            val min2 = floor(dSeconds2).toInt()
            var sec2 = dSeconds2 - min2
            sec2 *= sixty
            longText = dmsFormatter.format(sec2)
            longText = longText.replace(",", ".")
            builder.append(deg2).append(" ").append(min2).append(" ").append(longText) // longitude DMS
            builder.append(quote)
            if (observation.longitude > 0) {
                builder.append("E").append(quote)
            } else {
                builder.append("W").append(quote)
            }

            // From here the raw codes repeat the looked-up columns above, in header order from
            // speciesCode onward.
            builder.append(observation.speciesCode).append(quote)
            builder.append(scientificSpeciesNames[observation.speciesCode]).append(quote)
            builder.append(observation.ringType).append(quote)
            builder.append(observation.ringColor).append(quote)
            builder.append(observation.directionCode).append(quote)
            // ringCodeSpecial fills the btoCode column.
            builder.append(observation.ringCodeSpecial).append(quote)
            builder.append(observation.readabilityCode).append(quote)
            builder.append(observation.conditionCode).append(quote)

            if (observation.projectId == 1003) {
                builder.append(observation.btgBehaviourCode).append(quote)
            } else {
            builder.append(observation.behaviourCode).append(quote)
            }

            // The local sex and partnerCode are used, so these code columns match the names
            // written earlier in the row.
            builder.append(sex).append(quote)
            builder.append(observation.ageCode).append(quote)
            builder.append(observation.locationTypeCode).append(quote)
            builder.append(partnerCode).append(quote)
            builder.append(observation.breedingCertaintyCode).append(quote)
            builder.append(observation.ageChickOycCode).append(quote)
            builder.append(observation.winterCollarCode).append(quote)
            builder.append(observation.statusCode).append(quote)
            builder.append(observation.btgHabitatCode).append(quote)
            builder.append(observation.btgApiCode).append(quote)

            // Ids of zero or more are written. Flock size below is written only when it is above
            // zero, so a size of 0 leaves the cell empty.
            if (observation.nestId >= 0) {
                builder.append("${observation.nestId}").append(quote)
            } else {
                builder.append("").append(quote)
            }

            if (observation.meadowId >= 0) {
                builder.append("${observation.meadowId}").append(quote)
            } else {
                builder.append("").append(quote)
            }

            if (observation.flockSize > 0) {
                builder.append("${observation.flockSize}").append(quote)
            } else {
                builder.append("").append(quote)
            }

            builder.append(observation.placeCode).append(quote)
            // The same user email and name appear on every row.
            builder.append(userEmail).append(quote)
            builder.append(userName.replace("\"", "\'")).append(quote)
            builder.append(observation.uuid).append(quote)

            // Urls
            if (observation.ringColor != "M") {
                // Spaces become "+" for the query string. A ring type, colour or pattern that is
                // not in its table falls back to "All".
                val speciesName = scientificSpeciesNames[observation.speciesCode].replace(" ", "+")
                val ringType = crbRingTypeNames[observation.ringType] ?: "All"
                val ringColor = crbColorNames[observation.ringColor] ?: "All"
                var ringCode = PatternUtils.toPattern(observation.inscription)
                // A pattern containing both characters has each of them turned into "X", so "A9"
                // becomes "XX" before the lookup.
                if (ringCode.contains("9") && ringCode.contains("A")) { // both 9 and A
                    ringCode = ringCode.replace("9", "X")
                    ringCode = ringCode.replace("A", "X")
                }
                val pattern = crbPatternNames[ringCode] ?: "All"
                // Builds the project search query from the species, ring type, colour and pattern
                // found above.
                val urlProject = "https://cr-zalbeto.org/colourprojects?tid_3=&tid_2=$speciesName&tid=All&tid_1=$ringType&tid_4=$ringColor&tid_5=$pattern"
                builder.append(urlProject)
                builder.append(quote)
            } else {
                builder.append("").append(quote)
            }
            // Appending a Double uses Double.toString, which is not tied to the locale, so the
            // decimal mark is always a period; 52.1 and 4.3 give "52.1+4.3".
            builder.append(url).append(observation.latitude).append("+").append(observation.longitude).append(quote)

            // serialized sample, if any
            if (observation.sample != null) {
                // Double quotes in the serialized sample become single quotes so the cell stays
                // closed.
                builder.append(jsonParser.serialize(observation.sample).toString().replace("\"", "\'"))
            } else {
                builder.append("")
            }
            // Each data row ends with a closing quote followed by a comma.
            builder.append("\",")
            // Keeps i equal to the spreadsheet row of the next observation, as the HYPERLINK
            // formulas expect.
            i++

            bw.write(builder.toString())
            bw.newLine()
        }

        // Pushes the buffered rows to the stream before the finally block closes it.
        bw.flush()
        } finally {
            bw.close()
        }

        // This is reached only when every row was written without an exception.
        Log.i("CsvApi", "BravaVia.csv saved!")

    } catch (e: UnsupportedEncodingException) {
        // The more specific exceptions are caught before IOException, so each one is logged under
        // its own label.
        Log.i("CsvApi", "UnsupportedEncodingException: $e")
    } catch (e: FileNotFoundException) {
        Log.i("CsvApi", "FileNotFoundException: $e")
    } catch (e: IOException) {
        Log.i("CsvApi", "IOException: $e")
    }
}

/** writeToCSV under the name the share job calls it by: writes the list to file when run. */
class WriteToCsvCoroutine(private val context: Context, private val file: File, private val observations: List<Observation>?, private val repo: Repository) {
    /**
     * A null list throws NullPointerException here, before any file is opened.
     */
    suspend fun execute(): Int = writeToCSV(context, file, observations!!, repo)
}
