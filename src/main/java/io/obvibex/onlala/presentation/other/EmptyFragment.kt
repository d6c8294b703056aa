/*
 * A blank Fragment with no layout or behaviour of its own.
 */
package io.obvibex.onlala.presentation.other

import androidx.fragment.app.Fragment

class EmptyFragment :
    Fragment() {
}
