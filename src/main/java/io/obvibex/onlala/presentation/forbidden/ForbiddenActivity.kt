/*
 * Shows the activity_forbidden layout once the base activity's guarded creation step runs.
 */
package io.obvibex.onlala.presentation.forbidden

import android.os.Bundle
import io.obvibex.onlala.R
import io.obvibex.onlala.presentation.base.BaseEdgeActivity

class ForbiddenActivity : BaseEdgeActivity() {

    override fun safeOnCreate(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_forbidden)
    }

}
