/*
 * Compose screen that reads an optional "website" extra from the launching intent, using an empty
 * string when it is absent. It then shows AccountScreenContent inside ScreenFrame, with this
 * activity passed in.
 */
package nl.bravavia.ui

import android.os.Bundle
import androidx.activity.compose.setContent
import app.common.SharedBase

class AccountActivity: SharedBase() {

    companion object {
        const val DEFAULT_FLAGS = 0
    }


    lateinit var website:String
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        website = intent.extras?.getString("website")?:""
        setContent{
            ScreenFrame {
                AccountScreenContent(this@AccountActivity)
            }
        }

    }
}
