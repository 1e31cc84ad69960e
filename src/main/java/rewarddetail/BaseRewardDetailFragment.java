package rewarddetail;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import app.navigation.Navigator;
import app.navigation.RewardDetailsNavigator;
import app.ui.BaseActivity;
import app.ui.BaseFragment;
import app.ui.rewards.RewardsPresenter;

/**
 * Base of the incentive, point program and challenge detail screens. It reads the "rewardId"
 * argument and takes the activity's RewardsPresenter.
 */
public abstract class BaseRewardDetailFragment extends BaseFragment {

    public static final int CLASS_INIT = 0;

    public ViewModelProvider.Factory viewModelFactory;
    public RewardDetailsNavigator navigator;
    public RewardsPresenter rewardsPresenter;
    public String rewardId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        rewardId = args == null ? null : args.getString("rewardId");
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        rewardsPresenter = ViewModelProviders.of(getActivity(), viewModelFactory).get(RewardsPresenter.class);
    }

    /**
     * Opens the url in the in-app browser, without a title; showToolbar picks its toolbar.
     */
    public final void openRedemptionUrl(String url, boolean showToolbar) {
        Navigator.startSharedWebActivity((BaseActivity) getActivity(), -1, url, showToolbar);
    }
}
