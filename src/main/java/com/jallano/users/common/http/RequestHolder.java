/*
 * Mutable holder for a rebuilt request, returned by the helpers in ParamEncodingInterceptor.
 */
package com.jallano.users.common.http;

import okhttp3.Request;

class RequestHolder {

    Request request;

}
