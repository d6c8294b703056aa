/*
 * Contract for views bound to nullable data plus list position.
 */
package io.obvibex.onlala.presentation.widgets.layout.base

interface BindDataWithPositionLayout<T> {
    fun bindLayout(data: T?, position: Int)
}
