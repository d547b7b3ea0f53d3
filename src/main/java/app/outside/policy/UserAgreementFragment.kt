/*
 * Shows the service agreement in a WebView, loading the URL from a string resource when a network
 * seems usable and the bundled agreement asset otherwise. It follows the same steps as the privacy
 * policy screen: geolocation is off, the page sits on a transparent background, links open in
 * NewsWebActivity titled 服务协议, and the WebView is destroyed along with the fragment.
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
import app.databinding2.WebViewBinding
import app.ui.base2.BaseFragment
import app.ui.base2.BaseViewModel

class UserAgreementFragment : BaseFragment<BaseViewModel, WebViewBinding>() {
   override fun initView() {
      // 关闭地理位置
      binding.webView.settings.setGeolocationEnabled(false)
      val manager =
         requireContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
      // On API 23 and up a network counts only with a Wi-Fi, cellular or Ethernet transport, and
      // null capabilities mean none is active; earlier versions ask NetworkInfo whether it is
      // connected.
      val isNetWorkAvailable = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
         val capabilities = manager.getNetworkCapabilities(manager.activeNetwork)
         capabilities != null && (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                 || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
                 || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET))
      } else {
         val activeNetworkInfo = manager.activeNetworkInfo
         activeNetworkInfo != null && activeNetworkInfo.isConnected
      }
      //加载服务协议网络地址或本地路径
      if (isNetWorkAvailable) {
         binding.webView.loadUrl(resources.getString(R.string.useragreement))
      } else {
         binding.webView.loadUrl("file:///android_asset/file/agreement.html")
      }
      binding.webView.setBackgroundColor(0)
      binding.webView.background.setAlpha(0)
      //用于监听我们加载的页面内的超链接的点击事件
      binding.webView.webViewClient = object : WebViewClient() {
         // True tells the WebView the app has handled the URL, so the page itself never navigates.
         override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            NewsWebActivity.start(requireActivity(), "服务协议", url)
            return true
         }
      }

   }

   // 重写的方法
   override fun onDestroy() {
      super.onDestroy()
      binding.webView.destroy()
   }

   override fun getLayoutId(): Int = R.layout.per_fragment_privacy_policy_layout

   override fun getViewModelClass(): Class<BaseViewModel> = BaseViewModel::class.java

}
