/*
 * Closed set of effects and states the create screen can signal to its view, so a when over them
 * can be exhaustive. Most carry no data and are singletons. Toast and ErrorDialog carry an Int,
 * and SelectLocation carries the input for the location dialog.
 */
package de.elridor.genericservice.create

import de.elridor.networking.models.NodeHierarchyJson

public sealed class ViewEffect {

    public object Loading : ViewEffect()

    public object Empty : ViewEffect()

    public object Success : ViewEffect()

    public object Failure : ViewEffect()

    public object Refreshing : ViewEffect()

    public object NoConnection : ViewEffect()

    public data class Toast(val text: Int) : ViewEffect()

    public data class ErrorDialog(val text: Int) : ViewEffect()

    public object Retry : ViewEffect()

    /**
     * Fields match the node list and optional preselected id taken by
     * LocationsTreeSingleSelectionDialog.newInstance.
     */
    public data class SelectLocation(val locations: List<NodeHierarchyJson>, val preselectedLocationId: Long?) : ViewEffect()

    public object Cancelled : ViewEffect()

    public object Done : ViewEffect()

    public object OpenPhotoCamera : ViewEffect()

    public object ShowCameraDialog : ViewEffect()

    public object OpenPhotoGallery : ViewEffect()

    public object ShowGalleryDialog : ViewEffect()

    public object ShowMoreAttachmentsDialog : ViewEffect()

    public object OpenAudioRecorder : ViewEffect()

    public object OpenDocumentPicker : ViewEffect()
}
