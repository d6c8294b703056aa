/*
 * Lists the roles a person can hold, serialized through PersonTypeSerializer.
 */
package com.obvibex.io.onappdata.model.constant

import kotlinx.serialization.Serializable

@Serializable(with = PersonTypeSerializer::class)
enum class PersonType(val personType: String) {
    ACTOR("ACTOR"),
    DIRECTOR("DIRECTOR"),
    PLAYER("PLAYER"),
    PRODUCER("PRODUCER"),
    AUTHOR("AUTHOR"),
    MUSIC("MUSIC"),
    COMMENTATOR("COMMENTATOR"),
    /**
     * There is no UNKNOWN constant, so the serializer maps unrecognised roles here.
     */
    OTHERS("OTHERS"),
}
