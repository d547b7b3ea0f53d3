package app.ui.base2;

import androidx.lifecycle.ViewModel;


/**
 * @description: BaseViewModel
 */
public class BaseViewModel extends ViewModel {
}
