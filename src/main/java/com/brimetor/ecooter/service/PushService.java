/*
 * Subclass of the igexin SDK's PushService that adds no behavior.
 */
package com.brimetor.ecooter.service;

public class PushService extends com.igexin.sdk.PushService {
}
