/*
 * Implements two callback interfaces whose arguments come from the two fields, and the fields must
 * hold the types the chosen role casts to. As a remote call, accept passes first as an
 * ActivityTransitionRequest and second as a PendingIntent to the client object, with a callback
 * wrapping the given TaskCompletionSource. As a continuation, then removes second, a Pair, from
 * the pending collection of first, a RequestTracker, and returns the task unchanged.
 */
package app.eventbus;

import android.app.PendingIntent;
import android.os.RemoteException;
import android.util.Pair;

import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.internal.location.zzay;
import com.google.android.gms.location.ActivityRecognitionClient;
import com.google.android.gms.location.ActivityTransitionRequest;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.HashMap;

import requests.RequestTracker;

// Serves both as a remote call and as a continuation; the two fields hold the arguments of either use.
public final class RequestCallback implements RemoteCall, Continuation
{
	public final Object first;
	public final Object second;

	public RequestCallback(final Object first, final Object second)
	{
		this.first = first;
		this.second = second;
	}

	public RequestCallback()
	{
		first = new HashMap<>();
		second = new HashMap<>();
	}

	/**
	 * Throws ClassCastException if toMap, toLocate or either field is not of the type it is cast
	 * to here.
	 */
	@Override
	public final void accept(final Object toMap, final Object toLocate) throws RemoteException
	{
		((zzay) toMap).zza(
			(ActivityTransitionRequest) first,
			(PendingIntent) second,
			new ActivityRecognitionClient.a_2((TaskCompletionSource) toLocate)
		);
	}

	/**
	 * Removal happens while holding the tracker's lock, so other code that locks the tracker sees
	 * pending either before or after the removal. The task is passed through so the chained result
	 * is the original one.
	 */
	@Override
	public final Object then(final Task task)
	{
		final RequestTracker map = (RequestTracker) first;
		final Pair handler = (Pair) second;
		synchronized (map) {
			map.pending.remove(handler);
			return task;
		}
	}

}
