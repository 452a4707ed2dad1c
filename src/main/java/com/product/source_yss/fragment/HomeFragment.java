/*
 * Builds the home screen: a banner pager with one dot per page, and a three-by-three grid of
 * tiles. Each view creation posts a banner request. mHandle parses the reply, and only when res is
 * "0" does it rebuild the pager pages (initAds) and then the dots (initDots), both sized from the
 * same data list. Page changes reach onPageSelected, which moves the enabled dot. Tile clicks open
 * WebViewActivity with a page address and title, or Reg1Activity. The view fields exist only
 * between ButterKnife.bind and unbind, so late replies are discarded.
 */
package com.product.source_yss.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.product.source_yss.R;
import com.product.source_yss.activity.Reg1Activity;
import com.product.source_yss.activity.WebViewActivity;
import com.product.source_yss.adapter.AdAdapter;
import com.product.source_yss.base.BaseFragment;
import com.product.source_yss.bean.AbAdBean;
import com.product.source_yss.bean.AbImageBean;
import com.product.source_yss.tool.ImageTool;
import com.product.source_yss.util.Constant;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.http.AjaxParams;

public class HomeFragment extends BaseFragment implements ViewPager.OnPageChangeListener {
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.viewpager1)
    ViewPager viewpager1;
    @Bind(R.id.llpoint)
    LinearLayout llpoint;
    @Bind(R.id.rl_pic_name)
    RelativeLayout rlPicName;

    String tag = "HomeFragment";
    @Bind(R.id.ll11)
    LinearLayout ll11;
    @Bind(R.id.ll12)
    LinearLayout ll12;
    @Bind(R.id.ll13)
    LinearLayout ll13;
    @Bind(R.id.ll1)
    LinearLayout ll1;
    @Bind(R.id.ll14)
    LinearLayout ll14;
    @Bind(R.id.ll15)
    LinearLayout ll15;
    @Bind(R.id.ll16)
    LinearLayout ll16;
    @Bind(R.id.ll2)
    LinearLayout ll2;
    @Bind(R.id.ll17)
    LinearLayout ll17;
    @Bind(R.id.ll18)
    LinearLayout ll18;
    @Bind(R.id.ll19)
    LinearLayout ll19;
    @Bind(R.id.ll3)
    LinearLayout ll3;

    /**
     * Replaced by a fresh adapter on each successful banner reply rather than updated in place.
     */
    private AdAdapter mvpAdapter;
    private AbAdBean abAdBean = new AbAdBean();
    /**
     * One ImageView per banner entry, in reply order; the pager's adapter is built over this list.
     */
    private List<View> mViews = new ArrayList<>();
    /**
     * Parallel to mViews: the dot at index i stands for page i. setCurDot indexes into it by page
     * position.
     */
    private List<ImageView> mdots = new ArrayList<>();
    /**
     * Index of the one dot that is currently enabled. initDots resets it to 0 along with the
     * pager.
     */
    private int mCurrentIndex = 0;
    /**
     * Holds the latest parsed banner reply; initAds reads its data list, so it must be set before
     * initAds runs.
     */
    AbImageBean abImageBean;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating with a null parent drops the root's XML layout params. mView is kept because
        // initAds and initDots take their Context from it.
        mView = inflater.inflate(R.layout.fragment_homepage, null);
        ButterKnife.bind(this, mView);

        tvTitle.setText("NORTHWINDLABS`S|示例");
        // Each square tile is one third of the stored screen width. For example, a "swidth" of
        // 1080 gives 360 by 360. If the key is missing, the default of 0 makes every tile 0 by 0.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(mSharedPreferences.getInt("swidth", 0) / 3, mSharedPreferences.getInt("swidth", 0) / 3);
        ll11.setLayoutParams(lp);
        ll14.setLayoutParams(lp);
        ll17.setLayoutParams(lp);
        LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(mSharedPreferences.getInt("swidth", 0) / 3, mSharedPreferences.getInt("swidth", 0) / 3);
        // The second and third tile of each row get a 15 px left margin on top of their
        // third-width size, so the gap sits between tiles and not before the first one.
        lp1.setMargins(15, 0, 0, 0);
        ll12.setLayoutParams(lp1);
        ll13.setLayoutParams(lp1);
        ll15.setLayoutParams(lp1);
        ll16.setLayoutParams(lp1);
        ll18.setLayoutParams(lp1);
        ll19.setLayoutParams(lp1);

        // Issued on every view creation, so returning to this fragment after onDestroyView fetches
        // the banner again.
        request_banner();
        return mView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields, so a late banner reply finds viewpager1 null and is
        // dropped.
        ButterKnife.unbind(this);
    }

    /**
     * Created with the fragment, so it runs on the looper of the constructing thread. That is
     * where the view work in initAds and initDots happens.
     */
    private Handler mHandle = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    // A missing payload becomes "", and gson then yields null; that reply, like
                    // one that arrives after onDestroyView, is dropped.
                    String strResult = msg.getData().getString("afinalNetStr", "");
                    abImageBean = gson.fromJson(strResult, AbImageBean.class);
                    if (abImageBean == null || viewpager1 == null) {
                        break;
                    }
                    // Only res "0" changes the screen; any other code leaves the previous pager
                    // and dots as they were. initAds runs first, so the pages and dots are rebuilt
                    // from the same reply.
                    if (abImageBean.getRes().equals("0")) {
                        initAds();
                        initDots(abImageBean.getData().size());
                    }
                    break;
                default:
                    break;
            }
        }

    };

    @Override
    public void onResume() {
        super.onResume();
    }

    @OnClick({R.id.ll11, R.id.ll12, R.id.ll13, R.id.ll14, R.id.ll15, R.id.ll16, R.id.ll17, R.id.ll18, R.id.ll19})
    public void onClick(View view) {
        // One Intent per click. Ids outside the switch leave it unused, and nothing starts.
        Intent intent = new Intent();
        String url = "";
        switch (view.getId()) {
            case R.id.ll11:
                url = "http://cid.service.example/page/app/gsjj.aspx?cid=2302";
                intent.setClass(getActivity(), WebViewActivity.class);
                intent.putExtra("weburl", url);
                intent.putExtra("webtitle", "公司简介");
                startActivity(intent);
                break;
            case R.id.ll12:
                url = "http://cid.service.example/page/app/gsgg.aspx?cid=2302";
                intent.setClass(getActivity(), WebViewActivity.class);
                intent.putExtra("weburl", url);
                intent.putExtra("webtitle", "公司公告");
                startActivity(intent);
                break;
            case R.id.ll13:
                url = "http://cid.service.example/page/app/ppgs.aspx?cid=2302";
                intent.setClass(getActivity(), WebViewActivity.class);
                intent.putExtra("weburl", url);
                intent.putExtra("webtitle", "品牌故事");
                startActivity(intent);
                break;
            case R.id.ll14:
                url = "http://cid.service.example/page/app/cpjs.aspx?cid=2302";
                intent.setClass(getActivity(), WebViewActivity.class);
                intent.putExtra("weburl", url);
                intent.putExtra("webtitle", "产品介绍");
                startActivity(intent);
                break;
            case R.id.ll15:
                url = "http://cid.service.example/page/app/sbzl.aspx?cid=2302";
                intent.setClass(getActivity(), WebViewActivity.class);
                intent.putExtra("weburl", url);
                intent.putExtra("webtitle", "设备指南");
                startActivity(intent);
                break;
            case R.id.ll16:
                url = "http://cid.service.example/page/app/mtjz.aspx?cid=2302";
                intent.setClass(getActivity(), WebViewActivity.class);
                intent.putExtra("weburl", url);
                intent.putExtra("webtitle", "媒体矩阵");
                startActivity(intent);
                break;
            // The only tile that opens a native screen; it passes no extras.
            case R.id.ll17:
                intent.setClass(getActivity(), Reg1Activity.class);
                startActivity(intent);
                break;
            case R.id.ll18:
                url = "http://cid.service.example/page/app/kftd.aspx?cid=2302";
                intent.setClass(getActivity(), WebViewActivity.class);
                intent.putExtra("weburl", url);
                intent.putExtra("webtitle", "客服团队");
                startActivity(intent);
                break;
            case R.id.ll19:
                url = "http://cid.service.example/page/app/lxwm.aspx?cid=2302";
                intent.setClass(getActivity(), WebViewActivity.class);
                intent.putExtra("weburl", url);
                intent.putExtra("webtitle", "联系我们");
                startActivity(intent);
                break;
        }
    }

    /**
     * Fills mViews anew with one full-size ImageView per banner entry, so a second reply replaces
     * the pages of the first.
     */
    private void initAds() {
        mViews.clear();
        LinearLayout.LayoutParams mParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        // R.mipmap.banner is passed to ImageTool as the options for every page's image load.
        mOptions = ImageTool.getDisplayImageOptions(R.mipmap.banner);
        for (int i = 0; i < abImageBean.getData().size(); i++) {
            ImageView iv = new ImageView(mView.getContext());
            iv.setLayoutParams(mParams);
            // The image loads asynchronously into iv. The page is added to mViews at once, before
            // its picture arrives.
            mImageLoader.displayImage(abImageBean.getData().get(i).getImg(), iv, mOptions);
            iv.setScaleType(ImageView.ScaleType.FIT_XY);
            mViews.add(iv);
        }

        // The adapter gets the new page list, the abAdBean data and a Context, and setting it
        // replaces any adapter from an earlier reply.
        mvpAdapter = new AdAdapter(mViews, abAdBean.getData(), getContext());
        viewpager1.setAdapter(mvpAdapter);
        // Registered after the adapter is set, so later page changes reach onPageSelected and then
        // setCurDot.
        viewpager1.setOnPageChangeListener(this);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int pos) {
        // Keeps the enabled dot in step with the page that was swiped to or selected.
        setCurDot(pos);
    }

    private void setCurView(int position) {
        // Positions outside 0 to size-1 of abAdBean's data are ignored instead of passed to the
        // pager.
        if (position < 0 || position >= abAdBean.getData().size()) {
            return;
        }
        viewpager1.setCurrentItem(position);
    }

    private void setCurDot(int position) {
        // Without this return, selecting the current page would enable its dot and then disable
        // the same dot, leaving none lit.
        if (mCurrentIndex == position) {
            return;
        }
        // It switches the enabled dot. From index 0, selecting page 2 enables dot 2, disables dot
        // 0 and stores 2.
        mdots.get(position).setEnabled(true);
        mdots.get(mCurrentIndex).setEnabled(false);
        mCurrentIndex = position;
    }

    private void initDots(int len) {
        llpoint.removeAllViews();
        mdots.clear();
        // Each dot has width 0 and weight 1, so len dots share llpoint's width equally. For
        // example, 4 dots in 400 px get 100 px each, with a fixed height of 20 px.
        for (int i = 0; i < len; i++) {
            ImageView iv = new ImageView(mView.getContext());

            iv.setImageResource(R.drawable.dot);
            iv.setEnabled(false);
            LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
                    0,
                    20, 1.f);
            param.gravity = Gravity.CENTER_VERTICAL;
            iv.setPadding(5, 2, 0, 2);
            iv.setLayoutParams(param);
            mdots.add(iv);

            mdots.get(i).setEnabled(false);

            mdots.get(i).setTag(i);
            llpoint.addView(mdots.get(i));
        }

        // The reset matches a new adapter, which shows page 0. When len is 0, no dot exists, so
        // none is enabled.
        mCurrentIndex = 0;
        if (len > 0) {
            mdots.get(0).setEnabled(true);
        }
    }

    public void request_banner() {

        Log.e(tag, "request_banner");
        //   创建ajax 轻量级的网络请求
        AjaxParams ajaxParams = new AjaxParams();
        ajaxParams.put("cid", Constant.cid);
        ajaxParams.put("type", "banner");
        // The reply comes back to mHandle with what 0, which selects the handler's parsing case.
        fn.postFinal("http://cid.service.example/ashx/app/getimage.ashx", ajaxParams, mHandle, 0, false);
    }

}
