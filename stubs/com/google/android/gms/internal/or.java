// Stand-in for the ad service's image future (not served; not rebuilt): a future that is done from the start.
package com.google.android.gms.internal;

import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

public class or implements Future<Object> {

	private final Object value;

	public or(Object value) {
		this.value = value;
	}

	public boolean cancel(boolean mayInterruptIfRunning) {
		return false;
	}

	public boolean isCancelled() {
		return false;
	}

	public boolean isDone() {
		return true;
	}

	public Object get() {
		return value;
	}

	public Object get(long timeout, TimeUnit unit) {
		return value;
	}
}
