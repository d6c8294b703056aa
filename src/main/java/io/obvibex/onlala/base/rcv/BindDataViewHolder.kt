package io.obvibex.onlala.base.rcv

interface BindDataViewHolder<T> {
    /**
     * Bind [data] to View, update the original value if needed.
     *
     * This fun is called when the RecyclerView wants to show some data with right or update position.
     *
     * @param data: new data
     * @param oldData: old data
     */
    fun bind(data: T, oldData: T? = null)

    /**
     * The casts are unchecked, so a data or oldData of the wrong type fails with
     * ClassCastException inside bind.
     */
    fun bindData(data: Any, oldData: Any? = null) {
        if (data == null) return
        bind(data as T, oldData as T?)
    }
}
