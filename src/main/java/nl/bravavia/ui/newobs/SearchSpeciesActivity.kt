/*
 * Sets SearchSpeciesScreen inside ScreenFrame as the content. That screen builds
 * SearchSpeciesContentLambda from this activity and draws its Content, which can reach the
 * activity-scoped viewModel.
 */
package nl.bravavia.ui.newobs

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.runtime.Composable
import app.common.SharedBase
import nl.bravavia.ui.ScreenFrame
import nl.bravavia.viewmodels.SearchSpeciesViewModel

class SearchSpeciesActivity : SharedBase() {

    val viewModel by viewModels<SearchSpeciesViewModel>()

    companion object {
        const val defaultTab = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContent {
            ScreenFrame {
                SearchSpeciesScreen()
            }
        }
    }

    @Composable
    fun SearchSpeciesScreen() {
        // A new instance is built on every recomposition of this function.
        SearchSpeciesContentLambda(this).Content()
    }

}
