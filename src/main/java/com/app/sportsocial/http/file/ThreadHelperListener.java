/*
 * runInBackground runs on a worker thread. onResult receives its Bundle on ThreadHelper's Handler
 * thread.
 */
package com.app.sportsocial.http.file;

import android.os.Bundle;

public interface ThreadHelperListener{
	public Bundle runInBackground();
	public void onResult(Bundle b);
}
