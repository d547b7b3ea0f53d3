package app.ui.base;

import com.quavomex.server.ctshelper.base.PerBaseAdViewModel;


/**
 * 基础广告model
 **/
public class BaseAdViewModel extends PerBaseAdViewModel {
}
