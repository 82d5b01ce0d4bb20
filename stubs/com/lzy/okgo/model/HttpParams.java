/*
 * Stand-in for OkGo (com.lzy.okgo), which no registry here serves: parameters sent with every request.
 */
package com.lzy.okgo.model;

import java.util.LinkedHashMap;

public class HttpParams extends LinkedHashMap<String, String> {
}
