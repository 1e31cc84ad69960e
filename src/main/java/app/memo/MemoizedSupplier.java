package app.memo;

import com.google.android.gms.internal.measurement.zzcz;
import com.google.android.gms.internal.measurement.zzdb;

import org.checkerframework.checker.nullness.compatqual.NullableDecl;

/**
 * Calls the wrapped supplier once and returns its cached result afterwards.
 *
 * @param <T> The type of value that the supplier memoizes.
 */
public final class MemoizedSupplier<T> implements zzdb<T> {
	/**
	 * Writing this volatile flag after value publishes value, so the unsynchronized read at the
	 * end sees it.
	 */
	public volatile boolean initialized;
	@NullableDecl
	public T value;
	public volatile zzdb<T> delegate;

	public MemoizedSupplier(zzdb<T> type) {
		delegate = zzcz.zza(type);
	}

	@Override
	public final String toString() {
		Object obj = delegate;
		if (obj == null) {
			String s = String.valueOf(value);
			obj = "<supplier that returned " + s + ">";
		}
		String s = String.valueOf(obj);
		return "Suppliers.memoize(" + s + ")";
	}


	@Override
	public final T zza() {
		if (!initialized) {
			synchronized (this) {
				// Checked again under the lock so that only one thread ever calls the delegate.
				if (!initialized) {
					T obj = this.delegate.zza();
					value = obj;
					initialized = true;
					// Dropping the delegate lets it be collected, and it makes toString show the
					// cached value.
					delegate = null;
					return obj;
				}
			}
		}
		return value;
	}
}
