/*
 * Holds the latest video clean result as LiveData so observers get each VideoCleanBean that is
 * posted.
 */
package clean.video;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import clean.video.model.VideoCleanBean;


public final class VideoCleanViewModel extends ViewModel {
    public final MutableLiveData<VideoCleanBean> videoClean = new MutableLiveData<>();
}
