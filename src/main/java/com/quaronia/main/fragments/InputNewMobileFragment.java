/*
 * Collects a new phone number and country for ChangeMobilePhoneActivity, the host that receives
 * every result. onCreateView casts the host, inflates the layout and wires the area-code view and
 * phone field. onViewCreated then sets up the title bar, the texts and the initial button state.
 * Country choices go to the activity, and each edit re-evaluates the action button. A valid number
 * is stored on the activity before the activity is asked to show page 2.
 */
package com.quaronia.main.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;

import com.hjq.toast.Toaster;
import com.quaronia.common.data.enumerable.Country;
import com.quaronia.main.R;
import com.quaronia.main.activities.ChooseCountryActivity_;
import com.quaronia.main.settings.activities.ChangeMobilePhoneActivity;
import com.quaronia.main.views.listview.AreaCodeView;

public class InputNewMobileFragment extends TitledFragment {
    /**
     * Public, so code outside this fragment, such as the host activity that receives the chooser
     * result, can refer to the same code.
     */
    public static final int REQUEST_CODE_COUNTRY = 2;
    private ChangeMobilePhoneActivity activity;
    private AreaCodeView areaCodeView;
    private EditText phoneEditText;

    /**
     * Enables the action button for any non-empty phone text and disables it, with greyed colours,
     * for empty text. The area code plays no part in this check.
     */
    private void updateNextButton() {
        if (!TextUtils.isEmpty(this.phoneEditText.getText().toString())) {
            this.actionButton.setTextColor(getResources().getColor(R.color.own_button_normal_color));
            this.actionButton.setBackgroundColor(getResources().getColor(R.color.white));
            setActionButtonEnabled(true);
            return;
        }
        this.actionButton.setTextColor(getResources().getColor(R.color.text_praise_normal));
        this.actionButton.setBackgroundColor(getResources().getColor(R.color.btn_title_return_normal_color));
        setActionButtonEnabled(false);
    }

    private void initViews() {
        this.areaCodeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The activity starts the chooser, so the result goes to
                // ChangeMobilePhoneActivity, not to this fragment.
                Intent intent = new Intent(InputNewMobileFragment.this.activity, ChooseCountryActivity_.class);
                InputNewMobileFragment.this.activity.startActivityForResult(intent, REQUEST_CODE_COUNTRY);
            }
        });
        this.areaCodeView.setUserAreaCodeAudo(new AreaCodeView.CountryCallback() {
            @Override
            public void onCountrySelected(Country country) {
                // The activity receives only the country's id, not the whole Country object.
                InputNewMobileFragment.this.activity.setCountryCode(country.id);
            }
        });
        this.phoneEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                InputNewMobileFragment.this.updateNextButton();
            }
        });
        ViewCompat.setImportantForAccessibility(this.phoneEditText, 4);
    }

    @Override
    protected void onActionClick() {
        // Re-runs the check first, so the decision below reflects the current text rather than a
        // stale button state.
        updateNextButton();
        if (this.actionButton.isEnabled()) {
            String phone = this.phoneEditText.getText().toString();
            // Empty numbers fail, and so does any length other than 11 when the area code ends in
            // "+86". For example, "+86" with "1380013" (7 characters) shows the error toast and
            // stays on this page, while other area codes accept any non-empty number.
            if (TextUtils.isEmpty(phone) || (this.areaCodeView.getAreaCode().endsWith("+86") && phone.length() != 11)) {
                Toaster.show(getResources().getString(R.string.error_phone_number));
                return;
            }
            this.activity.setNewPhoneNumber(phone);
            this.activity.showPage(2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Throws ClassCastException if the host is not a ChangeMobilePhoneActivity. The reference
        // is kept for all later callbacks.
        this.activity = (ChangeMobilePhoneActivity) getActivity();
        View view = inflater.inflate(R.layout.fragment_input_new_number, container, false);
        this.areaCodeView = (AreaCodeView) view.findViewById(R.id.area_code_view);
        this.areaCodeView.setVisibility(View.VISIBLE);
        this.phoneEditText = (EditText) view.findViewById(R.id.et_new_phone);
        initViews();
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initTitleBar();
        setTitleText(getResources().getString(R.string.change_linked_phone));
        setActionButtonText(getResources().getString(R.string.next));
        // Sets the starting state for whatever text the field already holds, because the watcher
        // only fires on later edits.
        updateNextButton();
    }
}
