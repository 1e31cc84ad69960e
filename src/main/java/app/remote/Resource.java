/*
 * Wrapper that lets one value carry a request's state, its data and its error together, as
 * ResponseHandler does when it sets Resources into a MediatorLiveData. The static factories fix
 * which fields are filled for each state.
 */
package app.remote;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Collection;
import java.util.Objects;

/**
 * Container for the state of a request (success, error, loading or initial)
 * together with its data or the error that occurred.
 *
 * @param <T> Data type
 */
public final class Resource<T> {
    public static final int SUCCESS = 0;
    public static final int ERROR = 1;
    public static final int LOADING = 2;
    public static final int INITIAL = 3;

    /**
     * A source-only IntDef lets lint flag any int other than these four constants passed as a
     * status; nothing is checked at runtime.
     */
    @IntDef({ERROR, SUCCESS, LOADING, INITIAL})
    @Retention(RetentionPolicy.SOURCE)
    public @interface Status {
    }

    public final
    @Status
    int status;

    /**
     * Unlike status and throwable, this field is not final, so holders can replace the data after
     * construction. equals and hashCode read it, so changing it changes equality.
     */
    public T data;
    public final Throwable throwable;

    public Resource(@Status int status, T data, Throwable throwable) {
        this.status = status;
        this.data = data;
        this.throwable = throwable;
    }

    public static <T> Resource<T> success(T data) {
        return new Resource<>(SUCCESS, data, null);
    }

    public static <T> Resource<T> error(Throwable throwable) {
        return new Resource<>(ERROR, null, throwable);
    }

    /**
     * Loading may carry data alongside the state, while error and idle always leave data null.
     */
    public static <T> Resource<T> loading(T data) {
        return new Resource<>(LOADING, data, null);
    }

    public static <T> Resource<T> idle() {
        return new Resource<>(INITIAL, null, null);
    }

    public final boolean isError() {
        return ERROR == status;
    }

    public final boolean isLoading() {
        return LOADING == status;
    }

    public final boolean isSuccess() {
        return SUCCESS == status;
    }

    public final String getErrorMessage() {
        return (null != throwable) ? throwable.getMessage() : null;
    }

    /**
     * A Collection counts as empty when it holds no elements, and any other data only when it is
     * null. An empty list gives true, and a non-null Integer 0 gives false.
     */
    public final boolean isEmpty2() {
        return (this.data instanceof Collection) ?
                ((Collection) this.data).isEmpty() : this.data == null;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Requires the exact class; because Resource is final, this matches an instanceof check
        // except for the null case.
        if ((o == null) || (Resource.class != o.getClass())) {
            return false;
        }

        Resource<?> resource = (Resource<?>) o;
        return (this.status == resource.status) &&
                Objects.equals(this.data, resource.data) &&
                Objects.equals(this.throwable, resource.throwable);
    }

    @Override
    public final int hashCode() {
        return Objects.hash(this.status, this.data, this.throwable);
    }

    @Override
    public final String toString() {
        return "Resource{" +
                "status=" + (isSuccess() ? "SUCCESS" : isLoading() ? "LOADING" : "ERROR") +
                ", data=" + data +
                ", throwable='" + throwable + '\'' +
                '}';
    }
}
