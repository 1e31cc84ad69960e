package app.snackbar;

import android.os.Bundle;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;

import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

import com.google.android.material.snackbar.BaseTransientBottomBar;

/**
 * Adds a dismiss action to the host's accessibility node and handles that action by calling dismiss() on
 * the target.
 */
public final class AccessibilityDismissDelegate extends AccessibilityDelegateCompat
{
	/**
	 * Snackbar to dismiss when the action is complete.
	 */
	public final BaseTransientBottomBar snackbar;

	/**
	 * Standard constructor.
	 *
	 * @param target Snackbar to dismiss.
	 */
	public AccessibilityDismissDelegate (final BaseTransientBottomBar target)
	{
		this.snackbar = target;
	}

	// 1048576 is the dismiss accessibility action.
	@Override
	public final void onInitializeAccessibilityNodeInfo (final View host, final AccessibilityNodeInfoCompat info)
	{
		final AccessibilityNodeInfo nodeInfo = info.unwrap();
		// The wrapped delegate fills in the default node info first. The action and dismissable
		// flag are added on top.
		super.onInitializeAccessibilityNodeInfo (host, info);
		nodeInfo.addAction (1048576);
		nodeInfo.setDismissable (true);
	}

	@Override
	public final boolean performAccessibilityAction (final View host, final int action, final Bundle args)
	{
		switch (action) {
			case 1048576 :
				snackbar.dismiss();
				return true;
			default :
				// Any other action goes to the base class unchanged.
				return super.performAccessibilityAction (host, action, args);
		}
	}
}
