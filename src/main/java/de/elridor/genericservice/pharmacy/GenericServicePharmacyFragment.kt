/*
 * Shows a pharmacy web page in a WebView and connects its camera, gallery and permission requests
 * to Android. The view model is keyed by the integration id from the arguments. Its state supplies
 * the URL, the auth token and the media folder. render loads the URL once with an Authorization
 * header, and side effects go to the event tracker. When the page opens a file input, the chrome
 * client stores the page's callback and a camera output URI in fragment fields and then launches a
 * chooser. imagePickerLauncher later answers that callback and clears both fields.
 */
package de.elridor.genericservice.pharmacy

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.provider.MediaStore
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.PermissionRequest
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.FileProvider
import app.util.PermissionHelper
import de.elridor.BaseMVIFragment
import app.databinding.WebViewBinding2 as FragmentGenericPharmacyBinding
import app.pharmacy.GenericPharmacyState
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import org.orbitmvi.orbit.viewmodel.observe
import java.io.File
import de.elridor.genericservice.pharmacy.PharmacyChatViewModel as PharmacyViewModel

class GenericServicePharmacyFragment :
    BaseMVIFragment<FragmentGenericPharmacyBinding, PharmacyViewModel>() {
    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentGenericPharmacyBinding =
        FragmentGenericPharmacyBinding::inflate

    companion object {
        fun newInstance(serviceProviderIntegrationId: Long): GenericServicePharmacyFragment {
            val fragment = GenericServicePharmacyFragment()
            val arguments = Bundle()
            arguments.putLong("SERVICE_PROVIDER_INTEGRATION_ID", serviceProviderIntegrationId)
            fragment.arguments = arguments
            return fragment
        }
    }

    override val viewModel: PharmacyViewModel by viewModel {
        // Reads the id stored by newInstance. A missing key gives 0 rather than an error.
        parametersOf(requireArguments().getLong("SERVICE_PROVIDER_INTEGRATION_ID"))
    }

    private var filePathCallback: ValueCallback<Array<Uri>>? = null
    private var pendingPhotoUri: Uri? = null

    /**
     * Completes the pending file chooser request. An OK result with no data URI is treated as a
     * camera shot saved to pendingPhotoUri. An OK result with a data URI is parsed as a gallery
     * pick. Any other result code sends null, which cancels the request.
     */
    private val imagePickerLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                if (result.data == null || result.data?.data == null) {
                    // camera
                    filePathCallback?.onReceiveValue(arrayOf(pendingPhotoUri!!))
                } else {
                    // gallery
                    val results = WebChromeClient.FileChooserParams.parseResult(result.resultCode, result.data)
                    filePathCallback?.onReceiveValue(results)
                    pendingPhotoUri = null
                    filePathCallback = null
                    // Clears the fields itself and returns early, so the shared reset below runs
                    // only for the camera and cancel paths.
                    return@registerForActivityResult
                }
            } else {
                filePathCallback?.onReceiveValue(null)
            }
            pendingPhotoUri = null
            filePathCallback = null

        }

    override fun initViews() {
        binding.mWebView.settings.javaScriptEnabled = true
        binding.mWebView.settings.domStorageEnabled = true
        binding.mWebView.settings.allowFileAccess = true
        binding.mWebView.webChromeClient = PharmacyChromeClient()
        viewModel.observe(
            viewLifecycleOwner,
            state = ::render,
            sideEffect = ::handleSideEffects
        )
    }

    private fun render(state: GenericPharmacyState) {
        val url = state.url
        // Loads only while the WebView has no page yet, so later state emissions do not reload the
        // page.
        if (url != null && binding.mWebView.url == null) {
            binding.mWebView.loadUrl(
                url, mutableMapOf(
                    "Authorization" to "${state.tokenType} ${state.authToken}"
                )
            )
        }
    }

    private fun handleSideEffects(sideEffect: GenericPharmacySideEffect) {
        when (sideEffect) {
            is GenericPharmacySideEffect.SendEvent -> eventTracker.trackEntityEvent(
                sideEffect.eventName,
                sideEffect.entityName,
                sideEffect.entityId,
                sideEffect.extraParams
            )
        }
    }

    private inner class PharmacyChromeClient : WebChromeClient() {
        override fun onPermissionRequest(request: PermissionRequest) {
            // Grants the page's resource requests, such as the camera, only when the requesting
            // origin matches the current state URL. While there is no URL yet, every request is
            // denied.
            val pharmacyUrl = viewModel.container.stateFlow.value.url
            if (pharmacyUrl != null && isSameOrigin(request.origin, Uri.parse(pharmacyUrl))) {
                request.grant(request.resources)
            } else {
                request.deny()
            }
        }

        /**
         * Origins match when scheme and host agree ignoring case and the effective ports are
         * equal. A URI with no host never matches.
         */
        private fun isSameOrigin(origin: Uri, expected: Uri): Boolean {
            return origin.host != null &&
                origin.scheme.equals(expected.scheme, ignoreCase = true) &&
                origin.host.equals(expected.host, ignoreCase = true) &&
                effectivePort(origin) == effectivePort(expected)
        }

        /**
         * Fills in the default port when none is written, so an https origin without a port
         * matches one with port 443. Other schemes without a port give -1.
         */
        private fun effectivePort(uri: Uri): Int {
            if (uri.port != -1) return uri.port
            return when (uri.scheme?.lowercase()) {
                "https" -> 443
                "http" -> 80
                else -> -1
            }
        }

        override fun onProgressChanged(view: WebView, newProgress: Int) {
            super.onProgressChanged(view, newProgress)
            if (newProgress < 100) {
                binding.mProgressBar.visibility = View.VISIBLE
            }
            if (newProgress == 100) {
                binding.mProgressBar.visibility = View.GONE
            }
        }

        override fun onShowFileChooser(
            webView: WebView,
            filePathCallback: ValueCallback<Array<Uri>>,
            params: FileChooserParams?,
        ): Boolean {
            val activity = requireActivity()

            val permissions = arrayOf(
                Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
            )

            val missingPermission = PermissionHelper.filterDeniedPermissions(
                activity,
                permissions
            )
            // A chooser opens only when all three permissions are already granted. Otherwise the
            // page's callback is answered with null at once.
            if (missingPermission.isEmpty()) {
                this@GenericServicePharmacyFragment.filePathCallback = filePathCallback
                val galleryIntent = params?.createIntent()
                val cameraIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                // The photo file is named by the current time in milliseconds inside the state's
                // media folder. It is handed to the camera app through the FileProvider authority
                // made of the package name plus .provider.
                var out: File = File(
                    "${viewModel.container.stateFlow.value.mediaFolder}/pharmacy-${System.currentTimeMillis()}.jpg"
                )
                pendingPhotoUri = FileProvider.getUriForFile(
                    requireContext(), "${context?.packageName}.provider",
                    out
                )
                cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, pendingPhotoUri)

                var chooser: Intent = Intent.createChooser(galleryIntent, null)
                chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, arrayOf<Parcelable>(cameraIntent))
                chooser = Intent.createChooser(chooser, null)
                imagePickerLauncher.launch(chooser)
                return true
            } else {
                // If the camera permission was refused before, the rationale check is true and the
                // user is sent to the app's settings page. Otherwise the permissions are requested
                // with request code 10. In both cases the page has already received null, so the
                // user must trigger the file input again once access is granted.
                if (shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)) {
                    filePathCallback.onReceiveValue(null)
                    val intent = Intent(
                        Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                        Uri.fromParts("package", activity.packageName, null)
                    )
                    startActivity(intent)
                } else {
                    filePathCallback.onReceiveValue(null)
                    PermissionHelper.requestPermissionsIfNeeded(
                        activity,
                        permissions,
                        requestCode = 10
                    )
                }
                // Returning true tells the WebView that this client has handled the request,
                // including the null answer already sent.
                return true

            }

        }
    }
}
