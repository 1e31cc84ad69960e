/*
 * Raw comparator that orders Play services Scope objects by their scope URI strings; a non-Scope
 * argument fails the cast.
 */
package app.scope;

import com.google.android.gms.common.api.Scope;

import java.util.Comparator;

public final class ScopeUriComparator implements Comparator
{

	@Override
	public final int compare (Object o_1, Object o_2)
	{
		Scope scope_1 = (Scope) o_1;
		Scope scope_2 = (Scope) o_2;
		return scope_1.getScopeUri().compareTo (scope_2.getScopeUri());
	}
}
