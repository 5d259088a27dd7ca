package com.tp.evtezo.common.http.parser;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.tp.evtezo.common.http.bean.NoData;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

/**
 * The JDI backend's parameters and replies: a form body with the session id, and
 * {"status":1,"msg":"…","data":…} answers where any other status is a failure.
 */
public class JDIParamParser {

    /** The logged-in user's session, sent with every call when set. */
    public static String sid;

    public static String body(ParameterMap parameters) {
        StringBuilder sb = new StringBuilder();
        ParameterMap all = new ParameterMap();
        all.putAll(parameters);
        if (sid != null) all.put("sid", sid);
        try {
            for (Map.Entry<String, String> e : all.entrySet()) {
                if (sb.length() > 0) sb.append('&');
                sb.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(e.getValue() == null ? "" : e.getValue(), "UTF-8"));
            }
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        return sb.toString();
    }

    /** The parsed data; a failure throws Failure with the server's message and status. */
    public static Object parse(String reply, Class dataClass, boolean isList) throws Failure {
        JSONObject root;
        try {
            root = JSON.parseObject(reply);
        } catch (RuntimeException e) {
            throw new Failure("数据解析失败", -2);
        }
        int status = root.getIntValue("status");
        String msg = root.getString("msg");
        if (status != 1) throw new Failure(msg, status);
        if (isList) {
            JSONArray array = root.getJSONArray("data");
            if (array == null || array.isEmpty()) throw new Failure(msg, status);
            return array.toJavaList(dataClass);
        }
        if (dataClass == NoData.class) return new NoData();
        if (dataClass == String.class) return root.getString("data");
        return root.getObject("data", dataClass);
    }

    public static class Failure extends Exception {
        public final int code;

        public Failure(String msg, int code) {
            super(msg);
            this.code = code;
        }
    }
}
