/*
 * Connects QueryFragment's six annotated fields to views in its layout. It sends clicks on the
 * scan and query buttons to the fragment's onClick. A view that is missing or of the wrong type
 * fails in bind with the field's name in the message, and unbind nulls every field that bind set.
 */
package com.product.source_yss.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.product.source_yss.R;

public class QueryFragment$$ViewBinder<T extends com.product.source_yss.fragment.QueryFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.edt_query, "field 'edtQuery'");
    target.edtQuery = finder.castView(view, R.id.edt_query, "field 'edtQuery'");
    view = finder.findRequiredView(source, R.id.lay_del_code, "field 'layDelCode'");
    target.layDelCode = finder.castView(view, R.id.lay_del_code, "field 'layDelCode'");
    view = finder.findRequiredView(source, R.id.btn_scan_code, "field 'btnScanCode' and method 'onClick'");
    target.btnScanCode = finder.castView(view, R.id.btn_scan_code, "field 'btnScanCode'");
    // Attached before the shared local view is reassigned. Repeated taps within one main-thread
    // frame are ignored, so one tap starts one scan.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_query, "field 'btnQuery' and method 'onClick'");
    target.btnQuery = finder.castView(view, R.id.btn_query, "field 'btnQuery'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // queryResult has no listener; QueryFragment's handler writes the reply text into it.
    view = finder.findRequiredView(source, R.id.query_result, "field 'queryResult'");
    target.queryResult = finder.castView(view, R.id.query_result, "field 'queryResult'");
  }

  @Override public void unbind(T target) {
    target.tvTitle = null;
    target.edtQuery = null;
    target.layDelCode = null;
    target.btnScanCode = null;
    target.btnQuery = null;
    target.queryResult = null;
  }
}
