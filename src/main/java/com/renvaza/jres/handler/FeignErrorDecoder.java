/*
 * Turns a failed Feign response into an exception: the body is read as UTF-8 text and logged with
 * the method key. If the body looks like a JSON object, only its message field is kept. The
 * message is wrapped in a BusinessException, and a read failure returns the IOException itself.
 */
package com.renvaza.jres.handler;

import com.renvaza.base.error.BusinessException;
import com.renvaza.base.resp.ResultError;
import com.renvaza.base.utils.JsonUtil;

import feign.Response;
import feign.codec.ErrorDecoder;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import org.apache.commons.io.IOUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

/**
 * @Description Feign异常decoder，获取报错中的message
 */
@Component
public class FeignErrorDecoder implements ErrorDecoder {
    private static final Logger log = LoggerFactory.getLogger(FeignErrorDecoder.class);

    @Override
    public Exception decode(String methodKey, Response response) {
        try {
            // A missing body becomes an empty stream, so the read yields empty text instead of
            // failing on null.
            InputStream is = response.body() == null ? InputStream.nullInputStream() : response.body().asInputStream();
            String result = IOUtils.toString(is, StandardCharsets.UTF_8);
            log.info("{} {}", methodKey, result);
            String errorMessage = result;
            // Only text beginning with "{" is parsed; any other body is used unchanged as the
            // message.
            if (result.startsWith("{")) {
                ResultError error = JsonUtil.parseObject(result, ResultError.class);
                errorMessage = error.getMessage();
            }
            return new BusinessException(errorMessage);
        } catch (IOException e) {
            log.error("读取Feign结果IO流出错", e);
            return e;
        }
    }
}
