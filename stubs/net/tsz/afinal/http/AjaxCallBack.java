/*
 * Stand-in for the afinal HTTP library's callback (the library is served by no registry): FinalHttp
 * calls these on the main looper, onStart before the request, then onSuccess with the reply text
 * or onFailure.
 */
package net.tsz.afinal.http;

/**
 * Not generic, unlike afinal's AjaxCallBack<T>. FinalHttp here always passes onSuccess the reply
 * as a String.
 */
public abstract class AjaxCallBack {

    public void onStart() {
    }

    public void onSuccess(Object t) {
    }

    /** errorNo is the HTTP status, or 0 when no reply came */
    public void onFailure(Throwable t, int errorNo, String strMsg) {
    }
}
