// Stand-in for the Facebook SDK's GraphResponse (SDK not usable here).
package com.facebook;

public class GraphResponse {
}
