package app.observer;

import androidx.lifecycle.Observer;

/**
 * Observer of the values a LiveData publishes; each implementation casts the value it gets in
 * onChanged to the Resource it expects.
 */
public interface IncentiveCallback extends Observer<Object> {
}
