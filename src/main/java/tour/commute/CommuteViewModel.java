/*
 * Activity-scoped view model shared by the commute tour screens. It holds the user, commute-mode
 * and commute-time loaders. saveUser stores a user. updateSchedule sends the stored user's
 * schedule to the server and returns a MediatorLiveData. That live data holds idle when there is
 * no connection, and otherwise loading followed by the result written by the consumers.
 */
package tour.commute;

import com.melraria.astro.infra.model.Schedule;
import com.melraria.astro.infra.model.User;

import io.reactivex.Single;

import io.reactivex.internal.observers.ConsumerSingleObserver;
import io.reactivex.internal.operators.single.SingleObserveOn;
import io.reactivex.internal.operators.single.SingleSubscribeOn;

import app.loader2.CommuteModeLoader;
import app.loader2.CommuteTimeLoader;
import app.loader2.ErrorConsumer;
import app.loader2.ResultConsumer;
import app.loader2.UserLoader;

import logging.Logger;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.ViewModel;

import app.remote.Resource;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Scheduler;

public final class CommuteViewModel extends ViewModel {

    /**
     * Loads and saves the user and sends user updates to the server.
     */
    public final UserLoader userRepository;

    /**
     * Provides the stored commute times.
     */
    public final CommuteTimeLoader resultLiveData;

    /**
     * Provides the commute modes.
     */
    public final CommuteModeLoader requestHelper;

    /**
     * The parameter order differs from the field order: the mode loader comes second and the time
     * loader third.
     */
    public CommuteViewModel(UserLoader userRepository, CommuteModeLoader requestHelper,
                            CommuteTimeLoader resultLiveData) {
        this.userRepository = userRepository;
        this.requestHelper = requestHelper;
        this.resultLiveData = resultLiveData;
    }

    public final void saveUser(User user) {
        // The user must not be null, because getUuid is called on it.
        Logger.d("Save user '%s'", user.getUuid());
        userRepository.saveUser(user);
    }

    /**
     * Wrap update in live data and dispatch result.
     */
    public final MediatorLiveData updateSchedule() {
        UserLoader users = userRepository;
        // Requires a stored user, because its fields are read directly below.
        User user = users.loadUserFromStore();
        String uuid = user.getUuid();
        // The schedule comes from the stored user, so callers save their changes before calling
        // this method.
        Schedule existing = user.getCommuteSchedule();
        Logger.d("Update user '%s' schedule", uuid);
        Logger.d("Update '%s' schedule", uuid);
        MediatorLiveData result = new MediatorLiveData<>();
        /* Without a connection the request is not sent */
        if (!users.config.connected) {
            // Idle is the only value set, and no request follows.
            result.setValue(Resource.idle());
        } else {
            result.setValue(Resource.loading(null));
            Single<User> request = users.api.updateSchedule(uuid, existing);
            // The request is wrapped by ensureValidSession and runs on the io scheduler.
            Single subscribed = users.wrapper.ensureValidSession(request).subscribeOn(Schedulers.io());
            Scheduler mainThread = AndroidSchedulers.mainThread();
            // Results are delivered on the main thread, where the consumers can call setValue on
            // the live data.
            Single observed = new SingleObserveOn<>(subscribed, mainThread);
            ResultConsumer onSuccess = new ResultConsumer(result, 9);
            ErrorConsumer onError = new ErrorConsumer(result, 7);
            observed.subscribe(new ConsumerSingleObserver<>(onSuccess, onError));
        }
        // Returned before the request finishes, so callers observe it to get the later states.
        return result;
    }
}
