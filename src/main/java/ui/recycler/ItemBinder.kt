/*
 * Contract for binding one item of type T together with its list position.
 */
package ui.recycler

interface ItemBinder<T> {
    fun bind(item: T, position: Int)
}
