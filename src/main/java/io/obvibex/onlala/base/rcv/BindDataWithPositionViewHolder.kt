package io.obvibex.onlala.base.rcv

/**
 * Variant for holders that need the adapter position alongside the data; it gets no old value.
 */
interface BindDataWithPositionViewHolder<T> {
    /**
     * Bind [data] to View, update the original value if needed.
     *
     * This fun is called when the RecyclerView wants to show some data with right position.
     *
     * @param data: new data
     * @param position: position of data
     */
    fun bind(data: T, position: Int)
}
