package app.loader;

import android.content.ContentResolver;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.data.DataFetcher;

import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * Base for fetchers that open their data through a ContentResolver. Subclasses supply only how to
 * open and close that data type.
 */
public abstract class ContentResolverFetcher<T> implements DataFetcher<T>
{
	/**
	 * Content resolver.
	 */
	public final ContentResolver resolver;
	/**
	 * Data.
	 */
	public T data;
	/**
	 * Data URI.
	 */
	public final Uri uri;

	/**
	 * Standard constructor.
	 *
	 * @param contentResolver Content resolver.
	 * @param dataUri         Data URI.
	 */
	public ContentResolverFetcher (final ContentResolver contentResolver, final Uri dataUri)
	{
		this.resolver = contentResolver;
		this.uri = dataUri;
	}

	/**
	 * Close the opened data stream.
	 *
	 * @param data Data just opened.
	 * @throws IOException Unable to close handled data.
	 */
	public abstract void closeData (T data) throws IOException;

	/**
	 * Opening happens synchronously inside loadData, so there is never a load in flight to cancel.
	 */
	@Override
	public final void cancel()
	{
	}

	/**
	 * Closes whatever loadData opened, if anything. A failure to close is swallowed, so cleanup
	 * never throws.
	 */
	@Override
	public final void cleanup()
	{
		if (this.data != null) {
			try {
				this.closeData (this.data);
			} catch (IOException ignored) {
			}
		}
	}

	/**
	 * Opens the data on the calling thread. A FileNotFoundException is reported as a load failure
	 * and onDataReady is skipped. A null result from openData still reaches onDataReady.
	 */
	@Override
	public final void loadData (final Priority priority, final DataFetcher.DataCallback<? super T> callback)
	{
		try {
			this.data = this.openData (this.resolver, this.uri);
		} catch (FileNotFoundException exception) {
			callback.onLoadFailed (exception);
			return;
		}

		callback.onDataReady (this.data);
	}

	/**
	 * Open the data stream.
	 *
	 * @param contentResolver Content resolver to open the stream with.
	 * @param dataUri         URI of the stream to open.
	 * @return Opened data stream.
	 * @throws FileNotFoundException Could not find or open this data stream.
	 */
	@Nullable
	public abstract T openData (final ContentResolver contentResolver, final Uri dataUri)
		throws FileNotFoundException;

	@NonNull
	@Override
	public final DataSource getDataSource()
	{
		// Always reported as local data, whatever the URI.
		return DataSource.LOCAL;
	}
}
