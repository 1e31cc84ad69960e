package app.snackbar;

import android.os.Bundle;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;

import app.accessibility.AccessibilityDelegateBase;
import app.accessibility.info.NodeInfoWrapper;

/**
 * Adds a dismiss action to the host's accessibility node and handles that action by calling b() on
 * the target.
 */
public final class AccessibilityDismissDelegate extends AccessibilityDelegateBase
{
	/**
	 * Snackbar to dismiss when the action is complete.
	 */
	public final com.google.android.material.snackbar.b_2 snackbar;

	/**
	 * Standard constructor.
	 *
	 * @param target Snackbar to dismiss.
	 */
	public AccessibilityDismissDelegate (final com.google.android.material.snackbar.b_2 target)
	{
		this.snackbar = target;
	}

	// 1048576 is the dismiss accessibility action.
	@Override
	public final void onInitializeNodeInfo (final View host, final NodeInfoWrapper info)
	{
		final AccessibilityNodeInfo nodeInfo = info.nodeInfo;
		// The wrapped delegate fills in the default node info first. The action and dismissable
		// flag are added on top.
		this.delegate.onInitializeAccessibilityNodeInfo (host, nodeInfo);
		nodeInfo.addAction (1048576);
		nodeInfo.setDismissable (true);
	}

	@Override
	public final boolean performAction (final View host, final int action, final Bundle args)
	{
		switch (action) {
			case 1048576 :
				snackbar.b();
				return true;
			default :
				// Any other action goes to the base class unchanged.
				return super.performAction (host, action, args);
		}
	}
}
