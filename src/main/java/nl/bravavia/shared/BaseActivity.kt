/*
 * Makes the activity its own coroutine scope. Coroutines launched from it run on the main
 * dispatcher under a single Job, and onDestroy cancels that Job before the superclass teardown.
 * The toolbar home item is mapped to the back-press dispatcher.
 */
package nl.bravavia.shared

import android.os.Bundle
import android.util.Log
import android.view.MenuItem
import app.common.InjectedAppCompatActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlin.coroutines.CoroutineContext

open class BaseActivity :  InjectedAppCompatActivity(), CoroutineScope {
    private val job = Job()
    /**
     * This is a getter, so it builds a new context on each access, but every one holds the same
     * job, so each child coroutine is cancelled together.
     */
    override val coroutineContext: CoroutineContext get() = Dispatchers.Main + job

    companion object

    public override fun onCreate(savedInstanceState: Bundle?) {
        Log.d("BaseActivity", "onCreate()")
        super.onCreate(savedInstanceState)
        val bundle = Bundle().apply {
            this.putString("activityName", this@BaseActivity.javaClass.simpleName)
        }
    }

    /** Coroutines launched from this activity end with it. */
    override fun onDestroy() {
        job.cancel()
        super.onDestroy()
    }

    /**
     * Handles the app's navigation "up" button.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                onBackPressedDispatcher.onBackPressed()
                return true
            }
        }

        // Items other than home fall through to the superclass.
        return super.onOptionsItemSelected(item)
    }
}
