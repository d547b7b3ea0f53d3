package app.ui.base2;

import androidx.lifecycle.ViewModel;

import j.Metadata;

/**
 * @description: BaseViewModel
 */
@Metadata
public class BaseViewModel extends ViewModel {
}
