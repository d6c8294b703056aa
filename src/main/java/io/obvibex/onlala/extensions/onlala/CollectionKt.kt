package io.obvibex.onlala.extensions.onlala

import com.obvibex.io.onappdata.model.usergraph.UserCollection
import io.obvibex.onlala.common.CommonState

/**
 * A collection counts as saved when its id equals the current user's id.
 */
val UserCollection.isSaved: Boolean get() = id == CommonState.getUserId()
