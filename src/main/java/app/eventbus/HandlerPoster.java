/*
 * Delivers posts on a given Looper's thread: enqueue adds a post to the queue and sends a message
 * only when no drain is already pending, and handleMessage drains the queue on that thread. The
 * handlerActive flag, guarded by this object's lock in enqueue, keeps at most one message in
 * flight. A drain that runs past its time budget posts a new message and returns, letting the
 * looper handle other messages.
 */
package app.eventbus;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.EventBusException;

public final class HandlerPoster extends Handler
{
	public final EventBus eventBus;
	public final int maxMillisInsideHandler;
	public final PostQueue queue;
	public boolean handlerActive;

	public HandlerPoster(final EventBus eventBus, final Looper looper)
	{
		super(looper);
		this.eventBus = eventBus;
		// Time budget in milliseconds for one handleMessage call before it yields by reposting
		// itself.
		maxMillisInsideHandler = 10;
		queue = new PostQueue();
	}

	public final void enqueue(final Object event, final Subscription subscription)
	{
		final PendingPost pendingPost = PendingPost.obtain(event, subscription);
		synchronized (this) {
			queue.enqueue(pendingPost);
			if (!handlerActive) {
				handlerActive = true;
				// Throws when the message cannot be queued; handlerActive has already been set to
				// true at that point.
				if (!sendMessage(obtainMessage())) {
					throw new EventBusException("Could not send handler message");
				}
			}
		}
	}

	@Override
	public final void handleMessage(final Message msg)
	{
		boolean rescheduled = false;
		try {
			final long started = SystemClock.uptimeMillis();
			while (true) {
				PendingPost pendingPost = queue.poll();
				if (pendingPost == null) {
					// enqueue adds posts under this same lock, so a post added after the first
					// empty poll is either found here or its enqueue sees handlerActive false and
					// sends a new message.
					synchronized (this) {
						// Check again, this time in synchronized
						pendingPost = queue.poll();
						if (pendingPost == null) {
							handlerActive = false;
							return;
						}
					}
				}
				eventBus.invokeSubscriber(pendingPost);
				final long timeInMethod = SystemClock.uptimeMillis() - started;
				// Checked after each post, so at least one post runs per message and a slow
				// subscriber can overrun the budget. Example: started at 1000 and now 1012 gives
				// 12 >= 10, so it reposts and leaves the remaining posts queued.
				if (timeInMethod >= maxMillisInsideHandler) {
					if (!sendMessage(obtainMessage())) {
						throw new EventBusException("Could not send handler message");
					}
					rescheduled = true;
					return;
				}
			}
		}
		finally {
			// Keeps the flag true only when a follow-up message was sent; a subscriber exception
			// leaves it false, so the next enqueue sends a fresh message.
			handlerActive = rescheduled;
		}
	}


}
