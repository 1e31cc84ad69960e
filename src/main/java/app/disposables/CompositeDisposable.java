package app.disposables;

import io.reactivex.exceptions.Exceptions;

import io.reactivex.disposables.Disposable;

import io.reactivex.exceptions.CompositeException;
import io.reactivex.internal.util.ExceptionHelper;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * A container that holds onto multiple disposables and disposes them together.
 * Once disposed, any disposable added afterwards is disposed right away.
 */
public final class CompositeDisposable implements Disposable, DisposableContainer
{
	// Guarded by 'this'.
	public LinkedList<Disposable> disposables;
	/**
	 * Read without the lock as a fast path; every write happens inside synchronized (this).
	 */
	public volatile      boolean disposed;

	/**
	 * Removes the given disposable from this container without disposing it.
	 *
	 * @param disposable disposable to remove, not null
	 * @return true if the disposable was removed, false if it was not part of
	 *         this container or the container has been disposed
	 */
	@Override
	public final boolean remove(final Disposable disposable)
	{
		// A null argument always throws, even after the container has been disposed.
		if (disposable == null) {
			throw new NullPointerException("Disposable item is null");
		}

		if (disposed) {
			return false;
		}

		synchronized (this) {
			// Checked again under the lock, because dispose() may have run since the unlocked
			// read.
			if (disposed) {
				return false;
			}

			final LinkedList<Disposable> set = disposables;

			if (set != null && set.remove(disposable)) {
				return true;
			}

			return false;
		}
	}

	/**
	 * Adds a disposable to this container or disposes it if the container has been disposed.
	 *
	 * @param disposable disposable to add, not null
	 * @return true if successful, false if this container has been disposed
	 */
	public final boolean add(final Disposable disposable)
	{
		if (!disposed) {
			synchronized (this) {
				if (!disposed) {
					LinkedList<Disposable> set = disposables;

					// The list is created lazily on the first add.
					if (set == null) {
						set = new LinkedList<>();
						disposables = set;
					}

					set.add(disposable);
					return true;
				}
			}
		}

		// Runs outside the lock, so a late add is disposed at once without holding this
		// container's monitor.
		disposable.dispose();
		return false;
	}

	/**
	 * Dispose all contained disposables and release them.
	 */
	@Override
	public final void dispose()
	{
		if (disposed) {
			return;
		}

		List<Disposable> set;

		synchronized (this) {
			if (disposed) {
				return;
			}

			// The list is detached under the lock and disposed after the lock is released. A child
			// whose dispose calls back into add then sees disposed == true and cannot block on
			// this monitor.
			disposed = true;
			set = disposables;
			disposables = null;
		}

		if (set != null) {
			List<Throwable> errors = null;

			for (final Disposable disposable : set) {
				// A failing child is logged and skipped, so every child is still disposed before
				// any error is thrown.
				try {
					disposable.dispose();
				}
				catch (final Throwable ex) {
					Exceptions.throwIfFatal(ex);
					if (errors == null) {
						errors = new ArrayList<>();
					}
					errors.add(ex);
				}
			}

			if (errors != null) {
				if (errors.size() == 1) {
					// A single failure is rethrown via wrapOrThrow, not wrapped in a
					// CompositeException.
					throw ExceptionHelper.wrapOrThrow(errors.get(0));
				}

				throw new CompositeException(errors);
			}
		}
	}

	@Override
	public final boolean isDisposed()
	{
		return disposed;
	}
}
