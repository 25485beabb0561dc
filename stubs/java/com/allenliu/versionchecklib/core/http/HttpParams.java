/* Stand-in for AllenVersionChecker (com.allenliu.versionchecklib): the parameters of the version request. */
package com.allenliu.versionchecklib.core.http;

import java.util.TreeMap;

public class HttpParams extends TreeMap<String, Object> {
}
