package app.ui.base;

import com.quavomex.server.ctshelper.base.PerBaseAdViewModel;

import kotlin.Metadata;

/**
 * 基础广告model
 **/
@Metadata
public class BaseAdViewModel extends PerBaseAdViewModel {
}
