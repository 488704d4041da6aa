// Stand-in for the IGAWorks adbrix SDK's ADBrixInterface (SDK not served).
package com.igaworks.adbrix.interfaces;

public interface ADBrixInterface {
    enum CohortVariable {
        COHORT_1
    }
}
