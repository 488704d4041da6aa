package com.aldarix.jkcommon.link

import android.net.Uri
import com.google.firebase.dynamiclinks.ShortDynamicLink
import com.google.firebase.dynamiclinks.ktx.androidParameters
import com.google.firebase.dynamiclinks.ktx.dynamicLinks
import com.google.firebase.dynamiclinks.ktx.iosParameters
import com.google.firebase.dynamiclinks.ktx.navigationInfoParameters
import com.google.firebase.dynamiclinks.ktx.shortLinkAsync
import com.google.firebase.dynamiclinks.ktx.socialMetaTagParameters
import com.google.firebase.ktx.Firebase
import com.aldarix.jkcommon.link.callback.OnCreateShortLinkListener

/**
 * @description link util class
 *
 */
object DynamicLink {

    // 공유링크 단축여부 set
    private const val IS_SHORTEN_PARAM = "is_shorten"

    // 앱스토어 ID
    private const val APP_STORE_ID = "YOUR_APP_STORE_ID"

    // iOS 최소 지원 버전
    private const val IOS_MIN_VERSION = "3.0.0"

    // Android 최소 지원 버전
    private const val AOS_MIN_VERSION = 30

    // Link Prefix
    private const val PRE_FIX_DOMAIN = "https://share-link.example"

    // 공유 이미지 주소
    private const val SHARE_IMAGE_URL =
        "https://images.example/images/banner/share.png"
    // iOS 패키지명
    private const val IOS_PACKAGE_NAME = "kr.co.aldarix.gamejob"
    // Android 패키지명
    private const val AOS_PACKAGE_NAME = "com.aldarix.gamejob"

    // 연속 공유하기 막기 위한 변수
    private var isRequestLink = false

    /**
     * @description 동적 링크 생성 함수
     * @param linkUrl 동적 링크 생성을 위한 URL
     * @param title 동적 링크 빌더 title - 공유하기 공고 제목 필수
     * @param listener -> OnCreateShortLinkListener 동적 링크 생성 이후 콜백
     */
    @JvmStatic
    fun createShortDynamicLink(linkUrl: String, title: String, listener: OnCreateShortLinkListener) {
        // 연속 공유하기 시 두번 이상 실행 되지 않도록
        if (isRequestLink || linkUrl.isBlank()) return
        // Set before the async call so a second tap while this request is pending returns early. A
        // blank URL also returns without calling the listener.
        isRequestLink = true
        // SHORT requests the shortest unique suffix rather than an unguessable one.
        Firebase.dynamicLinks.shortLinkAsync(ShortDynamicLink.Suffix.SHORT) {
            // Appends is_shorten=true to the given URL. This same URI serves as the link and as
            // both platform fallbacks.
            val encodeUrl = Uri.parse(linkUrl).buildUpon().appendQueryParameter(IS_SHORTEN_PARAM, "true").build()
            setLink(encodeUrl)
            setDomainUriPrefix(PRE_FIX_DOMAIN)
            androidParameters(AOS_PACKAGE_NAME) {
                setMinimumVersion(AOS_MIN_VERSION)
                setFallbackUrl(encodeUrl)
            }
            iosParameters(IOS_PACKAGE_NAME) {
                setAppStoreId(APP_STORE_ID)
                setMinimumVersion(IOS_MIN_VERSION)
                setFallbackUrl(encodeUrl)
            }
            // 공유된 링크 미리보기에 나타나는 메타 태그 값 설정
            socialMetaTagParameters {
                setTitle(title)
                setImageUrl(Uri.parse(SHARE_IMAGE_URL))
            }
            // 강제로 링크 Redirect 여부 설정
            navigationInfoParameters { setForcedRedirectEnabled(true) }
        }.addOnSuccessListener {
            // 변수 해제
            isRequestLink = false
            // The flag is cleared before the callback, so the listener may start another request.
            listener.onSuccess(it)
        }.addOnFailureListener {
            // 변수 해제
            isRequestLink = false
            // Failure also clears the flag, so a failed request does not block the next one.
            listener.onFail(it)
        }

    }
}
