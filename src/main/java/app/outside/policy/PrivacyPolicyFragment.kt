/*
 * Shows the privacy policy in a WebView, taking the online copy named by a string resource when a
 * network looks usable and a bundled HTML asset otherwise. Links the page navigates to open in
 * NewsWebActivity, and onDestroy destroys the WebView after the base fragment's own cleanup.
 */
package app.outside.policy

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.webkit.WebView
import android.webkit.WebViewClient
import com.quavomex.server.ctshelper.R
import com.quavomex.server.ctshelper.function.outside.NewsWebActivity
import app.databinding2.PrivacyPolicyBinding
import app.ui.base2.BaseFragment
import app.ui.base2.BaseViewModel

class PrivacyPolicyFragment : BaseFragment<BaseViewModel, PrivacyPolicyBinding>() {
   override fun initView() {
      // 关闭地理位置
      binding.webView.settings.setGeolocationEnabled(false)
      val manager =
         requireContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
      // From API 23 only a Wi-Fi, cellular or Ethernet transport counts, and no active network
      // yields null capabilities and so false. Older versions use the NetworkInfo connected flag
      // instead.
      val isNetWorkAvailable = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
         val capabilities = manager.getNetworkCapabilities(manager.activeNetwork)
         capabilities != null && (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                 || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
                 || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET))
      } else {
         val activeNetworkInfo = manager.activeNetworkInfo
         activeNetworkInfo != null && activeNetworkInfo.isConnected
      }
      //加载隐私政策网络地址或本地路径
      if (isNetWorkAvailable) {
         binding.webView.loadUrl(resources.getString(R.string.privacypolicy))
      } else {
         binding.webView.loadUrl("file:///android_asset/file/privacy_policy.html")
      }
      // Color 0 is fully transparent, and zero alpha on the background drawable keeps whatever
      // sits behind the WebView visible.
      binding.webView.setBackgroundColor(0)
      binding.webView.background.setAlpha(0)
      //用于监听我们加载的页面内的超链接的点击事件
      binding.webView.webViewClient = object : WebViewClient() {
         // Returning true stops the WebView from loading the URL itself, so each link opens only
         // in the new activity.
         override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            NewsWebActivity.start(requireActivity(), "隐私政策", url)
            return true
         }
      }
   }

   // 重写的方法
   override fun onDestroy() {
      super.onDestroy()
      binding.webView.destroy()
   }

   override fun getLayoutId(): Int = R.layout.per_fragment_agreement_layout

   override fun getViewModelClass(): Class<BaseViewModel> = BaseViewModel::class.java

}
