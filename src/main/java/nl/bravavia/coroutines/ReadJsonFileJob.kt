/*
 * Reads a user-chosen document through the content resolver into one string and hands it to
 * importJsonBlock on the IO dispatcher. Any failure to open or read sets an error text, which is
 * posted with vm.postStatus instead of importing.
 */
package nl.bravavia.coroutines

import android.net.Uri
import java.io.BufferedReader
import java.io.FileNotFoundException
import java.io.IOException
import java.io.InputStreamReader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import nl.bravavia.BravaVia
import nl.bravavia.viewmodels.ToolsViewModel

suspend fun readJsonFileJob(vm: ToolsViewModel, uri: Uri) {
    var error = ""
    var fileText = ""

    // A missing document gives a null stream here, which leads to the "Chosen file not found"
    // status below.
    val istr = try {
        vm.getApplication<BravaVia>().contentResolver.openInputStream(uri)
    } catch (ex: FileNotFoundException) {
        ex.printStackTrace()
        null
    }

    if (istr != null){

        try{
            val bReader = BufferedReader(InputStreamReader(istr))

            var line = bReader.readLine()

            // Each line gets its newline back, so lines "a" and "b" become "a\nb\n".
            while (line != null){
                val l = line + "\n"

                fileText += l
                line = bReader.readLine()
            }
            bReader.close()


        } catch (ex: FileNotFoundException){
            run {
                error = ex.message.toString()

                ex.printStackTrace()
            }
        } catch (ex: IOException){
            error = ex.message.toString()

            ex.printStackTrace()
        } finally {
            // Closes the stream even when reading threw.
            istr.close()
        }

    } else {
        error = "Chosen file not found"
    }

    // An empty error means success; a null exception message still becomes the text "null", so a
    // failed read never reaches the import.
    if (error.isEmpty()){
        withContext(Dispatchers.IO) {
            importJsonBlock(fileText, vm)
        }
    } else {
        vm.postStatus(error)
    }
}

/** readJsonFileJob under the name the import job calls it by. */
suspend fun ReadJsonFileJob(vm: ToolsViewModel, uri: Uri) = readJsonFileJob(vm, uri)
