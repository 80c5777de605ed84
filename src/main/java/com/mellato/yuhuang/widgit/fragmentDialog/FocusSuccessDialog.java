package com.mellato.yuhuang.widgit.fragmentDialog;

import androidx.fragment.app.DialogFragment;

/**
 * Shown after following a live room.
 */
public class FocusSuccessDialog extends DialogFragment {
}
