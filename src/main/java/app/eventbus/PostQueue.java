/*
 * First-in, first-out queue of posts linked through PendingPost.next, with every method
 * synchronized on the queue. enqueue appends at tail and wakes waiters; poll removes from head;
 * waitAndPoll waits a bounded time before polling.
 */
package app.eventbus;

public final class PostQueue
{
	public PendingPost head;
	public PendingPost tail;

	public final synchronized void enqueue(final PendingPost pendingPost)
	{
		// Head and tail are either both null or both set; a head without a tail breaks that rule
		// and is rejected.
		if (tail == null) {
			if (head != null) {
				throw new IllegalStateException("Head present, but no tail");
			}
			head = tail = pendingPost;
		}
		else {
			tail.next = pendingPost;
			tail = pendingPost;
		}
		// Wakes any thread blocked in waitAndPoll.
		notifyAll();
	}

	public final synchronized PendingPost poll()
	{
		final PendingPost pendingPost = head;
		if (head != null) {
			head = head.next;
			// Removing the last post also clears tail, keeping the both-null rule for an empty
			// queue.
			if (head == null) {
				tail = null;
			}
		}
		return pendingPost;
	}

	public final synchronized PendingPost waitAndPoll() throws InterruptedException
	{
		if (head == null) {
			// Waits once, for at most 1000 ms; if nothing arrives or the wake-up is spurious, poll
			// returns null.
			wait(1000);
		}
		return poll();
	}

}
