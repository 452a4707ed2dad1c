/*
 * Binds the views of a LoginActivity layout to its fields and sends clicks to its onClick. bind
 * finds each required view by id in source and casts it into the matching target field. The back
 * icon, the login button and the goout button each get a debouncing listener that calls the same
 * target.onClick, which tells them apart by view id. unbind clears all twelve fields that bind
 * set.
 */
package com.product.source_yss.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.product.source_yss.R;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with this description when the id is absent, so the layout must
    // contain every view listed here.
    view = finder.findRequiredView(source, R.id.iv_title_left, "field 'ivTitleLeft' and method 'onClick'");
    target.ivTitleLeft = finder.castView(view, R.id.iv_title_left, "field 'ivTitleLeft'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.imageView, "field 'imageView'");
    target.imageView = finder.castView(view, R.id.imageView, "field 'imageView'");
    view = finder.findRequiredView(source, R.id.login_id, "field 'loginId'");
    target.loginId = finder.castView(view, R.id.login_id, "field 'loginId'");
    view = finder.findRequiredView(source, R.id.lay_username, "field 'layUsername'");
    target.layUsername = finder.castView(view, R.id.lay_username, "field 'layUsername'");
    view = finder.findRequiredView(source, R.id.login_pwd, "field 'loginPwd'");
    target.loginPwd = finder.castView(view, R.id.login_pwd, "field 'loginPwd'");
    view = finder.findRequiredView(source, R.id.lay_password, "field 'layPassword'");
    target.layPassword = finder.castView(view, R.id.lay_password, "field 'layPassword'");
    // With debouncing, a fast double tap on the login button sends a single request, not two.
    view = finder.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onClick'");
    target.btnLogin = finder.castView(view, R.id.btn_login, "field 'btnLogin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.lay_btn, "field 'layBtn'");
    target.layBtn = finder.castView(view, R.id.lay_btn, "field 'layBtn'");
    // goout shares the same onClick, so its id must stay a case in LoginActivity's switch, or a
    // tap does nothing.
    view = finder.findRequiredView(source, R.id.goout, "field 'goout' and method 'onClick'");
    target.goout = finder.castView(view, R.id.goout, "field 'goout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.lay_btncancel, "field 'layBtncancel'");
    target.layBtncancel = finder.castView(view, R.id.lay_btncancel, "field 'layBtncancel'");
    view = finder.findRequiredView(source, R.id.b1, "field 'b1'");
    target.b1 = finder.castView(view, R.id.b1, "field 'b1'");
  }

  /**
   * Each field set in bind must be cleared here, or the activity keeps its views after unbinding.
   */
  @Override public void unbind(T target) {
    target.ivTitleLeft = null;
    target.tvTitle = null;
    target.imageView = null;
    target.loginId = null;
    target.layUsername = null;
    target.loginPwd = null;
    target.layPassword = null;
    target.btnLogin = null;
    target.layBtn = null;
    target.goout = null;
    target.layBtncancel = null;
    target.b1 = null;
  }
}
