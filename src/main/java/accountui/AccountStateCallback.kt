/*
 * On each invoke, passes the model's current account status to the stored callback.
 */
package accountui

import nl.bravavia.viewmodels.AccountViewModel

class AccountStateCallback(
	private val callback: (AccountViewModel.AccountStatus) -> Unit,
	private val model: AccountViewModel
) : () -> Unit {
	
	override fun invoke() {
		callback.invoke(model.accountStatus)
	}
	
}
