package com.aldarix.gamejob.lib.network.jkinterface;

/**
 *  Class ...... : 통신 결과 콜백 처리
 */
public interface MashUpCallback {

    /**
     * requestCode : 호출 시 받은 request code
     * code   : 에러 코드
     * msg   : 에러 메시지
     * 통신 중에 에러 발생시 callback 으로 받는다.
     */
    void onMashUpCallbackFail(int requestCode, int code, String msg);

    /**
     * requestCode   : 호출 시 받은 request code
     * responseString : 응답 문자열
     * object : 응답 객체
     */
    void onMashUpCallbackSuccess(int requestCode, String responseString, Object object);

}
