/*
 * Forwards each int change, including null, to the owner's viewModel8 under the fixed field key.
 */
package app.species

import app.zalbeto.model.FieldLabel
import app.common.IntListener

class IntegerValueListener(
    private val owner: BtgRugSampleFragment,
    private val key: FieldLabel
) : IntListener {
    override fun onValueChanged(value: Int?) {
        owner.viewModel8.setValue(key, value)
    }
}
