/*
 * Empty subclass of ShimBase; it adds no fields or behaviour of its own.
 */
package app.compat;

import app.base.ShimBase;

public class AppShim extends ShimBase {
}
