/*
 * Holds one Looper, set once at construction.
 */
package app.eventbus;

import android.os.Looper;

public final class LooperHolder
{
	public final Looper looper;

	public LooperHolder(final Looper looper)
	{
		this.looper = looper;
	}
}
