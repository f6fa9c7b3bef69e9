/*
 * Declares no methods; the tests inject the concrete CaptureResultBaseService instead.
 */
package net.weltato.identify.service;

public interface ICaptureResultBaseService {
}
