/*
 * Pairs an image's preview source with its full source, as used by ImageAdapter.
 */
package app.imagelist

data class ImageListData(val preview: String, val full: String)
