// Stand-in for the Kakao login SDK's AuthType (SDK not served).
package com.kakao.auth;

public enum AuthType {
    KAKAO_TALK
}
