package app.imagelist

class SelectableAdapter: com.xwray.groupie.GroupAdapter<com.xwray.groupie.GroupieViewHolder>(),  com.jay.widget.StickyHeaders {
    /**
     * True only for items that are com.xwray.groupie.ExpandableItem instances. Every other item gives false.
     */
    override fun isStickyHeader(position: Int): Boolean {
        val item= getItem(position)
        return  item is com.xwray.groupie.ExpandableItem
    }
}
