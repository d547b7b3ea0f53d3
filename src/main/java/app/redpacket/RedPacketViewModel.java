/*
 * Single eagerly created view model instance, reachable only through the static field because the
 * constructor is private.
 */
package app.redpacket;

import androidx.lifecycle.ViewModel;

public final class RedPacketViewModel extends ViewModel {  // 类定义
    public static final RedPacketViewModel instance = new RedPacketViewModel();
    
    private RedPacketViewModel() {
        // 私有构造函数，只能通过单例访问
    }
}
