package app.phone.query;

import androidx.lifecycle.MutableLiveData;

import app.lib.common.util.Repository;
import app.lib.common.util.data.DataSource;
import app.ui.base.BaseAdViewModel;

public final class PhoneNumberViewModel extends BaseAdViewModel {
    public DataSource dataSource;
    public Repository repository;
    /**
     * Starts with no value, so getValue() returns null until a number is posted.
     */
    public MutableLiveData<String> phoneNumber = new MutableLiveData<>();
}
