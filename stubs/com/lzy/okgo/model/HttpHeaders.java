/*
 * Stand-in for OkGo (com.lzy.okgo), which no registry here serves: headers sent with every request.
 */
package com.lzy.okgo.model;

import java.util.LinkedHashMap;

public class HttpHeaders extends LinkedHashMap<String, String> {
}
