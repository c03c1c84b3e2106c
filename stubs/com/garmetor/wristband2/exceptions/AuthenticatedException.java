// Stand-in for the wristband2 SDK error of a refused pairing (com.garmetor.wristband2.exceptions.AuthenticatedException).
package com.garmetor.wristband2.exceptions;

public class AuthenticatedException extends Exception {

    public AuthenticatedException(String message) {
        super(message);
    }
}
