/*
 * Connects MainActivity's annotated view fields to the inflated layout and routes taps on its four
 * bottom tab containers to MainActivity.onClick. bind looks up every id through the ButterKnife
 * Finder, casts the view to the field's type and stores it on the target. unbind clears the same
 * fourteen fields, so the activity no longer holds the views.
 */
package com.product.source_yss.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.product.source_yss.R;

public class MainActivity$$ViewBinder<T extends MainActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The single local view is reused for each lookup. The description string passed with each id
   * only names the field or method in the error raised when a required view is absent from the
   * layout.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_home, "field 'llHome' and method 'onClick'");
    target.llHome = finder.castView(view, R.id.ll_home, "field 'llHome'");
    // A debouncing listener ignores a tap that arrives while an earlier tap is still being
    // handled. Every tab forwards to the same onClick, which tells the tabs apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_collection, "field 'llCollection' and method 'onClick'");
    target.llCollection = finder.castView(view, R.id.ll_collection, "field 'llCollection'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_user, "field 'llUser' and method 'onClick'");
    target.llUser = finder.castView(view, R.id.ll_user, "field 'llUser'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_setting, "field 'llSetting' and method 'onClick'");
    target.llSetting = finder.castView(view, R.id.ll_setting, "field 'llSetting'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The remaining views are looked up for their fields only and get no click handler.
    view = finder.findRequiredView(source, R.id.ll_main_bottom, "field 'llMainBottom'");
    target.llMainBottom = finder.castView(view, R.id.ll_main_bottom, "field 'llMainBottom'");
    view = finder.findRequiredView(source, R.id.fl_main_container, "field 'flMainContainer'");
    target.flMainContainer = finder.castView(view, R.id.fl_main_container, "field 'flMainContainer'");
    view = finder.findRequiredView(source, R.id.ivhome, "field 'ivhome'");
    target.ivhome = finder.castView(view, R.id.ivhome, "field 'ivhome'");
    view = finder.findRequiredView(source, R.id.ivqurey, "field 'ivqurey'");
    target.ivqurey = finder.castView(view, R.id.ivqurey, "field 'ivqurey'");
    view = finder.findRequiredView(source, R.id.ivlogistics, "field 'ivlogistics'");
    target.ivlogistics = finder.castView(view, R.id.ivlogistics, "field 'ivlogistics'");
    view = finder.findRequiredView(source, R.id.ivuser, "field 'ivuser'");
    target.ivuser = finder.castView(view, R.id.ivuser, "field 'ivuser'");
    view = finder.findRequiredView(source, R.id.tvhome, "field 'tvhome'");
    target.tvhome = finder.castView(view, R.id.tvhome, "field 'tvhome'");
    view = finder.findRequiredView(source, R.id.tvquery, "field 'tvquery'");
    target.tvquery = finder.castView(view, R.id.tvquery, "field 'tvquery'");
    view = finder.findRequiredView(source, R.id.tvlogistics, "field 'tvlogistics'");
    target.tvlogistics = finder.castView(view, R.id.tvlogistics, "field 'tvlogistics'");
    view = finder.findRequiredView(source, R.id.tvuser, "field 'tvuser'");
    target.tvuser = finder.castView(view, R.id.tvuser, "field 'tvuser'");
  }

  /**
   * Sets each field assigned in bind back to null. After this, any use of those fields in the
   * target throws a NullPointerException, so unbind must come only after the views are no longer
   * used.
   */
  @Override public void unbind(T target) {
    target.llHome = null;
    target.llCollection = null;
    target.llUser = null;
    target.llSetting = null;
    target.llMainBottom = null;
    target.flMainContainer = null;
    target.ivhome = null;
    target.ivqurey = null;
    target.ivlogistics = null;
    target.ivuser = null;
    target.tvhome = null;
    target.tvquery = null;
    target.tvlogistics = null;
    target.tvuser = null;
  }
}
