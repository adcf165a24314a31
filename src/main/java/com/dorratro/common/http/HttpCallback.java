package com.dorratro.common.http;

public abstract class HttpCallback {

    /** Each element of info is the JSON text of one object of the answer's info array. */
    public abstract void onSuccess(int code, String msg, String[] info);

    /** No answer came, or it was no JSON. */
    public void onError() {
    }
}
