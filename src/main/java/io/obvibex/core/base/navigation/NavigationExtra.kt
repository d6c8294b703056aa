/*
 * Supplies the arguments Bundle that navigateTo sets on the target fragment.
 */
package io.obvibex.core.base.navigation

import android.os.Bundle

interface NavigationExtra {
    fun args(): Bundle
}
