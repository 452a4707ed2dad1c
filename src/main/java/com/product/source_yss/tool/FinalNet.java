/*
 * Wraps afinal's FinalHttp so that callers receive HTTP results as Handler messages instead of
 * callbacks. Each call builds a new FinalHttp and sends one Message whose what value depends on
 * the outcome. The two POST variants put the response body or failure text in the Bundle under
 * "afinalNetStr", while the two GET variants send an empty Bundle. One WaitDialog per instance is
 * shared by every request made through the postFinal overload that takes showDialog; that overload
 * shows the dialog on start and dismisses it on either outcome.
 */
package com.product.source_yss.tool;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;

import com.product.source_yss.R;
import com.product.source_yss.dialog.WaitDialog;
import com.product.source_yss.uicontrol.ToastUtils;
import com.product.source_yss.util.Constant;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

public class FinalNet {
    /**
     * Used only as the context for the network-error toast and its string lookup.
     */
    private Context mContext =null;
    private final String tag="FinalNet";
    /**
     * Built once in the constructor and reused by every request from this instance. Overlapping
     * requests therefore share one dialog, and the first to finish dismisses it.
     */
    private WaitDialog waitDialog=null;
    public FinalNet(Context context) {
        waitDialog= new WaitDialog(context, R.style.Dialog1);
        waitDialog.getWindow().getAttributes().gravity = Gravity.CENTER;
        mContext=context;
    }

    /**
     * The handler learns only which code was sent. The Bundle is empty, so the response body is
     * not passed on.
     */
    public void getFinal(String url, final Handler handler, final int correctCode, final int errorCode){
        // Exceptions thrown while starting the request are caught and dropped, so in that case the
        // handler receives no message at all.
        try{
            FinalHttp fh= new FinalHttp();
            fh.get(url, new AjaxCallBack() {


                @Override
                public void onSuccess( Object o) {
                    super.onSuccess(o);
                    Message mes= new Message();
                    mes.what=correctCode;
                    Bundle bundle= new Bundle();
                    mes.setData(bundle);
                    handler.sendMessage(mes);


                }

                @Override
                public void onFailure(Throwable t, int errorNo, String strMsg) {
                    super.onFailure(t, errorNo, strMsg);
                    Message mes= new Message();
                    mes.what=errorCode;
                    Bundle bundle= new Bundle();
                    mes.setData(bundle);
                    handler.sendMessage(mes);
                }
            });
        }catch (Exception e){

        }

    }

    /**
     * Same as the plain get but with request parameters. Again only correctCode or errorCode
     * reaches the handler, with an empty Bundle.
     */
    public void getFinal(String url,AjaxParams ajaxParams, final Handler handler, final int correctCode, final int errorCode){
        try{
            FinalHttp fh= new FinalHttp();
            fh.get(url, ajaxParams, new AjaxCallBack() {


                @Override
                public void onSuccess( Object o) {
                    super.onSuccess(o);
                    Message mes= new Message();
                    mes.what=correctCode;
                    Bundle bundle= new Bundle();
                    mes.setData(bundle);
                    handler.sendMessage(mes);


                }

                @Override
                public void onFailure(Throwable t, int errorNo, String strMsg) {
                    super.onFailure(t, errorNo, strMsg);
                    Message mes= new Message();
                    mes.what=errorCode;
                    Bundle bundle= new Bundle();
                    mes.setData(bundle);
                    handler.sendMessage(mes);
                }
            });
        }catch (Exception e){

        }

    }

    /**
     * On success the body is taken with toString; on failure the library's message string is used.
     * Both go under afinalNetStr, with what set to correctCode or errorCode.
     */
    public void postFinal(String url,final Handler handler, final int correctCode, final int errorCode){
        try{
            FinalHttp fh= new FinalHttp();
            fh.post(url, new AjaxCallBack() {


                @Override
                public void onSuccess( Object o) {
                    super.onSuccess(o);
                    Message mes= new Message();
                    mes.what=correctCode;
                    Bundle bundle= new Bundle();
                    bundle.putString("afinalNetStr",o.toString());
                    mes.setData(bundle);
                    handler.sendMessage(mes);



                }

                @Override
                public void onFailure(Throwable t, int errorNo, String strMsg) {
                    super.onFailure(t, errorNo, strMsg);
                    Message mes= new Message();
                    mes.what=errorCode;
                    Bundle bundle= new Bundle();
                    bundle.putString("afinalNetStr",strMsg);
                    mes.setData(bundle);
                    handler.sendMessage(mes);
                }
            });
        }catch (Exception e){

        }
    }
    
    /**
     * Failure is reported with Constant.failvalue rather than a code chosen by the caller, so a
     * handler must switch on that constant to see failures. showDialog controls both the wait
     * dialog and the failure toast.
     */
    public void postFinal(String url, AjaxParams ajaxParams, final Handler handler, final int correctCode, final boolean showDialog){
        try{
            FinalHttp fh= new FinalHttp();
            fh.post(url,ajaxParams, new AjaxCallBack() {

                @Override
                public void onSuccess( Object o) {
                    super.onSuccess(o);
                    Log.e(tag,"onSuccess"+o.toString());
                    Message mes= new Message();
                    mes.what=correctCode;
                    Bundle bundle= new Bundle();
                    bundle.putString("afinalNetStr",o.toString());
                    mes.setData(bundle);
                    handler.sendMessage(mes);
                    // Dismissed after the message is queued. This runs even when showDialog was
                    // false and the dialog was never shown.
                    waitDialog.dismiss();
                }

                @Override
                public void onFailure(Throwable t, int errorNo, String strMsg) {
                    super.onFailure(t, errorNo, strMsg);
                    Log.e(tag,"onFailure"+strMsg);
                    Message mes= new Message();
                    // The caller's correctCode is not used here; every failure from this overload
                    // carries the same what value.
                    mes.what=Constant.failvalue;
                    Bundle bundle= new Bundle();
                    bundle.putString("afinalNetStr",strMsg);
                    mes.setData(bundle);
                    handler.sendMessage(mes);
                    if(showDialog){

                        ToastUtils.showSingleToast(mContext,mContext.getString(R.string.neterror));
                    }
                    waitDialog.dismiss();
                }

                @Override
                public void onStart() {
                    super.onStart();
                    // onStart runs before the request completes, so the dialog stays visible until
                    // onSuccess or onFailure dismisses it.
                    if(showDialog){
                        waitDialog.show();
                    }
                }
            });
        }catch (Exception e){

        }
    }
}
