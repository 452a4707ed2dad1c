/*
 * Base class for the app's fragments that, in onCreate, gives each subclass ready-made helpers:
 * the host activity locked to portrait, the "appinfo" preferences and editor, a Gson instance, the
 * shared image loader and a FinalNet bound to the host activity. Because all of these are created
 * in onCreate, subclasses can use them only from onCreate onward. initData is an empty hook for
 * subclasses to override, and the remaining lifecycle overrides only call through to Fragment.
 */
package com.product.source_yss.base;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.product.source_yss.tool.FinalNet;
import com.product.source_yss.tool.ImageTool;

public class BaseFragment extends Fragment {
    private String tag = "BaseFragment";
    protected View mView = null;
    protected FinalNet fn;
    protected ImageLoader mImageLoader;
    protected DisplayImageOptions mOptions;
    protected SharedPreferences mSharedPreferences;
    protected SharedPreferences.Editor mEditor;
    protected Gson gson = null;

    protected void initData() {

    }

    /** support-v4 r7 的 Fragment 没有 getContext()，返回所在的 activity */
    public Context getContext() {
        return getActivity();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // This is the same preferences file BaseFragmentActivity opens, so values such as swidth
        // and sheight written by StartActivity are readable here.
        mSharedPreferences = getActivity().getSharedPreferences("appinfo", Context.MODE_PRIVATE);
        mEditor = mSharedPreferences.edit();
        gson = new Gson();
        // initImageLoader runs before getImageLoad, the same order BaseFragmentActivity uses.
        ImageTool.initImageLoader(getActivity());
        mImageLoader = ImageTool.getImageLoad();
        fn = new FinalNet(getActivity());
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
// 使用框架ButterKnife
        ButterKnife.bind(mView);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

}
