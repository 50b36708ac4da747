/*
 * Loads a page into a WebView with an Authorization header built from the view model's state. The
 * page URL and a title arrive as intent extras under the companion keys, and both also seed the
 * view model. Each rendered state reloads the page. The two inner clients keep link navigation
 * inside the WebView and show a progress bar until loading reaches 100.
 */
package de.elridor.help.view

import android.os.Bundle
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import app.databinding.WebViewBinding
import app.documents2.WebViewViewModel
import app.documents2.WebViewViewState
import de.elridor.base.view.BaseActivity
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import org.orbitmvi.orbit.viewmodel.observe

class WebViewActivity : BaseActivity() {

	private val viewModel: WebViewViewModel by viewModel {
		// Missing extras become empty strings here, unlike render, which requires the URL.
		parametersOf(intent.getStringExtra(TITLE_ID) ?: "", intent.getStringExtra(URL) ?: "")
	}

	private lateinit var binding: WebViewBinding

	private fun render(result: WebViewViewState) {
		// Read from the intent rather than the state; the !! throws if no URL extra was passed.
		val url = intent.extras?.getString(URL)!!
		binding.errorText.setText(intent.extras?.getString(TITLE_ID))
		val httpHeaders = mutableMapOf<String, String>()
		// For tokenType "Bearer" and token "abc" the header value is "Bearer abc".
		httpHeaders["Authorization"] = "${result.tokenType} ${result.token}"
		binding.webView.loadUrl(url, httpHeaders)
	}

	private fun onCloseClicked(view: View) {
		finish()
	}

	inner class ProgressChromeClient : WebChromeClient() {

		override fun onProgressChanged(view: WebView, newProgress: Int) {
			super.onProgressChanged(view, newProgress)

			if (newProgress < 100) {
				binding.progressBar.visibility = View.VISIBLE
			}

			if (newProgress == 100) {
				binding.progressBar.visibility = View.GONE
			}
		}
	}

	inner class UrlOverrideClient : WebViewClient() {
		override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
			// Followed links reload in this same WebView through a plain loadUrl, so they carry no
			// Authorization header; returning true skips the default handling.
			view.loadUrl(request.url.toString())
			return true
		}
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		binding = WebViewBinding.inflate(layoutInflater)
		setContentView(binding.root)
		binding.webView.settings.javaScriptEnabled = true
		binding.webView.webViewClient = UrlOverrideClient()
		binding.webView.webChromeClient = ProgressChromeClient()
		binding.statusText.setOnClickListener { onCloseClicked(it) }

		viewModel.observe(this, state = ::render)
	}

	companion object {
		const val URL = "URL"
		const val TITLE_ID = "TITLE_ID"
	}

}
