/*
 * Shows one image in a blur view, lets the user undo blur regions, and hands the blurred bitmap to
 * the view model for saving. initViews wires the view model's state to render and its side effects
 * to handleSideEffects, shows progress, then starts the image load. Once the bitmap is ready, the
 * blur view's region-count changes are passed to viewModel.rotate. A FinishWithResult side effect
 * returns the image URL to the hosting activity and finishes it.
 */
package de.elridor.imageedit

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import app.util.setSafeClickListener
import de.elridor.BaseMVIFragment
import de.elridor.databinding.FragmentImageBlurBinding
import app.image.ImageLoader
import org.koin.androidx.viewmodel.ext.android.viewModel
import imageedit.ImageBlurState
import org.koin.core.parameter.parametersOf
import org.orbitmvi.orbit.viewmodel.observe
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

class ImageBlurFragment : BaseMVIFragment<FragmentImageBlurBinding, CropViewModel>() {

    companion object ImageBlurFragmentFactory {

        /**
         * The URL is stored under "ARGUMENT_IMAGE", the same key the view model block reads, so
         * the two strings must stay identical.
         */
        fun newInstance(imageUrl: String): ImageBlurFragment = ImageBlurFragment().apply {
            arguments = Bundle().apply {
                putString("ARGUMENT_IMAGE", imageUrl)
            }
        }
    }

    override val viewModel: CropViewModel by viewModel {
        // requireArguments throws if the fragment was built without arguments, so creation has to
        // go through newInstance.
        parametersOf(requireArguments().getString("ARGUMENT_IMAGE"))
    }
    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentImageBlurBinding =
        FragmentImageBlurBinding::inflate

    private fun handleSideEffects(result: ImageEditorResult) {
        when (result) {
            is ImageEditorResult.FinishWithResult -> {
                val intent = Intent().apply {
                    putExtra("IMAGE_BLUR_EXTRA_RESULT", result.imageUrl)
                }
                // The result must be set before finish so the caller receives the URL under
                // "IMAGE_BLUR_EXTRA_RESULT".
                requireActivity().setResult(Activity.RESULT_OK, intent)
                requireActivity().finish()
                hideProgress()
            }

            ImageEditorResult.Cancelled -> {
                showProgress()
            }
        }
    }

    // Loaded once per view: the state's imageUrl never changes, and render runs on every blur.
    private fun loadImage(imageUrl: String) {
        ImageLoader.with(requireContext())
            .asBitmap()
            .load(imageUrl)
            .skipMemoryCache(true)
            .into(object : CustomTarget<Bitmap>() {
                override fun onLoadCleared(
                    placeholder: Drawable?,
                ) {
                    hideProgress()
                }

                override fun onLoadFailed(errorDrawable: Drawable?) {
                    hideProgress()
                }

                override fun onResourceReady(bitmap: Bitmap, transition: Transition<in Bitmap>?) {
                    binding.blurImage.setImageBitmap(bitmap)
                    // The listener is attached only after the bitmap is set, so no count changes
                    // reach the view model before the image is shown.
                    binding.blurImage.setBlurCallback(object : BlurImageView.BlurStateListener {
                        override fun onRegionCountChanged(count: Int) {
                            viewModel.rotate(count)
                        }
                    })
                    hideProgress()
                }
            })
    }

    private fun render(state: ImageBlurState) {
        // For example, a blurCount of 0 hides undo and 1 shows it.
        binding.undo.isVisible = state.blurCount > 0
    }

    fun saveBlurredImage() {
        with(binding.blurImage) {
            val bitmap = bluredBitmap
            // With no blurred bitmap nothing is saved, and no side effect follows.
            if (bitmap != null) {
                viewModel.saveBitmap(bitmap)
            }
        }
    }

    override fun initViews() {
        viewModel.observe(viewLifecycleOwner, state = ::render, sideEffect = ::handleSideEffects)

        binding.undo.setSafeClickListener {
            // Undo acts on the view only; any change to the state's count arrives through the
            // region callback.
            binding.blurImage.clearRegions()
        }

        // Progress stays visible until the image load reaches one of its callbacks, each
        // of which hides it.
        showProgress()
        // The URL is read once from the current state value instead of waiting for a render call.
        loadImage(viewModel.container.stateFlow.value.imageUrl)
    }
}
