package com.aldarix.gamejob.lib.type;

/**
 * Class ...... : JKServerTypeCode
 * Description .: 대상 서버 타입 정의
 */
public enum JKServerTypeCode {
    /**
     * Declaration order fixes ordinal() and compareTo; reordering changes both.
     */
    Test   ,
    Staging,
    Real
}
