package com.selbeto.EXC.UI.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.a.c_2;

import com.selbeto.EXC.alqasemi.R;

/**
 * Binds four views of AccountInfoFragment by id and sets them back to null on unbind.
 */
public class AccountInfoFragment_ViewBinding implements Unbinder {
  private AccountInfoFragment target;

  public AccountInfoFragment_ViewBinding(AccountInfoFragment target, View source) {
    this.target = target;

    target.tvFullName = c_2.b(source, R.id.tvFullName, "field 'tvFullName'", TextView.class);
    target.tvPhoneNumber = c_2.b(source, R.id.tvPhoneNumber, "field 'tvPhoneNumber'", TextView.class);
    // The field AccountNumber is bound to the id txtAccountNumber; the names differ.
    target.AccountNumber = c_2.b(source, R.id.txtAccountNumber, "field 'AccountNumber'", TextView.class);
    target.btnChangePass = c_2.b(source, R.id.btnChangePass, "field 'btnChangePass'", Button.class);
  }

  @Override
  public void a() {
    AccountInfoFragment target = this.target;
    // Unbinding is allowed once: target is set to null below, so any second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvFullName = null;
    target.tvPhoneNumber = null;
    target.AccountNumber = null;
    target.btnChangePass = null;
  }
}
