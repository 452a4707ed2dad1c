/*
 * Pages a ViewPager through a fixed list of prebuilt views, one per page. The view itself serves
 * as the page key.
 */
package com.product.source_yss.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * 首页广告轮播的适配器，每页显示一张图片
 */
public class AdAdapter extends PagerAdapter {
    private List<View> mViews;

    /** 页面只由 views 决定，data 与 context 为调用方传入的广告数据和上下文 */
    public AdAdapter(List<View> views, List<?> data, Context context) {
        mViews = views;
    }

    @Override
    public int getCount() {
        return mViews.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the view itself as the key, so an identity comparison is enough.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = mViews.get(position);
        // addView throws if the view already has a parent, so destroyItem must remove it before
        // the same position is created again.
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
