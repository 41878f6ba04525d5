/*
 * Wraps the views of the red envelope sending dialog so callers reach them through typed fields
 * instead of repeated lookups. Its inflate method adds the layout's views straight into a
 * caller-supplied parent and then hands that parent to bind. bind finds nineteen required child
 * views by id, stops at the first one absent, and passes them all to the private constructor. A
 * binding therefore exists only when every field is filled, and getRoot returns whatever view bind
 * was given, which after inflate is the parent itself.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.main.R;
import com.quaronia.main.live.view.RedEnvelopeInputContainer;

/**
 * The constructor sets the final view references once and nothing here reassigns or clears them,
 * so a binding stays tied to the view tree it was built from.
 */
public final class DialogRedEnvelopeSendBinding implements ViewBinding {
  /**
   * Typed as a plain View rather than a layout class, so bind takes any view without a cast; after
   * inflate this is the caller's parent.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView niceCoinBalance;

  @NonNull
  public final RelativeLayout redEnvelopeAnimLayout;

  @NonNull
  public final TextView redEnvelopeCash;

  @NonNull
  public final EditText redEnvelopeCashInput;

  @NonNull
  public final RelativeLayout redEnvelopeCashLayout;

  @NonNull
  public final TextView redEnvelopeCashTip;

  @NonNull
  public final TextView redEnvelopeCoinUnit;

  @NonNull
  public final RelativeLayout redEnvelopeDialogLayout;

  /**
   * The view found under red_envelope_input_container must really be a RedEnvelopeInputContainer;
   * a view of another class would fail the generic cast when bind assigns it.
   */
  @NonNull
  public final RedEnvelopeInputContainer redEnvelopeInputContainer;

  @NonNull
  public final EditText redEnvelopeNumInput;

  @NonNull
  public final RelativeLayout redEnvelopeNumLayout;

  @NonNull
  public final TextView redEnvelopeNumTip;

  @NonNull
  public final TextView redEnvelopeNumUnit;

  @NonNull
  public final TextView redEnvelopeRule;

  @NonNull
  public final ImageView redEnvelopeRuleIcon;

  @NonNull
  public final Button redEnvelopeSendBtn;

  @NonNull
  public final TextView redEnvelopeSendDelay;

  @NonNull
  public final TextView redEnvelopeSendNow;

  @NonNull
  public final CheckBox redEnvelopeSendSwitch;

  /**
   * Being private, the constructor is reached only through bind, after all nineteen lookups have
   * returned non-null views.
   */
  private DialogRedEnvelopeSendBinding(@NonNull View rootView, @NonNull TextView niceCoinBalance,
      @NonNull RelativeLayout redEnvelopeAnimLayout, @NonNull TextView redEnvelopeCash,
      @NonNull EditText redEnvelopeCashInput, @NonNull RelativeLayout redEnvelopeCashLayout,
      @NonNull TextView redEnvelopeCashTip, @NonNull TextView redEnvelopeCoinUnit,
      @NonNull RelativeLayout redEnvelopeDialogLayout,
      @NonNull RedEnvelopeInputContainer redEnvelopeInputContainer,
      @NonNull EditText redEnvelopeNumInput, @NonNull RelativeLayout redEnvelopeNumLayout,
      @NonNull TextView redEnvelopeNumTip, @NonNull TextView redEnvelopeNumUnit,
      @NonNull TextView redEnvelopeRule, @NonNull ImageView redEnvelopeRuleIcon,
      @NonNull Button redEnvelopeSendBtn, @NonNull TextView redEnvelopeSendDelay,
      @NonNull TextView redEnvelopeSendNow, @NonNull CheckBox redEnvelopeSendSwitch) {
    this.rootView = rootView;
    this.niceCoinBalance = niceCoinBalance;
    this.redEnvelopeAnimLayout = redEnvelopeAnimLayout;
    this.redEnvelopeCash = redEnvelopeCash;
    this.redEnvelopeCashInput = redEnvelopeCashInput;
    this.redEnvelopeCashLayout = redEnvelopeCashLayout;
    this.redEnvelopeCashTip = redEnvelopeCashTip;
    this.redEnvelopeCoinUnit = redEnvelopeCoinUnit;
    this.redEnvelopeDialogLayout = redEnvelopeDialogLayout;
    this.redEnvelopeInputContainer = redEnvelopeInputContainer;
    this.redEnvelopeNumInput = redEnvelopeNumInput;
    this.redEnvelopeNumLayout = redEnvelopeNumLayout;
    this.redEnvelopeNumTip = redEnvelopeNumTip;
    this.redEnvelopeNumUnit = redEnvelopeNumUnit;
    this.redEnvelopeRule = redEnvelopeRule;
    this.redEnvelopeRuleIcon = redEnvelopeRuleIcon;
    this.redEnvelopeSendBtn = redEnvelopeSendBtn;
    this.redEnvelopeSendDelay = redEnvelopeSendDelay;
    this.redEnvelopeSendNow = redEnvelopeSendNow;
    this.redEnvelopeSendSwitch = redEnvelopeSendSwitch;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRedEnvelopeSendBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Unlike the inflate methods of the other bindings, this one has no attach flag and needs a
    // parent; the explicit check turns a null parent into a NullPointerException with the message
    // "parent" before any inflation happens.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent, the two-argument inflate attaches the layout's views to parent. Its
    // return value is not kept, because the views are then searched for under parent itself.
    inflater.inflate(R.layout.dialog_red_envelope_send, parent);
    // bind receives parent, so the binding's root is the caller's container and the lookups run
    // over all of parent's children, including any it held before.
    return bind(parent);
  }

  @NonNull
  public static DialogRedEnvelopeSendBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Breaking out of this labeled block skips the return inside it, so the code after the block
    // runs only when some lookup found nothing.
    missingId: {
      // Lookups run in field order, so when several views are absent only the first is named; if
      // both nice_coin_balance and red_envelope_cash are missing, the message names
      // nice_coin_balance.
      id = R.id.nice_coin_balance;
      // findChildViewById searches the children of rootView rather than rootView itself, so a null
      // result means no child carries this id.
      TextView niceCoinBalance = ViewBindings.findChildViewById(rootView, id);
      if (niceCoinBalance == null) {
        break missingId;
      }

      id = R.id.red_envelope_anim_layout;
      RelativeLayout redEnvelopeAnimLayout = ViewBindings.findChildViewById(rootView, id);
      if (redEnvelopeAnimLayout == null) {
        break missingId;
      }

      id = R.id.red_envelope_cash;
      TextView redEnvelopeCash = ViewBindings.findChildViewById(rootView, id);
      if (redEnvelopeCash == null) {
        break missingId;
      }

      id = R.id.red_envelope_cash_input;
      EditText redEnvelopeCashInput = ViewBindings.findChildViewById(rootView, id);
      if (redEnvelopeCashInput == null) {
        break missingId;
      }

      id = R.id.red_envelope_cash_layout;
      RelativeLayout redEnvelopeCashLayout = ViewBindings.findChildViewById(rootView, id);
      if (redEnvelopeCashLayout == null) {
        break missingId;
      }

      id = R.id.red_envelope_cash_tip;
      TextView redEnvelopeCashTip = ViewBindings.findChildViewById(rootView, id);
      if (redEnvelopeCashTip == null) {
        break missingId;
      }

      id = R.id.red_envelope_coin_unit;
      TextView redEnvelopeCoinUnit = ViewBindings.findChildViewById(rootView, id);
      if (redEnvelopeCoinUnit == null) {
        break missingId;
      }

      id = R.id.red_envelope_dialog_layout;
      RelativeLayout redEnvelopeDialogLayout = ViewBindings.findChildViewById(rootView, id);
      if (redEnvelopeDialogLayout == null) {
        break missingId;
      }

      id = R.id.red_envelope_input_container;
      RedEnvelopeInputContainer redEnvelopeInputContainer = ViewBindings.findChildViewById(rootView, id);
      if (redEnvelopeInputContainer == null) {
        break missingId;
      }

      id = R.id.red_envelope_num_input;
      EditText redEnvelopeNumInput = ViewBindings.findChildViewById(rootView, id);
      if (redEnvelopeNumInput == null) {
        break missingId;
      }

      id = R.id.red_envelope_num_layout;
      RelativeLayout redEnvelopeNumLayout = ViewBindings.findChildViewById(rootView, id);
      if (redEnvelopeNumLayout == null) {
        break missingId;
      }

      id = R.id.red_envelope_num_tip;
      TextView redEnvelopeNumTip = ViewBindings.findChildViewById(rootView, id);
      if (redEnvelopeNumTip == null) {
        break missingId;
      }

      id = R.id.red_envelope_num_unit;
      TextView redEnvelopeNumUnit = ViewBindings.findChildViewById(rootView, id);
      if (redEnvelopeNumUnit == null) {
        break missingId;
      }

      id = R.id.red_envelope_rule;
      TextView redEnvelopeRule = ViewBindings.findChildViewById(rootView, id);
      if (redEnvelopeRule == null) {
        break missingId;
      }

      id = R.id.red_envelope_rule_icon;
      ImageView redEnvelopeRuleIcon = ViewBindings.findChildViewById(rootView, id);
      if (redEnvelopeRuleIcon == null) {
        break missingId;
      }

      id = R.id.red_envelope_send_btn;
      Button redEnvelopeSendBtn = ViewBindings.findChildViewById(rootView, id);
      if (redEnvelopeSendBtn == null) {
        break missingId;
      }

      id = R.id.red_envelope_send_delay;
      TextView redEnvelopeSendDelay = ViewBindings.findChildViewById(rootView, id);
      if (redEnvelopeSendDelay == null) {
        break missingId;
      }

      id = R.id.red_envelope_send_now;
      TextView redEnvelopeSendNow = ViewBindings.findChildViewById(rootView, id);
      if (redEnvelopeSendNow == null) {
        break missingId;
      }

      id = R.id.red_envelope_send_switch;
      CheckBox redEnvelopeSendSwitch = ViewBindings.findChildViewById(rootView, id);
      if (redEnvelopeSendSwitch == null) {
        break missingId;
      }

      // Reached only when every one of the nineteen locals is non-null, which is how the @NonNull
      // fields hold.
      return new DialogRedEnvelopeSendBinding(rootView, niceCoinBalance, redEnvelopeAnimLayout,
          redEnvelopeCash, redEnvelopeCashInput, redEnvelopeCashLayout, redEnvelopeCashTip,
          redEnvelopeCoinUnit, redEnvelopeDialogLayout, redEnvelopeInputContainer,
          redEnvelopeNumInput, redEnvelopeNumLayout, redEnvelopeNumTip, redEnvelopeNumUnit,
          redEnvelopeRule, redEnvelopeRuleIcon, redEnvelopeSendBtn, redEnvelopeSendDelay,
          redEnvelopeSendNow, redEnvelopeSendSwitch);
    }
    // id still holds the id of the lookup that failed; getResourceName turns that number into its
    // package:type/entry name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
