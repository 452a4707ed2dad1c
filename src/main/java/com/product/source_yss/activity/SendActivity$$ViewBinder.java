/*
 * Binds SendActivity's eight view fields to the views of its layout by ID and routes taps on four
 * of them, the back icon, the dealer picker button, the scan button and the commit button, to
 * target.onClick. bind must run before the activity touches those fields, and unbind nulls all
 * eight afterwards.
 */
package com.product.source_yss.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.product.source_yss.R;

public class SendActivity$$ViewBinder<T extends SendActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup throws if the ID is missing from the layout, with the quoted text naming what
    // could not be bound.
    view = finder.findRequiredView(source, R.id.iv_title_left, "field 'ivTitleLeft' and method 'onClick'");
    target.ivTitleLeft = finder.castView(view, R.id.iv_title_left, "field 'ivTitleLeft'");
    // The debounced listener ignores a tap that follows right after another, so onClick runs once
    // per burst and then switches on the view ID.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.txt_dealer_name, "field 'txtDealerName'");
    target.txtDealerName = finder.castView(view, R.id.txt_dealer_name, "field 'txtDealerName'");
    view = finder.findRequiredView(source, R.id.btn_select_dealer, "field 'btnSelectDealer' and method 'onClick'");
    target.btnSelectDealer = finder.castView(view, R.id.btn_select_dealer, "field 'btnSelectDealer'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_scan, "field 'btnScan' and method 'onClick'");
    target.btnScan = finder.castView(view, R.id.btn_scan, "field 'btnScan'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.txt_qrcodes, "field 'txtQrcodes'");
    target.txtQrcodes = finder.castView(view, R.id.txt_qrcodes, "field 'txtQrcodes'");
    view = finder.findRequiredView(source, R.id.edt_order_number, "field 'edtOrderNumber'");
    target.edtOrderNumber = finder.castView(view, R.id.edt_order_number, "field 'edtOrderNumber'");
    view = finder.findRequiredView(source, R.id.btn_commit, "field 'btnCommit' and method 'onClick'");
    target.btnCommit = finder.castView(view, R.id.btn_commit, "field 'btnCommit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the references are cleared; listeners attached in bind remain on the views.
   */
  @Override public void unbind(T target) {
    target.ivTitleLeft = null;
    target.tvTitle = null;
    target.txtDealerName = null;
    target.btnSelectDealer = null;
    target.btnScan = null;
    target.txtQrcodes = null;
    target.edtOrderNumber = null;
    target.btnCommit = null;
  }
}
