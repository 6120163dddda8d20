/*
 * Replacement for the TSnackbar library, which Maven Central does not serve: the members the app
 * calls, handed on to the design library's Snackbar.
 */
package com.androidadvance.topsnackbar;

import android.support.design.widget.Snackbar;
import android.view.View;

public class TSnackbar {
    public static final int LENGTH_LONG = Snackbar.LENGTH_LONG;

    private final Snackbar snackbar;

    private TSnackbar(Snackbar snackbar) {
        this.snackbar = snackbar;
    }

    public static TSnackbar make(View view, CharSequence text, int duration) {
        // Shows at the screen's bottom, as Snackbar does, unlike TSnackbar, which shows at the
        // top.
        return new TSnackbar(Snackbar.make(view, text, duration));
    }

    public TSnackbar setAction(CharSequence text, View.OnClickListener listener) {
        snackbar.setAction(text, listener);
        return this;
    }

    public TSnackbar setActionTextColor(int color) {
        snackbar.setActionTextColor(color);
        return this;
    }

    public View getView() {
        return snackbar.getView();
    }

    public void show() {
        snackbar.show();
    }

    public void dismiss() {
        snackbar.dismiss();
    }
}
