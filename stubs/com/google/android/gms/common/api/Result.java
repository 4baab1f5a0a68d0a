// Stand-in for the play-services Result: the outcome type of a call that carries no data.
package com.google.android.gms.common.api;

public interface Result {
}
