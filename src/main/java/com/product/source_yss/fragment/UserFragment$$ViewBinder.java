/*
 * Connects UserFragment's ten view fields to the inflated layout and sends clicks on five of them
 * to the fragment's single onClick method. bind must run after the layout exists, because each
 * field is looked up by id in source. unbind later clears the same ten fields, so the fragment
 * keeps no field references to its views once they are released.
 */
package com.product.source_yss.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.product.source_yss.R;

public class UserFragment$$ViewBinder<T extends UserFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws if an id is missing from source, and puts the quoted description in
   * the message. A layout that lacks any of these ten ids therefore fails at bind time instead of
   * leaving a null field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.ll11, "field 'll11' and method 'onClick'");
    target.ll11 = finder.castView(view, R.id.ll11, "field 'll11'");
    // The debouncing wrapper suppresses rapid repeated clicks before forwarding to onClick, which
    // tells the five views apart by getId.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll12, "field 'll12' and method 'onClick'");
    target.ll12 = finder.castView(view, R.id.ll12, "field 'll12'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll13, "field 'll13' and method 'onClick'");
    target.ll13 = finder.castView(view, R.id.ll13, "field 'll13'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    // ll1, ll15, ll16 and ll2 get a field but no listener, so taps on them never reach onClick.
    view = finder.findRequiredView(source, R.id.ll1, "field 'll1'");
    target.ll1 = finder.castView(view, R.id.ll1, "field 'll1'");
    view = finder.findRequiredView(source, R.id.btn_reg1, "field 'btnReg1' and method 'onClick'");
    target.btnReg1 = finder.castView(view, R.id.btn_reg1, "field 'btnReg1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll14, "field 'll14' and method 'onClick'");
    target.ll14 = finder.castView(view, R.id.ll14, "field 'll14'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll15, "field 'll15'");
    target.ll15 = finder.castView(view, R.id.ll15, "field 'll15'");
    view = finder.findRequiredView(source, R.id.ll16, "field 'll16'");
    target.ll16 = finder.castView(view, R.id.ll16, "field 'll16'");
    view = finder.findRequiredView(source, R.id.ll2, "field 'll2'");
    target.ll2 = finder.castView(view, R.id.ll2, "field 'll2'");
  }

  /**
   * Only the fields are cleared. The click listeners stay attached to the views and keep a
   * reference to target until those views themselves are released.
   */
  @Override public void unbind(T target) {
    target.tvTitle = null;
    target.ll11 = null;
    target.ll12 = null;
    target.ll13 = null;
    target.ll1 = null;
    target.btnReg1 = null;
    target.ll14 = null;
    target.ll15 = null;
    target.ll16 = null;
    target.ll2 = null;
  }
}
