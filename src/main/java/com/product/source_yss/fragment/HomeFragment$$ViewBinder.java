/*
 * Connects HomeFragment's annotated fields to views in its inflated layout and sends clicks on
 * nine tiles to the fragment's single onClick. bind runs once per ButterKnife.bind call. It looks
 * up each id in the source view, checks its type and stores it in the target's field. For the
 * clickable ids, it also attaches a listener. unbind clears every field it set, so the fragment
 * must not use them after ButterKnife.unbind.
 */
package com.product.source_yss.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.product.source_yss.R;

public class HomeFragment$$ViewBinder<T extends com.product.source_yss.fragment.HomeFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * The target is final because each anonymous listener captures it and calls target.onClick
   * later, long after bind returns. The fields it writes are package-visible in HomeFragment for
   * the same reason: this class assigns them directly.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an exception when the id is absent from the layout, and castView
    // fails when the view is not of the field's type. The quoted text names the field in that
    // error, so a layout change that drops or retypes a view breaks at bind time rather than
    // later.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.viewpager1, "field 'viewpager1'");
    target.viewpager1 = finder.castView(view, R.id.viewpager1, "field 'viewpager1'");
    view = finder.findRequiredView(source, R.id.llpoint, "field 'llpoint'");
    target.llpoint = finder.castView(view, R.id.llpoint, "field 'llpoint'");
    view = finder.findRequiredView(source, R.id.rl_pic_name, "field 'rlPicName'");
    target.rlPicName = finder.castView(view, R.id.rl_pic_name, "field 'rlPicName'");
    // The local view is reused for every lookup, so each listener must be attached right after its
    // own findRequiredView and before the variable is reassigned.
    view = finder.findRequiredView(source, R.id.ll11, "field 'll11' and method 'onClick'");
    target.ll11 = finder.castView(view, R.id.ll11, "field 'll11'");
    // DebouncingOnClickListener ignores a second click that comes before its re-enable is posted
    // back to the main thread. A quick double tap therefore opens one screen, not two.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll12, "field 'll12' and method 'onClick'");
    target.ll12 = finder.castView(view, R.id.ll12, "field 'll12'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll13, "field 'll13' and method 'onClick'");
    target.ll13 = finder.castView(view, R.id.ll13, "field 'll13'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // ll1, ll2 and ll3 get only a field and no listener, because HomeFragment's @OnClick list
    // leaves them out.
    view = finder.findRequiredView(source, R.id.ll1, "field 'll1'");
    target.ll1 = finder.castView(view, R.id.ll1, "field 'll1'");
    view = finder.findRequiredView(source, R.id.ll14, "field 'll14' and method 'onClick'");
    target.ll14 = finder.castView(view, R.id.ll14, "field 'll14'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll15, "field 'll15' and method 'onClick'");
    target.ll15 = finder.castView(view, R.id.ll15, "field 'll15'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll16, "field 'll16' and method 'onClick'");
    target.ll16 = finder.castView(view, R.id.ll16, "field 'll16'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll2, "field 'll2'");
    target.ll2 = finder.castView(view, R.id.ll2, "field 'll2'");
    view = finder.findRequiredView(source, R.id.ll17, "field 'll17' and method 'onClick'");
    target.ll17 = finder.castView(view, R.id.ll17, "field 'll17'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll18, "field 'll18' and method 'onClick'");
    target.ll18 = finder.castView(view, R.id.ll18, "field 'll18'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll19, "field 'll19' and method 'onClick'");
    target.ll19 = finder.castView(view, R.id.ll19, "field 'll19'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll3, "field 'll3'");
    target.ll3 = finder.castView(view, R.id.ll3, "field 'll3'");
  }

  /**
   * unbind nulls all sixteen fields that bind set. HomeFragment's handler tests viewpager1 against
   * null to drop replies that arrive after this point. The click listeners stay on the views.
   */
  @Override public void unbind(T target) {
    target.tvTitle = null;
    target.viewpager1 = null;
    target.llpoint = null;
    target.rlPicName = null;
    target.ll11 = null;
    target.ll12 = null;
    target.ll13 = null;
    target.ll1 = null;
    target.ll14 = null;
    target.ll15 = null;
    target.ll16 = null;
    target.ll2 = null;
    target.ll17 = null;
    target.ll18 = null;
    target.ll19 = null;
    target.ll3 = null;
  }
}
