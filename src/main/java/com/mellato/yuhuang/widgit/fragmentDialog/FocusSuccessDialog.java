/*
 * Builds one alert dialog with a title, a message and one positive button; the button has a null
 * listener, so a tap only dismisses it.
 */
package com.mellato.yuhuang.widgit.fragmentDialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

/**
 * Shown after following a live room.
 */
public class FocusSuccessDialog extends DialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity()).setTitle("关注成功").setMessage("主播开播时会通知你").setPositiveButton("知道了", null).create();
    }
}
