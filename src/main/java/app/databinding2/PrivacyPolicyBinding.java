package app.databinding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for the privacy policy page: one web view.
 */
public abstract class PrivacyPolicyBinding extends ViewDataBinding {
  @NonNull
  public final android.webkit.WebView webView;

  public PrivacyPolicyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.webkit.WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.webView = webView;
  }
}
