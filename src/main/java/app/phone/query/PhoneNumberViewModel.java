/*
 * Holds state for the phone number screen: the libphonenumber geocoder and carrier mapper, untyped
 * callback and listener slots, and the observable number that the observer and click listener
 * read.
 */
package app.phone.query;

import androidx.lifecycle.MutableLiveData;

import com.google.i18n.phonenumbers.PhoneNumberToCarrierMapper;
import com.google.i18n.phonenumbers.geocoding.PhoneNumberOfflineGeocoder;

import app.ui.base.BaseAdViewModel;

public final class PhoneNumberViewModel extends BaseAdViewModel {
    public Object callback;
    public Object listener;
    public PhoneNumberOfflineGeocoder mGeocoder;
    public PhoneNumberToCarrierMapper mCarrierMapper;
    public MutableLiveData<String> phoneNumber = new MutableLiveData<>();
}
