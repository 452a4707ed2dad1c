/*
 * Binds the views of a DealerActivity layout to its fields and sends their clicks to its onClick.
 * bind finds each required view by id in source, casts it into the matching target field, and
 * gives the back icon and the add view a debouncing listener that calls target.onClick. unbind
 * clears the same four fields.
 */
package com.product.source_yss.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.product.source_yss.R;

public class DealerActivity$$ViewBinder<T extends DealerActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with this description when the layout lacks the id, so binding stops
    // here and the field is not left null.
    view = finder.findRequiredView(source, R.id.iv_title_left, "field 'ivTitleLeft' and method 'onClick'");
    target.ivTitleLeft = finder.castView(view, R.id.iv_title_left, "field 'ivTitleLeft'");
    // The debouncing listener keeps a quick double tap from running onClick twice, for example
    // opening the add screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.adddealer, "field 'adddealer' and method 'onClick'");
    target.adddealer = finder.castView(view, R.id.adddealer, "field 'adddealer'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.list, "field 'list'");
    target.list = finder.castView(view, R.id.list, "field 'list'");
  }

  /**
   * This must clear every field that bind sets; a field left out here keeps its view referenced
   * after unbinding.
   */
  @Override public void unbind(T target) {
    target.ivTitleLeft = null;
    target.tvTitle = null;
    target.adddealer = null;
    target.list = null;
  }
}
