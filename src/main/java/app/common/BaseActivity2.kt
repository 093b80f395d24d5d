/*
 * Base activity that is also a coroutine scope on the main thread. The scope is bound to a Job
 * created with the instance and cancelled in onDestroy. The toolbar's home button is routed to the
 * back dispatcher.
 */
package app.common

import android.os.Bundle
import android.view.MenuItem
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job

open class BaseActivity2 : BaseHiltActivity(), CoroutineScope {
    private val job: Job = Job()
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val bundle = Bundle()
        bundle.putString(
            "activityName",
            javaClass.simpleName
        )
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // Going through the dispatcher lets registered back callbacks intercept up navigation
            // just as they would a back press.
            onBackPressedDispatcher.onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onDestroy() {
        job.cancel()
        super.onDestroy()
    }

    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + job
}
