/*
 * Observable form state for connecting with an email and an optional code. An isValid flag is
 * recomputed whenever the email or code changes.
 */
package com.melraria.astro.infra.model.connect;

import util.AppInjector;

import android.text.TextUtils;

import androidx.databinding.BaseObservable;
import androidx.databinding.ObservableBoolean;

public final class ConnectData extends BaseObservable {
    private String code;
    private String email;
    private ObservableBoolean isValid = new ObservableBoolean();
    private boolean requiresCode;

    private void updateIsValid() {
        // Valid means the email passes AppInjector.isValidEmail and, when a code is required, the
        // code is non-empty. The flag is written only when it changes.
        boolean valid = AppInjector.isValidEmail(email) && (!requiresCode || !TextUtils.isEmpty(code));
        if (valid != isValid.get()) {
            isValid.set(valid);
        }
    }

    public String getCode() {
        return code;
    }

    public String getEmail() {
        return email;
    }

    public ObservableBoolean getIsValid() {
        return isValid;
    }

    public void setCode(String code) {
        this.code = code;
        updateIsValid();
    }

    public void setEmail(String email) {
        this.email = email;
        updateIsValid();
    }

    /**
     * Does not recompute validity, so the new requirement only counts after the next setEmail or
     * setCode call.
     */
    public void setRequiresCode(boolean requiresCode) {
        this.requiresCode = requiresCode;
    }
}
