package app.disposables;

import io.reactivex.disposables.Disposable;

/**
 * Lets a caller take a disposable back out without disposing it.
 */
public interface DisposableContainer
{
	/**
	 * Removes the given disposable from this container without disposing it.
	 *
	 * @param d disposable to remove, not null
	 * @return true if the disposable was removed, false otherwise
	 */
	boolean remove(Disposable d);
}
