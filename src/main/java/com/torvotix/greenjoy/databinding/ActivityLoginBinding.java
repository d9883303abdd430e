/*
 * Collects the login screen's inputs, buttons and text views into one object of final fields.
 * inflate builds R.layout.activity_login and passes the root to bind. bind resolves nine IDs in
 * order, binds the included title through LayoutTitleBinding.bind along the way, and calls the
 * constructor only when none is missing. Lookups run in alphabetical order of ID name, from
 * btn_login to tv_privacy, so when several views are missing the exception names the earliest of
 * them. Callers then use etPhone, etCode, tvArea, cbAgreement and the rest directly, with no
 * further lookups.
 */
package com.torvotix.greenjoy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torvotix.greenjoy.R;
import com.torvotix.greenjoy.view.CountDownView;

/**
 * Binding for R.layout.activity_login: area code, phone and SMS code inputs, the countdown button
 * and the agreement row.
 */
public final class ActivityLoginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnLogin;

  @NonNull
  public final CheckBox cbAgreement;

  @NonNull
  public final CountDownView cd;

  @NonNull
  public final EditText etCode;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final LayoutTitleBinding layoutTitle;

  @NonNull
  public final TextView tvAgreement;

  @NonNull
  public final TextView tvArea;

  @NonNull
  public final TextView tvPrivacy;

  /**
   * There are ten parameters in the same order as the fields, and bind supplies them by position,
   * so two of the same type, such as etCode and etPhone, must keep matching positions in both
   * places.
   */
  private ActivityLoginBinding(@NonNull LinearLayout rootView, @NonNull Button btnLogin,
      @NonNull CheckBox cbAgreement, @NonNull CountDownView cd, @NonNull EditText etCode,
      @NonNull EditText etPhone, @NonNull LayoutTitleBinding layoutTitle,
      @NonNull TextView tvAgreement, @NonNull TextView tvArea, @NonNull TextView tvPrivacy) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.cbAgreement = cbAgreement;
    this.cd = cd;
    this.etCode = etCode;
    this.etPhone = etPhone;
    this.layoutTitle = layoutTitle;
    this.tvAgreement = tvAgreement;
    this.tvArea = tvArea;
    this.tvPrivacy = tvPrivacy;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): no parent and nothing attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params; with attachToParent true it must be non-null.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    // The inflater is always told not to attach, so root stays the layout's own root, and
    // attaching happens here only when it is asked for.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    int id;
    // On the first missing view, id still holds its ID for the error below.
    missingId: {
      id = R.id.btn_login;
      Button btnLogin = rootView.findViewById(id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.cb_agreement;
      CheckBox cbAgreement = rootView.findViewById(id);
      if (cbAgreement == null) {
        break missingId;
      }

      id = R.id.cd;
      // Looked up as a CountDownView; a view of another class under R.id.cd fails the assignment
      // cast with ClassCastException.
      CountDownView cd = rootView.findViewById(id);
      if (cd == null) {
        break missingId;
      }

      id = R.id.et_code;
      EditText etCode = rootView.findViewById(id);
      if (etCode == null) {
        break missingId;
      }

      id = R.id.et_phone;
      EditText etPhone = rootView.findViewById(id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.layout_title;
      View layoutTitle = rootView.findViewById(id);
      if (layoutTitle == null) {
        break missingId;
      }
      // The included title gets its own binding from its root view, and that binding, not the raw
      // view, is stored in layoutTitle.
      LayoutTitleBinding binding_layoutTitle = LayoutTitleBinding.bind(layoutTitle);

      id = R.id.tv_agreement;
      TextView tvAgreement = rootView.findViewById(id);
      if (tvAgreement == null) {
        break missingId;
      }

      id = R.id.tv_area;
      TextView tvArea = rootView.findViewById(id);
      if (tvArea == null) {
        break missingId;
      }

      id = R.id.tv_privacy;
      TextView tvPrivacy = rootView.findViewById(id);
      if (tvPrivacy == null) {
        break missingId;
      }

      return new ActivityLoginBinding((LinearLayout) rootView, btnLogin, cbAgreement, cd, etCode,
          etPhone, binding_layoutTitle, tvAgreement, tvArea, tvPrivacy);
    }
    // Example: if et_phone and tv_privacy are both missing, the block exits at et_phone, so only
    // et_phone is named and tv_privacy is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
