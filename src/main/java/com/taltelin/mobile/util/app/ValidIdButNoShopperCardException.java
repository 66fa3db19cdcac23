package com.taltelin.mobile.util.app;

/**
 * Thrown when the credentials are valid but no shopper card is linked to the account.
 */
public class ValidIdButNoShopperCardException extends UnauthorizedException {

    private static final long serialVersionUID = 4087611362924533182L;

    public ValidIdButNoShopperCardException() {
        super();
    }

    public ValidIdButNoShopperCardException(String message) {
        super(message);
    }
}
