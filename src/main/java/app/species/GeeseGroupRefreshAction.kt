/*
 * Saves the geese group, then runs the callback once saving returns.
 */
package app.species

import nl.bravavia.viewmodels.GeeseGroupViewModel

internal suspend fun geeseGroupRefreshAction(
    vm: GeeseGroupViewModel,
    afterSave: () -> Unit,
) {
    vm.saveGroup()
    afterSave()
}
