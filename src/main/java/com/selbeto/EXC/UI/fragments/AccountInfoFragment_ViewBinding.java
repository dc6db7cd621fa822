/*
 * ButterKnife view binding for AccountInfoFragment: the constructor finds four views in the
 * inflated layout and assigns them to the fragment's package-private fields, and unbind sets those
 * fields back to null.
 */
package com.selbeto.EXC.UI.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selbeto.EXC.alqasemi.R;

public class AccountInfoFragment_ViewBinding implements Unbinder {
  private AccountInfoFragment target;

  public AccountInfoFragment_ViewBinding(AccountInfoFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing or has the wrong view type, and names the
    // quoted field in its error.
    target.tvFullName = Utils.findRequiredViewAsType(source, R.id.tvFullName, "field 'tvFullName'", TextView.class);
    target.tvPhoneNumber = Utils.findRequiredViewAsType(source, R.id.tvPhoneNumber, "field 'tvPhoneNumber'", TextView.class);
    // The AccountNumber field binds to the id txtAccountNumber, which does not match the field's
    // name.
    target.AccountNumber = Utils.findRequiredViewAsType(source, R.id.txtAccountNumber, "field 'AccountNumber'", TextView.class);
    target.btnChangePass = Utils.findRequiredViewAsType(source, R.id.btnChangePass, "field 'btnChangePass'", Button.class);
  }

  @Override
  public void unbind() {
    AccountInfoFragment target = this.target;
    // A second unbind throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvFullName = null;
    target.tvPhoneNumber = null;
    target.AccountNumber = null;
    target.btnChangePass = null;
  }
}
