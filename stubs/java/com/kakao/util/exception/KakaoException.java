// Stand-in for the Kakao SDK's KakaoException (SDK not served).
package com.kakao.util.exception;

public class KakaoException extends RuntimeException {
    private final ErrorType errorType;

    public KakaoException(String message) {
        this(null, message);
    }

    public KakaoException(ErrorType errorType, String message) {
        super(message);
        this.errorType = errorType;
    }

    public ErrorType getErrorType() {
        return errorType;
    }

    /**
     * Only cancel here; the Kakao SDK lists more.
     */
    public enum ErrorType {
        CANCELED_OPERATION
    }
}
