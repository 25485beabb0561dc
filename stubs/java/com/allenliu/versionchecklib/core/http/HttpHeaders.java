/* Stand-in for AllenVersionChecker (com.allenliu.versionchecklib): the headers of the version request. */
package com.allenliu.versionchecklib.core.http;

import java.util.TreeMap;

public class HttpHeaders extends TreeMap<String, String> {
}
