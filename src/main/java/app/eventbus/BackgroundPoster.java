/*
 * Drains its own queue on whatever thread runs it, invoking each post's subscriber through the
 * event bus until the queue has stayed empty for one wait. The executing flag is cleared whenever
 * the loop stops, including after an interruption or a subscriber exception.
 */
package app.eventbus;

import java.util.logging.Level;

import org.greenrobot.eventbus.EventBus;

public final class BackgroundPoster implements Runnable
{
	public final EventBus eventBus;
	public final PostQueue queue;
	public volatile       boolean executing;

	public BackgroundPoster(final EventBus eventBus)
	{
		this.eventBus = eventBus;
		queue = new PostQueue();
	}

	@Override
	public final void run()
	{
		try {
			while (true) {
				// waitAndPoll blocks for at most one second when the queue is empty, so null means
				// nothing arrived in that time.
				PendingPost pendingPost = queue.waitAndPoll();
				if (pendingPost == null) {
					// The second poll runs under this object's lock, so clearing executing and
					// finding the queue empty happen together for any code that checks executing
					// while holding the same lock.
					synchronized (this) {
						// Check again, this time in synchronized
						pendingPost = queue.poll();
						if (pendingPost == null) {
							executing = false;
							return;
						}
					}
				}
				eventBus.invokeSubscriber(pendingPost);
			}
		}
		catch (InterruptedException e) {
			eventBus.logger.log(
				Level.WARNING,
				Thread.currentThread().getName() + " was interruppted", e
			);
		}
		finally {
			// Also reached on interruption or when a subscriber throws, so executing never stays
			// true after the loop ends.
			executing = false;
		}
	}

}
