/*
 * Declares no fields, so Gson ignores every key of the reply.
 */
package com.alretia.android.service.response;

public class UpdateCartResponse {

}
