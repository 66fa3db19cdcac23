package com.taltelin.mobile.validation;

/**
 * A validator that hands its work to another one, so a rule can be named by its own class (for
 * example a city or loyalty card validator made of a regular expression validator).
 */
public class BaseValidatorWrapper implements Validator {

    private final BaseValidator validator;

    public BaseValidatorWrapper(BaseValidator validator) {
        this.validator = validator;
    }

    @Override
    public boolean isValid() {
        return validator.isValid();
    }

    public void removeValidatorCallback() {
        validator.removeValidatorCallback();
    }
}
