/*
 * Trailer data as an Item; isPlaying and isMovieTrailer default to false.
 */
package io.obvibex.onlala.domain.models.list

import com.obvibex.io.onappdata.model.Item

data class TrailerItem(
    val trailerUrl : String,
    val trailerThumb : String?,
    val isPlaying : Boolean = false,
    val trailerTitle : String?,
    val isMovieTrailer : Boolean = false): Item()
