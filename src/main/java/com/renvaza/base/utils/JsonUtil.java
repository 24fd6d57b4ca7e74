/*
 * Parses JSON text into an instance of the given class by delegating to fastjson2.
 */
package com.renvaza.base.utils;

import com.alibaba.fastjson2.JSON;

public class JsonUtil {
    public static <T> T parseObject(String text, Class<T> clazz) {
        return JSON.parseObject(text, clazz);
    }
}
