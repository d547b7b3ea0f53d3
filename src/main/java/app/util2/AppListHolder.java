/*
 * Declares no fields, so its instances keep no state.
 */
package app.util2;

import java.util.ArrayList;

public final class AppListHolder {
    public AppListHolder() {
        // 创建后未保存的列表
        new ArrayList<>();
    }
}
