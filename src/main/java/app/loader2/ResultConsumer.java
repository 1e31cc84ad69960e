/*
 * Consumer whose index selects how a received value becomes a Resource on the given
 * MutableLiveData. Indices 0 to 2 treat the value as a Throwable and publish an error after
 * logging it; 3 to 6 publish a received Incentive or User as success with an info log; 7 posts
 * success with no data; 8, 9 and any higher index post the received value as success.
 */
package app.loader2;

import androidx.lifecycle.MutableLiveData;
import logging.Logger;
import app.remote.Resource;
import com.melraria.astro.infra.model.User;
import com.melraria.astro.infra.model.reward.Incentive;
import io.reactivex.functions.Consumer;
import okhttp3.ResponseBody;

public final class ResultConsumer implements Consumer {

    public final MutableLiveData liveData;
    public final int index;

    public ResultConsumer(MutableLiveData liveData, int index) {
        this.index = index;
        this.liveData = liveData;
    }

    @Override
    public void accept(Object data) {
        // The setValue branches (0, 2 and 3 to 6) must run on the main thread, as they do when
        // subscribed after observeOn(AndroidSchedulers.mainThread()); the postValue branches may
        // run on any thread.
        switch (index) {
            case 0:
                Throwable throwable = (Throwable) data;
                Logger.error(throwable);
                liveData.setValue(Resource.error(throwable));
                return;
            case 1:
                throwable = (Throwable) data;

                liveData.postValue(Resource.error(throwable));

                Logger.error(throwable);
                return;
            case 2:
                throwable = (Throwable) data;
                Logger.error(throwable);
                liveData.setValue(Resource.error(throwable));
                return;
            case 3:
                Incentive incentive = (Incentive) data;
                Logger.info("Join incentive success");
                liveData.setValue(Resource.success(incentive));
                return;
            case 4:
                incentive = (Incentive) data;
                Logger.info("Claim incentive success");
                liveData.setValue(Resource.success(incentive));
                return;
            case 5:
                incentive = (Incentive) data;
                Logger.info("Leave incentive success");
                liveData.setValue(Resource.success(incentive));
                return;
            case 6:
                User user = (User) data;
                Logger.info("Redeem inventory success");
                liveData.setValue(Resource.success(user));
                return;
            case 7:
                // The response body is only cast and never read, so its content is dropped and the
                // success carries null.
                ResponseBody bodyData = (ResponseBody) data;

                liveData.postValue(Resource.success(null));
                return;
            case 8:
                liveData.postValue(Resource.success((User) data));
                return;
            case 9:
                liveData.postValue(Resource.success((User) data));
                return;
            default:
                liveData.postValue(Resource.success((ResponseBody) data));
        }
    }
}
