// Stand-in for the tasks library's Task: an already finished task holding a result or an exception;
// listeners and continuations run at once, on the calling thread.
package com.google.android.gms.tasks;

public class Task<TResult> {
    private final TResult result;
    private final Exception exception;

    Task(TResult result, Exception exception) {
        this.result = result;
        this.exception = exception;
    }

    public boolean isSuccessful() {
        return exception == null;
    }

    public TResult getResult() {
        if (exception != null) throw new RuntimeExecutionException(exception);
        return result;
    }

    public Exception getException() {
        return exception;
    }

    public Task<TResult> addOnCompleteListener(OnCompleteListener<TResult> listener) {
        listener.onComplete(this);
        return this;
    }

    public Task<TResult> addOnSuccessListener(OnSuccessListener<? super TResult> listener) {
        if (exception == null) listener.onSuccess(result);
        return this;
    }

    public Task<TResult> addOnFailureListener(OnFailureListener listener) {
        if (exception != null) listener.onFailure(exception);
        return this;
    }

    /** The continuation runs whether this task succeeded or not; what it throws fails the new task. */
    public <R> Task<R> continueWith(Continuation<TResult, R> continuation) {
        try {
            return new Task<>(continuation.then(this), null);
        } catch (Exception e) {
            return new Task<>(null, unwrap(e));
        }
    }

    public <R> Task<R> continueWithTask(Continuation<TResult, Task<R>> continuation) {
        try {
            return continuation.then(this);
        } catch (Exception e) {
            return new Task<>(null, unwrap(e));
        }
    }

    /** A getResult on a failed task inside a continuation fails the new task with the first cause. */
    private static Exception unwrap(Exception e) {
        return e instanceof RuntimeExecutionException ? (Exception) e.getCause() : e;
    }
}
