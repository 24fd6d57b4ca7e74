/*
 * Checks what exception FeignErrorDecoder produces from failed calls, using a Feign client whose
 * stub transport answers every request with status 500 and a chosen body.
 */
package com.renvaza.jres.handler;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.*;

import com.renvaza.base.error.BusinessException;

import feign.Feign;
import feign.RequestLine;
import feign.Response;

import java.io.IOException;
import java.io.InputStream;
import java.io.PipedInputStream;

import org.apache.commons.io.IOUtils;
import org.junit.Test;

public class FeignErrorDecoderTest {
    interface Api {
        @RequestLine("GET /")
        String get();
    }

    /**
     * A fresh client is built per call so the stub returns exactly this stream; assertThrows fails
     * the test if get returns normally.
     */
    private static Exception call(InputStream body) {
        Api api = Feign.builder().errorDecoder(new FeignErrorDecoder())
                .client((request, options) -> Response.builder().status(500).request(request).body(body, null).build())
                .target(Api.class, "http://localhost");
        return assertThrows(Exception.class, api::get);
    }

    private static String messageOf(String body) {
        return ((BusinessException) call(IOUtils.toInputStream(body, UTF_8))).getMessage();
    }

    @Test
    public void decodesErrorBody() {
        // A JSON body should give its message field as the exception message.
        assertEquals("库存不足", messageOf("{\"code\":40001,\"message\":\"库存不足\",\"data\":null}"));
        // A body that is not JSON should become the message unchanged.
        assertEquals("Bad Gateway", messageOf("Bad Gateway"));
        // An unconnected pipe throws IOException on read, which should come back as the cause.
        assertTrue(call(new PipedInputStream()).getCause() instanceof IOException);
        // With no body at all, a BusinessException is still expected.
        assertTrue(call(null) instanceof BusinessException);
    }
}
