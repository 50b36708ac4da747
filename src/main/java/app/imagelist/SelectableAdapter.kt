package app.imagelist

class SelectableAdapter: cb.g_2(),  va.a_2 {
    /**
     * True only for items that are cb.e_2 instances. Every other item gives false.
     */
    override fun b(position: Int): Boolean {
        val item= getItem(position)
        return  item is cb.e_2
    }
}
