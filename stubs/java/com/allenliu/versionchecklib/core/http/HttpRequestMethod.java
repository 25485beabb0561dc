/* Stand-in for AllenVersionChecker (com.allenliu.versionchecklib): how the version request is sent: query string, form body or JSON body. */
package com.allenliu.versionchecklib.core.http;

public enum HttpRequestMethod {
    GET, POST, POSTJSON
}
