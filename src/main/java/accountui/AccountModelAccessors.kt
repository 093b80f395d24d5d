/*
 * Maps the account screen's get/set calls onto AccountViewModel's properties. Each setter assigns
 * its argument to the matching property, and each getter returns the property as it stands, with
 * no checks or conversion.
 */
package accountui

import nl.bravavia.viewmodels.AccountViewModel
import vendor.Vendor

// The account screen reads and writes the model's fields through these accessor names.
fun AccountViewModel.getWebsite(): Vendor = website
fun AccountViewModel.setWebsite(value: Vendor) { website = value }
fun AccountViewModel.setWebsiteIntroText(value: String) { websiteIntroText = value }
fun AccountViewModel.getAccountStatus(): AccountViewModel.AccountStatus = accountStatus
fun AccountViewModel.setAccountStatus(value: AccountViewModel.AccountStatus) { accountStatus = value }
fun AccountViewModel.setUsername(value: String) { username = value }
fun AccountViewModel.setPassword(value: String) { password = value }
fun AccountViewModel.setCoObservers(value: String) { coObservers = value }
