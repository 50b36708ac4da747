/*
 * Runs an image editing screen that shows a preview and opens separate blur and crop/rotate
 * activities, then returns the edited image list to the calling activity. The view model, built
 * from the newInstance arguments, sends state to render and one-off events to handleSideEffect.
 * Blur and crop results go back to the view model as edit operations.
 */
package de.elridor.imageedit

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.canhub.cropper.CropImage
import com.canhub.cropper.CropImageActivity
import com.canhub.cropper.CropImageOptions
import de.elridor.BaseMVIFragment
import de.elridor.R
import de.elridor.databinding.FragmentImageEditorBinding
import analytics.trackEvent
import app.image.ImageLoader
import app.util.setSafeClickListener
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import org.orbitmvi.orbit.viewmodel.observe
import imageedit.ImageEditorState
import java.util.Locale

class ImageEditorFragment : BaseMVIFragment<FragmentImageEditorBinding, GalleryViewModel>() {

	override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentImageEditorBinding =
		FragmentImageEditorBinding::inflate

	override val viewModel: GalleryViewModel by viewModel {
		// The image list must be stored under ARGUMENT_IMAGES, as newInstance does.
		parametersOf(requireArguments().getStringArrayList(ARGUMENT_IMAGES) as List<String>)
	}

	private val blurLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
		// Cancelled blur runs add nothing; on success the path extra may be absent, and then null
		// is passed to addOperation.
		if (it.resultCode == Activity.RESULT_OK) {
			viewModel.addOperation(
				it.data?.getStringExtra("IMAGE_BLUR_EXTRA_RESULT"),
				EditOperation.BlurOperation
			)
			eventTracker.trackEvent("publish.image.blur-done")
		}
	}

	private val cropLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
		if (it.resultCode == Activity.RESULT_OK) {
			val result: CropImage.ActivityResult? = if (it.data != null) {
				// API 33 and later use the typed getParcelableExtra; older versions read a plain
				// Parcelable and keep it only if it is a CropImage.ActivityResult, so any other
				// type gives null.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
					it.data!!.getParcelableExtra(
						CropImage.CROP_IMAGE_EXTRA_RESULT,
						CropImage.ActivityResult::class.java
					)
				} else {
					val tmp = it.data!!.getParcelableExtra<Parcelable>(
						CropImage.CROP_IMAGE_EXTRA_RESULT
					)
					if (tmp is CropImage.ActivityResult) {
						tmp
					} else {
						null
					}
				}
			} else {
				null
			}
			// Only the path of the cropped content URI is forwarded; a missing result passes null.
			viewModel.addOperation(result?.uriContent?.path, EditOperation.CropRotateOperation)
			eventTracker.trackEvent("publish.image.crop-rotate-done")
		}
	}

	fun onDoneClicked() {
		viewModel.saveToGallery()
	}

	override fun initViews() {
		// Progress stays visible until render receives a preview bitmap or the image fails to load.
		showProgress()
		// Bound to viewLifecycleOwner so state and side effects reach the view only while it
		// exists.
		viewModel.observe(
			viewLifecycleOwner,
			state = ::render,
			sideEffect = ::handleSideEffect
		)
	}

	private fun handleSideEffect(sideEffect: ImageEditEvent) {
		when (sideEffect) {
			is ImageEditEvent.FinishWithResult -> {
				val resultIntent = Intent().apply {
					// Copied into an ArrayList so the list can be stored with putExtra as a
					// Serializable.
					putExtra(IMAGE_EDIT_EXTRA_RESULT, ArrayList(sideEffect.images))
				}
				requireActivity().apply {
					setResult(Activity.RESULT_OK, resultIntent)
					finish()
				}
			}
			is ImageEditEvent.OpenImageCrop -> {
				// Progress is hidden while the crop screen is open; a later Idle event shows it
				// again.
				hideProgress()
				eventTracker.trackEvent("publish.image.crop-rotate-pushed")
				cropLauncher.launch(
					createCropIntent(
						activity = requireActivity(),
						sourceUri = sideEffect.sourceUri,
						outputUri = sideEffect.outputUri
					)
				)
			}
			ImageEditEvent.Idle -> showProgress()
		}
	}

	private fun render(state: ImageEditorState) {
		if (state.previewBitmap != null) {
			binding.iconView.setImageBitmap(state.previewBitmap)
			binding.blur.visibility = View.VISIBLE
			binding.crop.visibility = View.VISIBLE
			hideProgress()
		} else {
			// With no preview yet, the image is loaded bypassing Glide's memory cache and handed
			// to the view model, which is expected to produce previewBitmap in a later state.
			ImageLoader.with(requireContext())
				.asBitmap()
				.load(state.imageUrl)
				.skipMemoryCache(true)
				.into(object : CustomTarget<Bitmap>() {
					override fun onResourceReady(
						resource: Bitmap,
						transition: Transition<in Bitmap>?
					) {
						// The view's current width and height are the target size for the resize.
						viewModel.resizeBitmap(
							resource,
							binding.iconView.width,
							binding.iconView.height
						)
					}

					override fun onLoadCleared(placeholder: Drawable?) {
					}

					// Failure only stops the progress indicator; the blur and crop buttons stay in
					// their current visibility.
					override fun onLoadFailed(errorDrawable: Drawable?) {
						hideProgress()
					}
				})
		}
		// Listeners are set again on every render so each click uses the latest state's imageUrl
		// and originalBitmap.
		binding.blur.setSafeClickListener {
			eventTracker.trackEvent("publish.image.blur-pushed")
			blurLauncher.launch(ImageBlurActivity.createIntent(requireContext(), state.imageUrl))
		}
		binding.crop.setSafeClickListener {
			// Crop does nothing until the state holds an originalBitmap.
			state.originalBitmap?.let {
				viewModel.openBitmapCrop(it)
			}
		}
	}

	companion object {

		private const val ARGUMENT_IMAGES = "ARGUMENT_IMAGES"
		/**
		 * Result key read by the caller; its value differs from the constant's name.
		 */
		private const val IMAGE_EDIT_EXTRA_RESULT = "EDIT_IMAGE_EXTRA_RESULT"

		fun newInstance(images: ArrayList<String>): ImageEditorFragment {
			val args = Bundle()
			args.putStringArrayList(ARGUMENT_IMAGES, images)
			val fragment = ImageEditorFragment()
			fragment.arguments = args
			return fragment
		}

		fun createCropIntent(
			activity: Activity,
			sourceUri: Uri,
			outputUri: Uri
		): Intent {
			val options = CropImageOptions().apply {
				activityBackgroundColor = ContextCompat.getColor(activity, R.color.crop_background)
				// Starts with a crop window as large as Int allows on both axes.
				initialCropWindowRectangle = Rect(0, 0, Int.MAX_VALUE, Int.MAX_VALUE)
				customOutputUri = outputUri
				allowFlipping = false
				allowRotation = true
				cropMenuCropButtonTitle = activity.getString(R.string.crop_done).uppercase(Locale.getDefault())
			}
			// Source URI and options are packed into one bundle under CROP_IMAGE_EXTRA_BUNDLE.
			val cropImageIntent = Intent(activity, CropImageActivity::class.java)
			val bundle = Bundle()
			bundle.putParcelable(CropImage.CROP_IMAGE_EXTRA_SOURCE, sourceUri)
			bundle.putParcelable(CropImage.CROP_IMAGE_EXTRA_OPTIONS, options)
			cropImageIntent.putExtra(CropImage.CROP_IMAGE_EXTRA_BUNDLE, bundle)
			return cropImageIntent
		}
	}
}
