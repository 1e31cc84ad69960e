/*
 * Single consumer whose behaviour is picked by index, publishing a Resource into the given
 * MutableLiveData. Index 0 ignores the received commute and posts success with no data; every
 * other index treats the value as a Throwable, logs it and publishes it as an error.
 */
package app.loader2;

import androidx.lifecycle.MutableLiveData;
import logging.Logger;
import app.remote.Resource;
import com.melraria.astro.infra.model.commute.Commute;
import io.reactivex.functions.Consumer;

public final class ErrorConsumer implements Consumer {

    public final MutableLiveData liveData;
    public final int index;

    public ErrorConsumer(MutableLiveData liveData, int index) {
        this.index = index;
        this.liveData = liveData;
    }

    @Override
    public void accept(Object data) {
        // Cases 1 to 4 use setValue and must therefore run on the main thread; case 5 and above
        // use postValue, which may be called from any thread and delivers on the main thread
        // later.
        switch (index) {
            case 0:
                // The cast only checks that a Commute arrived, throwing ClassCastException
                // otherwise; the value itself is then discarded.
                Commute commute = (Commute) data;
                liveData.postValue(Resource.success(null));
                return;
            case 1:
                Throwable throwable = (Throwable) data;
                Logger.error(throwable);
                liveData.setValue(Resource.error(throwable));
                return;
            case 2:
                throwable = (Throwable) data;
                Logger.error(throwable);
                liveData.setValue(Resource.error(throwable));
                return;
            case 3:
                throwable = (Throwable) data;
                Logger.error(throwable);
                liveData.setValue(Resource.error(throwable));
                return;
            case 4:
                throwable = (Throwable) data;
                Logger.error(throwable);
                liveData.setValue(Resource.error(throwable));
                return;
            case 5:
                throwable = (Throwable) data;

                liveData.postValue(Resource.error(throwable));

                Logger.error(throwable);
                return;
            case 6:
                throwable = (Throwable) data;

                liveData.postValue(Resource.error(throwable));

                Logger.error(throwable);
                return;
            case 7:
                throwable = (Throwable) data;

                liveData.postValue(Resource.error(throwable));

                Logger.error(throwable);
                return;
            // Any index above 7 behaves like cases 5 to 7.
            default:
                throwable = (Throwable) data;

                liveData.postValue(Resource.error(throwable));

                Logger.error(throwable);
        }
    }
}
