/*
 * Shows a welcome screen with an embedded video player, loaded as inline HTML in a WebView. It
 * also has a button that opens the sign-up page outside the app and a button that continues to the
 * locked screen. The fragment is passed to VideoWebChromeClient as its OnFullScreenToggleListener,
 * so full-screen video views are moved into the fullVideoPlayer container and back out again. A
 * progress bar is shown from page start to page finish.
 */
package com.obridex.overcome.ui.registration

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.obridex.overcome.SIGNUP_URL
import com.obridex.overcome.databinding.FragmentWelcomeBinding
import com.obridex.overcome.util.OnFullScreenToggleListener
import com.obridex.overcome.util.VideoWebChromeClient
import com.obridex.overcome.util.maybeStartActivity
import com.obridex.overcome.util.navigateSafe

class WelcomeFragment : Fragment(), OnFullScreenToggleListener {

  private var _binding: FragmentWelcomeBinding? = null
  private val binding get() = _binding!!

  override fun onCreateView(inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?
  ): View {
    _binding = FragmentWelcomeBinding.inflate(inflater, container, false)

    // Set up embedded video
    binding.webview.apply {
      webChromeClient = VideoWebChromeClient(this@WelcomeFragment)
      webViewClient = object : WebViewClient() {
        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
          super.onPageStarted(view, url, favicon)
          // Uses _binding rather than binding because page callbacks can arrive after
          // onDestroyView has cleared it, where binding would throw.
          _binding?.progressBar?.isVisible = true
        }

        override fun onPageFinished(view: WebView?, url: String?) {
          super.onPageFinished(view, url)
          _binding?.progressBar?.isVisible = false
        }
      }

      with(settings) {
        // Enable JavaScript
        javaScriptEnabled = true

        // Enable local storage
        domStorageEnabled = true
      }

      val html = """<html>
<body>
    <div style="padding:56.25% 0 0 0;position:relative;">
        <iframe src="https://video.portal.example/v.ihtml/player.html?token=YOUR_VIDEO_TOKEN&source=embed&photo_id=59313252&showLogo=0"
                style="position:absolute;top:0;left:0;width:100%;height:100%;"
                frameborder="0"
                allow="autoplay; fullscreen"
                scrolling="no"
                allowfullscreen>
        </iframe>
    </div>
</body>
</html>""".trimIndent()

      // The markup is loaded from the string itself with no base URL, and the iframe then fetches
      // the player page.
      loadData(html, "text/html", "UTF-8")
    }

    binding.signUpButton.setOnClickListener {
      val intent = Intent(Intent.ACTION_VIEW, Uri.parse(SIGNUP_URL))
      // Hands the sign-up address to another app through maybeStartActivity instead of loading it
      // in this WebView.
      intent.maybeStartActivity(this@WelcomeFragment)
    }

    binding.getStartedButton.setOnClickListener {
      findNavController().navigateSafe(WelcomeFragmentDirections.actionWelcomeToLocked())
    }

    binding.toolbar.setNavigationOnClickListener{
      findNavController().navigateUp()
    }

    return binding.root
  }

  override fun onShowFullScreen(view: View) {
    with(binding.fullVideoPlayer) {
      // The chrome client's view is attached here for full screen, and onHideFullScreen detaches
      // that same view and hides the container.
      addView(view)
      isVisible = true
    }
  }

  override fun onHideFullScreen(view: View) {
    with(binding.fullVideoPlayer) {
      removeView(view)
      isVisible = false
    }
  }

  override fun onDestroyView() {
    super.onDestroyView()
    _binding = null
  }
}
