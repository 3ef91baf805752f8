/*
 * Bottom-anchored input dialog with a single text field and a submit button. Its hint travels in
 * the argument bundle, while the submit and cancel listeners are plain fields set by the factory
 * methods or setters. Submitting passes the trimmed text and the dialog to the listener, which
 * decides whether to dismiss it; cancelling the dialog calls the cancel listener after the default
 * handling.
 */
package com.velnelin.app.ui;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;

import com.velnelin.app.R;
import com.velnelin.app.databinding.DialogInputBinding;

public class InputDialogFragment extends DialogFragment {

    private OnSubmitListener submitListener;
    private OnCancelListener cancelListener;

    static InputDialogFragment newInstance(String hint) {
        // The shorter factories pass null for the listeners they leave out, so those events are
        // ignored.
        return newInstance(hint, null);
    }

    static InputDialogFragment newInstance(String hint, OnSubmitListener submitListener) {
        return newInstance(hint, submitListener, null);
    }

    static InputDialogFragment newInstance(String hint, OnSubmitListener submitListener, OnCancelListener cancelListener) {
        InputDialogFragment inputDialogFragment = new InputDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("hint", hint);
        inputDialogFragment.setArguments(bundle);
        inputDialogFragment.setOnSubmitListener(submitListener);
        inputDialogFragment.setOnCancelListener(cancelListener);
        return inputDialogFragment;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        // Runs only on cancel, such as back or a touch outside, not when the dialog is dismissed
        // in code.
        if (cancelListener != null) {
            cancelListener.onCancel(dialog);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Puts the window at the bottom of the screen and asks for the keyboard to be shown when
        // the dialog opens.
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().setGravity(Gravity.BOTTOM);
            getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        DialogInputBinding binding = DataBindingUtil.inflate(inflater, R.layout.dialog_input, container, false);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Without arguments the field keeps the hint set in the layout.
            binding.editText.setHint(bundle.getString("hint"));
        }
        binding.editText.requestFocus();
        binding.button.setOnClickListener(view -> {
            if (submitListener != null) {
                // The text may be empty after trimming; the dialog stays open unless the listener
                // dismisses it through the dialog it receives.
                submitListener.onSubmit(getDialog(), binding.editText.getText().toString().trim());
            }
        });
        return binding.getRoot();
    }

    public void setOnSubmitListener(OnSubmitListener submitListener) {
        this.submitListener = submitListener;
    }

    public void setOnCancelListener(OnCancelListener cancelListener) {
        this.cancelListener = cancelListener;
    }

    @Override
    public int getTheme() {
        return R.style.BottomDialogTheme;
    }

    interface OnSubmitListener {

        void onSubmit(DialogInterface dialog, String content);
    }

    interface OnCancelListener {

        void onCancel(DialogInterface dialog);
    }
}
