/*
 * Runs doInBackground on a new thread and delivers its result to onPostExecute on the thread that
 * called execute. It does this by re-posting a Handler check until a volatile flag shows the work
 * is done. onPreExecute runs on the caller before the thread starts.
 */
package com.welvilio;

import android.os.Handler;

public abstract class CustomAsyncTask<Params, Progress, Result> {

    private volatile boolean isFinished = false;

    protected void onPreExecute() {
    }

    protected abstract Result doInBackground(Params... params);

    protected void onProgressUpdate(Progress progress) {
    }

    protected void onPostExecute(Result result) {
    }

    private Result res;

    public void execute(final Params... params) {
        onPreExecute();
        checkAndUpdateUI();
        isFinished = false;
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                // res is written before the volatile flag, so a poll that sees isFinished as true
                // also sees res.
                res = doInBackground(params);
                isFinished = true;
            }
        });
        thread.start();
    }


    // Polls every 500 ms on the calling thread until the background work is done
    private void checkAndUpdateUI() {
        // new Handler() binds to the calling thread's Looper, so execute must be called from a
        // thread that has one, such as the main thread.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isFinished) {
                    onPostExecute(res);
                } else {
                    checkAndUpdateUI();
                }
            }
        }, 500);
    }
}
